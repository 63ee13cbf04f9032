/*
 * Checks that leaving the edit screen saves its progress and that reopening restores it. When the
 * restart flag is set, the paint opens empty instead.
 */
package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.dao.GreenDaoUtils;
import com.calvofen.paint.view.paint.AppUtils;

import org.junit.Test;

import java.io.File;

public class ProgressTest extends PaintTestBase {
    @Test
    public void leavingSavesTheProgressAndReopeningShowsIt() throws Exception {
        EditActivity activity = open(SAMPLE, false, false);
        tapPaint(activity, 200, 90);
        idleFor(600);
        tapPaint(activity, 200, 285);
        controller.pause();
        // Waiting for an empty task on GreenDaoUtils' executors gives the save queued by pause
        // time to finish before the checks.
        GreenDaoUtils.getExecutors().submit(() -> { }).get();
        assertTrue(new File(AppUtils.INSTANCE.getPaintImagePath(activity, SAMPLE, 2)).exists());
        assertTrue(new File(AppUtils.INSTANCE.getPaintImagePath(activity, SAMPLE, 3)).exists());
        // The filled areas 0 and 1 are stored as a comma-separated list.
        assertEquals("0,1", new GreenDaoUtils(activity).loadPaint(SAMPLE).areas);

        activity = open(SAMPLE, false, false);
        assertEquals("2/5", activity.mTvStep.getText().toString());
        assertTrue(activity.paintData.areaList.get(1).isDrawn());
        // recreate checks that the paint's short path survives the screen being rebuilt.
        controller.recreate();
        assertEquals(SAMPLE, controller.get().paintShortPath);

        // With restart set to true the paint starts over, so the count is back to 0/5.
        activity = open(SAMPLE, false, true);
        assertEquals("0/5", activity.mTvStep.getText().toString());
    }
}
