package app.launcher;

import e8.k_2;
import e8.l_2;

import s7.q_2;

/**
 * Line callback that appends every line it receives to the shared builder; the builder is owned by
 * the caller.
 */
public final class RawResourceReader$readRawResource$1 extends l_2 implements d8.l_2 {
    public final StringBuilder stringContent;

    public final void appendText(String it) {
        k_2.f(it, "it");
        stringContent.append(it);
    }

    public RawResourceReader$readRawResource$1(StringBuilder stringContent) {
        super(1);
        this.stringContent = stringContent;
    }

    @Override
    public Object b(Object line) {
        appendText((String) line);
        return q_2.a;
    }
}
