package app.coroutines;

import intrinsics.CoroutineIntrinsics;

import kotlin.Result;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineStartKt {

    public static final <R, T> void startCoroutine(Function2<? super R, ? super ContinuationCallback<? super T>, ?> function2,
                                                   R receiver, ContinuationCallback<? super T> continuationCallback) {
        ContinuationCallback continuationCallback2;
        Result.Companion companion;
        ContinuationCallback interceptedCallback;
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuationCallback, "completion");

        // The coroutine is created without the context's interceptor. The completion is resumed
        // when the body finishes.
        continuationCallback2 = CoroutineIntrinsics.createCoroutineUnintercepted(function2, receiver, continuationCallback);
        // Wrapping with the interceptor before resuming makes even the first step run on the
        // context's dispatcher.
        interceptedCallback = CoroutineIntrinsics.intercepted(continuationCallback2);
        companion = Result.Companion;
        // A successful result is passed as its bare value
        interceptedCallback.resumeWith(Unit.INSTANCE);
    }
}
