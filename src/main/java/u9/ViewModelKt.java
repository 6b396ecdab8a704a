package u9;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import e8.Intrinsics;

import j8.KClass;

import d8.Function0;

public final class ViewModelKt {
    /**
     * The receiver, the owner and the class must not be null. The qualifier, the params and the
     * extras may be null and are passed on unchecked.
     */
    public static final <T extends ViewModel> T createViewModel(w9.a_2 $this$createViewModel, fa.a_2 qualifier, Function0<Bundle> params, Function0<r9.a_2> owner, KClass<T> clazz, Function0<? extends ea.a_2> extras) {
        Intrinsics.checkNotNullParameter($this$createViewModel, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return v9.a_2.a($this$createViewModel.d().b(), qualifier, params, owner, clazz, extras);
    }
}
