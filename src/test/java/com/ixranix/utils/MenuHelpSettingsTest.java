/*
 * Robolectric tests that drive MainActivity through its options menu and check what each item
 * does: the help item steps through a chain of ShowcaseView overlays, or shows an error toast
 * below API 11; the link, rate and share items start view or chooser intents; the settings item
 * opens SettingsActivity; the exit item shows an ad and finishes. The helpers build the activity,
 * click a menu item and take the intent it started, then find the overlay in the window and the
 * title and button inside it. Every helper idles the main looper so that posted work has run
 * before anything is asserted.
 */
package com.ixranix.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.photoshoot.mancostume1.MainActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuHelpSettingsTest {

    /**
     * A back-facing camera with id 0 is registered before setup() so that the activity's creation
     * finds one.
     */
    static MainActivity main() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Intent menu(MainActivity a, int item) {
        // clickMenuItem returns false when no handler takes the item, so an id the menu does not
        // handle fails here.
        assertTrue(shadowOf(a).clickMenuItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // only the intent from this click, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    static ShowcaseView overlay(MainActivity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Only direct children of the decor view are searched, since the overlay's show() adds it
        // straight to the decor view.
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof ShowcaseView) return (ShowcaseView) decor.getChildAt(i);
        return null;
    }

    // First TextView (the Button if wanted) in the tree; the title comes before the text.
    static TextView find(View v, boolean button) {
        // Button is a subclass of TextView, so this equality is what skips the button when button
        // is false and skips plain text views when it is true.
        if (v instanceof TextView && (v instanceof Button) == button) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), button);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void helpStepsThroughElevenTitles() {
        MainActivity a = main();
        // Title 4 is expected before title 3; after the eleventh button click no overlay may
        // remain.
        int[] steps = {1, 2, 4, 3, 5, 6, 7, 8, 9, 10, 11};
        menu(a, ViewIds.menu_ayuda);
        for (int n : steps) {
            ShowcaseView o = overlay(a);
            // The expected string is looked up by name, so n = 4 reads frameContentTitle4; a
            // missing name gives id 0 and getString throws.
            assertEquals(a.getString(a.getResources().getIdentifier("frameContentTitle" + n, "string", a.getPackageName())),
                    find(o, false).getText().toString());
            // The overlay is looked up again on each pass, because a click can remove it or
            // replace it.
            find(o, true).performClick();
        }
        assertNull(overlay(a));
    }

    @Test
    public void helpNeedsApi11() {
        MainActivity a = main();
        int sdk = Build.VERSION.SDK_INT;
        // 10 is one below Honeycomb (11); the finally block restores the real level even if the
        // click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        try {
            menu(a, ViewIds.menu_ayuda);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(a.getString(StringIds.eHelpVersion), ShadowToast.getTextOfLatestToast());
        assertNull(overlay(a));
    }

    @Test
    public void optionsMenu() {
        MainActivity a = main();
        Intent more = menu(a, ViewIds.menu_masapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(a.getString(StringIds.tLinks)), more.getData());
        Intent rate = menu(a, ViewIds.menu_votar);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(a.getString(StringIds.tApp) + a.getPackageName()), rate.getData());
        Intent share = menu(a, ViewIds.menu_recomendar);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + a.getString(StringIds.tApp) + a.getPackageName()));
        assertEquals(a.getString(StringIds.tRecomendarT), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(SettingsActivity.class.getName(), menu(a, ViewIds.menu_config).getComponent().getClassName());

        // From here, startActivity throws for intents that no activity resolves, so the rate item
        // records no intent and must show the market error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(menu(a, ViewIds.menu_votar));
        assertEquals(a.getString(StringIds.eErrorMarket), ShadowToast.getTextOfLatestToast());

        // The log is cleared so that only entries from the exit click can match.
        ShadowLog.clear();
        menu(a, ViewIds.menu_salir);
        assertTrue(ShadowLog.getLogsForTag("BaseActivity").stream().anyMatch(l -> l.msg.equals("onAdOpened")));
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsShowGeneralPreferences() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotNull(s.getPreferenceScreen().findPreference("notifications"));
        assertNotNull(s.getPreferenceScreen().findPreference("web_page"));
        assertTrue(s.isValidFragment(SettingsActivity.GeneralPreferenceFragment.class.getName()));
        assertFalse(s.isValidFragment("com.example.OtherFragment"));
    }
}
