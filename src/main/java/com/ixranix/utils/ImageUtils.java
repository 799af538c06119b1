package com.ixranix.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Decodes pictures sampled down to the size they are shown at, and frees them again.
 * Only bitmaps decoded here are ever recycled: pictures that came from the resource drawable
 * cache (android:src, getDrawable), the image loader's memory cache or other code may be shared
 * and are only taken off the view.
 */
public class ImageUtils
{
	/** Bitmaps decoded by this class, which nothing else shares. */
	private static final Set<Bitmap> decoded = Collections.newSetFromMap(new WeakHashMap<Bitmap, Boolean>());

	/**
	 * An IOException from setBitmap goes to the caller.
	 */
	public static void setWallpaper(Context context, Bitmap bitmap) throws IOException
	{
		Crashlytics.log(Log.DEBUG, "ImageUtils", "setWallpaper");
		WallpaperManager.getInstance(context).setBitmap(bitmap);
	}

	/**
	 * Takes the current picture off the view; when it is a bitmap this class decoded, the bitmap is
	 * also recycled. The view can be given a new picture right after.
	 */
	public static void recycleImage(ImageView view)
	{
		Drawable drawable = view.getDrawable();
		if (drawable instanceof BitmapDrawable)
		{
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// A bitmap that is already recycled is left on the view.
			if (bitmap != null && !bitmap.isRecycled())
			{
				// The view lets go before the recycle, so it never draws a recycled bitmap.
				view.setImageDrawable(null);
				// remove is true only for bitmaps that show() added, so shared bitmaps are never
				// recycled and none is recycled twice.
				if (decoded.remove(bitmap))
					bitmap.recycle();
			}
		}
	}

	/**
	 * recycleImage for every ImageView in the tree under the view.
	 */
	public static void recycleViewTree(View view)
	{
		if (view instanceof ImageView)
		{
			recycleImage((ImageView) view);
		}
		else if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				recycleViewTree(group.getChildAt(i));
		}
	}

	/**
	 * Shows the picture file sampled to the view's size (full size while the view is not laid
	 * out). recyclePrevious frees the view's current picture first (see recycleImage).
	 */
	public static void applySampledFile(File file, ImageView view, boolean recyclePrevious)
	{
		Crashlytics.log(Log.DEBUG, "ImageUtils", "applySampledFile");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass only fills outWidth and outHeight and allocates no pixels. A file that cannot
		// be decoded makes the second decode return null.
		BitmapFactory.decodeFile(file.getPath(), options);
		// getWidth and getHeight are 0 before layout, and sampleSize then gives 1.
		options.inSampleSize = sampleSize(options, view.getWidth(), view.getHeight());
		options.inJustDecodeBounds = false;
		show(view, BitmapFactory.decodeFile(file.getPath(), options), recyclePrevious);
	}

	/**
	 * Shows the bitmap resource sampled to at least reqWidth x reqHeight. recyclePrevious frees
	 * the view's current picture first (see recycleImage).
	 */
	public static void applySampledResource(Resources res, int resId, int reqWidth, int reqHeight, ImageView view, boolean recyclePrevious)
	{
		Crashlytics.log(Log.DEBUG, "ImageUtils", "applySampledResource");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		show(view, BitmapFactory.decodeResource(res, resId, options), recyclePrevious);
	}

	/**
	 * applySampledResource to the view's own size (full size while the view is not laid out).
	 */
	public static void applyResourceAutoSized(Resources res, int resId, ImageView view, boolean recyclePrevious)
	{
		applySampledResource(res, resId, view.getWidth(), view.getHeight(), view, recyclePrevious);
	}

	/**
	 * Shows the bitmap resource at full size in place of the view's current picture, which is
	 * freed.
	 */
	public static void loadImage(Resources res, ImageView view, int resId)
	{
		Crashlytics.log(Log.DEBUG, "ImageUtils", "loadImage");
		show(view, BitmapFactory.decodeResource(res, resId), true);
	}

	/**
	 * The largest power of two that keeps both sides at least the requested size; 1 when no size
	 * is known.
	 */
	private static int sampleSize(BitmapFactory.Options bounds, int reqWidth, int reqHeight)
	{
		int sample = 1;
		if (reqWidth > 0 && reqHeight > 0)
		{
			// Example: 4000x3000 for 1000x700. Halving gives 2000x1500, then 1000x750, and both
			// fit; 500x375 does not, so the result is 4.
			while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight)
				sample *= 2;
		}
		return sample;
	}

	private static void show(ImageView view, Bitmap bitmap, boolean recyclePrevious)
	{
		// The new bitmap is already decoded at this point, so the old picture stays if decoding
		// throws.
		if (recyclePrevious)
			recycleImage(view);
		// A null result is shown (the view is cleared) but not tracked.
		if (bitmap != null)
			decoded.add(bitmap);
		view.setImageBitmap(bitmap);
	}
}
