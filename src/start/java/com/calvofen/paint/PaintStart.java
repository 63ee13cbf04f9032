package com.calvofen.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calvofen.paint.aty.EditActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import paintserver.PaintServer;

// The start: runs the app in Robolectric with the sample on the device and the paint server
// stand-in on this machine, opens the paint given as -Dpaint (the sample by default) and writes
// the window to target/screen.png.
public class PaintStart extends PaintTestBase {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which getUrl then reports.
        PaintServer server = new PaintServer(new File("stubs/paints"), 0);
        MyApp.paintUrl = server.getUrl();
        EditActivity activity = open(System.getProperty("paint", SAMPLE), false, false);
        // Advances the looper clock a second so posted and delayed work runs before the window is
        // drawn.
        idleFor(1000);
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
        System.out.println("Wrote target/screen.png");
    }
}
