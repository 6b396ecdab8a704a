package text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose implementers need only write onTextChanged: afterTextChanged and
 * beforeTextChanged do nothing unless overridden, and TextWatcherDefaults holds those empty
 * bodies for classes that forward to them explicitly.
 */
public interface TextWatcherContract extends TextWatcher {

    /**
     * This is redeclared without a body, so it is the only abstract method and implementers can be
     * lambdas.
     */
    @Override
    void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    default void afterTextChanged(Editable s) {
        // Forwarding to a static body lets an overriding class still reach the empty default
        // explicitly.
        TextWatcherDefaults.afterTextChanged(this, s);
    }

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherDefaults.beforeTextChanged(this, s, start, count, after);
    }

    /**
     * The default bodies of the two callbacks most watchers ignore.
     */
    final class TextWatcherDefaults {
        /**
         * This class is never instantiated; it holds only static bodies.
         */
        private TextWatcherDefaults() {
        }

        public static void afterTextChanged(TextWatcherContract watcher, Editable s) {
        }

        public static void beforeTextChanged(TextWatcherContract watcher, CharSequence s, int start, int count, int after) {
        }
    }
}
