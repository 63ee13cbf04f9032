/*
 * Checks the share screen. It is reached either by filling every area and tapping the tick, which
 * first shows the rate dialog, or directly in share mode. Covers the date, the replay's play
 * button, back to edit, copying the hashtag, opening a suggested paint, and back closing the
 * screen in share mode. colourAll is shared with SaveShareTest.
 */
package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.dialog.RateDialog;
import com.calvofen.paint.view.paint.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareScreenTest extends PaintTestBase {
    // The sample's areas in colour order, so each fill finishes a colour or jumps to the next.
    static void colourAll(EditActivity activity) {
        // Five points for five areas, matching the 5 in the step count.
        float[][] points = {{200, 90}, {200, 285}, {110, 250}, {290, 250}, {200, 360}};
        for (float[] point : points) {
            tapPaint(activity, point[0], point[1]);
            // 600 ms lets each fill, and any jump to the next colour, end before the next tap.
            idleFor(600);
        }
    }

    @Test
    public void finishingShowsTheRateDialogThenTheShareScreen() {
        EditActivity activity = open(SAMPLE, false, false);
        colourAll(activity);
        assertEquals("5/5", activity.mTvStep.getText().toString());
        click(activity.mIvTick);
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        click(rate.findViewById(R.id.tvClose));
        // Closing the rate dialog is counted once in rate_times.
        assertEquals(1, CommonUtils.getInt(activity, "rate_times", 0));
        assertEquals(View.VISIBLE, activity.mLyShare.getVisibility());
        // The date line ends with today's date as yyyy.MM.dd.
        assertTrue(activity.mTvDate.getText().toString().endsWith(
                new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(new Date())));
        // The ribbon plays, then the replay; the play button comes back at its end.
        idleFor(5000);
        assertEquals(View.VISIBLE, activity.mIvPlay.getVisibility());
        click(activity.mIvShareBack);
        // Back from the share screen after finishing returns to the edit layout.
        assertEquals(View.VISIBLE, activity.mLyEdit.getVisibility());
    }

    @Test
    public void shareModeOpensTheShareScreenWithPaintsToOpenAndTheHashtag() {
        EditActivity activity = open(SAMPLE, true, false);
        assertEquals(View.VISIBLE, activity.mLyShare.getVisibility());
        click(activity.mLyCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("#PaintByNumber"));
        // The suggested paints arrive later; waitFor runs the looper until the list is set.
        waitFor(() -> activity.mightLikePaths != null);
        // Only the first row of suggestions shows here; the row holding paints 3 and 4 stays gone.
        assertEquals(View.GONE, activity.mLyPaint34.getVisibility());
        click(activity.mCvPaint1);
        // Choosing a suggestion finishes this screen and starts the edit screen on that paint's
        // short path.
        assertTrue(activity.isFinishing());
        assertEquals("basic/flower.png", shadowOf(activity).getNextStartedActivity().getStringExtra("PAINT_SHORT_PATH"));
    }

    @Test
    public void backInShareModeClosesTheScreen() {
        EditActivity activity = open(SAMPLE, true, false);
        click(activity.mIvShareBack);
        // In share mode, back finishes the screen instead of returning to edit.
        assertTrue(activity.isFinishing());
    }
}
