/*
 * Runs on its own thread, drawing frames into a 480 by 480 bitmap and encoding them at 10 frames a
 * second into a temporary file. Each frame shows the master if there is one, the first count
 * fills, the line picture and a watermark in the bottom-right corner. When encoding ends, the file
 * is renamed to the video name and copied to DCIM/Color123. The copy goes through MediaStore on
 * Android 10 and later, and as a file before that.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.calvofen.paint.aty.EditActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;

// Encodes the replay of a paint (master, the fills in their order, line art, watermark) as an
// H.264 MP4 in the share folder, reporting its percent to the activity's video dialog.
public class VideoExportThread extends Thread {
    private static final int SIZE = 480;
    private static final int FPS = 10;
    private final Context context;
    private final PaintDataManager data;

    public VideoExportThread(Context context, PaintDataManager data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        File temp = new File(data.shareDir, data.tempVideoName);
        File video = new File(data.shareDir, data.videoName);
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        ColorPainter painter = new ColorPainter(data);
        Bitmap watermark = data.createWatermark(2);
        // The longer side of the paint maps to 480 pixels. A 1000 by 800 paint gets scale 0.48, so
        // it fills 480 by 384 from the top-left corner.
        float scale = SIZE / (float) Math.max(data.width, data.height);
        int fills = data.drawnAreas.size();
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(temp, FPS);
            // Two frames a fill, then the finished picture for a second.
            for (int step = 0; step <= fills + FPS / 2; step++) {
                int count = Math.min(step, fills);
                canvas.drawColor(Color.WHITE);
                canvas.save();
                canvas.scale(scale, scale);
                if (data.hasMaster) {
                    canvas.drawBitmap(data.masterBitmap, 0, 0, null);
                }
                painter.draw(data.drawnAreas.subList(0, count), data.drawnColors.subList(0, count), canvas, data.hasMaster);
                canvas.drawPicture(data.linePicture);
                canvas.restore();
                canvas.drawBitmap(watermark, SIZE - watermark.getWidth() - 8, SIZE - watermark.getHeight() - 8, new Paint());
                Picture picture = toPicture(frame);
                encoder.encodeNativeFrame(picture);
                encoder.encodeNativeFrame(picture);
                // Progress is step out of fills + 6, capped at 99. With 10 fills, step 8 reports
                // 800 / 16 = 50. 100 is reported only after the save calls.
                report(Math.min(99, step * 100 / (fills + FPS / 2 + 1)));
            }
            encoder.finish();
        } catch (IOException e) {
            e.printStackTrace();
            // On an encoding error the temporary file is deleted and run returns without saving or
            // reporting 100.
            temp.delete();
            return;
        }
        temp.renameTo(video);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaFileUtils.saveToMediaStore(context, video.getName(), "video/mp4", Environment.DIRECTORY_DCIM + "/Color123",
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new MediaStoreSaveCallback(video));
        } else {
            MediaFileUtils.saveToDirectory(context, new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "Color123"), video.getName(), "video/mp4", new FileSaveCallback(video));
        }
        report(100);
    }

    private void report(final int percent) {
        // The context must be the EditActivity, because it is cast here. A percent that arrives
        // while there is no dialog is dropped.
        final EditActivity activity = (EditActivity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.videoDialog != null) {
                    activity.videoDialog.setPercent(percent);
                }
            }
        });
    }

    // An RGB picture for the encoder; jcodec keeps each byte as value - 128.
    private static Picture toPicture(Bitmap bitmap) {
        int[] pixels = new int[SIZE * SIZE];
        bitmap.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        Picture picture = Picture.create(SIZE, SIZE, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        // Each pixel fills three bytes of the single plane in red, green, blue order, and alpha is
        // dropped. Red 255 is stored as 127, and 0 as -128.
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (Color.red(pixels[i]) - 128);
            rgb[3 * i + 1] = (byte) (Color.green(pixels[i]) - 128);
            rgb[3 * i + 2] = (byte) (Color.blue(pixels[i]) - 128);
        }
        return picture;
    }
}
