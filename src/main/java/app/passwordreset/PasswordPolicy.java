/*
 * Names the password policies a rule can carry. PasswordRulesValidator compares each label by
 * exact string equality with a rule's rule value to choose the check it runs. allValues returns a
 * new array holding all five constants in declaration order.
 */
package app.passwordreset;

public enum PasswordPolicy {
    MINIMAL_LENGTH_FOR_PASSWORD_MINIMAL_LENGTH_POLICY("MinimalLengthForPasswordMinimalLengthPolicy"),
    ENABLE_PASSWORD_CONTAIN_NUMBERS_POLICY("EnablePasswordContainNumbersPolicy"),
    ENABLE_PASSWORD_CONTAIN_UPPER_CHAR_POLICY("EnablePasswordContainUpperCharPolicy"),
    ENABLE_PASSWORD_CONTAIN_LOWER_CHAR_POLICY("EnablePasswordContainLowerCharPolicy"),
    ENABLE_PASSWORD_NOT_CONTAIN_LOGIN_POLICY("EnablePasswordNotContainLoginPolicy");

    /**
     * Changing a label's text or case stops rules with the old text from matching, so those rules
     * are dropped from validation.
     */
    public final String label;

    PasswordPolicy(final String label) {
        this.label = label;
    }

    public static PasswordPolicy[] allValues() {
        return new PasswordPolicy[]{MINIMAL_LENGTH_FOR_PASSWORD_MINIMAL_LENGTH_POLICY, ENABLE_PASSWORD_CONTAIN_NUMBERS_POLICY,
                ENABLE_PASSWORD_CONTAIN_UPPER_CHAR_POLICY, ENABLE_PASSWORD_CONTAIN_LOWER_CHAR_POLICY,
                ENABLE_PASSWORD_NOT_CONTAIN_LOGIN_POLICY};
    }

    public String getLabel() {
        return label;
    }
}
