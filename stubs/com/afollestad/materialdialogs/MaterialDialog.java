/*
 * Builds the whole dialog in code in its constructor from what a Builder collected. Each button
 * carries its DialogAction as a view tag, so a single onClick can tell which one fired, run the
 * matching callbacks and dismiss.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for material-dialogs 0.9.x {@code MaterialDialog} (library not served: its build needs the old
 * support library). A plain {@link Dialog} with the title, content, progress, text input and buttons its
 * {@link Builder} was given; a button runs its callback and then dismisses the dialog.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /** Called when a dialog button is clicked. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Receives the text typed into an input dialog when its positive button is clicked. */
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    protected final Builder builder;
    private final TextView titleView;
    private final TextView contentView;
    private final EditText inputView;
    private final Button positiveButton;
    private final Button negativeButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_NoActionBar
                : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.builder = builder;
        Context context = builder.context;
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (builder.backgroundColor != 0) {
            root.setBackgroundColor(builder.backgroundColor);
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setGravity(builder.titleGravity.getGravityInt());
        if (builder.titleColor != 0) titleView.setTextColor(builder.titleColor);
        titleView.setText(builder.title);
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView, matchWidth());

        contentView = new TextView(context);
        contentView.setTextSize(16);
        if (builder.contentColor != 0) contentView.setTextColor(builder.contentColor);
        contentView.setText(builder.content);
        contentView.setVisibility(builder.content == null ? View.GONE : View.VISIBLE);
        root.addView(contentView, matchWidth());

        // The bar stays at zero because this stub offers no way to move it, unlike the library's
        // setProgress and incrementProgress.
        if (builder.progress) {
            ProgressBar bar = builder.indeterminate
                    ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(builder.indeterminate);
            bar.setMax(builder.progressMax);
            root.addView(bar, matchWidth());
        }

        if (builder.inputCallback != null) {
            inputView = new EditText(context);
            inputView.setHint(builder.inputHint);
            inputView.setText(builder.inputPrefill);
            if (builder.inputType != -1) inputView.setInputType(builder.inputType);
            root.addView(inputView, matchWidth());
        } else {
            inputView = null;
        }

        // Only negative and positive buttons are made here, while the library also offers a
        // neutral button through neutralText.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        negativeButton = button(context, builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
        positiveButton = button(context, builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons, matchWidth());
        if (builder.dismissListener != null) setOnDismissListener(builder.dismissListener);

        if (inputView != null && !builder.inputAllowEmpty) {
            positiveButton.setEnabled(inputView.length() > 0);
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    positiveButton.setEnabled(s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        setContentView(root);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Button button(Context context, CharSequence text, int color, DialogAction action) {
        Button button = new Button(context);
        button.setText(text);
        button.setTag(action);
        if (color != 0) button.setTextColor(color);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View view) {
        DialogAction action = (DialogAction) view.getTag();
        if (action == DialogAction.POSITIVE) {
            if (builder.onPositive != null) builder.onPositive.onClick(this, action);
            if (builder.inputCallback != null) builder.inputCallback.onInput(this, inputView.getText());
        } else if (builder.onNegative != null) {
            builder.onNegative.onClick(this, action);
        }
        // Every click dismisses here, while the library dismisses only while autoDismiss is on,
        // which is its default.
        dismiss();
    }

    /** Collects what the dialog shows; {@link #build()} makes the dialog and {@link #show()} also shows it. */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected GravityEnum titleGravity = GravityEnum.START;
        protected int titleColor;
        protected CharSequence content;
        protected int contentColor;
        protected int backgroundColor;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean progress;
        protected boolean indeterminate;
        protected int progressMax;
        protected boolean cancelable = true;
        protected Theme theme = Theme.LIGHT;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected boolean inputAllowEmpty;
        protected InputCallback inputCallback;
        protected int inputType = -1;
        protected DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** Shows a progress bar, spinning when indeterminate, else a bar up to max. */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /** Adds a text field; the positive button hands its text to the callback (and stays off while empty unless allowEmpty). */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmpty;
            this.inputCallback = callback;
            if (positiveText == null) positiveText = context.getText(android.R.string.ok);
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
