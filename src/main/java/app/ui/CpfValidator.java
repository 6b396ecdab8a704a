/*
 * Checks a CPF string written with dots and a "-" before the check digits, for example
 * "111.444.777-35". isValid first rejects strings made of one repeated digit and strings shorter
 * than 14 characters. It then computes both check digits from the base digits and compares them
 * with the text after the separator. The first digit weighs the nine base digits 10 down to 2. The
 * second weighs the base digits plus the given first check digit, 11 down to 2.
 */
package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Validates Brazilian CPF numbers by their two check digits.
 */
public final class CpfValidator {

    /**
     * Starting weights; weightDigits lowers the weight by one for each character.
     */
    public final int firstWeight = 10;
    public final int secondWeight = 11;

    public final String cpf;
    public final String separator = "-";

    /**
     * Holds the text after the last "-", computed on first use. With no "-" it is the whole
     * string.
     */
    public final Lazy lazyCpfDigits;

    public CpfValidator(String cpf) {
        Lazy lazy;

        Intrinsics.checkNotNullParameter(cpf, "cpf");
        this.cpf = cpf;

        // Takes the part after the separator, i.e. the check digits
        final class CheckDigitsFunction extends Lambda<String> implements Function0<String> {

            CheckDigitsFunction() {
                super(0);
            }

            @Override
            public String invoke() {
                String splitLastString = CollectionsKt.last(StringsKt.split(
                        cpf, new String[]{separator}, false, 0));
                return splitLastString;
            }
        }

        lazy = LazyKt.lazy(new CheckDigitsFunction());
        this.lazyCpfDigits = lazy;
    }

    /**
     * Dots and the separator are removed, and the rest is reduced to its set of distinct
     * characters. "111.111.111-11" gives a set of size 1, so it is rejected. An empty string gives
     * size 0 and passes this check.
     */
    public final boolean hasRepeatedDigits() {
        String digits;

        digits = StringsKt.replace(StringsKt.replace(this.cpf, ".", "", false), this.separator, "", false);
        char[] charArray = digits.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");

        Set<Character> characters = ArraysKt.toSet(charArray);

        return characters.size() == 1;
    }

    /**
     * Each character is turned into a digit and multiplied by the current weight. digitToInt
     * throws IllegalArgumentException for a non-digit, and isValid catches it.
     */
    public final List<Integer> weightDigits(String input, int weight) {
        char[] charArray;

        charArray = input.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");

        List<Integer> numbers = new ArrayList<>(charArray.length);

        for (char element : charArray) {
            numbers.add(CharsKt.digitToInt(element) * weight);
            --weight;
        }

        return numbers;
    }

    public final String calculateDigit(List<Integer> value) {
        // Example: for 111444777 the weighted sum is 162. 162 * 10 % 11 = 3, so the first digit is
        // 3. For 1114447773 the sum is 204, 2040 % 11 = 5, so the second digit is 5, and the
        // result is "35".
        int sum = CollectionsKt.sumOfInt(value) * 10 % 11;
        return String.valueOf(normalizeDigit(sum));
    }

    /**
     * A remainder of 10 cannot be written as one digit, so it becomes 0. Every other remainder 0
     * to 9 is kept.
     */
    public final int normalizeDigit(int digit) {
        final var expectedDigit = 10;
        final var digitWhenInvalid = 0;
        if (digit == expectedDigit) {
            return digitWhenInvalid;
        } else {
            return digit;
        }
    }

    /**
     * The two computed digits are joined as text, so the result can be compared directly with
     * getExpectedDigits.
     */
    public final String computeCheckDigits(String digits, String fullNumber) {
        List<Integer> firstWeightedCpfList = weightDigits(digits, this.firstWeight);

        List<Integer> secondWeightedCpfList = weightDigits(fullNumber, this.secondWeight);

        return calculateDigit(firstWeightedCpfList) + calculateDigit(secondWeightedCpfList);
    }

    public final String getExpectedDigits() {
        String value = (String) this.lazyCpfDigits.getValue();
        return value;
    }

    // Base digits followed by the first check digit, used for the second check digit
    public final String getFullNumber() {
        return getNumberDigits() + getCheckDigit();
    }

    public final boolean hasValidCheckDigits() {
        String computedDigits = computeCheckDigits(getNumberDigits(), getFullNumber());
        boolean match = Intrinsics.areEqual(getExpectedDigits(), computedDigits);

        return match;
    }

    /**
     * Reads the first character after the last separator, which is the given first check digit,
     * not the computed one.
     */
    public final char getCheckDigit() {
        String last = (String) CollectionsKt.last(
                StringsKt.split(this.cpf, new String[]{this.separator}, false, 0));
        char firstCheckDigit = StringsKt.first((CharSequence) last);
        return firstCheckDigit;
    }

    public final String getNumberDigits() {
        String first = (String) CollectionsKt.first(
                StringsKt.split(this.cpf, new String[]{this.separator}, false, 0));
        String string = StringsKt.replace(first, ".", "", false);
        return string;
    }

    /**
     * 14 is the length of the formatted form, 11 digits plus two dots and a dash.
     */
    public final boolean isTooShort() {
        final var shortCpf = 14;
        return this.cpf.length() < shortCpf;
    }

    public final boolean isValid() {
        // The cheap checks run first and short-circuit, so the check-digit math only sees inputs
        // of at least 14 characters; a letter or space among the digits is no CPF.
        try {
            return (hasRepeatedDigits() || isTooShort()) ? false : hasValidCheckDigits();
        } catch (IllegalArgumentException notADigit) {
            return false;
        }
    }
}
