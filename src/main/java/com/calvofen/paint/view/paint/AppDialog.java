/*
 * The constructor reads the builder once. A view set through customView takes precedence over a
 * layout id, and the builder's cancelable flag is applied.
 */
package com.calvofen.paint.view.paint;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

// A dialog showing one custom layout or view, built with AppDialog.Builder.
public class AppDialog extends Dialog {
    public final Context context;

    public AppDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.view != null) {
            setContentView(builder.view);
        } else {
            setContentView(builder.layoutId);
        }
        setCancelable(builder.cancelable);
    }

    public static class Builder {
        public final Context context;
        int layoutId;
        View view;
        /**
         * Holds the value from whichever of customLayout or customView was called last.
         */
        boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customLayout(int layoutId, boolean cancelable) {
            this.layoutId = layoutId;
            this.cancelable = cancelable;
            return this;
        }

        public Builder customView(View view, boolean cancelable) {
            this.view = view;
            this.cancelable = cancelable;
            return this;
        }
    }
}
