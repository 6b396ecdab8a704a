/*
 * Tutorial read outcomes, each with an integer code. NOT_READ, READ and NOT_UNDERSTAND are 0, 1
 * and 2, while WITHOUT_STATUS uses 1555, outside that run.
 */
package app.tutorial;

public enum TutorialReadStatus {
    NOT_READ(0),
    READ(1),
    NOT_UNDERSTAND(2),
    WITHOUT_STATUS(1555);

    public final int code;

    public static final Companion Companion = new Companion();

    TutorialReadStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        public Companion() {}
    }
}
