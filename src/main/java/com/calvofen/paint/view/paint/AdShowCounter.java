package com.calvofen.paint.view.paint;

// Counts the full-screen ads shown in this run of the app.
public class AdShowCounter {
    private int count;

    /**
     * Synchronized, so shows recorded from several threads are all counted.
     */
    public synchronized void recordShow() {
        count++;
    }

    public static class Holder {
        public static final AdShowCounter INSTANCE = new AdShowCounter();
    }
}
