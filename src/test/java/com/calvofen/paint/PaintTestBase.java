/*
 * Base of the Robolectric tests of the edit screen. Before each test the sample archive is copied
 * into the app's paint folder. start asks EditActivity.start2 to launch from a plain host
 * activity, builds the edit screen from the intent it started, and records its controller. open
 * also waits until loading ends. After each test, every recorded screen that is not yet destroyed
 * is paused, stopped and destroyed. The helpers run posted main-thread work by idling the main
 * looper.
 */
package com.calvofen.paint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.calvofen.paint.aty.EditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

// Opens paints through EditActivity.start2 as the app does, with the sample archives on the device.
@RunWith(RobolectricTestRunner.class)
public abstract class PaintTestBase {
    /**
     * Short path of the sample paint, whose archive is copied to basic/sample.7z under
     * MyApp.paintDir.
     */
    public static final String SAMPLE = "basic/sample.png";
    protected MyApp app;
    /**
     * Controller of the most recently started screen, replaced on each start. Tests use it to
     * pause, resume or recreate.
     */
    protected ActivityController<EditActivity> controller;
    /**
     * Every controller started in the current test, kept for teardown.
     */
    private final List<ActivityController<EditActivity>> opened = new ArrayList<>();

    @Before
    public void putSampleOnDevice() throws Exception {
        app = (MyApp) RuntimeEnvironment.getApplication();
        File dir = new File(MyApp.paintDir, "basic");
        dir.mkdirs();
        // REPLACE_EXISTING keeps the copy from failing when the file already exists.
        Files.copy(new File("stubs/paints/basic/sample.7z").toPath(), new File(dir, "sample.7z").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    protected EditActivity open(String path, boolean share, boolean restart) {
        EditActivity activity = start(path, share, restart);
        // Loading is over once the screen finishes, hides the download view, or shows its fail
        // layout; any one of the three ends the wait.
        waitFor(() -> activity.isFinishing() || activity.mViewDownload.getVisibility() != View.VISIBLE
                || activity.mViewDownload.mLyFail.getVisibility() == View.VISIBLE);
        return activity;
    }

    protected EditActivity start(String path, boolean share, boolean restart) {
        // start2 needs an activity to start from. The intent it starts is caught by the host's
        // shadow rather than launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditActivity.start2(host, path, share, restart);
        // setup takes the edit screen through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(controller);
        return controller.get();
    }

    // Closes the screens a test opened, newest first, so they leave EventBus.
    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<EditActivity> screen : opened) {
            // Screens that are already destroyed are skipped.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds, 20 s at most.
    public static void waitFor(BooleanSupplier condition) {
        // Uses a wall-clock deadline because the condition may wait on background threads that the
        // looper does not drive.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets background work, such as a download, make progress between
                // idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        // Advances the main looper's clock by millis, running tasks that come due in that time,
        // such as animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // A tap on the edit screen at a point of the paint, then the fill animation's time.
    public static void tapPaint(EditActivity activity, float x, float y) {
        float[] point = {x, y};
        // Paint coordinates go through the colour view's transform to become screen coordinates
        // for the touch view.
        activity.mEditColorView.transMatrix.mapPoints(point);
        long now = SystemClock.uptimeMillis();
        activity.mEditTouchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        // The up comes 50 ms after the down, at the same point.
        activity.mEditTouchView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        idleFor(400);
    }
}
