/*
 * Runs as a Robolectric test with native graphics, so drawing the window gives real pixels. The
 * launcher activity is not named here: it is found through the package manager. The view tree is
 * printed only after the main looper has been idled, so work that setup posted has already run.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would (run with: mvn -q test -Dtest=Launch): registers a back camera
 * on the host, starts the manifest's launcher activity, draws its window into target/screen.png
 * and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException when the launcher component is not an Activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible in one call.
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Runs the tasks still queued on the main looper, so posted work ends before the window is
		// measured and drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		// createBitmap throws when either size is 0, so the decor view must already be laid out by
		// this point.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + main.getName() + " (" + activity.getTitle() + "), "
				+ root.getWidth() + "x" + root.getHeight() + " drawn into target/screen.png");
		print(root, "");
		// Only the latest toast is printed; earlier ones are not reported.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view with no id, such as View.NO_ID (-1), gets an empty name.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		// Containers with no id are not printed, but their children still go two spaces deeper per
		// level.
		if (view instanceof TextView || view instanceof ImageView || !name.isEmpty()) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			String drawn = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " (drawn)" : "";
			System.out.println(indent + view.getClass().getSimpleName() + " " + name + text + drawn
					+ (view.isEnabled() ? "" : " [disabled]") + " " + view.getWidth() + "x" + view.getHeight());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
