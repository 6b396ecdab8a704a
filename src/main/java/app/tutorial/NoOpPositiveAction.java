/*
 * A shared zero-argument callback with an empty body that returns Unit. It can fill any
 * Function0<Unit> slot that must do nothing.
 */
package app.tutorial;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpPositiveAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpPositiveAction INSTANCE = new NoOpPositiveAction();

    public NoOpPositiveAction() {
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
