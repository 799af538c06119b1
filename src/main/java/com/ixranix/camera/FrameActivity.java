/*
 * Takes a photo and lays a decorative frame drawable over it, then saves the result as a JPEG and
 * lets the user send it, set it as wallpaper or open it in the effects screen. There are two
 * sources. In mode 2, a live camera preview is sized to fit the frame, and photo starts autoFocus,
 * which leads to onAutoFocus, takePicture, onShutter and then onPictureTaken, where the frame is
 * drawn over the decoded capture. In mode 1, an image from the gallery or from an external camera
 * app comes back through onActivityResult, is shown under the frame, and saveGallery snapshots
 * that layout. The flags capturing, focusing, autoFocusHandled and noImageYet keep these steps in
 * order, and disableNavigation and enableNavigation bracket each operation. The camera is opened
 * in onResume and released in onPause and whenever the source changes.
 */
package com.ixranix.camera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.R;
import com.ixranix.XmlRes;
import com.ixranix.gallery.GalleryActivity;
import com.ixranix.imageeffect.ImageEffectActivity;
import com.ixranix.photo.FotoActivity;
import com.ixranix.utils.CameraUtils;
import com.ixranix.utils.ExceptionReporter;
import com.ixranix.utils.FileUtils;
import com.ixranix.utils.ImageUtils;
import com.ixranix.utils.ViewUtils;
import com.ixranix.utils.SlideDirection;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.github.amlcurran.showcaseview.ApiUtils;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Acts as its own listener for the camera's autofocus, shutter and JPEG callbacks, for dialog
 * buttons and for the help tour's clicks, so all of that flow passes through the methods below.
 */
public class FrameActivity extends FotoActivity implements DialogInterface.OnClickListener, Camera.AutoFocusCallback, Camera.PictureCallback, Camera.ShutterCallback, View.OnClickListener {

    /**
     * Used only to check whether the platform is recent enough for the help tour before showHelp
     * is called.
     */
    private final ApiUtils apiUtils = new ApiUtils();
    /**
     * Passed to CameraUtils to open the camera, to work out the capture rotation and to decide
     * whether to mirror the picture. selectCamera switches it between 1 and 2, and initCamera
     * forces it to CAMERA_FACING_BACK when the device reports a single camera.
     */
    public int cameraFacing = 2;
    // 2: cámara interna, 1: galería o cámara externa
    public int sourceMode = 2;
    /**
     * The open camera, or null when none is held: before initCamera succeeds and after
     * releaseCamera. photo refuses to shoot while it is null.
     */
    private Camera mCamera;
    /**
     * Preview surface created by initCamera for mCamera; photo only shoots while it reports a
     * running preview.
     */
    private CameraPreview mPreview;
    /**
     * Container for mPreview. initCamera resizes it to the camera's aspect ratio and releaseCamera
     * empties it.
     */
    private FrameLayout preview;
    /**
     * Set when a capture or a gallery save starts, so that repeated taps do nothing until it is
     * cleared. saveGallery clears it on every exit, and so do the preview restart in photo,
     * selectCamera, selectGallery, selectExternalCamera and onResume.
     */
    private boolean capturing = false;
    /**
     * Stays true until the first composite is saved. While it is true, enableNavigation keeps the
     * wallpaper, send and effect buttons disabled, because those buttons read savedBitmap or
     * savedFile.
     */
    private boolean noImageYet = true;
    /**
     * Set when autofocus starts and not cleared when the picture is taken. Because of that, the
     * next tap on the photo button or the camera selector restarts the stopped preview instead of
     * shooting again, and enableNavigation shows the plain camera icon on the selector.
     */
    private boolean focusing = false;
    /**
     * Makes onAutoFocus act only once per tap. photo resets it just before calling autoFocus.
     */
    private boolean autoFocusHandled = false;
    /**
     * Container that shows the picked or externally captured image. It is emptied on every switch
     * of source.
     */
    private RelativeLayout galleryPreview;
    /**
     * Layout whose drawing cache saveGallery reads to get the frame and picture as one bitmap.
     */
    private RelativeLayout galleryLayout;
    /**
     * File handed to the external camera app as its output target. onActivityResult reads it back
     * for request code 100 and may delete it afterwards.
     */
    private File externalPhotoFile;
    /**
     * Last composed image. The wallpaper dialog's positive button reads it.
     */
    private Bitmap savedBitmap;
    /**
     * Path of the last saved JPEG, which send and imageEffect use. During onPictureTaken it points
     * for a while to the "original" file and is then replaced by the final one.
     */
    private File savedFile;
    /**
     * When true, onPictureTaken writes the camera's raw JPEG bytes to a separate "original" file
     * before composing.
     */
    private boolean saveOriginal = false;
    private boolean clearSavedImages = false;
    /**
     * Tour overlay built in showHelp and moved from step to step by onClick(View).
     */
    private ShowcaseView help;
    /**
     * Index of the next tour step to show. showHelp sets it to 0 and each tour click adds one.
     */
    private int helpStep;

    /**
     * Only stores the flag; onPictureTaken reads it at the next capture.
     */
    public void setSaveOriginal(boolean saveOriginal) {
        this.saveOriginal = saveOriginal;
    }

    /**
     * Si se activa, el fichero entregado a la cámara externa se borra una vez tratado su
     * resultado, y en la carpeta de la app solo quedan las fotos con marco.
     *
     * @param clearSavedImages true para borrar ese fichero.
     */
    public void setClearSavedImages(boolean clearSavedImages) {
        // onActivityResult reads this for request code 100 only, and it deletes the file whatever
        // the result code, so a cancelled external capture also loses its empty file.
        this.clearSavedImages = clearSavedImages;
    }

    /**
     * Si se activa, carga los valores por defecto de las preferencias que aún no tienen valor.
     *
     * @param defaultSettings true para cargar los valores por defecto.
     */
    public void setDefaultSettings(boolean defaultSettings) {
        // With readAgain set to false, the library applies the XML defaults only if they have
        // never been applied before, so values the user already chose are kept.
        if (defaultSettings) {
            PreferenceManager.setDefaultValues(this, XmlRes.pref_general, false);
        }
    }

