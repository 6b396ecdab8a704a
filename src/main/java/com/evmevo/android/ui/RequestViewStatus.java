/*
 * A frame that inflates one status layout holding a progress bar, an empty list message and an
 * error block with a retry button. The show methods pick a combination of these and pass it to
 * applyStatus, which also sets the frame's own height. Child views are looked up through
 * findCachedView, which stores each hit in a map so later calls skip findViewById. The empty
 * message text comes from a string resource id that the setters change and that showEmpty applies.
 */
package com.evmevo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import evmevo.wms.tortara.launcher.R;

import app.launcher.ViewExtensionsKt;

import logging.AppLogger;

/**
 * View that shows the loading, empty or error state of a request.
 */
public final class RequestViewStatus extends FrameLayout {

    /**
     * Lookup cache for findCachedView, keyed by view id.
     */
    public Map<Integer, View> views;

    /**
     * String resource shown by showEmpty; both setEmptyMessageText and
     * setEmptyMessageSubtitleResId replace it.
     */
    public int emptyMessageSubtitleResId = R.string.request_status_empty_subtitle;

    /**
     * Only stored and returned through its accessors; no method here calls it.
     */
    public Function1<? super View,Unit> emptyViewBinder;

    public RequestViewStatus(Context context, AttributeSet attrs) {
        super(context, attrs);

        views = new LinkedHashMap();

        // Passing this frame as the root attaches the inflated children directly to it.
        LayoutInflater.from(context).inflate(R.layout.grid_status, this);
    }

    /**
     * Each flag switches its view between visible and invisible, so hidden views keep their space.
     * The frame's layout params must already exist, which means it has to be attached to a parent
     * before this is called.
     */
    public final void applyStatus(boolean isLoading, boolean isEmptyMessageSubtitle, boolean isError, int requestViewHeight){
        ViewExtensionsKt.setVisibleOrInvisible(
                (ProgressBar) findCachedView(R.id.loadingProgress),
                isLoading);

        ViewExtensionsKt.setVisibleOrInvisible(
                (TextView) findCachedView(R.id.emptyListText),
                isEmptyMessageSubtitle);

        ViewExtensionsKt.setVisibleOrInvisible(
                (LinearLayout) findCachedView(R.id.errorLayout),
                isError);

        // Changing height alone has no visible effect; setLayoutParams triggers the new layout
        // pass.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = requestViewHeight;

        setLayoutParams(layoutParams);
    }

    public final void setErrorMessageText(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // A missing errorText view is skipped quietly, but a failed lookup or cast is logged and
        // then rethrown.
        try {
            TextView errorTextView = (TextView) findCachedView(R.id.errorText);

            if (errorTextView != null) {
                errorTextView.setText(errorMessage);
            }
        } catch (Exception error) {
            AppLogger.error(error);

            // sneakyThrow lets a checked Exception leave this method even though it declares none.
            throw sneakyThrow(new Exception("This method is not supported to customEmptyView"));
        }
    }

    public final void setOnTryAgainClickListener(final Function0<Unit> onTryAgainClickListener){
        Intrinsics.checkNotNullParameter(onTryAgainClickListener, "onTryAgainClickListener");

        // The layout must contain tryAgainButton; if it does not, the lookup returns null and this
        // line throws a NullPointerException.
        findCachedView(R.id.tryAgainButton)
                .setOnClickListener(view -> onTryAgainClicked(onTryAgainClickListener, view));
    }

    /**
     * Target of the click lambda; it ignores the clicked view and runs the callback.
     */
    public static final void onTryAgainClicked(Function0<Unit> onTryAgainClickListener, View view) {
        Intrinsics.checkNotNullParameter(onTryAgainClickListener, "$onTryAgainClickListener");

        onTryAgainClickListener.invoke();
    }

    /**
     * Hides every status view and collapses this view
     */
    public final void showContent() {
        // A height of 0 collapses the frame so the content underneath shows through.
        applyStatus(false, false ,false, 0);
    }

    /**
     * Shows the empty list message
     */
    public final void showEmpty() {
        ((TextView) findCachedView(R.id.emptyListText)).setText(this.emptyMessageSubtitleResId);
        // The text is set before the visibility change, so the message never shows with stale
        // text.
        applyStatus(false, true, false, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows the error layout
     */
    public final void showError(){
        applyStatus(false, false, true, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows the loading indicator with the given height
     */
    public final void showLoading(int requestViewHeight) {
        // Here the caller picks the height, so loading can appear inside a shorter strip; every
        // other show method uses MATCH_PARENT.
        applyStatus(true, false, false, requestViewHeight);
    }

    /**
     * Shows the loading indicator together with the empty list message
     */
    public final void showLoadingWithEmpty() {
        applyStatus(true, true, false, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //region Getters & Setters

    public final int getEmptyMessageSubtitleResId() {
        return this.emptyMessageSubtitleResId;
    }

    public final Function1<View, Unit> getEmptyViewBinder() {
        return (Function1<View, Unit>) this.emptyViewBinder;
    }

    /**
     * Writes the same field as setEmptyMessageSubtitleResId; the new text appears only at the next
     * showEmpty call.
     */
    public final void setEmptyMessageText(int value) {
        this.emptyMessageSubtitleResId = value;
    }

    public final void setEmptyMessageSubtitleResId(int value) {
        this.emptyMessageSubtitleResId = value;
    }

    public final void setEmptyViewBinder(Function1<? super View, Unit> function1) {
        this.emptyViewBinder = function1;
    }

    /**
     * Writes into emptyListText, the view that holds the empty message, so a later showEmpty
     * replaces this text.
     */
    public final void setLoadingMessageText(String loadingMessageText) {
        TextView loadingTextView = (TextView) findCachedView(R.id.emptyListText);

        if (loadingTextView != null) {
            loadingTextView.setText(loadingMessageText);
        }
    }

    /**
     * Misses are not cached: an id that is absent now is looked up again on every call and is
     * cached once it is found.
     */
    public View findCachedView(int id) {
        View viewExistent = views.get(id);

        if (viewExistent == null) {
            viewExistent = findViewById(id);

            if (viewExistent != null) {
                views.put(id, viewExistent);

            } else {
                viewExistent = null;
            }
        }

        return viewExistent;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T is unchecked, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }

}
