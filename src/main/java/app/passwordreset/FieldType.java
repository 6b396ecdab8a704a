/*
 * Lists the user-data fields of the password reset flow, each with a text label; allValues returns
 * a new array in declaration order.
 */
package app.passwordreset;

public enum FieldType {
    CPF("Cpf"),
    BIRTHDATE("BirthDate"),
    UNB_CODE("UnbCode"),
    SHORT_CODE("ShortCode");

    public final String label;

    FieldType(String label) {
        this.label = label;
    }

    public static FieldType[] allValues() {
        return new FieldType[]{CPF, BIRTHDATE, UNB_CODE, SHORT_CODE};
    }

    public String getLabel() {
        return label;
    }
}
