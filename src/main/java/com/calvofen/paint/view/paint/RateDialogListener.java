/*
 * Callbacks a rating dialog makes when it is closed and when it is submitted.
 */
package com.calvofen.paint.view.paint;

public interface RateDialogListener {
    void onClose();

    void onSubmit();
}
