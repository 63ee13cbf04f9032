package com.calvofen.paint.bean;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

// One area of a paint: its outline, the colour it takes and where its number is shown.
public class ColorArea {
    // Position of the area in the colour data, used to save the fill order.
    public final int id;
    /**
     * Counts from 1, as in ColorAreaSet; EditColorView compares it with the selected palette index
     * plus one.
     */
    public final int colorIndex;
    public final Path path;
    public final Region region = new Region();
    private final NumData numData;
    private boolean drawn;

    public ColorArea(int id, int colorIndex, Path path) {
        this.id = id;
        this.colorIndex = colorIndex;
        this.path = path;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Rect clip = new Rect();
        // Rounding outward keeps the clip covering the whole path, so setPath loses no edge
        // pixels.
        bounds.roundOut(clip);
        region.setPath(path, new Region(clip));
        // The number sits at the centre of the bounds, its size half the shorter side.
        int size = Math.max(1, (int) (Math.min(bounds.width(), bounds.height()) / 2));
        // For bounds of 40 by 30 the size is 15 and the top sits 7 above the centre; even the
        // smallest area gets size 1.
        numData = new NumData((int) bounds.centerX(), (int) bounds.centerY() - size / 2, size);
    }

    public boolean isDrawn() {
        return drawn;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public NumData getNumData() {
        return numData;
    }

    public static class NumData {
        private final int centerX;
        private final int topY;
        private final int size;

        public NumData(int centerX, int topY, int size) {
            this.centerX = centerX;
            this.topY = topY;
            this.size = size;
        }

        public int getCenterX() {
            return centerX;
        }

        public int getTopY() {
            return topY;
        }

        public int getSize() {
            return size;
        }
    }
}
