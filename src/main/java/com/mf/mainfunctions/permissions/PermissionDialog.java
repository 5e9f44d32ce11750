/*
 * Assembles a permission-request dialog through its Builder. The builder collects a layout
 * resource, a theme style, texts keyed by view id and click listeners keyed by view id. build()
 * then inflates the layout, applies the texts and listeners, and sets the result as the dialog's
 * content. The private constructor leaves the builder as the only way to create one.
 */
package com.mf.mainfunctions.permissions;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog asking for a permission: its layout, style, texts and click listeners are given by id
 * to the {@link Builder}. The scenario (100001: usage access) is the caller's tag of what it asks for.
 */
public class PermissionDialog extends Dialog {

    private PermissionDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private int style;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context, int scenario) {
            this.context = context;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Button labels go into the same map as other texts. A later call for the same id, through
         * either method, replaces the earlier text.
         */
        public Builder setButtonText(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public PermissionDialog build() {
            PermissionDialog dialog = new PermissionDialog(context, style);
            View content = LayoutInflater.from(context).inflate(layout, null);
            for (int i = 0; i < texts.size(); i++) {
                View view = content.findViewById(texts.keyAt(i));
                // Ids that are missing from the layout, or that point at views other than
                // TextView, are skipped without error.
                if (view instanceof TextView) {
                    ((TextView) view).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < listeners.size(); i++) {
                View view = content.findViewById(listeners.keyAt(i));
                // Listener ids that are not found in the inflated layout are ignored.
                if (view != null) {
                    view.setOnClickListener(listeners.valueAt(i));
                }
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}
