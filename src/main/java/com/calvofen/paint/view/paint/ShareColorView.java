/*
 * Keeps an off-screen bitmap the size of the paint and draws it fitted into the view. The fills
 * listed in the activity's paint data are drawn into it over white. drawColors draws every fill at
 * once. startReplay animates the fill count from 0 to the total, so the fills reappear in their
 * order, and shows the play button at the end. When the paint has a master, the bitmap is drawn
 * with multiply blending, so its white areas leave whatever is under them unchanged.
 */
package com.calvofen.paint.view.paint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// The share screen's colours, which can replay the fills in the order they were made.
public class ShareColorView extends View {
    public Canvas colorCanvas;
    public Bitmap colorBitmap;
    private ValueAnimator replayAnimator;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint multiplyPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ShareColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    private PaintDataManager data() {
        return ((EditActivity) getContext()).paintData;
    }

    // Where a paint of this size shows in a view: fitted and centred.
    public static RectF fitRect(View view, int width, int height) {
        // Example: a 200 by 100 view showing a 400 by 400 paint gives scale min(0.5, 0.25) = 0.25.
        // That makes a 100 by 100 rect with left 50 and top 0.
        float scale = Math.min(view.getWidth() / (float) width, view.getHeight() / (float) height);
        float left = (view.getWidth() - width * scale) / 2, top = (view.getHeight() - height * scale) / 2;
        return new RectF(left, top, left + width * scale, top + height * scale);
    }

    /**
     * The bitmap and canvas are made only once. drawFills draws on colorCanvas, so this must run
     * before drawColors or startReplay.
     */
    public void prepare() {
        if (colorBitmap == null) {
            colorBitmap = Bitmap.createBitmap(data().width, data().height, Bitmap.Config.ARGB_8888);
            colorCanvas = new Canvas(colorBitmap);
        }
    }

    // Draws the first count fills on white.
    private void drawFills(int count) {
        PaintDataManager data = data();
        colorCanvas.drawColor(Color.WHITE);
        data.colorPainter.draw(data.drawnAreas.subList(0, count), data.drawnColors.subList(0, count), colorCanvas, false);
        invalidate();
    }

    public void drawColors() {
        drawFills(data().drawnAreas.size());
    }

    // Replays the fills one after another; the play button comes back at the end.
    public void startReplay() {
        // A replay that is already running is cancelled after its listeners are removed, so its
        // end handler does not draw or show the play button.
        if (replayAnimator != null) {
            replayAnimator.removeAllListeners();
            replayAnimator.cancel();
        }
        final int total = data().drawnAreas.size();
        replayAnimator = ValueAnimator.ofInt(0, total);
        // 150 ms per fill plus 300 ms, capped at 3 s. So 10 fills take 1.8 s, and 18 or more fills
        // take 3 s.
        replayAnimator.setDuration(Math.min(3000, 150L * total + 300));
        replayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawFills((int) animation.getAnimatedValue());
            }
        });
        replayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Redraws every fill, so the replay ends on the complete picture whatever value
                // was last drawn.
                drawFills(total);
                ((EditActivity) getContext()).mIvPlay.setVisibility(View.VISIBLE);
            }
        });
        replayAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colorBitmap != null && !colorBitmap.isRecycled()) {
            canvas.drawBitmap(colorBitmap, null, fitRect(this, colorBitmap.getWidth(), colorBitmap.getHeight()),
                    data().hasMaster ? multiplyPaint : paint);
        }
    }
}
