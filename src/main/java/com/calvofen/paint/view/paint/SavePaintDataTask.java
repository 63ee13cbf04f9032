package com.calvofen.paint.view.paint;

import com.calvofen.paint.dao.GreenDaoUtils;

// Writes a paint's progress row to the database.
public class SavePaintDataTask implements Runnable {
    private final PaintDataManager data;

    public SavePaintDataTask(PaintDataManager data) {
        this.data = data;
    }

    @Override
    public void run() {
        // Saves paintBean as it is when the task runs, not when it was made.
        new GreenDaoUtils(data.context).savePaint(data.paintBean);
    }
}
