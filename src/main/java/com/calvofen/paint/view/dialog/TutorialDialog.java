/*
 * Shows the tutorial text in a padded TextView inside a cancelable dialog.
 */
package com.calvofen.paint.view.dialog;

import android.widget.TextView;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.paint.AppDialog;
import com.calvofen.paint.view.paint.CommonUtils;

// The how-to shown on the very first open of the edit screen.
public class TutorialDialog extends AppDialog {
    public TutorialDialog(Builder builder) {
        super(builder);
    }

    public static void showTutorial(EditActivity activity) {
        TextView text = new TextView(activity);
        text.setText(R.string.edit_tutorial);
        int padding = CommonUtils.dp2px(activity, 24);
        text.setPadding(padding, padding, padding, padding);
        new TutorialDialog(new Builder(activity).customView(text, true)).show();
        // TUTORIAL_SHOWED is written as soon as the dialog is shown, not when it is closed.
        CommonUtils.getPrefs(activity).edit().putBoolean("TUTORIAL_SHOWED", true).apply();
    }
}
