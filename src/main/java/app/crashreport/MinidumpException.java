/*
 * Unchecked exception that always carries the same fixed minidump message.
 */
package app.crashreport;

public class MinidumpException extends RuntimeException {

    public MinidumpException() {
        super("Native exception read from a minidump file");
    }
}
