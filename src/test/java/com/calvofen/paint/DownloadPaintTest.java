/*
 * Checks fetching a paint that is not on the device from a PaintServer on this machine, which
 * serves stubs/paints. Each test points MyApp.paintUrl at that server, at a wrong base, or at a
 * port that never answers, then opens basic/flower.png. The tests then check the opened colours,
 * the fail and retry path, and cancelling with back.
 */
package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.paint.PaintPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import paintserver.PaintServer;

public class DownloadPaintTest extends PaintTestBase {
    private PaintServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getUrl then reports.
        server = new PaintServer(new File("stubs/paints"), 0);
        MyApp.paintUrl = server.getUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadsAndOpensAPaintOnlyOnTheServer() {
        EditActivity activity = open("basic/flower.png", false, false);
        assertEquals(3, activity.colorValues.size());
        // The downloaded archive stays at the zip path the app uses for this paint.
        assertTrue(new File(PaintPath.getZipPath("basic/flower.png")).exists());
    }

    @Test
    public void aFailedDownloadShowsRetryWhichDownloadsAgain() {
        // With this base the archive is not found, so the download fails and the fail layout
        // shows.
        MyApp.paintUrl = server.getUrl() + "missing/";
        EditActivity activity = open("basic/flower.png", false, false);
        assertEquals(View.VISIBLE, activity.mViewDownload.mLyFail.getVisibility());
        // The right base is put back before the retry, so the second download succeeds.
        MyApp.paintUrl = server.getUrl();
        click(activity.findViewById(R.id.tvRetry));
        waitFor(() -> activity.colorValues != null);
        assertEquals(View.GONE, activity.mViewDownload.getVisibility());
    }

    @Test
    public void backDuringADownloadCancelsItAndDeletesThePartialArchive() throws Exception {
        // The socket is bound but never accepts, so a request to it never gets a reply and the
        // download stays in progress.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MyApp.paintUrl = "http://localhost:" + silent.getLocalPort() + "/";
            // Uses start and not open, because open would wait for a download that never ends.
            EditActivity activity = start("basic/flower.png", false, false);
            File partial = new File(PaintPath.getZipPath("basic/flower.png"));
            partial.getParentFile().mkdirs();
            // Creates the archive file as a partly downloaded one would be, so its deletion on
            // back can be seen.
            partial.createNewFile();
            click(activity.findViewById(R.id.ivDownloadBack));
            assertTrue(activity.isFinishing());
            assertFalse(partial.exists());
        }
    }
}
