/*
 * Checks the save and share actions in share mode and after colouring. Saving a photo writes a
 * 1080 x 1080 image to the paint's share folder and inserts it under DCIM/Color123. Sharing starts
 * a chooser wrapping an ACTION_SEND whose stream ends in the photo's name. Below SDK 33 the save
 * waits on the storage permission. The Facebook button needs com.facebook.katana installed. The
 * video export writes an MP4 file.
 */
package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class SaveShareTest extends PaintTestBase {
    /**
     * Clicks a view in the dialog shown most recently, such as a choice in the save or share
     * dialog.
     */
    private static void choose(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void savesThePhotoToTheGalleryAndSharesItToOtherApps() {
        // Share mode opens straight on the share screen, where the save button is.
        EditActivity activity = open(SAMPLE, true, false);
        click(activity.mIvSave);
        choose(R.id.lyPhoto);
        Bitmap photo = BitmapFactory.decodeFile(new File(activity.paintData.shareDir, activity.paintData.photoName).getPath());
        assertEquals(1080, photo.getWidth());
        assertEquals(1080, photo.getHeight());
        // Reads the first insert recorded by the content resolver's shadow.
        assertEquals("DCIM/Color123", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(activity.getString(R.string.share_saved), ShadowToast.getTextOfLatestToast());

        click(activity.mIvShareMore);
        choose(R.id.ivPhoto);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(activity.paintData.photoName));
    }

    @Test
    public void belowSdk33SavingWaitsForTheStoragePermission() {
        // Sets the platform version read at runtime to 32; the finally block sets it to 35 so
        // later tests are not left below 33.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            EditActivity activity = open(SAMPLE, true, false);
            click(activity.mIvSave);
            choose(R.id.lyPhoto);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Answers the request as denied; the toast and the missing file show that the save
            // stopped.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(activity.getString(R.string.share_permission_denied), ShadowToast.getTextOfLatestToast());
            File photo = new File(activity.paintData.shareDir, activity.paintData.photoName);
            assertFalse(photo.exists());
            // Granted in the app's settings, the save goes on when the user comes back.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Delivers a result for the next activity the screen started, after which the save
            // completes.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertTrue(photo.exists());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void facebookNeedsTheAppInstalled() {
        EditActivity activity = open(SAMPLE, true, false);
        click(activity.mIvShareFb);
        // No package named com.facebook.katana is installed yet, so the first click shows only a
        // toast.
        assertEquals(activity.getString(R.string.share_no_app_installed), ShadowToast.getTextOfLatestToast());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing that package in the package manager's shadow makes the second click show a
        // dialog.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        click(activity.mIvShareFb);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exportsTheVideoOfTheColouring() throws Exception {
        EditActivity activity = open(SAMPLE, false, false);
        // Every area is filled before the share screen opens, so the video has colouring to show.
        ShareScreenTest.colourAll(activity);
        activity.showShareScreen();
        click(activity.mIvSave);
        choose(R.id.lyVideo);
        // Waits on the real clock for the export dialog's bar to reach 100.
        waitFor(() -> activity.videoDialog.mPercentBar.getProgress() == 100);
        byte[] mp4 = Files.readAllBytes(new File(activity.paintData.shareDir, activity.paintData.videoName).toPath());
        // An MP4 file starts with a 4-byte box size followed by the type ftyp.
        assertEquals("ftyp", new String(mp4, 4, 4, "US-ASCII"));
        // The sample table's entry count follows its version, flags and sample size.
        int stsz = new String(mp4, "ISO-8859-1").indexOf("stsz");
        // Counting from the s of stsz, 4 type bytes plus those 8 bytes give offset 12. A count
        // above 1 means more than one frame was written.
        assertTrue(ByteBuffer.wrap(mp4, stsz + 12, 4).getInt() > 1);
    }
}