    /**
     * Indica en cada inicio la carpeta donde se guardan las fotos.
     */
    public void showSaveHint() {
        // Shows the name of the public pictures directory joined to the app's folder string, not a
        // resolved absolute path.
        Toast.makeText(this, getResources().getString(R.string.tGuardar) + " " + Environment.DIRECTORY_PICTURES
                + File.separator + getResources().getString(R.string.tRoute), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only logs before delegating. The camera is opened in onResume, which the lifecycle runs
        // after onCreate.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Invocado cuando el usuario pulsa el botón de la cámara.
     *
     * @param view Referencia a la vista que invoca al método.
     */
    public void photo(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "photo");
        // Camera mode has two cases: shoot when idle, or restart the preview after a shot. Mode 1
        // saves the composition on screen instead.
        if (sourceMode == 2) {
            if (!focusing) {
                // capturing blocks a double tap, and a camera and a running preview must both
                // exist. After a shot the preview is stopped, and the focusing branch below
                // handles that state.
                if (!capturing && mCamera != null && mPreview != null && mPreview.isPreviewRunning()) {
                    // Disabling the buttons first stops a source switch from releasing the camera
                    // during the focus and capture. onPictureTaken enables them again.
                    disableNavigation();
                    capturing = true;
                    focusing = true;
                    // Clearing the guard lets the first onAutoFocus call for this tap go through
                    // to takePicture.
                    autoFocusHandled = false;
                    try {
                        // autoFocus runs asynchronously and reports through onAutoFocus.
                        mCamera.autoFocus(this);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        ExceptionReporter.reportException(this, e);
                        Toast.makeText(this, getResources().getString(R.string.eCamara2), Toast.LENGTH_SHORT).show();
                        // No focus is running, so the next tap may try again.
                        capturing = false;
                        focusing = false;
                        enableNavigation();
                    }
                }
            } else {
                // focusing is still true here, which means the last shot has finished and its
                // preview is stopped. This tap clears both flags and restarts the preview, or
                // reopens the camera if no preview view exists. The next tap then shoots.
                sourceMode = 2;
                capturing = false;
                focusing = false;
                if (mPreview != null) {
                    mPreview.restartPreview();
                } else {
                    initCamera();
                }
            }
        } else {
            if (sourceMode == 1) {
                // Gallery mode has no focusing step. saveGallery clears capturing and re-enables
                // navigation itself on every path it takes.
                if (!capturing) {
                    disableNavigation();
                    capturing = true;
                    saveGallery();
                }
            }
        }
    }

    /**
     * AUTOFOCUS CALLBACK - This method is returned when the autofocus is over.
     * Regardless of the outcome is followed by takePicture to avoid the user
     * make the photo.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onAutoFocus");
        // Some devices deliver the autofocus callback more than once for a single request.
        // Starting takePicture twice would fail, so only the first call goes on.
        if (autoFocusHandled) {
            Crashlytics.log(Log.DEBUG, "FrameActivity", "Segunda llamada. Saliendo para evitar error");
            return;
        }
        autoFocusHandled = true;

        // Placed after the guard so each shot sends exactly one analytics event.
        getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("photo")
                        .build()
        );

        try {
            if (success) {
                // The shutter callback and the JPEG callback both point to this activity. No raw
                // callback is requested.
                camera.takePicture(this, null, this);
            } else {
                // When focus fails, the camera switches to extended depth of field, or failing
                // that to fixed focus if either is listed, and shoots anyway. Afterwards the mode
                // is set back to AUTO.
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
                } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                }
                try {
                    // A rejected parameter set is only logged, and the picture is still taken with
                    // the camera's current settings.
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    ExceptionReporter.reportException(this, e);
                }
                camera.takePicture(this, null, this);
                // The same parameters object is applied again. If AUTO is not supported, this
                // second call simply reapplies the EDOF or FIXED mode chosen above.
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                try {
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    ExceptionReporter.reportException(this, e);
                }
            }
        } catch (RuntimeException e) {
            // Covers a takePicture or getParameters call that throws because the camera is in a
            // bad state.
            Crashlytics.logException(e);
            ExceptionReporter.reportException(this, e);
            Toast.makeText(this, getResources().getString(R.string.eCamara2), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Invocado cuando el usuario pulsa el botón de envio por correo.
     * Crea un intent para mandar la imagen usando cualquier aplicación.
     *
     * @param view la vista utilizada para lanzar este intent.
     */
    @Override
    public void send(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "send");
        getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("send")
                        .build()
        );
        // Builds a share intent for any app that accepts image/jpeg, rather than a mail-only
        // intent.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("image/jpeg");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.tEnviaImagenT));
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + savedFile.getPath()));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.tEnviaImagenD1) + " " +
                getResources().getString(R.string.app_name) + getResources().getString(R.string.tEnviaImagenD2) + getPackageName());
        try {
            // The chooser lets the user pick the target app every time. If no activity can handle
            // it, the catch below shows an error toast.
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.tEnviarCorreo)));
        } catch (android.content.ActivityNotFoundException e) {
            Crashlytics.logException(e);
            ExceptionReporter.reportException(this, e);
            Toast.makeText(this, getResources().getString(R.string.eErrorCorreo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Se ejecuta cuando la app entra en pausa (enviada a segundo plano o cerrada).
     */
    @Override
    protected void onPause() {
        super.onPause();
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onPause");
        // In gallery or external-camera mode the camera was already released when that mode was
        // chosen. Here it is released only in camera mode, which frees it while the activity is in
        // the background.
        if (sourceMode == 2) {
            releaseCamera();
        }
    }

    /**
     * Inicializa la cámara.
     */
    private void initCamera() {
        // Opens the camera for the current facing and display rotation and turns on auto focus and
        // auto flash where supported. It then fits the frame overlay to the free screen area,
        // chooses picture and preview sizes to match, and attaches a new CameraPreview. Any
        // exception in these steps is caught as a whole and reported with a toast.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "initCamera");
        // This device has only a rear-facing camera
        if (!CameraUtils.hasMultipleCameras()) {
            this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // The rotation goes to CameraUtils so the camera can be opened with an orientation that
        // matches the screen.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        try {
            mCamera = CameraUtils.getCameraInstance(cameraFacing, rotation);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Each mode is applied only if it is listed as supported, because setParameters throws
            // on an unsupported value.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                // set flash parameter
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            // The free area is the screen minus 80dp for the button bars and minus the ad view's
            // height.
            height = height - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            View adView = findViewById(R.id.adView);
            // measure(0, 0) measures with UNSPECIFIED specs, so the ad reports its natural height
            // even before layout has run.
            adView.measure(0, 0);
            height = height - adView.getMeasuredHeight();
            // Primero dibujamos la imagen con el tamaño de la pantalla
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the frame drawable's size without allocating its pixels.
            options.inJustDecodeBounds = true;
            String nombreImagen = getResources().getString(R.string.prefijo_foto) + getCurrentImage();
            // Looks up the frame drawable by a name built from a prefix and the current image
            // index.
            int fondo = getResources().getIdentifier(nombreImagen, "drawable", getPackageName());
            BitmapFactory.decodeResource(getResources(), fondo, options);
            int fHeight = options.outHeight;
            int fWidth = options.outWidth;
            int fHeight2;
            int fWidth2;
            // Fits the frame inside the area while keeping its aspect ratio. For an area of
            // 720x1000 and a 600x800 frame, 1000/800 = 1.25 is greater than 720/600 = 1.2, so
            // width is the limit: the frame becomes 720 wide and 800*720/600 = 960 tall.
            if ((((float) height) / fHeight) > (((float) width) / fWidth)) {
                fWidth2 = width;
                fHeight2 = fHeight * width / fWidth;
            } else {
                fHeight2 = height;
                fWidth2 = fWidth * height / fHeight;
            }
            ImageView imagen = (ImageView) findViewById(R.id.imagen);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(fWidth2, fHeight2);
            // The frame overlay is centered horizontally within its parent.
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imagen.setLayoutParams(param);
            // Si hay, establecemos el tamaño de la imagen de acuerdo al
            // fondo utilizado. En caso contrario establecemos el mejor.
            Camera.Size size = CameraUtils.getBestPictureSize(fHeight2, fWidth2, parameters);
            if (size != null) {
                parameters.setPictureSize(size.width, size.height);
            } else {
                size = parameters.getPictureSize();
            }
            // Si hubiera que cortar por algún lado, calculamos la imagen completa
            if ((((float) height) / size.width) > (((float) width) / size.height)) {
                height = size.width * width / size.height;
            } else {
                width = size.height * height / size.width;
            }
            preview = (FrameLayout) findViewById(R.id.camera_preview);
            // Fijamos el tamaño de la vista de previsualización
            param = new RelativeLayout.LayoutParams(width, height);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            preview.setLayoutParams(param);
            // Establecemos el tamaño del preview
            size = CameraUtils.getBestPreviewSize(height, width, parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            try {
                // If the camera rejects the combined parameters, it keeps its previous ones and
                // the preview is still created.
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                Crashlytics.logException(e);
                ExceptionReporter.reportException(this, e);
            }
            // Create the preview view and add it to the preview frame.
            mPreview = new CameraPreview(this, mCamera);
            preview.addView(mPreview);
        } catch (Exception e) {
            Crashlytics.logException(e);
            ExceptionReporter.reportException(this, e);
            Toast.makeText(this, getResources().getString(R.string.eCamara), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Se ejecuta cuando la app vuelve a estar en primer plano.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onResume");
        // The camera reopens only in camera mode, and the flags are cleared because the new
        // preview starts fresh.
        if (sourceMode == 2) {
            initCamera();
            capturing = false;
            focusing = false;
        }
        // The buttons are restored in every mode, which includes after returning from another
        // activity.
        enableNavigation();
    }

    /**
     * Turns on the three buttons that depend on a saved image. It is called only when the first
     * save succeeds.
     */
    private void enableEditButtons() {
        ImageView bWallpaper = (ImageView) findViewById(R.id.bWallpaper);
        ImageView bSend = (ImageView) findViewById(R.id.bSend);
        ImageView bImageEffect = (ImageView) findViewById(R.id.bImageEffect);
        bWallpaper.setEnabled(true);
        bSend.setEnabled(true);
        bImageEffect.setEnabled(true);
    }

    /**
     * Habilita el botón de navegación.
     */
    private void enableNavigation() {
        // Always enables back, forward, the app gallery, the photo button and the gallery and
        // external-camera selectors. The edit buttons follow noImageYet, the photo button's icon
        // follows the source mode, and the camera selector is set from the table below.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "habilitaNavegacion");
        ImageView b_back = (ImageView) findViewById(R.id.bBack);
        ImageView b_forward = (ImageView) findViewById(R.id.bForward);
        ImageView bWallpaper = (ImageView) findViewById(R.id.bWallpaper);
        ImageView bSend = (ImageView) findViewById(R.id.bSend);
        ImageView bImageEffect = (ImageView) findViewById(R.id.bImageEffect);
        ImageView bPhoto = (ImageView) findViewById(R.id.bPhoto);
        ImageView bSelectGallery = (ImageView) findViewById(R.id.bSelectGallery);
        ImageView bSelectExternalCamera = (ImageView) findViewById(R.id.bSelectExternalCamera);
        ImageView bSelectCamera = (ImageView) findViewById(R.id.bSelectCamera);
        ImageView bShowGallery = (ImageView) findViewById(R.id.bShowGallery);
        b_back.setEnabled(true);
        b_forward.setEnabled(true);
        bShowGallery.setEnabled(true);
        if (!noImageYet) {
            bWallpaper.setEnabled(true);
            bSend.setEnabled(true);
            bImageEffect.setEnabled(true);
        } else {
            bWallpaper.setEnabled(false);
            bSend.setEnabled(false);
            bImageEffect.setEnabled(false);
        }
        bPhoto.setEnabled(true);
        if (sourceMode == 2) {
            // The old image on the button is recycled before a new drawable replaces it.
            ImageUtils.recycleImage(bPhoto);
            bPhoto.setImageDrawable(getResources().getDrawable(R.drawable.camera_btn));
        } else {
            if (sourceMode == 1) {
                ImageUtils.recycleImage(bPhoto);
                bPhoto.setImageDrawable(getResources().getDrawable(R.drawable.disk_btn));
            }
        }
        bSelectGallery.setEnabled(true);
        bSelectExternalCamera.setEnabled(true);
        // Camera selector states. In camera mode after a shot (focusing), it is enabled with the
        // camera icon so a tap restarts the preview. In camera mode when idle, it is disabled on a
        // one-camera device and enabled with the rotate icon when there are two or more cameras.
        // In gallery mode it is enabled with the camera icon so a tap switches back to the live
        // camera.
        if (sourceMode == 2 && focusing) {
            bSelectCamera.setEnabled(true);
            ImageUtils.recycleImage(bSelectCamera);
            bSelectCamera.setImageDrawable(getResources().getDrawable(R.drawable.cam_btn));
        } else {
            if (sourceMode == 2 && !focusing && !CameraUtils.hasMultipleCameras()) {
                bSelectCamera.setEnabled(false);
                ImageUtils.recycleImage(bSelectCamera);
                bSelectCamera.setImageDrawable(getResources().getDrawable(R.drawable.cam_btn));
            } else {
                if (sourceMode == 2 && !focusing && CameraUtils.hasMultipleCameras()) {
                    bSelectCamera.setEnabled(true);
                    ImageUtils.recycleImage(bSelectCamera);
                    bSelectCamera.setImageDrawable(getResources().getDrawable(R.drawable.rotatecam_btn));
                } else {
                    if (sourceMode == 1) {
                        bSelectCamera.setEnabled(true);
                        ImageUtils.recycleImage(bSelectCamera);
                        bSelectCamera.setImageDrawable(getResources().getDrawable(R.drawable.cam_btn));
                    }
                }
            }
        }
    }

    /**
     * Deshabilita los botones de navegación. Útil mientras se procesa una
     * petición.
     */
    private void disableNavigation() {
        // Disables the navigation, selector and edit buttons while a capture, save or source
        // change is under way.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "deshabilitaNavegacion");
        ImageView b_back = (ImageView) findViewById(R.id.bBack);
        ImageView b_forward = (ImageView) findViewById(R.id.bForward);
        ImageView bWallpaper = (ImageView) findViewById(R.id.bWallpaper);
        ImageView bSend = (ImageView) findViewById(R.id.bSend);
        ImageView bPhoto = (ImageView) findViewById(R.id.bPhoto);
        ImageView bSelectGallery = (ImageView) findViewById(R.id.bSelectGallery);
        ImageView bSelectExternalCamera = (ImageView) findViewById(R.id.bSelectExternalCamera);
        ImageView bSelectCamera = (ImageView) findViewById(R.id.bSelectCamera);
        ImageView bShowGallery = (ImageView) findViewById(R.id.bShowGallery);
        b_back.setEnabled(false);
        b_forward.setEnabled(false);
        bWallpaper.setEnabled(false);
        bSend.setEnabled(false);
        bPhoto.setEnabled(false);
        bSelectGallery.setEnabled(false);
        bSelectExternalCamera.setEnabled(false);
        bSelectCamera.setEnabled(false);
        bShowGallery.setEnabled(false);
    }

    /**
     * Libera los recursos de la cámara.
     */
    private void releaseCamera() {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "releaseCamera");
        // initCamera assigns mPreview and preview only after opening the camera, so a setup that
        // failed in between leaves them null.
        if (mCamera != null) {
            // The preview is stopped and the frame callback cleared before release, because a
            // released camera object must not be used again.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            if (mPreview != null) {
                mPreview.getHolder().removeCallback(mPreview);
            }
            mCamera.release();
            if (preview != null) {
                preview.removeAllViews();
            }
            // Clearing both references makes later guards in photo see no camera, and makes a
            // second call to this method do nothing.
            mPreview = null;
            mCamera = null;
        }
    }

    /**
     * PICTURE CALLBACK - Devuelve la foto en JPEG en el parámetro data.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Composes the captured JPEG with the frame drawable at the frame's own resolution, with
        // retries at smaller sample sizes when memory runs out. It then saves a JPEG, has the
        // media scanner index it, and enables the edit buttons after the first success. Every exit
        // path re-enables navigation. capturing and focusing stay set, so the next tap restarts
        // the preview.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onPictureTaken");
        // Options for Bitmap
        BitmapFactory.Options moptions = new BitmapFactory.Options();
        // ARGB_8888 keeps full color depth in the decoded bitmaps the frame is drawn onto.
        moptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        moptions.inPurgeable = true;
        moptions.inInputShareable = true;
        // Resolves the same frame drawable that initCamera sized the overlay from.
        String nombreFondo = getResources().getString(R.string.prefijo_foto) + getCurrentImage();
        int fondo = getResources().getIdentifier(nombreFondo, "drawable", getPackageName());
        Matrix matrix = new Matrix();
        // Get the original picture
        savedFile = FileUtils.getOutputMediaFile(getResources().getString(R.string.tRoute), "original");
        if (savedFile == null) {
            Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
            enableNavigation();
            return;
        }
        // Null JPEG data means the camera produced no picture, so there is nothing to compose.
        if (data != null) {
            if (saveOriginal) {
                try {
                    FileOutputStream fos = new FileOutputStream(savedFile);
                    try {
                        fos.write(data);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    ExceptionReporter.reportException(this, e);
                    Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
                    enableNavigation();
                    return;
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.eCamara2), Toast.LENGTH_SHORT).show();
            enableNavigation();
            return;
        }
        int retryFactor = 1;
        boolean finished = false;
        Bitmap background = null;
        Bitmap scaledCapture = null;
        // Retries on OutOfMemoryError with retryFactor = 1, 2, 4, 8; the loop stops once
        // retryFactor reaches 16, so at most four attempts are made.
        do {
            // The matrix gathers rotation and scale from a failed attempt, so it is cleared before
            // each try.
            matrix.reset();
            // The background is decoded at the retry factor, so after each OutOfMemoryError it
            // takes a quarter of the pixels.
            moptions.inSampleSize = retryFactor;
            // With density scaling turned off, the frame decodes at its stored pixel size, which
            // becomes the size of the saved image.
            moptions.inScaled = false;
            try {
                background = BitmapFactory.decodeResource(getResources(), fondo, moptions);
                // A frame that cannot be decoded ends the loop with finished still false, which
                // leads to the error toast.
                if (background == null) { // No background
                    break;
                }
                int maxWidth = background.getHeight();
                int maxHeight = background.getWidth();
                // Get dimensions from photo
                moptions.inJustDecodeBounds = true;
                // A bounds-only decode of the capture gives its size for choosing a sample size.
                BitmapFactory.decodeByteArray(data, 0, data.length, moptions);
                int sampling = 1;
                // The sample size is the power of two closest to the photo-to-frame ratio, divided
                // by two. With a frame's longest side of 1000 and a photo's longest side of 4000,
                // log(0.25)/log(0.5) = 2, so 2^2/2 = 2.
                if (moptions.outHeight > maxHeight || moptions.outWidth > maxWidth) {
                    int maxBackgroundSide = Math.max(maxWidth, maxHeight); // The maximum dimension of the background
                    int maxPhotoSide = Math.max(moptions.outWidth, moptions.outHeight); // The maximum dimension of the photo
                    sampling = (int) Math.pow(2.0d, (int) Math.round(Math.log((double) maxBackgroundSide / maxPhotoSide) / Math.log(0.5))) / 2;
                }
                // A photo only slightly larger than the frame rounds down to 0. For sides of 1000
                // and 1100, the exponent rounds to 0 and 2^0/2 gives 0 in integer math, so the
                // value is clamped to 1.
                if (sampling < 1) {
                    sampling = 1;
                }
                // Decode image, scaling it down if it's too big
                moptions.inJustDecodeBounds = false;
                // The retry factor multiplies the computed sample, so each OutOfMemoryError retry
                // halves both sides again.
                moptions.inSampleSize = sampling * retryFactor;
                moptions.inScaled = false;
                // A null result means the bytes could not be decoded, which is treated like a
                // missing frame.
                scaledCapture = BitmapFactory.decodeByteArray(data, 0, data.length, moptions);
                if (scaledCapture == null) {
                    break;
                }
                // Change the orientation if we have a landscape background
                int scaledWidth = scaledCapture.getWidth();
                int scaledHeight = scaledCapture.getHeight();
                float scaleHeight;
                float scaleWidth;
                // Frame indexes above lim_horizontal are landscape frames. For those, the capture
                // is scaled to the frame's size and rotated by the camera's display orientation.
                if (getCurrentImage() > getResources().getInteger(R.integer.lim_horizontal)) {
                    scaleHeight = ((float) maxHeight) / scaledHeight;
                    scaleWidth = ((float) maxWidth) / scaledWidth;
                    matrix.postRotate(CameraUtils.getCameraDisplayOrientation(getWindowManager().getDefaultDisplay().getRotation(), cameraFacing));
                } else {
                    // For portrait frames the scale factors are taken the other way round and no
                    // rotation is added here. The frame itself is rotated further down.
                    scaleHeight = ((float) maxWidth) / scaledWidth;
                    scaleWidth = ((float) maxHeight) / scaledHeight;
                }
                // A negative horizontal scale mirrors front-camera shots.
                if (CameraUtils.isCameraFront(cameraFacing)) {
                    matrix.postScale((-1) * scaleHeight, scaleWidth);
                } else {
                    matrix.postScale(scaleHeight, scaleWidth);
                }
                // Filtered scaling and rotation give a photo at the frame's pixel size, and the
                // frame is drawn onto it next.
                savedBitmap = Bitmap.createBitmap(scaledCapture, 0, 0, scaledCapture.getWidth(), scaledCapture.getHeight(), matrix, true);
                Canvas newCanvas;
                // A Canvas needs a mutable bitmap, and createBitmap may return an immutable one.
                // That case throws IllegalStateException and is handled by drawing onto a mutable
                // ARGB_8888 copy.
                try {
                    newCanvas = new Canvas(savedBitmap);
                } catch (IllegalStateException e) {
                    savedBitmap = savedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    newCanvas = new Canvas(savedBitmap);
                }
                // The frame is drawn last and at the origin, so its opaque parts cover the photo.
                if (getCurrentImage() > getResources().getInteger(R.integer.lim_horizontal)) {
                    // Landscape background
                    newCanvas.drawBitmap(background, 0, 0, new Paint());
                } else {
                    // Portrait background
                    matrix.reset();
                    // A portrait frame is rotated by 270 degrees into a new bitmap, and that
                    // bitmap is drawn over the photo.
                    matrix.postRotate(270f);
                    Bitmap rotatedBackground = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), matrix, true);
                    newCanvas.drawBitmap(rotatedBackground, 0, 0, new Paint());
                }
                newCanvas.save();
                finished = true;
            } catch (OutOfMemoryError o) {
                // Retry with a bigger sample size
                retryFactor *= 2;
            }
        } while (!finished && retryFactor < 10);
        if (finished) {
            // A second file with no suffix receives the framed composite, and send and imageEffect
            // use this path.
            savedFile = FileUtils.getOutputMediaFile(getResources().getString(R.string.tRoute), null);
            if (savedFile == null) {
                Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
                enableNavigation();
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(savedFile);
                try {
                    // JPEG at quality 90. savedBitmap is kept afterwards because the wallpaper
                    // dialog uses it.
                    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // The intermediate bitmaps are recycled only after the write succeeds, to free
                // their pixel memory early.
                background.recycle();
                scaledCapture.recycle();
                Uri contentUri = Uri.fromFile(savedFile);
                // The scanner broadcast makes the new file show up in system gallery apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                this.sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                Crashlytics.logException(e);
                ExceptionReporter.reportException(this, e);
                Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
                enableNavigation();
                return;
            }
            Toast.makeText(this, getResources().getString(R.string.tGuardar) + " " + savedFile.getPath(), Toast.LENGTH_SHORT).show();
            // The edit buttons are switched on only once, on the first successful save.
            if (noImageYet) {
                noImageYet = false;
                enableEditButtons();
            }
            enableNavigation();
        } else {
            // Reached when the frame or the capture could not be decoded, or when all four memory
            // retries failed.
            Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
            enableNavigation();
        }
    }

    /**
     * SHUTTER CALLBACK - Se desencadena justo en el momento de la disparo. Se
     * aprovecha para hacer sonar el click de la cámara.
     */
    @Override
    public void onShutter() {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onShutter");
        // Plays the key-click effect when the shutter fires, through the system audio manager.
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    /**
     * Invocado cuando el usuario pulsa el botón de seleccion de cámara. Alterna
     * la cámara que se esta usando.
     *
     * @param view la vista utilizada para lanzar este intent.
     */
    public void selectCamera(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "selectCamera");
        disableNavigation();
        // From gallery mode, this clears the shown image, goes back to camera mode and opens the
        // camera.
        if (sourceMode == 1) {
            getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("ui_action")
                            .setAction("button_press")
                            .setLabel("selectCamera")
                            .build()
            );
            sourceMode = 2;
            capturing = false;
            focusing = false;
            galleryPreview = (RelativeLayout) findViewById(R.id.gallery_preview);
            galleryPreview.removeAllViews();
            initCamera();
        } else {
            // A shot has just been taken, so this restarts the preview and keeps the same camera.
            if (focusing) {
                capturing = false;
                focusing = false;
                if (mPreview != null) {
                    mPreview.restartPreview();
                }
            } else {
                getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("ui_action")
                                .setAction("button_press")
                                .setLabel("changecamera")
                                .build()
                );
                // On a device with several cameras, the facing toggles between 1 and 2. The
                // current camera is released before the other one is opened.
                if (CameraUtils.hasMultipleCameras()) {
                    if (cameraFacing == 1) {
                        cameraFacing = 2;
                    } else {
                        cameraFacing = 1;
                    }
                    releaseCamera();
                    initCamera();
                }
            }
        }
        // All three branches end by restoring the buttons.
        enableNavigation();
    }

    /**
     * Invocado cuando el usuario pulsa el botón de seleccion de la galeria.
     * Lanza una actividad con la galeria del dispositivo.
     *
     * @param view la vista utilizada para lanzar este intent.
     */
    public void selectGallery(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "selectGallery");
        disableNavigation();
        getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("selectGallery")
                        .build()
        );
        // Switches to mode 1 and releases the camera so the picker app can run without it. The
        // preview is emptied before the picker opens.
        sourceMode = 1;
        capturing = false;
        focusing = false;
        releaseCamera();
        galleryPreview = (RelativeLayout) findViewById(R.id.gallery_preview);
        galleryPreview.removeAllViews();
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        // Request code 101 sends the picker's result to the gallery branch of onActivityResult,
        // which also re-enables navigation.
        startActivityForResult(pickPhoto, 101);
    }

    /**
     * Invocado cuando el usuario pulsa el botón de seleccion de la cámara
     * externa. Lanza una actividad con la cámara del dispositivo.
     *
     * @param view la vista utilizada para lanzar este intent.
     */
    public void selectExternalCamera(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "selectExternalCamera");
        disableNavigation();
        getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("selectExternalCamera")
                        .build()
        );
        // Same switch to mode 1 as selectGallery. The camera is released so the external app can
        // open it.
        sourceMode = 1;
        capturing = false;
        focusing = false;
        releaseCamera();
        galleryPreview = (RelativeLayout) findViewById(R.id.gallery_preview);
        galleryPreview.removeAllViews();
        // Create the Intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            externalPhotoFile = FileUtils.getOutputMediaFile(getResources().getString(R.string.tRoute), null);
            // Continue only if the File was successfully created
            if (externalPhotoFile != null) {
                try {
                    // The empty file is created before its URI is handed to the camera app.
                    externalPhotoFile.createNewFile();
                    Crashlytics.log(Log.DEBUG, "FrameActivity", "selectExternalCamera: externalPhotoFile: " + externalPhotoFile.getPath());
                    // EXTRA_OUTPUT asks the camera app to write the full-size image to this file
                    // instead of returning a thumbnail in the result.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(externalPhotoFile));
                    startActivityForResult(takePictureIntent, 100);
                    // Returning here leaves navigation disabled until onActivityResult for request
                    // code 100 enables it.
                    return;
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    ExceptionReporter.reportException(this, e);
                    Toast.makeText(this, getResources().getString(R.string.eExtCamara), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // No camera app was started, so onActivityResult will not re-enable navigation.
        enableNavigation();
    }

    /**
     * Captura el valor de imagen de las demás aplicaciones. Cuando el código
     * recibido sea 100, coge la imagen como cámara externa y, cuando sea 101,
     * la imagen de la galeria.
     *
     * @param requestCode identifica la aplicación de la que obtenemos un
     * resultado.
     * @param resultCode el resultado de la aplicación a la que le hemos
     * invocado.
     * @param intent un intent con todos los datos. La imagen suele venir en el
     * campo data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result loads an image. A cancelled pick or capture leaves the preview
        // empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    try {
                        if (externalPhotoFile != null) {
                            // The external camera wrote to the file chosen earlier, so the image
                            // is read from there and not from the result intent.
                            Uri uri = Uri.fromFile(externalPhotoFile);
                            if (uri != null) {
                                // loadBitmap may return null. showInGallery turns a null bitmap
                                // into an OutOfMemoryError, which the catch below reports as a
                                // memory error.
                                Bitmap bitmap = loadBitmap(uri);
                                showInGallery(bitmap);
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.eMemoria), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        ExceptionReporter.reportException(this, e);
                        Toast.makeText(this, getResources().getString(R.string.eMemoria), Toast.LENGTH_SHORT).show();
                    } catch (OutOfMemoryError e) {
                        Crashlytics.logException(e);
                        ExceptionReporter.reportException(this, e);
                        Toast.makeText(this, getResources().getString(R.string.eMemoria), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 101:
                    try {
                        // The picker returns the chosen image's content URI in the result's data.
                        Uri imageUri = intent.getData();
                        if (imageUri != null) {
                            Bitmap bitmap = loadBitmap(imageUri);
                            showInGallery(bitmap);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.eMemoria), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        ExceptionReporter.reportException(this, e);
                        Toast.makeText(this, getResources().getString(R.string.eMemoria), Toast.LENGTH_SHORT).show();
                    } catch (OutOfMemoryError e) {
                        Crashlytics.logException(e);
                        ExceptionReporter.reportException(this, e);
                        Toast.makeText(this, getResources().getString(R.string.eMemoria), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // The handed-over file is removed after it has been loaded, or right away when the capture
        // did not succeed.
        if (requestCode == 100 && clearSavedImages && externalPhotoFile != null) {
            externalPhotoFile.delete();
        }
        // Every result, including cancellations and unknown codes, restores the buttons that
        // selectGallery or selectExternalCamera disabled.
        enableNavigation();
    }

    /**
     * Decodes in two passes. The first reads only the size, and the second decodes with a
     * power-of-two sample size. Each pass opens its own stream, because the first one has been
     * read through.
     */
    private Bitmap loadBitmap(Uri uri) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        InputStream boundsStream = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            boundsStream.close();
        }
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // Decode bitmap with inSampleSize set
        int sampling = 1;
        // The image is halved while both halves stay at least 640. For 4000x3000, the sizes go to
        // 2000x1500 and then 1000x750, and they stop because 500 is below 640, which gives a
        // sample size of 4.
        while (imageHeight / 2 >= 640 && imageWidth / 2 >= 640) {
            imageHeight /= 2;
            imageWidth /= 2;
            sampling *= 2;
        }
        BitmapFactory.Options finalOptions = new BitmapFactory.Options();
        finalOptions.inSampleSize = sampling;
        InputStream stream = getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null for data it cannot decode, and the caller treats that as a
            // memory error.
            return BitmapFactory.decodeStream(stream, null, finalOptions);
        } finally {
            stream.close();
        }
    }

    /**
     * Muestra la imagen escogida de una de las otras aplicaciones.
     *
     * @param bitmap la imagen a mostrar.
     */
    private void showInGallery(Bitmap bitmap) {
        // Sizes the frame overlay and the preview container to the frame fitted in the free screen
        // area, and puts the loaded bitmap in that container.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "cargaGaleria");
        if (bitmap == null) {
            // Raising OutOfMemoryError for a null bitmap sends this case into the caller's
            // memory-error catch.
            throw new OutOfMemoryError();
        }
        // Calculamos el tamaño máximo de la imagen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The free area is worked out the same way as in initCamera.
        height = height - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        View adView = findViewById(R.id.adView);
        adView.measure(0, 0);
        height = height - adView.getMeasuredHeight();
        // Primero dibujamos la imagen con el tamaño máximo
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String nombreImagen = getResources().getString(R.string.prefijo_foto) + getCurrentImage();
        int fondo = getResources().getIdentifier(nombreImagen, "drawable", getPackageName());
        BitmapFactory.decodeResource(getResources(), fondo, options);
        int fHeight = options.outHeight;
        int fWidth = options.outWidth;
        int fHeight2;
        int fWidth2;
        // Same aspect fit of the frame as in initCamera: width is the limit when the area is
        // relatively taller than the frame.
        if ((((float) height) / fHeight) > (((float) width) / fWidth)) {
            fWidth2 = width;
            fHeight2 = fHeight * width / fWidth;
        } else {
            fHeight2 = height;
            fWidth2 = fWidth * height / fHeight;
        }
        // Establecemos el tamaño máximo de la imagen
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(fWidth2, fHeight2);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView imagen = (ImageView) findViewById(R.id.imagen);
        imagen.setLayoutParams(param);
        galleryPreview = (RelativeLayout) findViewById(R.id.gallery_preview);
        galleryPreview.setLayoutParams(param);
        // Built with this activity and no attribute set. Its image is cleared through ImageUtils,
        // it is given the bitmap and it becomes galleryPreview's only child.
        android.a.a_2 zoomLayout = new android.a.a_2(this, null);
        // Si la imagen no llena el área disponible, la centramos sobre un
        // fondo negro con la proporción de esa área.
        int sourceHeight = bitmap.getHeight();
        int sourceWidth = bitmap.getWidth();
        float ratioHeight = (float) height / sourceHeight;
        float ratioWidth = (float) width / sourceWidth;
        // A bitmap smaller than the area on either side is centered on a black canvas. One side of
        // the area is kept and the other comes from the bitmap's ratio. For a 720x1000 area and a
        // 300x500 bitmap, 2.0 is below 2.4, so the height becomes 720*500/300 = 1200 and the
        // bitmap is drawn at (210, 350).
        if (ratioHeight > 1 || ratioWidth > 1) {
            if (ratioHeight < ratioWidth) {
                height = width * sourceHeight / sourceWidth;
            } else {
                width = height * sourceWidth / sourceHeight;
            }
            Bitmap background = null;
            try {
                // If creating the canvas bitmap with the source's config throws, ARGB_8888 is used
                // instead.
                background = Bitmap.createBitmap(width, height, bitmap.getConfig());
            } catch (Exception e) {
                background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas newCanvas = new Canvas(background);
            newCanvas.drawColor(Color.BLACK);
            newCanvas.drawBitmap(bitmap, (width - sourceWidth) / 2, (height - sourceHeight) / 2, null);
            ImageUtils.recycleImage(zoomLayout);
            zoomLayout.setImageBitmap(background);
        } else {
            ImageUtils.recycleImage(zoomLayout);
            zoomLayout.setImageBitmap(bitmap);
        }
        // Earlier images are removed so the container holds only the new one.
        galleryPreview.removeAllViews();
        galleryPreview.addView(zoomLayout);
    }

    /**
     * Salva la imagen actual en la memoria del terminal.
     */
    public void saveGallery() {
        // Takes the drawing cache of the layout that holds the frame over the picked image. It
        // crops the center to the frame's aspect ratio, rotates portrait frames, scales to the
        // frame's pixel size and saves a JPEG. Every exit path clears capturing and re-enables
        // navigation.
        Crashlytics.log(Log.DEBUG, "FrameActivity", "saveGallery");
        galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
        // The cache must be enabled before getDrawingCache can return a bitmap. It is turned off
        // again after a successful save.
        galleryLayout.setDrawingCacheEnabled(true);
        savedBitmap = galleryLayout.getDrawingCache();
        // A null cache means the layout could not be drawn into a bitmap.
        if (savedBitmap == null) {
            Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
            // A failed save leaves the button ready for another try.
            enableNavigation();
            capturing = false;
            return;
        }
        savedFile = FileUtils.getOutputMediaFile(getResources().getString(R.string.tRoute), null);
        if (savedFile == null) {
            Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
            enableNavigation();
            capturing = false;
            return;
        }
        // Options for final image
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String nombreImagen = getResources().getString(R.string.prefijo_foto) + getCurrentImage();
        int fondo = getResources().getIdentifier(nombreImagen, "drawable", getPackageName());
        // A bounds-only decode gives the frame's pixel size, which is both the crop's aspect ratio
        // and the output size.
        BitmapFactory.decodeResource(getResources(), fondo, options);
        int fHeight = options.outHeight;
        int fWidth = options.outWidth;
        int fWidth2;
        int fHeight2;
        // Crops the widest box with the frame's aspect ratio. For a 720x1000 snapshot and a
        // 600x800 frame, 1000/800 = 1.25 is greater than 1.2, so the crop is 720 wide, 720*800/600
        // = 960 tall, and starts (1000-960)/2 = 20 pixels down.
        if ((((float) savedBitmap.getHeight()) / fHeight) > (((float) savedBitmap.getWidth()) / fWidth)) {
            fWidth2 = savedBitmap.getWidth();
            fHeight2 = savedBitmap.getWidth() * fHeight / fWidth;
        } else {
            fHeight2 = savedBitmap.getHeight();
            fWidth2 = savedBitmap.getHeight() * fWidth / fHeight;
        }
        Matrix matrix = new Matrix();
        // Landscape frames keep the snapshot's orientation, and portrait frames are rotated by -90
        // degrees.
        if (getCurrentImage() > getResources().getInteger(R.integer.lim_horizontal)) {
            // Horizontal background
        } else {
            // Vertical background (rotate the photo)
            matrix.postRotate(-90);
        }
        // Scales the crop to the frame's own pixel size. In the example, 600/720 and 800/960 both
        // come to about 0.83.
        matrix.postScale(((float) fWidth) / fWidth2, ((float) fHeight) / fHeight2);
        try {
            // The source rectangle is the centered crop box computed above.
            savedBitmap = Bitmap.createBitmap(savedBitmap, (savedBitmap.getWidth() - fWidth2) / 2, (savedBitmap.getHeight() - fHeight2) / 2,
                    fWidth2, fHeight2, matrix, true);
            FileOutputStream fos = new FileOutputStream(savedFile);
            try {
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Uri contentUri = Uri.fromFile(savedFile);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            // The scanner broadcast lets system gallery apps see the saved file.
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Crashlytics.logException(e);
            ExceptionReporter.reportException(this, e);
            Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
            enableNavigation();
            capturing = false;
            return;
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
            ExceptionReporter.reportException(this, e);
            Toast.makeText(this, getResources().getString(R.string.eErrorFichero), Toast.LENGTH_SHORT).show();
            enableNavigation();
            capturing = false;
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.tGuardar) + " " + savedFile.getPath(), Toast.LENGTH_SHORT).show();
        // As in onPictureTaken, the edit buttons are switched on once, at the first success.
        if (noImageYet) {
            noImageYet = false;
            enableEditButtons();
        }
        galleryLayout.setDrawingCacheEnabled(false);
        enableNavigation();
        capturing = false;
    }

    /**
     * Invocado cuando el usuario pulsa el botón de fondo de pantalla.
     *
     * @param view la vista utilizada para invocar a este método.
     */
    @Override
    public void wallpaper(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "wallpaper");
        // Logs and delegates. The wallpaper itself is set in onClick below, when a dialog's
        // positive button is chosen.
        super.wallpaper(view);
    }

    /**
     * Cuando se selecciona una de las opciones del diálogo.
     *
     * @param dialog El diálogo donde se ha seleccionado la opción.
     * @param which El identificador de la opción.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onClick");
        // Only the positive button does anything; every other button closes the dialog without an
        // action.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("ui_action")
                                .setAction("button_press")
                                .setLabel("wallpaper")
                                .build()
                );
                try {
                    // Uses the last composed image, which exists because the wallpaper button
                    // stays disabled until a save succeeds.
                    ImageUtils.setWallpaper(this, savedBitmap);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    ExceptionReporter.reportException(this, e);
                    Toast.makeText(this, getResources().getString(R.string.eWallpaper), Toast.LENGTH_SHORT).show();
                } catch (OutOfMemoryError e) {
                    Crashlytics.logException(e);
                    ExceptionReporter.reportException(this, e);
                    Toast.makeText(this, getResources().getString(R.string.eWallpaper), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Invocado cuando el usuario pulsa el botón de mostrar la galería de la
     * aplicación.
     *
     * @param view la vista utilizada para lanzar este intent.
     */
    public void showGallery(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "showGallery");
        getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("showgallery")
                        .build()
        );
        Intent gallery = new Intent(this, GalleryActivity.class);
        // Opens the app's own gallery screen with fragment index 1.
        gallery.putExtra("com.ixranix.gallery.FRAGMENT_INDEX", 1);
        startActivity(gallery);
    }

    /**
     * Oculta la primera barra de botones.
     */
    public void hideButtonBar1(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "hideButtonBar1");
        LinearLayout buttonSecond = (LinearLayout) findViewById(R.id.b1);
        ImageView hideButton = (ImageView) findViewById(R.id.bhideButtonBar1);
        // Hides the left bar b1 by sliding it left and updates its toggle button through
        // ViewUtils.
        ViewUtils.hideButtonBar(this, buttonSecond, hideButton, SlideDirection.Left);
    }


    /**
     * Oculta la segunda barra de botones.
     */
    public void hideButtonBar2(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "hideButtonBar2");
        LinearLayout buttonFourth = (LinearLayout) findViewById(R.id.b3);
        ImageView hideButton = (ImageView) findViewById(R.id.bhideButtonBar2);
        // Same as hideButtonBar1, but for bar b3, sliding right.
        ViewUtils.hideButtonBar(this, buttonFourth, hideButton, SlideDirection.Right);
    }

    /**
     * Lanza el menú.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onCreateOptionsMenu");
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_frame, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Procesa la selección de las opciones del menú.
     *
     * @param item El item seleccionado.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onOptionsItemSelected");
        boolean toret = false;
        if (item.getItemId() == R.id.menu_ayuda) {
            getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("ui_action")
                            .setAction("menu_press")
                            .setLabel("help")
                            .build()
            );
            // The tour runs only on a Honeycomb-compatible platform; older versions get a toast
            // instead.
            if (apiUtils.isCompatWithHoneycomb()) {
                showHelp();
            } else {
                Toast.makeText(this, getResources().getString(R.string.eHelpVersion), Toast.LENGTH_SHORT).show();
            }
            toret = true;
        } else {
            // Any other menu item goes to the superclass.
            toret =  super.onOptionsItemSelected(item);
        }
        return toret;
    }

    /**
     * Lanza la actividad de efectos con la imagen guardada.
     *
     * @param view la vista utilizada para lanzar este intent.
     */
    public void imageEffect(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "imageEffect");
        getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("showimageeffect")
                        .build()
        );
        Intent imageEffect = new Intent(this, ImageEffectActivity.class);
        // Passes the last saved file's path. The effect button is enabled only after a successful
        // save.
        imageEffect.putExtra("image", savedFile.getPath());
        startActivity(imageEffect);
    }

    @Override
    public void onBackPressed() {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onBackPressed");
        // Stops the shared image loader's pending work before the activity goes back.
        ImageLoader.getInstance().stop();
        super.onBackPressed();
    }

    public void showHelp() {
        // Starts the guided tour at step 0, which highlights the gallery button. This activity is
        // the click listener, so every press of the tour's Next button reaches onClick(View).
        Crashlytics.log(Log.DEBUG, "FrameActivity", "help");
        helpStep = 0;
        ViewTarget target1 = new ViewTarget(R.id.bSelectGallery, this);
        help = new ShowcaseView.Builder(this)
                .setTarget(target1)
                .setContentTitle(getResources().getString(R.string.frameContentTitle1))
                .setContentText(getResources().getString(R.string.frameContentDetail1))
                .setOnClickListener(this)
                .setStyle(R.style.CustomShowcaseTheme2)
                .build();
        // override default button params
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Moves the tour's button to the right edge, centered vertically, with a 12dp margin on
        // each side.
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lps.addRule(RelativeLayout.CENTER_VERTICAL);
        // Multiplying by the display density turns 12dp into pixels; at density 2.0 that is 24
        // pixels.
        int margin = (int) (getResources().getDisplayMetrics().density * 12);
        lps.setMargins(margin, margin, margin, margin);
        help.setButtonText(getString(R.string.bNext));
        help.setButtonPosition(lps);
    }

    @Override
    public void onClick(View view) {
        Crashlytics.log(Log.DEBUG, "FrameActivity", "onClick");
        switch (helpStep) {
            case 0:
                ViewTarget target2 = new ViewTarget(R.id.bSelectExternalCamera, this);
                help.setShowcase(target2, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle2));
                help.setContentText(getResources().getString(R.string.frameContentDetail2));
                break;
            case 1:
                ViewTarget target8 = new ViewTarget(R.id.bSelectCamera, this);
                help.setShowcase(target8, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle4));
                help.setContentText(getResources().getString(R.string.frameContentDetail4));
                break;
            case 2:
                ViewTarget target4 = new ViewTarget(R.id.bhideButtonBar1, this);
                help.setShowcase(target4, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle3));
                help.setContentText(getResources().getString(R.string.frameContentDetail3));
                break;
            case 3:
                ViewTarget target3 = new ViewTarget(R.id.bBack, this);
                help.setShowcase(target3, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle5));
                help.setContentText(getResources().getString(R.string.frameContentDetail5));
                break;
            case 4:
                ViewTarget targetGallery = new ViewTarget(R.id.bShowGallery, this);
                help.setShowcase(targetGallery, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle6));
                help.setContentText(getResources().getString(R.string.frameContentDetail6));
                break;
            case 5:
                ViewTarget target5 = new ViewTarget(R.id.bPhoto, this);
                help.setShowcase(target5, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle7));
                help.setContentText(getResources().getString(R.string.frameContentDetail7));
                break;
            case 6:
                ViewTarget target6 = new ViewTarget(R.id.bForward, this);
                help.setShowcase(target6, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle8));
                help.setContentText(getResources().getString(R.string.frameContentDetail8));
                break;
            case 7:
                ViewTarget target7 = new ViewTarget(R.id.bWallpaper, this);
                help.setShowcase(target7, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle9));
                help.setContentText(getResources().getString(R.string.frameContentDetail9));
                break;
            case 8:
                ViewTarget target9 = new ViewTarget(R.id.bSend, this);
                help.setShowcase(target9, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle10));
                help.setContentText(getResources().getString(R.string.frameContentDetail10));
                break;
            case 9:
                ViewTarget target10 = new ViewTarget(R.id.bImageEffect, this);
                help.setShowcase(target10, true);
                help.setContentTitle(getResources().getString(R.string.frameContentTitle11));
                help.setContentText(getResources().getString(R.string.frameContentDetail11));
                break;
            case 10:
                // The click after the last step closes the overlay.
                help.hide();
                break;
        }
        helpStep++;
    }

}
