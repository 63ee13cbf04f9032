/*
 * Binds the palette as a RecyclerView of 44dp round TextViews, one per colour, reading the
 * parallel colors and filled lists the activity passes in. Selection state is held in public
 * fields (selectedPos, lastSelectedPos, isChanged, needAnim) that callers set before notifying the
 * adapter. onBindViewHolder reads those fields to pick each entry's stroke width and scale. Taps
 * are passed to onItemClickListener with the entry's adapter position.
 */
package com.calvofen.paint.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.view.paint.ColorItemClickListener;
import com.calvofen.paint.view.paint.CommonUtils;

import java.util.ArrayList;

// The palette: a round entry a colour with its number, a tick once the colour is finished; the
// selected entry is marked and drawn larger.
public class SelectColorAdapter extends RecyclerView.Adapter<SelectColorAdapter.Holder> {
    private final EditActivity activity;
    private final ArrayList<Integer> colors;
    /**
     * Parallel to colors: true once that colour is finished. It chooses the tick over the number
     * and sets isLocked at construction.
     */
    private final ArrayList<Boolean> filled;
    // No picks while locked: every colour is finished.
    public boolean isLocked;
    // Set with a new pick, so that the entries that changed animate.
    public boolean isChanged;
    /**
     * Only when this and isChanged are both set do the new and previous picks animate their scale.
     */
    public boolean needAnim;
    /**
     * -1 means there was no earlier pick, so no entry matches it.
     */
    public int lastSelectedPos = -1;
    public int selectedPos = 0;
    public ColorItemClickListener onItemClickListener;

    public SelectColorAdapter(EditActivity activity, ArrayList<Integer> colors, ArrayList<Boolean> filled) {
        this.activity = activity;
        this.colors = colors;
        this.filled = filled;
        // An empty filled list also counts as locked, since it holds no false.
        isLocked = !filled.contains(false);
    }

    // Adapter positions map one to one onto the colours.
    public int getRealPosition(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        int size = CommonUtils.dp2px(activity, 44);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int realPosition = getRealPosition(position);
        int color = colors.get(realPosition);
        // Compared on the adapter position, which equals the colour position because
        // getRealPosition returns it unchanged.
        boolean selected = position == selectedPos;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setStroke(CommonUtils.dp2px(activity, selected ? 3 : 1), 0xFF424242);
        holder.text.setBackground(circle);
        holder.text.setText(filled.get(realPosition) ? "\u2713" : String.valueOf(realPosition + 1));
        // Dark text on light colours, white on dark ones.
        double light = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // Example: pure yellow gives 0.299*255 + 0.587*255 ≈ 226, above 150, so black text; pure
        // blue gives about 29, so white.
        holder.text.setTextColor(light > 150 ? Color.BLACK : Color.WHITE);
        holder.text.setSelected(selected);
        float scale = selected ? 1.2f : 1f;
        // Every other bind sets the scale directly, so a recycled view never keeps the scale of
        // the entry it showed before.
        if (isChanged && needAnim && (selected || position == lastSelectedPos)) {
            holder.text.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        } else {
            holder.text.setScaleX(scale);
            holder.text.setScaleY(scale);
        }
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not when the view is bound,
                    // because the holder may have been rebound since.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
