/*
 * Drives RequestViewStatus through the loading, empty, error and content states inside an attached
 * activity. assertShown checks in one call the visibility of the progress bar, the empty text and
 * the error layout, plus the view's own layout height. Hidden children are expected to be
 * INVISIBLE rather than GONE. The test also covers the default and replaced empty text, the error
 * text, and the try-again button calling its listener.
 */
package com.evmevo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import evmevo.wms.tortara.launcher.R;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestViewStatusTest {

    private static void assertShown(RequestViewStatus status, int loading, int empty, int error, int height) {
        assertEquals(loading, status.findViewById(R.id.loadingProgress).getVisibility());
        assertEquals(empty, status.findViewById(R.id.emptyListText).getVisibility());
        assertEquals(error, status.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(height, status.getLayoutParams().height);
    }

    @Test
    public void showsEachStateOfARequestAndOffersATryAgain() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        RequestViewStatus status = new RequestViewStatus(activity, null);
        screen.addView(status);
        activity.setContentView(screen);

        // showLoading takes the height to use, so 120 becomes the layout height. The empty and
        // error states then use -1 (MATCH_PARENT), and content uses 0, which collapses the view.
        status.showLoading(120);
        assertShown(status, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, 120);
        status.showEmpty();
        assertShown(status, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, -1);
        assertEquals("Nothing to show", ((TextView) status.findViewById(R.id.emptyListText)).getText().toString());
        // showEmpty is called again after the string resource is set, before the text is read
        // back.
        status.setEmptyMessageText(R.string.application_unavailable);
        status.showEmpty();
        assertEquals(activity.getString(R.string.application_unavailable), ((TextView) status.findViewById(R.id.emptyListText)).getText().toString());
        status.setErrorMessageText("Server unreachable");
        status.showError();
        assertShown(status, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, -1);
        assertEquals("Server unreachable", ((TextView) status.findViewById(R.id.errorText)).getText().toString());
        boolean[] retried = {false};
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE. A
        // one-element array lets the lambda record that it ran, since a captured local must be
        // effectively final.
        status.setOnTryAgainClickListener(() -> {
            retried[0] = true;
            return Unit.INSTANCE;
        });
        status.findViewById(R.id.tryAgainButton).performClick();
        assertTrue(retried[0]);
        status.showContent();
        assertShown(status, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, 0);
    }
}
