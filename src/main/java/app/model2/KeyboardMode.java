package app.model2;

/**
 * Keyboard the apps use: the normal one or the accessible one.
 */
public enum KeyboardMode {
    /**
     * Renaming a constant changes what name() and valueOf() give and accept.
     */
    NORMAL,
    ACESSIBLE
}
