/*
 * Shows drawable resources one after another in an ImageView through a main-thread Handler: start
 * shows the first frame at once, and each frame posts the next after 1000 / fps milliseconds.
 * Without loop, the listener hears onAnimationEnd when the last frame's time is over; with loop it
 * starts over at frame 0 and never ends.
 */
package com.calvofen.paint.view.paint;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

// Plays drawable frames in an ImageView at a frame rate, once or looping.
public class FrameAnimator {
    private final ImageView imageView;
    private final int[] frames;
    private final long frameTime;
    private final boolean loop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    public Listener animationListener;

    public FrameAnimator(ImageView imageView, int[] frames, int fps, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        // Integer division: 24 fps gives 41 ms per frame, and an fps of 0 throws
        // ArithmeticException.
        this.frameTime = 1000L / fps;
        this.loop = loop;
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (index >= frames.length) {
                if (!loop) {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
                    return;
                }
                index = 0;
            }
            imageView.setImageResource(frames[index++]);
            handler.postDelayed(this, frameTime);
        }
    };

    public void start() {
        // Drops a pending step, so a restart does not run two chains of frames at once.
        handler.removeCallbacks(nextFrame);
        index = 0;
        imageView.setVisibility(View.VISIBLE);
        nextFrame.run();
    }

    public interface Listener {
        void onAnimationEnd();
    }
}
