/*
 * Robolectric tests that drive the camera main screen through its buttons, back key and menu key,
 * then check views, shared preferences, toasts, dialogs and log output. Each test registers a back
 * camera at id 0 first, may seed preferences or saved files, and then calls start, which builds a
 * fresh activity into the fields ctl and a. Clicks and back presses are followed by idling the
 * main looper, so posted work has run before anything is asserted. Preferences, ShadowLog and the
 * shadow camera list are read across activity restarts inside one test, which is how persistence
 * is checked.
 */
package com.ixranix.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.ixranix.NumericIds;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.photoshoot.mancostume1.MainActivity;
import com.ixranix.utils.FileUtils;
import com.ixranix.utils.ObjectStorage;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Native graphics mode lets BitmapFactory and drawables report real pixel sizes, which the frame
 * aspect check relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Both fields are replaced on every start call, so after a restart they point at the new
     * activity and the old one can no longer be reached.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity a;

    /**
     * Registers one camera with ShadowCamera; the id passed is the id that Camera.open receives,
     * and facing is what the activity sees in CameraInfo.
     */
    private static void camera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Runs before each test, so every activity starts with at least a back camera at id 0; tests
     * needing a second camera add id 1 before calling start.
     */
    @Before
    public void backCamera() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private void start() {
        // setup drives the activity through create, start and resume; the idle after it runs any
        // tasks those steps posted to the main looper.
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        a = ctl.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int integer(int id) {
        return RuntimeEnvironment.getApplication().getResources().getInteger(id);
    }

    /**
     * Returns true when any log entry under the tag contains the fragment; entries pile up across
     * restarts within a test until ShadowLog.clear is called.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the date daysAgo days before today in three separate keys; Calendar.MONTH is zero
     * based, so 3 days before 10 March stores year, 2 and 7.
     */
    private static void voteDate(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        prefs().edit().putInt("voteYear", c.get(Calendar.YEAR)).putInt("voteMonth", c.get(Calendar.MONTH))
                .putInt("voteDay", c.get(Calendar.DATE)).commit();
    }

    /**
     * Reads the title of the newest alert dialog, so it only proves the vote prompt if that prompt
     * was the last dialog shown.
     */
    private void assertVoteDialog() {
        assertEquals(str(StringIds.tVote1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private CameraPreview preview() {
        // The preview is taken as the first child of the camera_preview container; the test later
        // expects null there once gallery mode has emptied it.
        return (CameraPreview) ((ViewGroup) a.findViewById(ViewIds.camera_preview)).getChildAt(0);
    }

    private boolean menuOpen() {
        // Reflectively asks the window for the options panel state of FEATURE_OPTIONS_PANEL and
        // reads its isOpen field.
        Object panel = ReflectionHelpers.callInstanceMethod(a.getWindow(), "getPanelState",
                ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, true));
        return ReflectionHelpers.getField(panel, "isOpen");
    }

    // Job 1: frame, bars, banner, save hint and default settings on start.
    @Test
    public void startShowsFrameBarsBannerHintAndDefaults() {
        start();
        Drawable frame = ((ImageView) a.findViewById(ViewIds.imagen)).getDrawable();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outWidth and outHeight from the foto1 resource, without
        // allocating the bitmap.
        BitmapFactory.decodeResource(a.getResources(), a.getResources().getIdentifier("foto1", "drawable", a.getPackageName()), o);
        // Only the aspect ratio is compared, within 0.02, because the drawable shown may be scaled
        // relative to the raw resource.
        assertEquals((float) o.outWidth / o.outHeight, (float) frame.getIntrinsicWidth() / frame.getIntrinsicHeight(), 0.02);
        for (int id : new int[] {ViewIds.b1, ViewIds.b2, ViewIds.b3, ViewIds.adView}) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertTrue(a.findViewById(ViewIds.adView) instanceof AdView);
        // The save hint toast must end with Pictures/ followed by the tRoute string.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Pictures/" + str(StringIds.tRoute)));
        assertTrue(prefs().getBoolean("notifications", false));
    }

    // Job 3: switch cameras, cancel a running focus, leave gallery mode.
    @Test
    public void selectCameraTogglesCancelsFocusAndLeavesGalleryMode() {
        // A front camera at id 1 is added so the select button has two cameras to switch between.
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        start();
        int facing = a.cameraFacing;
        click(ViewIds.bSelectCamera);
        assertNotEquals(facing, a.cameraFacing);
        // The facing constants are 0 for back and 1 for front, matching the ids registered here,
        // so this compares the last opened camera id.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        click(ViewIds.bSelectCamera);
        assertEquals(facing, a.cameraFacing);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        // surfaceCreated is called by hand so the preview has a surface before the photo click;
        // the photo button is expected to be disabled after that click.
        preview().surfaceCreated(preview().getHolder());
        click(ViewIds.bPhoto);
        assertFalse(a.findViewById(ViewIds.bPhoto).isEnabled());
        // Switching cameras while the photo button is disabled has to enable it again.
        click(ViewIds.bSelectCamera);
        assertEquals(facing, a.cameraFacing);
        assertTrue(a.findViewById(ViewIds.bPhoto).isEnabled());
        click(ViewIds.bSelectCamera);
        assertNotEquals(facing, a.cameraFacing);
        // Gallery mode sets sourceMode to 1 and removes the preview; pressing the camera button
        // afterwards sets sourceMode to 2 and adds a preview again.
        click(ViewIds.bSelectGallery);
        assertEquals(1, a.sourceMode);
        assertNull(preview());
        click(ViewIds.bSelectCamera);
        assertEquals(2, a.sourceMode);
        assertNotNull(preview());
    }

    // Job 6: frames wrap both ways, position saved, rating prompt on the iNumClicks-th click only.
    @Test
    public void framesWrapAndEveryNthClickAsksForRating() {
        start();
        int n = integer(NumericIds.num_fotos);
        // Going back from the first frame wraps to frame num_fotos, and that position is saved
        // under cuentaImagen.
        click(ViewIds.bBack);
        assertEquals(n, a.getCurrentImage());
        assertEquals(n, prefs().getInt("cuentaImagen", 0));
        click(ViewIds.bForward);
        assertEquals(1, a.getCurrentImage());
        // The bBack and bForward clicks above already count as two, so the loop adds iNumClicks
        // minus 3; with iNumClicks 10 it makes 7 clicks, 9 in all, and the click after it is the
        // 10th.
        for (int i = 3; i < integer(NumericIds.iNumClicks); i++) {
            click(ViewIds.bForward);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(ViewIds.bForward);
        assertVoteDialog();
    }

    // Job 7: favorites-only browsing, the empty case, and favourites kept across a restart.
    @Test
    public void favoritesBrowseOnlyMarkedFramesAndSurviveRestart() {
        start();
        // With no favourites marked, the favourites folder only shows the eFavorites toast.
        click(ViewIds.bFavFolder);
        assertEquals(str(StringIds.eFavorites), ShadowToast.getTextOfLatestToast());
        // From frame 1, frames 2 and 4 are marked; in favourites mode forward then cycles 4, 2, 4,
        // and the final bFav unmarks frame 4.
        click(ViewIds.bForward);
        click(ViewIds.bFav);
        click(ViewIds.bForward);
        click(ViewIds.bForward);
        click(ViewIds.bFav);
        click(ViewIds.bFavFolder);
        assertEquals(4, a.getCurrentImage());
        click(ViewIds.bForward);
        assertEquals(2, a.getCurrentImage());
        click(ViewIds.bForward);
        assertEquals(4, a.getCurrentImage());
        click(ViewIds.bFav);
        // Destroying and starting again builds a new activity, so only frame 2, the favourite
        // still marked, may come back.
        ctl.pause().stop().destroy();
        start();
        click(ViewIds.bFavFolder);
        assertEquals(2, a.getCurrentImage());
        click(ViewIds.bForward);
        // With a single favourite, forward and then back both stay on frame 2.
        click(ViewIds.bBack);
        assertEquals(2, a.getCurrentImage());
        // Favourites saved when there were only two frames still open on frame 3 and can grow.
        ctl.pause().stop().destroy();
        // Seeds saved favourites for two frames only, with frame 2 marked, and opens on frame 3,
        // which lies past the end of that array.
        ObjectStorage.writeTextFile(a.getApplicationContext(), ObjectStorage.encodeObject(new boolean[] {false, true}), "savedata.dat");
        prefs().edit().putInt("cuentaImagen", 3).commit();
        start();
        // Marking frame 3 here has to work, and favourites then cycle between 3 and 2.
        click(ViewIds.bFav);
        click(ViewIds.bFavFolder);
        click(ViewIds.bForward);
        assertEquals(2, a.getCurrentImage());
    }

    // Job 1: a camera that reports no picture size fails setup; the error shows and pausing frees the camera.
    @Test
    public void failedCameraSetupShowsErrorAndPauseReleasesCamera() {
        Camera.Parameters p = Camera.open(0).getParameters();
        // flatten captures every parameter before the picture size keys are removed, so unflatten
        // in finally puts them all back.
        String all = p.flatten();
        p.remove("picture-size-values");
        p.remove("picture-size");
        try {
            start();
            assertTrue(ShadowToast.showedToast(str(StringIds.eCamara)));
            // The camera is read through reflection before pausing so its released state can still
            // be checked after pause.
            Camera cam = ReflectionHelpers.getField(a, "mCamera");
            ctl.pause();
            assertTrue(shadowOf(cam).isReleased());
        } finally {
            p.unflatten(all);
        }
    }

    // Job 13: each hide button hides its bar and shows it again, staying usable.
    @Test
    public void hideButtonsToggleTheirBars() {
        start();
        // Each pair holds a hide button and a view from the bar it controls; the button itself
        // must stay shown and enabled while its bar is gone.
        for (int[] p : new int[][] {{ViewIds.bhideButtonBar1, ViewIds.b1}, {ViewIds.bhideButtonBar2, ViewIds.b3}}) {
            click(p[0]);
            assertEquals(View.GONE, a.findViewById(p[1]).getVisibility());
            assertTrue(a.findViewById(p[0]).isEnabled() && a.findViewById(p[0]).isShown());
            click(p[0]);
            assertEquals(View.VISIBLE, a.findViewById(p[1]).getVisibility());
        }
    }

    // Job 16a: back shows the vote dialog once iNumDias days have passed.
    @Test
    public void backAsksForVoteWhenDue() {
        // Stores a vote date exactly iNumDias days back, the first day the vote is due, so back
        // shows the prompt instead of finishing.
        voteDate(integer(NumericIds.iNumDias));
        start();
        a.onBackPressed();
        assertVoteDialog();
        assertFalse(a.isFinishing());
    }

    // Job 16b: before the vote is due back offers promoted apps; an icon opens the store, cancel exits via the ad.
    @Test
    public void backOffersPromotedAppsThenExitsThroughInterstitial() {
        // One day short of iNumDias, so back shows the PromotedApp dialog rather than the vote
        // dialog.
        voteDate(integer(NumericIds.iNumDias) - 1);
        start();
        a.onBackPressed();
        idle();
        AlertDialog d = (AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("PromotedApp")).getDialog();
        d.findViewById(ViewIds.iPromotedApp3).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent data is the tApp string followed directly by the third promoted package
        // string.
        assertEquals(str(StringIds.tApp) + str(StringIds.promotedapppackage3), store.getDataString());
        // The negative button is expected to log an ad show and then finish the activity.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logged("Ads", "show"));
        assertTrue(a.isFinishing());
    }

    // Job 16c + rules: voteDone silences both prompts; with "promotedapp" set back exits, via the ad only when loaded.
    @Test
    public void voteDoneAndPromotedAppPrefsLeadStraightToExit() {
        // One day past iNumDias, yet voteDone set to true has to keep both the click prompt and
        // the back prompt from appearing.
        voteDate(integer(NumericIds.iNumDias) + 1);
        prefs().edit().putBoolean("voteDone", true).putBoolean("promotedapp", true).commit();
        start();
        for (int i = 0; i < integer(NumericIds.iNumClicks); i++) {
            click(ViewIds.bForward);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With adLoaded forced to false, back must finish without any show entry under the Ads
        // tag.
        ReflectionHelpers.setField(a, "adLoaded", false);
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
        assertFalse(logged("Ads", "show"));
        // A fresh activity leaves adLoaded at its own value; no show was logged before, so a show
        // entry now comes from this back press.
        start();
        a.onBackPressed();
        idle();
        assertNull(a.getFragmentManager().findFragmentByTag("PromotedApp"));
        assertTrue(logged("Ads", "show"));
        assertTrue(a.isFinishing());
    }

    // Job 17: analytics hits, crash log with the installation id, and an exception report on a failed store open.
    @Test
    public void analyticsCrashLogAndExceptionReports() {
        start();
        click(ViewIds.bForward);
        assertTrue(logged("Analytics", "forward"));
        // The crash log must contain the installation id that FileUtils gives for this activity.
        assertTrue(logged("CrashLog", "user id: " + FileUtils.getInstallationId(a)));
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, which is the failing store open tested here.
        shadowOf(a.getApplication()).checkActivities(true);
        View icon = new View(a);
        icon.setId(ViewIds.iPromotedApp3);
        // Logs are cleared so the matches below can only come from the promotedapp call.
        ShadowLog.clear();
        a.promotedapp(icon);
        assertEquals(str(StringIds.eErrorMarket), ShadowToast.getTextOfLatestToast());
        assertTrue(logged("Analytics", "description=android.content.ActivityNotFoundException"));
        assertTrue(logged("CrashLog", "exception, user " + FileUtils.getInstallationId(a)));
    }

    // Job 18: on LG the menu key is taken on down and opens the options menu on up.
    @Test
    public void lgMenuKeyOpensOptionsMenu() {
        start();
        String brand = Build.BRAND;
        // Under the normal brand the menu key down is not consumed.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // Build.BRAND is a static final field, so it is changed through reflection and restored in
        // finally so other tests keep the real value.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "LGE");
        try {
            assertFalse(menuOpen());
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
            assertTrue(a.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
            assertTrue(menuOpen());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }
}
