package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Gson request body with six fields under the JSON keys shown. login and password are required,
 * because hashCode dereferences them. cpf, unbCode, shortCode and birthDate may be null, and the
 * defaults constructor can null them out. All fields are final, so an instance cannot change after
 * construction.
 */
public final class ChangePasswordRequest {
    @SerializedName("login")
    private final String login;
    @SerializedName("cpf")
    private final String cpf;
    @SerializedName("unbCode")
    private final String unbCode;
    @SerializedName("shortCode")
    private final String shortCode;
    @SerializedName("birthDate")
    private final String birthDate;
    @SerializedName("password")
    private final String password;

    public ChangePasswordRequest(String login, String cpf, String unbCode, String shortCode, String birthDate, String password) {
        this.login = login;
        this.cpf = cpf;
        this.unbCode = unbCode;
        this.shortCode = shortCode;
        this.birthDate = birthDate;
        this.password = password;
    }

    // Each set bit of defaultsMask replaces the matching optional argument with null.
    public ChangePasswordRequest(String login, String cpf, String unbCode, String shortCode, String birthDate, String password, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 clears cpf, 4 clears unbCode, 8 clears shortCode and 16 clears birthDate. For
        // example, mask 6 passes null for cpf and unbCode. Bits 1 and 32 have no effect, so login
        // and password always come through unchanged.
        this(login, (defaultsMask & 2) != 0 ? null : cpf, (defaultsMask & 4) != 0 ? null : unbCode, (defaultsMask & 8) != 0 ? null : shortCode, (defaultsMask & 16) != 0 ? null : birthDate, password);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangePasswordRequest)) {
            return false;
        }
        ChangePasswordRequest changePasswordRequest = (ChangePasswordRequest) other;
        // Intrinsics.areEqual treats two nulls as equal, which lets optional fields that are null
        // on both sides match.
        return Intrinsics.areEqual(this.login, changePasswordRequest.login) && Intrinsics.areEqual(this.cpf, changePasswordRequest.cpf) && Intrinsics.areEqual(this.unbCode, changePasswordRequest.unbCode) && Intrinsics.areEqual(this.shortCode, changePasswordRequest.shortCode) && Intrinsics.areEqual(this.birthDate, changePasswordRequest.birthDate) && Intrinsics.areEqual(this.password, changePasswordRequest.password);
    }

    @Override
    public int hashCode() {
        // Throws if login is null. The optional fields below add 0 when null.
        int result = this.login.hashCode() * 31;
        String cpf = this.cpf;
        int birthDateHash = 0;
        result = (result + (cpf == null ? 0 : cpf.hashCode())) * 31;
        String unbCode = this.unbCode;
        result = (result + (unbCode == null ? 0 : unbCode.hashCode())) * 31;
        String shortCode = this.shortCode;
        result = (result + (shortCode == null ? 0 : shortCode.hashCode())) * 31;
        String birthDate = this.birthDate;
        if (birthDate != null) {
            birthDateHash = birthDate.hashCode();
        }
        // password is dereferenced directly, so it must be non-null as well.
        return ((result + birthDateHash) * 31) + this.password.hashCode();
    }

    @Override
    public String toString() {
        return "ChangePasswordRequest(login=" + this.login + ", cpf=" + this.cpf + ", unbCode=" + this.unbCode + ", shortCode=" + this.shortCode + ", birthDate=" + this.birthDate + ", password=" + this.password + ')';
    }
}
