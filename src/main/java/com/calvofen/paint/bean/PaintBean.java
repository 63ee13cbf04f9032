package com.calvofen.paint.bean;

// The paint's row in the progress database: its path and the filled areas with their colours, in
// fill order, as comma-separated lists.
public class PaintBean {
    public final String path;
    /**
     * Both lists start empty, so a new paint saves with no filled areas.
     */
    public String areas = "";
    public String colors = "";

    public PaintBean(String path) {
        this.path = path;
    }
}
