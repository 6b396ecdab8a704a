/*
 * Starts a coroutine from a function that takes a receiver.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineStartKt {

    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ?> function2,
                                                   R receiver, ContinuationCallback<? super T> continuationCallback) {
        // The coroutine is built without an interceptor and then wrapped by the dispatcher found
        // in the completion's context. So the first resume runs where that context decides, and
        // the final result goes to continuationCallback.
        Continuation coroutine;
        Continuation interceptedCallback;
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuationCallback, "completion");

        coroutine = IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, continuationCallback);
        interceptedCallback = IntrinsicsKt.intercepted(coroutine);
        // A successful result is passed as its bare value
        interceptedCallback.resumeWith(Unit.INSTANCE);
    }
}
