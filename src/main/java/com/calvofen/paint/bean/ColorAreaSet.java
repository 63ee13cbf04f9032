package com.calvofen.paint.bean;

import java.util.ArrayList;

// The areas of one colour; colorIndex counts from 1 in order of the colour's first appearance.
public class ColorAreaSet {
    private final int colorIndex;
    private final int color;
    private final ArrayList<ColorArea> areas = new ArrayList<>();

    public ColorAreaSet(int colorIndex, int color) {
        this.colorIndex = colorIndex;
        this.color = color;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getColor() {
        return color;
    }

    /**
     * This is the live list, not a copy, so changes made to it change the set.
     */
    public ArrayList<ColorArea> getAreas() {
        return areas;
    }
}
