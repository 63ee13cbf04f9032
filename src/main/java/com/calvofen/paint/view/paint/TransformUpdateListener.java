/*
 * Turns the animator's float into a scale and an x and y offset between the end and start values.
 * It applies them to the activity's five edit views, and each view rebuilds its matrix and
 * redraws.
 */
package com.calvofen.paint.view.paint;

import android.animation.ValueAnimator;

import com.calvofen.paint.aty.EditActivity;

// Blends the five edit layers from the start transform (animated value 1) to the end one (0).
public class TransformUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final EditActivity activity;
    private final float endScale, startScale, endX, startX, endY, startY;

    public TransformUpdateListener(EditActivity activity, float endScale, float startScale, float endX,
                                   float startX, float endY, float startY) {
        this.activity = activity;
        this.endScale = endScale;
        this.startScale = startScale;
        this.endX = endX;
        this.startX = startX;
        this.endY = endY;
        this.startY = startY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        // Linear blend: start scale 2, end scale 1 and value 0.25 give 1 + (2 - 1) * 0.25 = 1.25.
        // X and y follow the same rule.
        float scale = endScale + (startScale - endScale) * f;
        float x = endX + (startX - endX) * f;
        float y = endY + (startY - endY) * f;
        for (EditDefaultView layer : new EditDefaultView[]{activity.mEditMasterView, activity.mEditColorView,
                activity.mEditTempView, activity.mEditNumView, activity.mEditSvgLineView}) {
            // setScale replaces the whole matrix, and the translation is applied after it, so the
            // x and y offsets are not scaled.
            layer.transMatrix.setScale(scale, scale);
            layer.transMatrix.postTranslate(x, y);
            layer.updateMatrix();
            layer.invalidate();
        }
    }
}
