/*
 * Module name and version pair mapped from the "appName" and "version" keys. No constructor or
 * setter in this class assigns the fields, so their values come only through Gson's field mapping.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class UserApp {

    /** Nome do modulo **/
    @SerializedName("appName")
    private String appName;

    /** Versão do modulo/aplicativo utilizado **/
    @SerializedName("version")
    private String version;

    public final String getAppName() {
        return this.appName;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Both fields are compared null-safely through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserApp)) {
            return false;
        }

        UserApp that = (UserApp) o;

        if (!Intrinsics.areEqual(this.appName, that.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, that.version)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced and must be non-null; appName "a" (97) and version "1" (49)
        // give 97 * 31 + 49 = 3056.
        return this.appName.hashCode() * 31 + this.version.hashCode();
    }

    @Override
    public String toString() {
        return "UserApp(" +
                "appName=" + this.appName +
                ", version=" + this.version +
                ")";
    }
}
