package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One password rule of the server ([rule] is a PasswordPolicy label, [validationValue] its
 * number, e.g. the minimal length) and whether the password typed so far meets it.
 */
data class PasswordRuleModel(
    @SerializedName("rule") val rule: String,
    @SerializedName("description") val description: String,
    @SerializedName("validationValue") val validationValue: Int,
    val isValid: Boolean = false
)
