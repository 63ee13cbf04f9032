/*
 * Builds everything the edit screen needs for one paint from its colour SVG text: the constructor
 * parses the size and each path into ColorArea objects grouped by fill colour, replays saved fills
 * unless the activity is in restart mode, and computes how the picture fits the view. fill records
 * each new fill, keeps the per-colour finished flags current and writes the fill lists back into
 * paintBean as comma-separated text. Area ids are positions in areaList and colour indices start
 * at 1 in order of first appearance, and saved fills are matched back to areas by those ids.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.bean.ColorArea;
import com.calvofen.paint.bean.ColorAreaSet;
import com.calvofen.paint.bean.PaintBean;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.dao.GreenDaoUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// A paint's data: its areas grouped by colour (parsed from the decoded colour SVG), what is filled,
// the line art and master, and how the picture fits the edit view.
public class PaintDataManager {
    public final Context context;
    public final String path;
    /**
     * totalCount is the number of areas, fixed once parsing is done.
     */
    public int width, height, totalCount;
    // Colour index (from 1) to the areas of that colour.
    public final ConcurrentHashMap<Integer, ColorAreaSet> colorAreaSets = new ConcurrentHashMap<>();
    // Every area, by its id.
    public final ArrayList<ColorArea> areaList = new ArrayList<>();
    // Filled area ids and their colours, in fill order.
    public final ArrayList<Integer> drawnAreas = new ArrayList<>();
    public final ArrayList<Integer> drawnColors = new ArrayList<>();
    // Whether each colour (colour index - 1) is finished.
    public final ArrayList<Boolean> colorFinishedList = new ArrayList<>();
    public Picture linePicture;
    public Bitmap masterBitmap;
    public boolean hasMaster;
    public float minScale, maxScale, initTransX, initTransY;
    public final ColorPainter colorPainter = new ColorPainter(this);
    public final PaintBean paintBean;
    public String shareDir, photoName, videoName, tempVideoName;
    public VideoExportThread videoThread;
    // Where the exported video goes once done (AppUtils.shareFile's from).
    public int videoShareFrom;

    public PaintDataManager(Context context, String path, String colorData) {
        this.context = context;
        this.path = path;
        try {
            // Parsing must come first: the finished flags, the replay and the fit all read what it
            // fills in. A malformed document is rethrown as IllegalArgumentException.
            parse(colorData);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad colour data of " + path, e);
        }
        totalCount = areaList.size();
        // One flag per colour, all false to start; markDrawn updates them as saved fills are
        // replayed.
        for (int i = 0; i < colorAreaSets.size(); i++) {
            colorFinishedList.add(false);
        }
        // Restart mode skips loading, so the paint starts from a new PaintBean with nothing
        // filled.
        boolean restart = context instanceof EditActivity && ((EditActivity) context).isRestartMode;
        PaintBean saved = restart ? null : new GreenDaoUtils(context).loadPaint(path);
        paintBean = saved != null ? saved : new PaintBean(path);
        if (saved != null && !saved.areas.isEmpty()) {
            // areas and colors are parallel comma lists; areas "4,9" marks areas 4 and 9 filled
            // with the colour at the same position. paintBean already holds these strings, so they
            // are not rebuilt here, and an id past the parsed areas throws.
            String[] areas = saved.areas.split(","), colors = saved.colors.split(",");
            for (int i = 0; i < areas.length; i++) {
                markDrawn(areaList.get(Integer.parseInt(areas[i])), Integer.parseInt(colors[i]));
            }
        }
        fitToView();
    }

    private void parse(String colorData) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(colorData));
        Map<Integer, ColorAreaSet> byColor = new LinkedHashMap<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("svg")) {
                // The size may carry a px suffix and a fraction; "512.5px" becomes 512.
                width = (int) Float.parseFloat(parser.getAttributeValue(null, "width").replace("px", ""));
                height = (int) Float.parseFloat(parser.getAttributeValue(null, "height").replace("px", ""));
            } else if (parser.getName().equals("path")) {
                // Color.parseColor throws IllegalArgumentException for a fill it can't read, and
                // that exception passes straight out of the constructor.
                int color = Color.parseColor(parser.getAttributeValue(null, "fill"));
                ColorAreaSet set = byColor.get(color);
                if (set == null) {
                    // A colour not seen before gets the next index, so the first fill met is index
                    // 1, the second 2, and so on; byColor finds an existing set by colour value.
                    set = new ColorAreaSet(byColor.size() + 1, color);
                    byColor.put(color, set);
                    colorAreaSets.put(set.getColorIndex(), set);
                }
                // The id is the area's position in areaList, which is how saved fills find it
                // again.
                ColorArea area = new ColorArea(areaList.size(), set.getColorIndex(),
                        PathParser.createPathFromPathData(parser.getAttributeValue(null, "d")));
                areaList.add(area);
                set.getAreas().add(area);
            }
        }
    }

    // The full picture fitted and centred in the edit view (the screen's width when not laid out).
    private void fitToView() {
        // Falls back to a square the width of the screen while the touch view has no height yet.
        int viewWidth = context.getResources().getDisplayMetrics().widthPixels, viewHeight = viewWidth;
        if (context instanceof EditActivity && ((EditActivity) context).mEditTouchView.getHeight() > 0) {
            viewWidth = ((EditActivity) context).mEditTouchView.getWidth();
            viewHeight = ((EditActivity) context).mEditTouchView.getHeight();
        }
        // The smaller ratio fits the whole picture; a 1080 by 1500 view and a 2000 by 2000 paint
        // give minScale 0.54, maxScale 4.32, initTransX 0 and initTransY (1500 - 1080) / 2 = 210.
        minScale = Math.min(viewWidth / (float) width, viewHeight / (float) height);
        maxScale = minScale * 8;
        initTransX = (viewWidth - width * minScale) / 2;
        initTransY = (viewHeight - height * minScale) / 2;
    }

    public int getFilledCount() {
        return drawnAreas.size();
    }

    // The area at a point of the paint, or null.
    public ColorArea findArea(int x, int y) {
        // Checks areas in id order and returns the first that contains the point, so where areas
        // overlap the lower id wins.
        for (ColorArea area : areaList) {
            if (area.region.contains(x, y)) {
                return area;
            }
        }
        return null;
    }

    public ColorAreaSet getColorSet(ColorArea area) {
        return colorAreaSets.get(area.colorIndex);
    }

    // Records an area as filled with its colour; false when it was filled already.
    public boolean fill(ColorArea area) {
        // A filled area is left alone, so a second tap can't add a duplicate id to the lists.
        if (area.isDrawn()) {
            return false;
        }
        // The colour stored is the set's colour value, not its index.
        markDrawn(area, getColorSet(area).getColor());
        // Rebuilding the strings after each fill keeps paintBean ready to save, at a cost that
        // grows with the number of fills.
        paintBean.areas = join(drawnAreas);
        paintBean.colors = join(drawnColors);
        return true;
    }

    private void markDrawn(ColorArea area, int color) {
        area.setDrawn(true);
        drawnAreas.add(area.id);
        drawnColors.add(color);
        // A colour is finished only when every area in its set is filled; its flag sits at colour
        // index minus 1.
        boolean finished = true;
        for (ColorArea other : getColorSet(area).getAreas()) {
            finished &= other.isDrawn();
        }
        colorFinishedList.set(area.colorIndex - 1, finished);
    }

    private static String join(ArrayList<Integer> values) {
        StringBuilder sb = new StringBuilder();
        for (Integer value : values) {
            // No leading comma: [3, 7, 12] gives "3,7,12", and an empty list gives an empty
            // string, which the constructor reads as no fills.
            sb.append(sb.length() == 0 ? "" : ",").append(value);
        }
        return sb.toString();
    }

    // The colour layer saved for this paint (AppUtils image type 1), or null when none was saved.
    public Bitmap loadColoredBitmap() {
        File file = new File(AppUtils.INSTANCE.getPaintImagePath(context, path, 1));
        if (!file.exists()) {
            return null;
        }
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The decoded bitmap is copied into a mutable ARGB_4444 one, so it can be drawn on with
        // half the memory of ARGB_8888; a file that won't decode gives null.
        return saved == null ? null : saved.copy(Bitmap.Config.ARGB_4444, true);
    }

    // The app's mark for a shared file: type 1 for a 1080 px photo, else for a video frame.
    public Bitmap createWatermark(int type) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Type 1 uses text size 36, any other type 18.
        paint.setTextSize(type == 1 ? 36 : 18);
        paint.setColor(Color.WHITE);
        String mark = context.getString(R.string.share_app_mark);
        int padding = (int) (paint.getTextSize() / 3);
        // Size 36 gives padding 12, a width of the text plus 24, and a height of 46 + 12 = 58.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(mark) + 2 * padding,
                (int) (paint.getTextSize() * 1.3f) + padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Half-transparent black behind the white text.
        canvas.drawColor(0x80000000);
        // Subtracting the negative ascent puts the top of the text padding pixels below the top
        // edge.
        canvas.drawText(mark, padding, padding - paint.ascent(), paint);
        return bitmap;
    }
}
