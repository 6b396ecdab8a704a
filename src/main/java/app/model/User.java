/*
 * Gson-mapped user with login, id, name, profile numbers, tags, available processes, role and
 * company. The constructor and copy set only the first six fields. Nothing in this class assigns
 * role or company, and equals, hashCode and toString ignore them, so two users that differ only in
 * those compare equal.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public final class User {

    /** Login do usuário **/
    @SerializedName("login")
    private final String login;

    /** Id deste usuário **/
    @SerializedName("id")
    private final String id;

    /** Nome do usuário **/
    @SerializedName("name")
    private String name;

    /**
     * Lista de perfis deste usuário
     */
    @SerializedName("profiles")
    private List<Integer> profiles;

    /**
     * Lista de tags associadas a este usuário
     */
    @SerializedName("tags")
    private List<String> tags;

    /**
     * Lista de processamentos disponíveis ao usuário.
     */
    @SerializedName("processes")
    private final List<ApplicationItem> processes;

    /** Papel (perfil de acesso) do usuário, repassado às aplicações antigas **/
    @SerializedName("role")
    private String role;

    /** Empresa do usuário **/
    @SerializedName("company")
    private String company;

    // The lists are stored by reference, so later changes the caller makes to them show through
    // getProfiles, getTags and getProcesses.
    public User(String login, String id, String name, List<Integer> profiles, List<String> tags, List<ApplicationItem> processes) {
        this.login = login;
        this.id = id;
        this.name = name;
        this.profiles = profiles;
        this.tags = tags;
        this.processes = processes;
    }

    // Builds through the constructor, so the returned user has role and company null even when
    // this one has them set.
    public final User copy(String login, String id, String name, List<Integer> profiles, List<String> tags, List<ApplicationItem> processes) {
        return new User(login, id, name, profiles, tags, processes);
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        // Rejects a null name with an exception before assigning, so name stays unchanged on
        // failure; the constructor does no such check.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }


    public final List<Integer> getProfiles() {
        return this.profiles;
    }


    public final List<String> getTags() {
        return this.tags;
    }

    public final List<ApplicationItem> getProcesses() {
        return this.processes;
    }

    public final String getRole() {
        return this.role;
    }

    public final String getCompany() {
        return this.company;
    }

    @Override
    public String toString() {
        // Only the six constructor fields are printed; role and company are left out.
        return "UserModel(" +
                "login=" + this.login +
                ", id=" + this.id +
                ", name=" + this.name +
                ", profiles=" + this.profiles +
                ", tags=" + this.tags +
                ", processes=" + this.processes +
                ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof User)) {
            return false;
        } else {
            User that = (User) o;
            // Fields are compared in the order login, id, name, profiles, tags, processes; the
            // lists compare with List.equals, so element order matters.
            if (!Intrinsics.areEqual(this.login, that.login)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profiles, that.profiles)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tags, that.tags)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.processes, that.processes);
            }
        }
    }

    // A null field, such as a payload missing "tags", counts as 0, as equals accepts nulls.
    @Override
    public int hashCode() {
        // Folds the six fields with a multiplier of 31. With only login "a" (97) set and the rest
        // null, the result is 97 * 31^5 = 2,777,027,647, which wraps past Integer.MAX_VALUE to
        // -1,517,939,649, as Java int arithmetic does.
        int _hash = Objects.hashCode(this.login);
        _hash = 31 * _hash + Objects.hashCode(this.id);
        _hash = 31 * _hash + Objects.hashCode(this.name);
        _hash = 31 * _hash + Objects.hashCode(this.profiles);
        _hash = 31 * _hash + Objects.hashCode(this.tags);
        _hash = 31 * _hash + Objects.hashCode(this.processes);
        return _hash;
    }
}
