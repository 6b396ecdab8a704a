/*
 * A shared zero-argument callback with an empty body that returns Unit. The tutorial dialog passes
 * it where a button action is required but nothing should happen.
 */
package app.tutorial;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpNegativeAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpNegativeAction INSTANCE = new NoOpNegativeAction();

    public NoOpNegativeAction() {
        super(0);
    }

    public final void invokeAction() {
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
