package com.calvofen.paint.view.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

// Fills areas of a paint on a canvas. Over a master the colour multiplies with what lies below,
// so the master's shading shows through.
public class ColorPainter {
    private final PaintDataManager data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint multiplyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPainter(PaintDataManager data) {
        this.data = data;
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    /**
     * areas and colors are parallel lists, as saved in PaintBean: colour i fills area i, so colors
     * must be at least as long.
     */
    public void draw(List<Integer> areas, List<Integer> colors, Canvas canvas, boolean hasMaster) {
        for (int i = 0; i < areas.size(); i++) {
            drawArea(canvas, areas.get(i), colors.get(i), hasMaster);
        }
    }

    public void drawArea(Canvas canvas, int areaId, int color, boolean hasMaster) {
        // Each paint keeps its own mode, so switching between them needs no xfermode reset.
        Paint p = hasMaster ? multiplyPaint : paint;
        p.setColor(color);
        // areaId indexes areaList directly, so it must equal the area's id.
        canvas.drawPath(data.areaList.get(areaId).path, p);
    }
}
