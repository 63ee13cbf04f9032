/*
 * Builds the list on the calling thread and then fills the cards on the UI thread through
 * runOnUiThread. Every catalogue paint except the one being edited is put into either the
 * not-clicked or the clicked list, each keeping catalogue order, and the first four of not-clicked
 * followed by clicked are shown.
 */
package com.calvofen.paint.view.paint;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.bean.DataBean;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.widget.SquareCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Picks up to four other paints of the catalogue, those not opened yet first, and shows them on
// the share screen's cards.
public class LoadMightLikeTask implements Runnable {
    private final EditActivity activity;

    public LoadMightLikeTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Set<String> clicked = DataBean.getClickedItems();
        List<String> fresh = new ArrayList<>(), opened = new ArrayList<>();
        for (DataBean bean : DataBean.getCatalogue()) {
            if (!bean.path.equals(activity.paintShortPath)) {
                (clicked.contains(bean.path) ? opened : fresh).add(bean.path);
            }
        }
        // Unopened paints come first; 2 fresh and 5 opened gives the 2 fresh plus the first 2
        // opened.
        fresh.addAll(opened);
        // Copied, so the list handed to the UI thread is not a view into fresh.
        final List<String> paths = new ArrayList<>(fresh.subList(0, Math.min(4, fresh.size())));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mightLikePaths = paths;
                SquareCardView[] cards = {activity.mCvPaint1, activity.mCvPaint2, activity.mCvPaint3, activity.mCvPaint4};
                for (int i = 0; i < cards.length; i++) {
                    cards[i].removeAllViews();
                    // Unused cards are INVISIBLE rather than GONE, so the used cards keep their
                    // size and place.
                    cards[i].setVisibility(i < paths.size() ? View.VISIBLE : View.INVISIBLE);
                    if (i < paths.size()) {
                        ImageView image = new ImageView(activity);
                        // Image type 3 from AppUtils is read as the card picture; without the file
                        // the placeholder is shown.
                        File thumb = new File(AppUtils.INSTANCE.getPaintImagePath(activity, paths.get(i), 3));
                        if (thumb.exists()) {
                            image.setImageBitmap(BitmapFactory.decodeFile(thumb.getAbsolutePath()));
                        } else {
                            image.setImageResource(R.drawable.paint_placeholder);
                        }
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        cards[i].addView(image);
                    }
                }
                // mLyPaint34 is hidden with fewer than 3 paths, and mLyMightLike when there are
                // none.
                activity.mLyPaint34.setVisibility(paths.size() < 3 ? View.GONE : View.VISIBLE);
                activity.mLyMightLike.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
