package app.launcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Line callback that appends every line it receives to the shared builder; the builder is owned by
 * the caller.
 */
public final class RawResourceReader$readRawResource$1 extends Lambda implements kotlin.jvm.functions.Function1 {
    public final StringBuilder stringContent;

    public final void appendText(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        stringContent.append(it);
    }

    public RawResourceReader$readRawResource$1(StringBuilder stringContent) {
        super(1);
        this.stringContent = stringContent;
    }

    @Override
    public Object invoke(Object line) {
        appendText((String) line);
        return Unit.INSTANCE;
    }
}
