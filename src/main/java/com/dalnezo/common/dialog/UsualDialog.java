/*
 * Builds a simple confirm-or-cancel dialog in code, with no layout resource. Callers chain
 * UsualDialog.Builder(context), the setters and build(), which creates the views and wraps them in
 * a new dialog. shown() then displays that dialog and returns it, so one expression can build,
 * show and keep it.
 */
package com.dalnezo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and a confirm and a cancel button.
 */
public class UsualDialog extends Dialog {

    public interface onConfirmClickListener {
        void onClick(View v);
    }

    public interface onCancelClickListener {
        void onClick(View v);
    }

    /**
     * Private, so the only way to get an instance is through Builder.build.
     */
    private UsualDialog(Context context, View content) {
        super(context);
        setContentView(content);
    }

    /**
     * A static method named like the class, needed because the Builder constructor is private.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public UsualDialog shown() {
        show();
        return this;
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private String mConfirmText;
        private String mCancelText;
        private onConfirmClickListener mConfirmListener;
        private onCancelClickListener mCancelListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setOnConfirmClickListener(String text, onConfirmClickListener listener) {
            mConfirmText = text;
            mConfirmListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(String text, onCancelClickListener listener) {
            mCancelText = text;
            mCancelListener = listener;
            return this;
        }

        /**
         * Each call creates new views and a new dialog from the current fields, so one builder can
         * make several dialogs. Unset texts are null, which TextView shows as empty.
         */
        public UsualDialog build() {
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            content.addView(title);
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            content.addView(message);

            Button confirm = new Button(mContext);
            confirm.setText(mConfirmText);
            // A click only runs the listener: the dialog never dismisses itself, so a listener
            // that should close it must call dismiss. Without a listener the button still shows
            // and does nothing.
            if (mConfirmListener != null) {
                confirm.setOnClickListener(mConfirmListener::onClick);
            }
            Button cancel = new Button(mContext);
            cancel.setText(mCancelText);
            if (mCancelListener != null) {
                cancel.setOnClickListener(mCancelListener::onClick);
            }
            // Default horizontal orientation, so cancel sits left of confirm.
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.addView(cancel);
            buttons.addView(confirm);
            content.addView(buttons);
            return new UsualDialog(mContext, content);
        }
    }
}
