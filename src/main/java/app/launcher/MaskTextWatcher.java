/*
 * Formats an EditText's input against a mask as the user types. onTextChanged strips separator
 * characters from the current text. When the stripped text has grown, it rebuilds the text with
 * MaskFormatter.applyMask and writes it back with the cursor at the end. Writing back fires
 * onTextChanged again, so the updating flag marks that nested call, which only records the
 * stripped text as previousText. afterTextChanged and beforeTextChanged do nothing beyond checking
 * their arguments.
 */
package app.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class MaskTextWatcher implements TextWatcher {
    public final EditText editText;
    public final String mask;
    /**
     * Stripped form of the last seen text, compared against the new stripped length to tell typing
     * from deleting.
     */
    public String previousText;
    // Set while the watcher itself is replacing the text
    public boolean updating;

    public MaskTextWatcher(String mask, EditText editText) {
        Intrinsics.checkNotNullParameter(mask, "mMask");
        Intrinsics.checkNotNullParameter(editText, "mEditText");
        this.mask = mask;
        this.editText = editText;
        this.previousText = "";
    }

    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        MaskFormatter maskFormatter = MaskFormatter.INSTANCE;
        String stripFormatting = maskFormatter.stripFormatting(charSequence.toString());
        if (this.updating) {
            this.previousText = stripFormatting;
            this.updating = false;
            return;
        }
        String text;
        // Only growth in the stripped length triggers masking, so backspacing over a separator
        // does not re-insert it; a deletion leaves the text and the cursor where they are.
        if (stripFormatting.length() > this.previousText.length()) {
            text = maskFormatter.applyMask(this.mask, stripFormatting);
        } else {
            this.previousText = stripFormatting;
            return;
        }
        // Must be set before setText, because setText calls this method again right away and that
        // call has to take the early-return branch.
        this.updating = true;
        this.editText.setText(text);
        this.editText.setSelection(text.length());
    }

    public static final class MaskFormatter {
        public static final MaskFormatter INSTANCE = new MaskFormatter();

        // Replaces each '#' in the format with the next character of the text
        public final String applyMask(String format, String text) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(text, "text");
            char[] array = format.toCharArray();
            Intrinsics.checkNotNullExpressionValue(array, "this as java.lang.String).toCharArray()");
            String result = "";
            // i indexes the text; when the text runs out at a '#', charAt throws and the result so
            // far is returned. For example, format "###.###" with "12345" gives "123.45", and with
            // "123" gives "123." because the separator is added before the next '#' fails.
            int i = 0;
            for (char c : array) {
                if (c != '#') {
                    result = result + c;
                } else {
                    try {
                        result = result + text.charAt(i);
                        i++;
                    } catch (Exception unused) {
                        return result;
                    }
                }
            }
            return result;
        }

        public final String stripFormatting(String s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Removes '.', '-', '/', '(' and ')'; other characters such as spaces and letters
            // stay.
            String withoutDots = new Regex("[.]").replace(s, "");
            String withoutDashes = new Regex("[-]").replace(withoutDots, "");
            String withoutSlashes = new Regex("[/]").replace(withoutDashes, "");
            String withoutOpenParens = new Regex("[(]").replace(withoutSlashes, "");
            return new Regex("[)]").replace(withoutOpenParens, "");
        }
    }
}
