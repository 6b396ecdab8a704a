/*
 * Types a date digit by digit into an EditText watched by a "##/##/####" mask, and expects the
 * separators inserted and the cursor at the end.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskTextWatcherTest {
    @Test
    public void typedDigitsAreFormattedWithTheMask() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new MaskTextWatcher("##/##/####", editText));
        // Appending one character at a time fires the watcher per keystroke. Eight digits plus two
        // slashes make ten characters, so the cursor ends at 10.
        for (char c : "17051990".toCharArray()) {
            editText.append(String.valueOf(c));
        }
        assertEquals("17/05/1990", editText.getText().toString());
        assertEquals(10, editText.getSelectionStart());
    }
}
