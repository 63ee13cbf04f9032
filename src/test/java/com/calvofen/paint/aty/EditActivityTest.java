/*
 * Checks that the edit screen closes at once when its intent carries no paint path.
 */
package com.calvofen.paint.aty;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Test
    public void withoutPaintPathTheScreenCloses() {
        // buildActivity without an intent gives a bare one, so no path reaches the screen.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
