package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.calvofen.paint.aty.EditActivity;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

public class OpenPaintTest extends PaintTestBase {
    @Test
    public void opensThePaintOnTheDevice() {
        EditActivity activity = open(SAMPLE, false, false);
        assertEquals(Arrays.asList(0xFFC62828, 0xFFFFCC80, 0xFF64B5F6, 0xFF6D4C41), activity.colorValues);
        assertEquals(4, activity.mRvSelectColor.getAdapter().getItemCount());
        // The sample has five areas, and none is filled yet.
        assertEquals("0/5", activity.mTvStep.getText().toString());
        assertNotNull(activity.mIvTipsTime.getDrawable());
        assertEquals(View.VISIBLE, activity.mLyEdit.getVisibility());
        assertTrue(activity.paintData.hasMaster);
        // The roof's outline at (200, 10) is drawn in the line layer's bitmap (1024 px for 400).
        int pixel = activity.mEditSvgLineView.lineBitmap.getPixel(512, 30);
        assertTrue(Color.alpha(pixel) > 0);
    }

    // A pause while the paint is still loading cancels the load; the screen loads it again when it
    // resumes instead of staying on the loading view.
    @Test
    public void loadCancelledByPauseStartsAgainOnResume() {
        PausedExecutorService loads = new PausedExecutorService();
        // Load tasks wait in this executor until runAll, so the pause comes before any load ends.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        EditActivity activity = start(SAMPLE, false, false);
        controller.pause();
        // Runs the load that the pause cancelled.
        loads.runAll();
        controller.resume();
        loads.runAll();
        // Delivers what the loads posted to the main looper.
        idleFor(0);
        assertEquals(View.GONE, activity.mViewDownload.getVisibility());
        assertEquals("0/5", activity.mTvStep.getText().toString());
    }
}
