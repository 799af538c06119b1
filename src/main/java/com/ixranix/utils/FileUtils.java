/*
 * Two file helpers. One builds a timestamped JPEG path in a subfolder of the public Pictures
 * directory. The other returns a per-install random ID, written once to private storage and read
 * back on each call.
 */
package com.ixranix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class FileUtils
{
	@SuppressLint("SimpleDateFormat")
	public static File getOutputMediaFile(String appdir, String orientation)
	{
		Crashlytics.log(android.util.Log.DEBUG, "FileUtils", "getOutputMediaFile");
		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES
					), appdir
			);
		// Returns null only when the folder is missing and cannot be created; the returned file
		// itself is never created here.
		if ((!mediaStorageDir.exists())
				&& (!mediaStorageDir.mkdirs()))
		{
			return null;
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		// With orientation "land" the name is IMG_<timestamp>_land.jpg, otherwise
		// IMG_<timestamp>.jpg; two calls within the same second get the same name.
		if (orientation!=null)
			mediaFile = new File(
				mediaStorageDir.getPath() + File.separator + "IMG_"
						+ timeStamp + "_"+orientation+".jpg"
			);
		else
			mediaFile = new File(
					mediaStorageDir.getPath() + File.separator + "IMG_"
							+ timeStamp + ".jpg"
			);

		return mediaFile;
	}
	
	/**
	 * It is synchronized so that concurrent callers cannot both create the file, and any I/O
	 * failure is rethrown unchecked.
	 */
	public synchronized static String getInstallationId(Context context) {
	    File installation = new File(context.getFilesDir(), "INSTALLATION");
	    try {
	        if (!installation.exists())
	            createInstallationFile(installation);
	        return readFile(installation);
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	}

	private static String readFile(File file) throws IOException {
	    RandomAccessFile f = new RandomAccessFile(file, "r");
	    byte[] bytes = new byte[(int) f.length()];
	    f.readFully(bytes);
	    f.close();
	    return new String(bytes);
	}

	private static void createInstallationFile(File installation) throws IOException {
	    FileOutputStream out = new FileOutputStream(installation);
	    String id = UUID.randomUUID().toString();
	    try {
	        out.write(id.getBytes());
	    } finally {
	        out.close();
	    }
	}
}
