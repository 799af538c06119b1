/*
 * Drive MainActivity's capture flows (in-app camera, gallery pick and external camera app) through
 * their callbacks, then check the saved JPEG, toasts, button states, wallpaper and share intent;
 * CameraUtils' size and orientation helpers are checked too. Before each test a back camera is
 * registered, then start() seeds a preference and builds the activity. Captures go straight into
 * onPictureTaken and activity results into receiveResult, so no real hardware is touched. The
 * saved file is found by reading the path from the latest toast.
 */
package com.ixranix.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.a.a_2;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.ViewGroup;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.photoshoot.mancostume1.MainActivity;
import com.ixranix.utils.CameraUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); the tests below expect it to be non-null.
     */
    private MainActivity a;
    /**
     * Read by reflection from the activity's private field mCamera, so renaming that field breaks
     * every test.
     */
    private Camera cam;

    @Before
    public void backCamera() {
        // Every test gets camera id 0 facing back at 90 degrees; a test may register more ids.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
    }

    private static void camera(int id, int facing, int orientation) {
        Camera.CameraInfo i = new Camera.CameraInfo();
        i.facing = facing;
        i.orientation = orientation;
        ShadowCamera.addCameraInfo(id, i);
    }

    private void start(int image) {
        // commit() stores the value synchronously, before the activity is built and can read it;
        // start(1) pairs with check(..., 1).
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("cuentaImagen", image).commit();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        cam = ReflectionHelpers.getField(a, "mCamera");
        CameraPreview v = (CameraPreview) ((ViewGroup) a.findViewById(ViewIds.camera_preview)).getChildAt(0);
        // Calls surfaceCreated directly, so the preview's setup runs inside the test.
        v.surfaceCreated(v.getHolder());
    }

    /**
     * A solid blue 640x480 picture, so JPEG compression moves its pixels only slightly, within the
     * tolerance of near.
     */
    private static byte[] jpeg() {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        return o.toByteArray();
    }

    private static void write(File f) throws IOException {
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(jpeg());
        }
    }

    /**
     * The folder every save is expected in: the public Pictures directory plus the tRoute string.
     */
    private File dir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ctx.getString(StringIds.tRoute));
    }

    private File saved() {
        // The toast is expected to read tGuardar, a space, then the saved file's path; the path is
        // taken from after that prefix.
        String p = ctx.getString(StringIds.tGuardar) + " ", t = ShadowToast.getTextOfLatestToast();
        assertTrue(t, t.startsWith(p));
        File f = new File(t.substring(p.length()));
        assertEquals(dir(), f.getParentFile());
        return f;
    }

    /**
     * Starts at frame 1 and feeds a capture straight to onPictureTaken, with no button click or
     * autofocus.
     */
    private File photo() {
        start(1);
        a.onPictureTaken(jpeg(), cam);
        return saved();
    }

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha; each must
     * differ by less than 16. Example: expected 0xFF0000FF and got 0xFF0A03F2 give differences 10,
     * 3 and 13, so the check passes.
     */
    private static void near(int e, int g) {
        for (int s = 0; s < 24; s += 8)
            assertTrue(Integer.toHexString(g), Math.abs((e >> s & 255) - (g >> s & 255)) < 16);
    }

    // The saved JPEG has frame n's pixel size (portrait frames lie on their side), its border colour and the capture inside.
    private void check(File f, int n) {
        Resources r = a.getResources();
        Bitmap fr = BitmapFactory.decodeResource(r, r.getIdentifier("foto" + n, "drawable", a.getPackageName()));
        Bitmap s = BitmapFactory.decodeFile(f.getPath());
        // The frame's longer side must become the width: a 480x800 frame gives an 800x480 file.
        assertEquals(Math.max(fr.getWidth(), fr.getHeight()), s.getWidth());
        assertEquals(Math.min(fr.getWidth(), fr.getHeight()), s.getHeight());
        // The frame's top-left colour must show just inside the saved picture's corner.
        near(fr.getPixel(0, 0), s.getPixel(2, 2));
        // The centre must still be the blue capture.
        near(Color.BLUE, s.getPixel(s.getWidth() / 2, s.getHeight() / 2));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After a pick or an external photo, idling lets the preview be shown; bPhoto then saves that
     * preview instead of taking a new photo.
     */
    private void previewThenSave() {
        idle();
        assertTrue(((ViewGroup) a.findViewById(ViewIds.gallery_preview)).getChildAt(0) instanceof a_2);
        a.findViewById(ViewIds.bPhoto).performClick();
        check(saved(), 1);
    }

    @Test
    public void inAppPhotoFocusesAndSavesFramedJpeg() {
        start(1);
        // Wallpaper stays disabled until something has been saved.
        assertFalse(a.findViewById(ViewIds.bWallpaper).isEnabled());
        a.findViewById(ViewIds.bPhoto).performClick();
        assertTrue(shadowOf(cam).hasRequestedAutoFocus());
        // Reports a successful focus; the capture itself is fed in on the next line.
        shadowOf(cam).invokeAutoFocusCallback(true, cam);
        a.onPictureTaken(jpeg(), cam);
        check(saved(), 1);
        for (int id : new int[] {ViewIds.bWallpaper, ViewIds.bSend, ViewIds.bImageEffect})
            assertTrue(a.findViewById(id).isEnabled());
        // Two forward clicks move from frame 1 to frame 3.
        a.findViewById(ViewIds.bForward).performClick();
        a.findViewById(ViewIds.bForward).performClick();
        a.onPictureTaken(jpeg(), cam);
        check(saved(), 3);
    }

    @Test
    public void nullPictureShowsCameraErrorAndSavesNothing() {
        start(1);
        a.findViewById(ViewIds.bPhoto).performClick();
        // A null picture must give the eCamara2 toast, write no file and leave bPhoto usable.
        a.onPictureTaken(null, cam);
        assertEquals(ctx.getString(StringIds.eCamara2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dir().list().length);
        assertTrue(a.findViewById(ViewIds.bPhoto).isEnabled());
    }

    @Implements(Camera.class)
    public static class FocusFails extends ShadowCamera {
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback cb) {
            throw new RuntimeException("autoFocus failed");
        }
    }

    // A failed autofocus shows the camera error and the next tap tries to focus again.
    @Test
    @Config(shadows = FocusFails.class)
    public void failedAutoFocusLetsThePhotoBeTriedAgain() {
        start(1);
        a.findViewById(ViewIds.bPhoto).performClick();
        assertEquals(ctx.getString(StringIds.eCamara2), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(ViewIds.bPhoto).isEnabled());
        // Counting toasts proves the second click tried focusing again instead of being ignored.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(ViewIds.bPhoto).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    private void pick() throws IOException {
        a.findViewById(ViewIds.bSelectGallery).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        // The gallery request code is 101 and the external camera's is 100; each result is matched
        // by its code.
        assertEquals(101, r.requestCode);
        File src = new File(ctx.getCacheDir(), "pick.jpg");
        write(src);
        // The result carries a file Uri to a JPEG written into the cache directory.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
    }

    @Test
    public void galleryPickIsShownAndSavedWithFrame() throws IOException {
        start(1);
        pick();
        previewThenSave();
    }

    // A save that cannot be written (the app's picture folder is a plain file) leaves the buttons
    // usable, after a photo and after a gallery pick.
    @Test
    public void failedSaveLeavesButtonsUsable() throws IOException {
        start(1);
        dir().getParentFile().mkdirs();
        // A plain file in place of the app's picture folder makes any save into it fail.
        assertTrue(dir().createNewFile());
        a.findViewById(ViewIds.bPhoto).performClick();
        a.onPictureTaken(jpeg(), cam);
        assertEquals(ctx.getString(StringIds.eErrorFichero), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(ViewIds.bPhoto).isEnabled());
        pick();
        idle();
        // Two rounds show that the preview from the gallery can be saved again after a failure,
        // each click giving exactly one new eErrorFichero toast.
        for (int n = 1; n <= 2; n++) {
            int shown = ShadowToast.shownToastCount();
            a.findViewById(ViewIds.bPhoto).performClick();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(ctx.getString(StringIds.eErrorFichero), ShadowToast.getTextOfLatestToast());
            assertTrue(a.findViewById(ViewIds.bPhoto).isEnabled());
        }
    }

    private void external(int result) throws IOException {
        a.findViewById(ViewIds.bSelectExternalCamera).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        assertEquals(100, r.requestCode);
        // The activity must ask the camera app to write into a file inside dir().
        File f = new File(((Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(dir(), f.getParentFile());
        if (result == Activity.RESULT_OK)
            write(f);
        shadowOf(a).receiveResult(r.intent, result, null);
        // Once the result is handled, the temporary output file must no longer exist.
        assertFalse(f.exists());
    }

    @Test
    public void externalCameraPhotoIsShownSavedAndItsFileCleared() throws IOException {
        start(1);
        // With no camera app nothing starts and the buttons stay usable.
        a.findViewById(ViewIds.bSelectExternalCamera).performClick();
        // With no camera app nothing is started, and the buttons below must stay enabled.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(a.findViewById(ViewIds.bPhoto).isEnabled());
        assertTrue(a.findViewById(ViewIds.bSelectCamera).isEnabled());
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "cam";
        ri.activityInfo.name = "cam.Camera";
        // Registering a resolver for ACTION_IMAGE_CAPTURE makes the next click actually start an
        // activity.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ri);
        external(Activity.RESULT_CANCELED);
        assertEquals(0, dir().list().length);
        external(Activity.RESULT_OK);
        previewThenSave();
    }

    @Test
    public void wallpaperDialogOkSetsSavedPicture() {
        Bitmap s = BitmapFactory.decodeFile(photo().getPath());
        a.findViewById(ViewIds.bWallpaper).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work that the OK button posted finish before the wallpaper is read.
        idle();
        Bitmap w = shadowOf(WallpaperManager.getInstance(ctx)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(s.getWidth(), w.getWidth());
        assertEquals(s.getHeight(), w.getHeight());
    }

    @Test
    public void sendOffersSavedJpegInChooser() {
        File f = photo();
        a.findViewById(ViewIds.bSend).performClick();
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("image/jpeg", s.getType());
        assertEquals(Uri.fromFile(f), s.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text must end with the store details address for the app's own package.
        assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=" + a.getPackageName()));
    }

    @Test
    public void bestSizeCoversWithSameRatioElseFirstSameRatioElseSmallestCovering() {
        Camera.Parameters p = Camera.open().getParameters();
        String l = "320x240,1280x960,640x480,800x480,1920x1080,1600x1200";
        // Setting the flattened keys replaces the supported size lists; both lists are the same
        // here.
        p.set("picture-size-values", l);
        p.set("preview-size-values", l);
        // Rows are requested width and height, then the expected size. 600x450 is 4:3, and 640x480
        // is the smallest 4:3 size covering it. For 1800x1350 no 4:3 size covers it, so the first
        // 4:3 entry, 320x240, is taken. For 1000x1000 no size is square, so the smallest size
        // covering both sides, 1600x1200, is taken, since 1280x960 is too short.
        int[][] c = {{600, 450, 640, 480}, {1800, 1350, 320, 240}, {1000, 1000, 1600, 1200}};
        for (int[] k : c)
            for (Camera.Size s : new Camera.Size[] {CameraUtils.getBestPictureSize(k[0], k[1], p), CameraUtils.getBestPreviewSize(k[0], k[1], p)})
                assertEquals(k[2] + "x" + k[3], s.width + "x" + s.height);
        // 3000x3000 has neither a square size nor a covering one, so null is expected.
        assertNull(CameraUtils.getBestPictureSize(3000, 3000, p));
        assertNull(CameraUtils.getBestPreviewSize(3000, 3000, p));
    }

    @Test
    public void displayOrientationFollowsFacingAndRotation() {
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // Rows are camera id, display rotation and expected degrees. Id 2 has no registered
        // camera, yet it is expected to give the same values as the back camera at 90. Rotation 7
        // is no Surface constant and is expected to give the same value as ROTATION_0.
        int[][] c = {{2, Surface.ROTATION_0, 90}, {2, Surface.ROTATION_90, 0}, {2, Surface.ROTATION_270, 180},
                {1, Surface.ROTATION_0, 270}, {1, Surface.ROTATION_180, 90}, {0, 7, 90}};
        for (int[] k : c)
            assertEquals(k[2], CameraUtils.getCameraDisplayOrientation(k[1], k[0]));
        assertTrue(CameraUtils.isCameraFront(1));
        assertFalse(CameraUtils.isCameraFront(2));
        // The preview of the front camera is mirrored: 270 becomes 90.
        assertEquals(90, shadowOf(CameraUtils.getCameraInstance(1, Surface.ROTATION_0)).getDisplayOrientation());
    }
}
