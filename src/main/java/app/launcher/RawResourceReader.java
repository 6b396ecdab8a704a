/*
 * Reads a raw Android resource as UTF-8 text into one string. readRawResource wraps the resource
 * stream in a reader and feeds each line to a LineAppender, which appends it to a shared
 * StringBuilder.
 */
package app.launcher;

import android.content.Context;

import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class RawResourceReader {
    public static final RawResourceReader INSTANCE = new RawResourceReader();

    public final String readRawResource(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        BufferedReader bufferedReader;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch is not expected to
            // run; the exception would be rethrown unchecked.
            throw sneakyThrow(e);
        }
        StringBuilder sb = new StringBuilder();
        // forEachLine closes the reader when done and passes lines without their terminators, and
        // appendText adds no separator, so line breaks are removed: "a\nb" comes back as "ab".
        TextStreamsKt.forEachLine(bufferedReader, new LineAppender(sb));
        String content = sb.toString();
        Intrinsics.checkNotNullExpressionValue(content, "stringContent.toString()");
        return content;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final class LineAppender extends Lambda implements kotlin.jvm.functions.Function1 {
        public final StringBuilder stringContent;

        public final void appendText(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            stringContent.append(it);
        }

        public LineAppender(StringBuilder stringContent) {
            super(1);
            this.stringContent = stringContent;
        }

        @Override
        public Object invoke(Object line) {
            appendText((String) line);
            return Unit.INSTANCE;
        }
    }
}
