/*
 * Portrait photo viewer that steps through a fixed, 1-based set of drawables named by a prefix
 * plus a number, and wraps at both ends. The current index and the favorites count go to
 * SharedPreferences, and the per-photo favorite flags go to a JSON-encoded boolean array in
 * "savedata.dat". That array is loaded in onCreate and written in onDestroy. In favorites mode,
 * forward and back skip photos not marked. The current photo can be set as wallpaper, or copied to
 * the public Pictures folder and shared.
 */
package com.ixranix.photo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.ActivityLayoutIds;
import com.ixranix.DrawableRes;
import com.ixranix.NumericIds;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.app.BaseActivity;
import com.ixranix.utils.ExceptionReporter;
import com.ixranix.utils.ImageUtils;
import com.ixranix.utils.ObjectStorage;
import com.google.android.gms.analytics.HitBuilders;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

public class FotoActivity extends BaseActivity implements DialogInterface.OnClickListener {

	public int getCurrentImage() {
		return currentImage;
	}

	/**
	 * 1-based photo number from 1 to num_fotos; index into favorites with currentImage - 1.
	 */
	private int currentImage;
	/**
	 * Stays false until updateImage has decoded an image once; wallpaper and send do nothing
	 * before that.
	 */
	private boolean imageLoaded = false;
	private boolean[] favorites;
	private boolean favoritesMode = false;
	/**
	 * Kept alongside the array rather than counted from it, and saved under "iFavorites".
	 */
	private int favoriteCount = 0;
	/**
	 * Computed once on first display and reused for every later image.
	 */
	private Point imageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "onCreate");
		super.onCreate(savedInstanceState);
		// Fixed to portrait, so the cached imageSize stays valid.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		String json = ObjectStorage.readTextFile(getApplicationContext(), "savedata.dat");
		if (json == null || json.equalsIgnoreCase("")) {
			// With no saved data the array size follows num_fotos. If saved data decodes to
			// something other than boolean[], favorites stays null; a shorter one, saved when there
			// were fewer photos, is padded to num_fotos.
			favorites = new boolean[getResources().getInteger(NumericIds.num_fotos)];
		} else {
			Object fav = ObjectStorage.decodeObject(json);
			if (fav instanceof boolean[]) {
				// Pads with false to at least num_fotos: saved length 10 with num_fotos 12 gives
				// 12 entries. A longer saved array, say 15, is kept at 15.
				favorites = Arrays.copyOf((boolean[]) fav, Math.max(((boolean[]) fav).length, getResources().getInteger(NumericIds.num_fotos)));
			}
		}
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		favoriteCount = sharedPrefs.getInt("iFavorites", 0);
		// A stored number above num_fotos, as when fewer photos exist now, falls back to 1.
		currentImage = sharedPrefs.getInt("cuentaImagen", 1);		
		if(currentImage > getResources().getInteger(NumericIds.num_fotos)) {
			currentImage = 1;
		}
	}

	/**
	 * The space left for the photo is the screen minus 80dp, minus the natural heights of the two
	 * buttons and the ad view. measure(0, 0) asks for those heights without constraints. For
	 * example, 1920 px at density 3 loses 240 px, and three 150 px views leave 1230 px.
	 */
	private Point computeImageSize() {
		DisplayMetrics metrics = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		height -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
		View buttonThird = findViewById(ViewIds.b2);
		buttonThird.measure(0, 0);
		height -= buttonThird.getMeasuredHeight();		
		View buttonSecond = findViewById(ViewIds.b1);
		buttonSecond.measure(0, 0);
		height -= buttonSecond.getMeasuredHeight();			
		View adView = findViewById(ViewIds.adView);
		adView.measure(0, 0);
		height -= adView.getMeasuredHeight();
		return new Point(width, height);

	}

	public void updateImage() {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "actualizaImagen");
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Editor ed = sharedPrefs.edit();
		// The position is saved on every display, so the next onCreate reopens on this photo.
		ed.putInt("cuentaImagen",currentImage);
		ed.commit();						
		try {	
			ImageView bFavorite = (ImageView) findViewById(ViewIds.bFav);
			if(bFavorite != null) {
				// The bookmark icon follows the flag of the photo about to be shown.
				if(favorites[currentImage-1]) {
					ImageUtils.applyResourceAutoSized(getResources(), DrawableRes.bookmark, bFavorite, true);
				} else {
					ImageUtils.applyResourceAutoSized(getResources(), DrawableRes.bookmarkbw, bFavorite, true);
				}
			}
			// Resource names are the prefix followed by the number: prefix p and photo 3 give
			// "p3".
			String image = getResources().getString(StringIds.prefijo_foto) + currentImage;
			ImageView imagen = (ImageView) findViewById(ViewIds.imagen);
			// Do sampling to optimize memory usage.
			if(imageSize == null) {
				imageSize = computeImageSize();
			}
			// Decodes the drawable sampled down to the space available. An OutOfMemoryError is
			// caught below and leaves imageLoaded unchanged.
			ImageUtils.applySampledResource(getResources(), getResources().getIdentifier(image, "drawable", getPackageName()), imageSize.x, imageSize.y, imagen, true);
			imageLoaded = true;
		} catch(OutOfMemoryError e) {
			Crashlytics.logException(e);
			ExceptionReporter.reportException(this, e);
			Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show();	
		}
	}
	
	private void nextImage() {
		// Wraps past the last photo: with num_fotos 5, 5 goes to 6 and then to 1.
		currentImage++;
		if (currentImage > getResources().getInteger(NumericIds.num_fotos)) {
			currentImage = 1;
		}
	}
	
	private void previousImage() {
		currentImage --;
		// Wraps before the first photo: 1 goes to 0 and then to num_fotos.
		if (currentImage == 0) {
			currentImage = getResources().getInteger(NumericIds.num_fotos);
		}
	}	

	public void forward(View view) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "forward");		
		getTracker().send(new HitBuilders.EventBuilder()
		    .setCategory("ui_action")
		    .setAction("button_press")
		    .setLabel("forward")
		    .build());	
		// Every press counts toward the rating prompt, whether or not favorites mode skips photos.
		getRatingPrompt().countClick();
		nextImage();
		if (favoritesMode) {
			// Skips unmarked photos. The loop relies on at least one marked flag. favoritesMode is
			// set only while favoriteCount is above zero and cleared when it drops to zero, so
			// this depends on that count matching the array.
			while (!favorites[currentImage - 1]) {
				nextImage();
			}
		}			
		updateImage();	    
	}

	public void back(View view) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "back");
		getTracker().send(new HitBuilders.EventBuilder()
		    .setCategory("ui_action")
		    .setAction("button_press")
		    .setLabel("back")
		    .build());	
		getRatingPrompt().countClick();
		previousImage();
		if (favoritesMode) {
			while (!favorites[currentImage - 1]) {
				previousImage();
			}
		}	
		updateImage();	    
	}

	/**
	 * The dialog's buttons go to onClick below, with this activity as the listener.
	 */
	public void wallpaper(View view) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "wallpaper");
		if (imageLoaded) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(getResources().getString(StringIds.tWallpaperT));
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, "OK", this);
			alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(StringIds.bCancel), this);
			alertDialog.setMessage(getResources().getString(StringIds.tWallpaperD));
			alertDialog.show();
		}
	}

	public void send(View view) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "send");		
		getTracker().send(new HitBuilders.EventBuilder()
		    .setCategory("ui_action")
		    .setAction("button_press")
		    .setLabel("send")
		    .build());
		if (imageLoaded) {
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("image/jpeg");
			email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(StringIds.tEnviaImagenT));
			String fileName = getResources().getString(StringIds.prefijo_foto);
			File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			// The file name has no photo number, so each send overwrites the same file.
			String path = directory.getPath() + File.separator + fileName + ".jpg";
			boolean grabaImagen = false;
			try {
				// The drawable's raw bytes are copied unchanged in 1024-byte chunks and sent with
				// type image/jpeg.
				InputStream in = getResources().openRawResource(getResources().getIdentifier(fileName + currentImage, "drawable", getPackageName()));
				FileOutputStream out = new FileOutputStream(path);
				BufferedInputStream stream = new BufferedInputStream(in);
				BufferedOutputStream buffer = new BufferedOutputStream(out);
				byte data[] = new byte[1024];
				int count;
				while ((count = stream.read(data, 0, data.length)) != -1) {
					buffer.write(data, 0, count);
				}
				stream.close();
				buffer.close();
				grabaImagen = true;
			} catch (Exception e) {
				Crashlytics.logException(e);
				ExceptionReporter.reportException(this, e);
				Toast.makeText(this, getResources().getString(StringIds.eErrorFichero), Toast.LENGTH_SHORT).show();						    	    		
			}
			// When the copy fails, a toast is shown and no chooser opens.
			if (grabaImagen) {
				email.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
				email.putExtra(Intent.EXTRA_TEXT, getResources().getString(StringIds.tEnviaImagenD1) + " " +
						getResources().getString(StringIds.app_name) +  
						getResources().getString(StringIds.tEnviaImagenD2) + 
						getResources().getString(StringIds.tApp) + getPackageName());
				try {
					startActivity(Intent.createChooser(email, getResources().getString(StringIds.tEnviarCorreo)));
				} catch (android.content.ActivityNotFoundException e) {
					Crashlytics.logException(e);
					ExceptionReporter.reportException(this, e);
					Toast.makeText(this, getResources().getString(StringIds.eErrorCorreo), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "onClick");
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			getTracker().send(new HitBuilders.EventBuilder()
			    .setCategory("ui_action")
			    .setAction("button_press")
			    .setLabel("wallpaper")
			    .build());
			try {
				String image = getResources().getString(StringIds.prefijo_foto) + currentImage;					
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(image,
						"drawable", getPackageName()));
				ImageUtils.setWallpaper(this, bitmap);
				bitmap.recycle();
			} catch (Exception e) {
				Crashlytics.logException(e);
				ExceptionReporter.reportException(this, e);
				Toast.makeText(this, getResources().getString(StringIds.eWallpaper), Toast.LENGTH_SHORT).show();
			} catch (OutOfMemoryError e) {
				Crashlytics.logException(e);
				ExceptionReporter.reportException(this, e);
				Toast.makeText(this, getResources().getString(StringIds.eWallpaper), Toast.LENGTH_SHORT).show();
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}

	/**
	 * Toggles the current photo's flag and keeps favoriteCount in step. Clearing the last favorite
	 * also leaves favorites mode and resets the folder icon. Only the icons change; the photo is
	 * not redrawn.
	 */
	public void markFavorite(View view) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "markFavorite");	
		getTracker().send(new HitBuilders.EventBuilder()
		    .setCategory("ui_action")
		    .setAction("button_press")
		    .setLabel("markfavorite")
		    .build());
		ImageView bFavorite = (ImageView) findViewById(ViewIds.bFav);
		if (favorites[currentImage - 1]) {
			favorites[currentImage - 1] = false;
			favoriteCount--;
			ImageUtils.loadImage(getResources(), bFavorite, DrawableRes.bookmarkbw);
			if (favoriteCount == 0) {
				favoritesMode = false;
				ImageView bFavoriteFolder = (ImageView) findViewById(ViewIds.bFavFolder);
				ImageUtils.loadImage(getResources(), bFavoriteFolder, DrawableRes.folderbookmarkbw);
			}
		} else {
			favorites[currentImage - 1] = true;
			favoriteCount++;
			ImageUtils.loadImage(getResources(), bFavorite, DrawableRes.bookmark);
		}
	}

	public void favorites(View view) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "favorites");
		getTracker().send(new HitBuilders.EventBuilder()
		    .setCategory("ui_action")
		    .setAction("button_press")
		    .setLabel("favorites")
		    .build());
		ImageView bFavoriteFolder = (ImageView) findViewById(ViewIds.bFavFolder);
		if (favoritesMode) {
			favoritesMode = false;
			ImageUtils.loadImage(getResources(), bFavoriteFolder, DrawableRes.folderbookmarkbw);						
		} else {
			if (favoriteCount > 0) {
				favoritesMode = true;
				ImageUtils.loadImage(getResources(), bFavoriteFolder, DrawableRes.folderbookmark);
				// On entering the mode, moves forward with wrap to the first marked photo at or
				// after the current one, then shows it.
				while (!favorites[currentImage - 1]) {
					nextImage();
				}
				updateImage();
			} else {
				// With no favorites, the mode stays off and only a toast explains why.
				Toast.makeText(this, getResources().getString(StringIds.eFavorites), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "onDestroy");
		// The array is written on every destroy. The count is saved only when encoding yields
		// non-empty text; otherwise an empty file is written, which the next onCreate treats as no
		// saved data.
		String json = ObjectStorage.encodeObject(favorites);
		if (json == null || json.equalsIgnoreCase("")) {			
			ObjectStorage.writeTextFile(getApplicationContext(), "", "savedata.dat");
		} else {
			ObjectStorage.writeTextFile(getApplicationContext(), json, "savedata.dat");
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			Editor ed = sharedPrefs.edit();
			ed.putInt("iFavorites",favoriteCount);
			ed.commit();
		}
		super.onDestroy();
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "onCreateOptionsMenu");
		getMenuInflater().inflate(ActivityLayoutIds.activity_foto, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		Crashlytics.log(Log.DEBUG, "FotoActivity", "onResume");
		super.onResume();
		// Re-syncs the folder icon with the mode on each resume. The null check covers a layout
		// without that button.
		ImageView bFavoriteFolder = (ImageView) findViewById(ViewIds.bFavFolder);
		if (bFavoriteFolder != null) {
			if (!favoritesMode) {
				ImageUtils.loadImage(getResources(), bFavoriteFolder, DrawableRes.folderbookmarkbw);
			} else {
				ImageUtils.loadImage(getResources(), bFavoriteFolder, DrawableRes.folderbookmark);
			}
		}
	}
}
