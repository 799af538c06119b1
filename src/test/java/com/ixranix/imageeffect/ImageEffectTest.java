/*
 * Robolectric tests for the image effect screen and the ImageFilters class behind it. The activity
 * tests write one solid 40 by 30 JPEG, open the screen on its path and then poll the main looper
 * until background work has updated the view or progress bar. The filter tests run each
 * ImageFilters method on tiny solid bitmaps and compare exact pixel values, which traces each
 * filter's arithmetic.
 */
package com.ixranix.imageeffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ixranix.StringIds;
import com.ixranix.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectTest {
    private File dir;

    /**
     * Sets dir as a side effect; invertSaveAndHideBar lists it later to find the saved file.
     */
    private ImageEffectActivity start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(StringIds.tRoute));
        dir.mkdirs();
        File src = new File(dir, "src.jpg");
        try (FileOutputStream o = new FileOutputStream(src)) {
            bmp(40, 30, Color.rgb(200, 40, 40)).compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
        return Robolectric.buildActivity(ImageEffectActivity.class,
                new Intent(app, ImageEffectActivity.class).putExtra("image", src.getPath())).setup().get();
    }

    /**
     * Polls at most 500 times with 20 ms sleeps, about 10 seconds, then fails if the condition is
     * still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap bmp(int w, int h, int c) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(c);
        return b;
    }

    private static void near(int r, int g, int b, int c) {
        // JPEG round trips shift colours slightly, so a total difference below 9 across the three
        // channels counts as equal; the message shows the colour in hex.
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b) < 9);
    }

    private static int shown(ImageEffectActivity a) {
        // Samples the centre pixel (20, 15) of the 40 by 30 picture shown.
        return ((BitmapDrawable) ((ImageView) a.findViewById(ViewIds.effect_main)).getDrawable()).getBitmap().getPixel(20, 15);
    }

    // Job 10: invert shows the inverted picture, save writes IMG_*_effect_invert.jpg, the bar toggles.
    @Test
    public void invertSaveAndHideBar() throws Exception {
        ImageEffectActivity a = start();
        View save = a.findViewById(ViewIds.bSave), bar = a.findViewById(ViewIds.b1);
        near(200, 40, 40, shown(a));
        assertFalse(save.isEnabled());
        a.findViewById(ViewIds.effect_invert).performClick();
        await(save::isEnabled);
        // Inverting gives 255 minus each channel, so 200, 40, 40 becomes 55, 215, 215.
        near(55, 215, 215, shown(a));
        save.performClick();
        // Only one file may match the IMG_ prefix and the _effect_invert.jpg suffix.
        File[] out = dir.listFiles((d, n) -> n.startsWith("IMG_") && n.endsWith("_effect_invert.jpg"));
        assertEquals(1, out.length);
        Bitmap saved = BitmapFactory.decodeFile(out[0].getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());
        near(55, 215, 215, saved.getPixel(20, 15));
        assertEquals(a.getString(StringIds.tGuardar) + " " + out[0].getPath(), ShadowToast.getTextOfLatestToast());
        // Save turns itself off again once the file is written.
        assertFalse(save.isEnabled());
        a.findViewById(ViewIds.bhideButtonBar).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        a.findViewById(ViewIds.bhideButtonBar).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    // An id outside the effect range gives no effect name: eMemoria toast, picture and save unchanged.
    @Test
    public void unknownEffectShowsMemoryError() throws Exception {
        ImageEffectActivity a = start();
        View bar = a.findViewById(ViewIds.pBar);
        // Passing the save button as if it were an effect shows the progress bar at once, which
        // must hide again once the work ends.
        a.buttonClicked(a.findViewById(ViewIds.bSave));
        assertEquals(View.VISIBLE, bar.getVisibility());
        await(() -> bar.getVisibility() == View.INVISIBLE);
        assertEquals(a.getString(StringIds.eMemoria), ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(ViewIds.bSave).isEnabled());
        near(200, 40, 40, shown(a));
    }

    /**
     * Runs a filter on a 1 by 1 bitmap of colour c and returns its only pixel.
     */
    private static int px(int c, UnaryOperator<Bitmap> f) {
        return f.apply(bmp(1, 1, c)).getPixel(0, 0);
    }

    // Exact per-pixel rules of the filters, with EffectTask's arguments.
    @Test
    public void filterPixelRules() {
        ImageFilters f = new ImageFilters();
        int c = Color.rgb(200, 100, 50);
        // Brightness 80 adds to each channel and clamps: 200 plus 80 caps at 255, 100 gives 180
        // and 50 gives 130.
        assertEquals(Color.rgb(255, 180, 130), px(c, b -> f.adjustBrightness(b, 80)));
        // Depth 64 rounds each channel down to a multiple of 64: 200 gives 192, 100 gives 64 and
        // 50 gives 0.
        assertEquals(Color.rgb(192, 64, 0), px(c, b -> f.reduceColorDepth(b, 64)));
        assertEquals(Color.rgb(200, 0, 0), px(c, b -> f.applyColorFilter(b, 255.0, 0.0, 0.0)));
        // Channel 1 with 40 raises red by 40 percent, 100 to 140, and leaves green and blue alone.
        assertEquals(Color.rgb(140, 100, 100), px(Color.rgb(100, 100, 100), b -> f.boost(b, 1, 40.0f)));
        assertEquals(Color.rgb(76, 76, 76), px(Color.RED, f::toGrayscale));
        // Shading with cyan gives the same result as a bitwise AND of each channel: red 200 drops
        // to 0, green and blue stay.
        assertEquals(Color.rgb(0, 100, 50), px(c, b -> f.applyShading(b, Color.CYAN)));
        // Gamma 1.8 maps 128 to 255 times (128/255) raised to 1/1.8, about 174, while 0 and 255
        // are unchanged.
        assertEquals(Color.rgb(0, 255, 174), px(Color.rgb(0, 255, 128), b -> f.adjustGamma(b, 1.8, 1.8, 1.8)));
        assertEquals(Color.rgb(200, 150, 50), px(c, b -> f.applyHueFilter(b, 2)));
    }

    // Geometry and 3x3 convolutions: corners cut, uniform emboss is grey 127, blur keeps the colour, border copied.
    @Test
    public void cornersAndConvolutions() {
        ImageFilters f = new ImageFilters();
        int c = Color.rgb(200, 100, 50);
        // A radius of 45 on a 100 by 100 bitmap makes the corner pixel fully transparent and
        // leaves the centre as it was.
        Bitmap r = f.roundCorners(bmp(100, 100, c), 45.0f);
        assertEquals(0, r.getPixel(0, 0));
        assertEquals(c, r.getPixel(50, 50));
        Bitmap e = f.emboss(bmp(5, 5, c)), g = f.gaussianBlur(bmp(5, 5, c));
        // On a uniform picture emboss gives mid grey 127 inside but copies edge pixels unchanged,
        // and blur keeps the colour everywhere.
        assertEquals(Color.rgb(127, 127, 127), e.getPixel(2, 2));
        assertEquals(c, e.getPixel(0, 0));
        assertEquals(c, g.getPixel(2, 2));
        assertEquals(c, g.getPixel(4, 4));
    }
}
