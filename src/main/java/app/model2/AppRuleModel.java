/*
 * A Gson model for a rule read from JSON, with its text, a description and an enabled flag.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class AppRuleModel {
    @SerializedName("description")
    private String description;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("rule")
    private String rule;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final String getRule() {
        return this.rule;
    }
}
