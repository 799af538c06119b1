/*
 * Robolectric tests for the gallery activity in its grid mode and its pager mode, working on three
 * real JPEG files written into the app's picture folder before each test. The intent extras
 * FRAGMENT_INDEX and IMAGE_POSITION pick the mode and the starting picture, with 1 used for the
 * grid and 2 for the pager, as the grid's own click shows. Tests cover opening the pager from the
 * grid, sharing, starting the effect screen, setting the wallpaper, hiding the bar and deleting
 * files. Files are indexed in listFiles order, and pages are matched to files by bitmap width.
 */
package com.ixranix.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.imageeffect.ImageEffectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Filled by the Before method; page positions index straight into this array.
     */
    File[] files;

    @Before
    public void jpegs() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(StringIds.tRoute));
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".jpg"))) {
                // Widths 40, 50 and 60 make every file's picture a different width, which is how
                // shown tells the pages apart.
                Bitmap.createBitmap(40 + 10 * i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        files = dir.listFiles(); // the order the app lists them in
    }

    /**
     * build returns the controller for lifecycle control, while start also idles the main looper
     * and returns the activity.
     */
    static ActivityController<GalleryActivity> build(int index, int position) {
        return Robolectric.buildActivity(GalleryActivity.class, new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("com.ixranix.gallery.FRAGMENT_INDEX", index).putExtra("com.ixranix.gallery.IMAGE_POSITION", position)).setup();
    }

    static GalleryActivity start(int index, int position) {
        GalleryActivity a = build(index, position).get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static ViewPager pager(GalleryActivity a) {
        return (ViewPager) a.findViewById(ViewIds.pager);
    }

    // Waits (bounded) for the image loader to put a picture of the given width into the shown page.
    static Bitmap shown(GalleryActivity a, int width) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds, because images load off the
        // main thread.
        for (int n = 0; n < 250; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable d = ((ImageView) pager(a).getChildAt(0).findViewById(ViewIds.image)).getDrawable();
            // The width check makes sure the bitmap is the one for the expected file, not a
            // placeholder or another page's picture.
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width)
                return ((BitmapDrawable) d).getBitmap();
            Thread.sleep(20);
        }
        throw new AssertionError("page image not loaded");
    }

    static void click(GalleryActivity a, int button) {
        a.findViewById(button).performClick();
    }

    /**
     * Assumes the button opens an alert dialog; it presses the positive button of the latest
     * dialog and idles so the action runs.
     */
    static void confirm(GalleryActivity a, int button) {
        click(a, button);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridOpensPagerWithItsButtons() throws Exception {
        GalleryActivity grid = start(1, 0);
        GridView g = (GridView) grid.findViewById(ViewIds.fragment_container).findViewById(ViewIds.grid);
        assertEquals(3, g.getCount());
        // Clicking grid cell 1 has to start a new GalleryActivity in pager mode on position 1
        // instead of changing this one.
        g.performItemClick(g.getChildAt(1), 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("com.ixranix.gallery.FRAGMENT_INDEX", 0));
        assertEquals(1, open.getIntExtra("com.ixranix.gallery.IMAGE_POSITION", 0));

        GalleryActivity a = start(2, 1);
        // The expected width comes from decoding files[1], so the check holds whatever order
        // listFiles gave.
        int w = BitmapFactory.decodeFile(files[1].getPath()).getWidth();
        assertEquals(1, pager(a).getCurrentItem());
        Bitmap page = shown(a, w);
        // A neighbour's picture that finishes loading later is not taken for the page on show.
        new PagerImageLoadingListener((ImagePagerAdapter) pager(a).getAdapter(), new ProgressBar(a), pager(a))
                .onLoadingComplete(Uri.fromFile(files[2]).toString(), new ImageView(a), Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));

        click(a, ViewIds.bSend);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(files[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text must end with a store link built from the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=" + grid.getPackageName()));

        click(a, ViewIds.bImageEffect);
        Intent effect = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageEffectActivity.class.getName(), effect.getComponent().getClassName());
        assertEquals(files[1].getPath(), effect.getStringExtra("image"));

        confirm(a, ViewIds.bWallpaper);
        // The system wallpaper must hold the same pixels as the bitmap shown on the current page.
        Bitmap wall = shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wall != null && wall.sameAs(page));

        View bar = a.findViewById(ViewIds.b1);
        click(a, ViewIds.bhideButtonBar);
        assertEquals(View.GONE, bar.getVisibility());
        click(a, ViewIds.bhideButtonBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void deleteRemovesPagesThenLeaves() {
        // Starts on the last page; each pass deletes the file shown, and the page count drops 3 to
        // 2 to 1 to 0, finishing the activity only at 0.
        GalleryActivity a = start(2, 2);
        for (int left = 2; left >= 0; left--) {
            File f = files[pager(a).getCurrentItem()];
            confirm(a, ViewIds.bDelete);
            assertFalse(f.exists());
            assertEquals(a.getString(StringIds.eDeletedFile), ShadowToast.getTextOfLatestToast());
            assertEquals(left, pager(a).getAdapter().getCount());
            assertEquals(left == 0, a.isFinishing());
        }
    }

    // Delete in the pager opened from the grid, then back: the grid is rebuilt one cell fewer.
    @Test
    public void deleteThenBackRebuildsGrid() {
        // The grid is built without idling, and after its click it is paused and stopped, as when
        // a started activity covers it.
        ActivityController<GalleryActivity> c = build(1, 0);
        GridView g = (GridView) c.get().findViewById(ViewIds.grid);
        g.performItemClick(g.getChildAt(1), 1, 1);
        c.pause().stop();
        // The delete runs in a separate pager activity opened on position 1.
        confirm(start(2, 1), ViewIds.bDelete);
        // Bringing the grid back to the front must rebuild it from disk, so it shows two cells.
        c.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) c.get().findViewById(ViewIds.grid)).getChildCount());
    }

    @Test
    public void deleteOfMissingFileFails() {
        GalleryActivity a = start(2, 0);
        // The file is removed behind the activity's back, so its own delete fails, shows
        // eNonDeletedFile and keeps all three pages.
        assertTrue(files[0].delete());
        confirm(a, ViewIds.bDelete);
        assertEquals(a.getString(StringIds.eNonDeletedFile), ShadowToast.getTextOfLatestToast());
        assertEquals(3, pager(a).getAdapter().getCount());
    }
}
