package com.calvofen.paint.bean;

// A palette entry; entries sort by colour index, so palette position p is colour index p + 1.
public class SelectColorData implements Comparable<SelectColorData> {
    private final int color;
    public final int colorIndex;

    public SelectColorData(int color, int areaCount, int colorIndex) {
        this.color = color;
        this.colorIndex = colorIndex;
    }

    public int getColorValue() {
        return color;
    }

    @Override
    public int compareTo(SelectColorData other) {
        // Orders by colour index alone; the colour value plays no part in the order.
        return Integer.compare(colorIndex, other.colorIndex);
    }
}
