package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// A layer of the edit screen: draws paint coordinates through transMatrix, which the activity
// keeps the same in all five layers.
public class EditDefaultView extends View {
    public final Matrix transMatrix = new Matrix();
    // Maps view coordinates back to paint coordinates.
    public final Matrix inverseMatrix = new Matrix();

    public EditDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditActivity getActivity() {
        return (EditActivity) getContext();
    }

    public PaintDataManager getDataManager() {
        return getActivity().paintData;
    }

    // Shows the full picture, as PaintDataManager fitted it.
    public void init() {
        PaintDataManager data = getDataManager();
        // Scale first, then translate: postTranslate acts after the scale, so initTransX and
        // initTransY are view pixels and are not scaled.
        transMatrix.setScale(data.minScale, data.minScale);
        transMatrix.postTranslate(data.initTransX, data.initTransY);
        // inverseMatrix must follow every change of transMatrix, or taps are mapped through the
        // old transform.
        updateMatrix();
        invalidate();
    }

    // To be called after each change of transMatrix.
    public void updateMatrix() {
        // When transMatrix cannot be inverted, invert returns false and inverseMatrix keeps its
        // previous value.
        transMatrix.invert(inverseMatrix);
    }
}
