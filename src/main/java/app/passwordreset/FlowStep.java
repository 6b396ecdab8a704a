/*
 * Names the two steps of the password reset flow: user data, then reset password.
 */
package app.passwordreset;

public enum FlowStep {
    USER_DATA_STEP, RESET_PASSWORD_STEP;

    public static FlowStep[] allValues() {
        return new FlowStep[]{USER_DATA_STEP, RESET_PASSWORD_STEP};
    }
}
