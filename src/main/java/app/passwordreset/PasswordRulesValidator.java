/*
 * Works out which password rules a candidate password still breaks. A validator is built from a
 * login, a password and a rule list. filterRules walks the rules in order, matches each rule's
 * name to a PasswordPolicy label and calls the matching addIf method. That method appends the rule
 * to a new result list only when the password fails the check. The has/contains helpers read the
 * stored password on each call, and the input list is never modified.
 */
package app.passwordreset;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.model2.PasswordRuleModel;

public final class PasswordRulesValidator {

    public final String login;
    public final String password;
    public final List<PasswordRuleModel> passwordRules;

    public PasswordRulesValidator(String login,
                                  String password,
                                  List<PasswordRuleModel> passwordRules) {
        this.login = login;
        this.password = password;
        this.passwordRules = passwordRules;
    }

    public List<PasswordRuleModel> filterRules() {
        final List<PasswordRuleModel> filteredPasswordRules = new ArrayList<>();

        // An empty password counts as failing everything, so a copy of the whole list is returned,
        // including rules whose names match no policy.
        if (isPasswordEmpty()) {
            filteredPasswordRules.addAll(passwordRules);
            return filteredPasswordRules;
        }

        // On this path, rules whose name matches no label are skipped. Result order follows input
        // order, and duplicate rules are each checked and added.
        for (final PasswordRuleModel passwordRule : passwordRules) {
            final String rule = passwordRule.getRule();
            if (Intrinsics.areEqual(rule, PasswordPolicy.MINIMAL_LENGTH_FOR_PASSWORD_MINIMAL_LENGTH_POLICY.getLabel())) {
                addIfTooShort(passwordRule, filteredPasswordRules);
            } else if (Intrinsics.areEqual(rule, PasswordPolicy.ENABLE_PASSWORD_CONTAIN_NUMBERS_POLICY.getLabel())) {
                addIfNoDigit(passwordRule, filteredPasswordRules);
            } else if (Intrinsics.areEqual(rule, PasswordPolicy.ENABLE_PASSWORD_CONTAIN_UPPER_CHAR_POLICY.getLabel())) {
                addIfNoUpperCase(passwordRule, filteredPasswordRules);
            } else if (Intrinsics.areEqual(rule, PasswordPolicy.ENABLE_PASSWORD_CONTAIN_LOWER_CHAR_POLICY.getLabel())) {
                addIfNoLowerCase(passwordRule, filteredPasswordRules);
            } else if (Intrinsics.areEqual(rule, PasswordPolicy.ENABLE_PASSWORD_NOT_CONTAIN_LOGIN_POLICY.getLabel())) {
                addIfContainsLogin(passwordRule, filteredPasswordRules);
            }
        }

        return filteredPasswordRules;
    }

    public boolean isPasswordEmpty() {
        return password.length() == 0;
    }

    public boolean containsLogin() {
        // Both strings are lower-cased with Locale.ROOT, so the match ignores case and the device
        // locale. For example, login "Ana" with password "xANAx1" gives true. An empty login is
        // contained in any password, so that rule is then flagged.
        return StringsKt.contains(password.toLowerCase(Locale.ROOT),
                login.toLowerCase(Locale.ROOT), false);
    }

    public boolean hasMinLength(int minLength) {
        // Counts UTF-16 chars. For example, "abc12" checked against 6 gives false, so the length
        // rule is added.
        return password.length() >= minLength;
    }

    public boolean hasDigit() {
        // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
        for (final char ch : password.toCharArray()) {
            if (Character.isDigit(ch)) return true;
        }
        return false;
    }

    public boolean hasUpperCase() {
        for (final char ch : password.toCharArray()) {
            if (Character.isUpperCase(ch)) return true;
        }
        return false;
    }

    public boolean hasLowerCase() {
        for (final char ch : password.toCharArray()) {
            if (Character.isLowerCase(ch)) return true;
        }
        return false;
    }

    public void addIfTooShort(final PasswordRuleModel passwordRule,
                              final List<PasswordRuleModel> filteredPasswordRules) {
        // The rule's validation value is the minimum length; the other checks ignore it.
        if (!hasMinLength(passwordRule.getValidationValue())) {
            filteredPasswordRules.add(passwordRule);
        }
    }

    public void addIfNoDigit(final PasswordRuleModel passwordRule,
                             final List<PasswordRuleModel> filteredPasswordRules) {
        if (!hasDigit()) {
            filteredPasswordRules.add(passwordRule);
        }
    }

    public void addIfNoUpperCase(final PasswordRuleModel passwordRule,
                                 final List<PasswordRuleModel> filteredPasswordRules) {
        if (!hasUpperCase()) {
            filteredPasswordRules.add(passwordRule);
        }
    }

    public void addIfNoLowerCase(final PasswordRuleModel passwordRule,
                                 final List<PasswordRuleModel> filteredPasswordRules) {
        if (!hasLowerCase()) {
            filteredPasswordRules.add(passwordRule);
        }
    }

    public void addIfContainsLogin(final PasswordRuleModel passwordRule,
                                   final List<PasswordRuleModel> filteredPasswordRules) {
        // The condition is not negated here, unlike the other addIf methods, because this policy
        // forbids the login, so containing it is the failure.
        if (containsLogin()) {
            filteredPasswordRules.add(passwordRule);
        }
    }

    @Override
    public String toString() {
        return "PasswordRulesValidator(login=" + login + ", password=" + password + ", passwordRules=" + passwordRules + ")";
    }

    @Override
    public int hashCode() {
        // Combines all three fields with multiplier 31, matching the fields that equals compares.
        return (((login.hashCode() * 31) + password.hashCode()) * 31) + passwordRules.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PasswordRulesValidator)) {
            return false;
        }
        final PasswordRulesValidator that = (PasswordRulesValidator) other;
        if (!Intrinsics.areEqual(login, that.login)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, that.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(passwordRules, that.passwordRules)) {
            return false;
        }
        return true;
    }
}
