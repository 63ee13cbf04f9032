/*
 * Sets each palette entry's left and right gaps from its adapter position, using the item count
 * given at construction.
 */
package com.calvofen.paint.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.paint.view.paint.CommonUtils;

// Spaces the palette entries: space dp between two entries, edge dp before the first and after the
// last.
public class SelectColorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must equal the adapter's item count, or the last entry won't get the edge gap.
     */
    private final int count;
    private final float space;
    private final float edge;

    public SelectColorDecoration(int count, float space, float edge) {
        this.count = count;
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with edge 16 and space 4: the first entry gets 16dp on its left and 4dp on its
        // right. Every side between two entries gets 4dp, so neighbours end up 8dp apart.
        outRect.left = CommonUtils.dp2px(view.getContext(), position == 0 ? edge : space);
        outRect.right = CommonUtils.dp2px(view.getContext(), position == count - 1 ? edge : space);
    }
}
