/*
 * A request body whose five fields Gson writes under the keys given in the SerializedName
 * annotations, with answer as a plain int. Equality compares all five fields, and two null strings
 * in the same field count as equal. hashCode mixes the same fields, so equal requests hash alike;
 * toString lists every field by name.
 */
package app.tutorial;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialRequest {
    @SerializedName("appName")
    private final String appName;

    @SerializedName("appConfigurationName")
    private final String appConfigurationName;

    @SerializedName("appVersion")
    private final String appVersion;

    @SerializedName("appTag")
    private final String appTag;

    @SerializedName("answer")
    private final int answer;

    /**
     * No argument is checked here, so any of the four strings may be null.
     */
    public TutorialRequest(String appName, String appConfigurationName, String appVersion, String appTag, int answer) {
        this.appName = appName;
        this.appConfigurationName = appConfigurationName;
        this.appVersion = appVersion;
        this.appTag = appTag;
        this.answer = answer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TutorialRequest))
            return false;
        TutorialRequest tutorialRequest = (TutorialRequest)other;
        // Intrinsics.areEqual handles nulls: two null appNames match instead of throwing, and a
        // null never equals a non-null string.
        return Intrinsics.areEqual(this.appName, tutorialRequest.appName) && Intrinsics.areEqual(this.appConfigurationName, tutorialRequest.appConfigurationName) && Intrinsics.areEqual(this.appVersion, tutorialRequest.appVersion) && Intrinsics.areEqual(this.appTag, tutorialRequest.appTag) && this.answer == tutorialRequest.answer;
    }

    @Override
    public int hashCode() {
        // Uses a 31-based mix in which a null string counts as 0: a request with all four strings
        // null and answer 2 hashes to 2.
        int result = this.appName == null ? 0 : this.appName.hashCode();
        result = result * 31 + (this.appConfigurationName == null ? 0 : this.appConfigurationName.hashCode());
        result = result * 31 + (this.appVersion == null ? 0 : this.appVersion.hashCode());
        result = result * 31 + (this.appTag == null ? 0 : this.appTag.hashCode());
        return result * 31 + Integer.hashCode(this.answer);
    }

    @Override
    public String toString() {
        return "TutorialRequest(appName=" + this.appName + ", appConfigurationName=" + this.appConfigurationName + ", appVersion=" + this.appVersion + ", appTag=" + this.appTag + ", answer=" + this.answer + ')';
    }
}
