/*
 * The rate prompt. Each button first dismisses the dialog and then tells the listener whether the
 * user closed it or chose to submit. The builder's layout must contain tvClose and tvSubmit.
 */
package com.calvofen.paint.view.dialog;

import android.view.View;

import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.paint.AppDialog;
import com.calvofen.paint.view.paint.RateDialogListener;

public class RateDialog extends AppDialog {
    public RateDialog(Builder builder, final RateDialogListener listener) {
        super(builder);
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSubmit();
            }
        });
    }
}
