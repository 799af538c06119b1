package com.ixranix.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Keeps small values in the app's private files as text: objects are Java-serialized and Base64
 * encoded, so they can be written with writeTextFile and read back with readTextFile.
 */
public class ObjectStorage
{
	/**
	 * Returns the UTF-8 content of the private file, or null when it does not exist or cannot be
	 * read.
	 */
	public static String readTextFile(Context context, String name)
	{
		Crashlytics.log(Log.DEBUG, "ObjectStorage", "readTextFile");
		try
		{
			InputStream in = context.openFileInput(name);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// A read into a non-empty buffer returns at least one byte or -1, so > 0 stops only at
			// the end of the file.
			while ((n = in.read(buffer)) > 0)
				bytes.write(buffer, 0, n);
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		}
		catch (FileNotFoundException e)
		{
			// A missing file returns null without being reported, unlike the other read failures.
			return null;
		}
		catch (IOException e)
		{
			Crashlytics.logException(e);
			return null;
		}
	}

	/**
	 * Replaces the private file with the text (UTF-8); a failure is only logged.
	 */
	public static void writeTextFile(Context context, String text, String name)
	{
		Crashlytics.log(Log.DEBUG, "ObjectStorage", "writeTextFile");
		try
		{
			// MODE_PRIVATE replaces any existing content and does not append.
			OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			// A null text throws NullPointerException, which this catch does not take.
			out.write(text.getBytes("UTF-8"));
			out.close();
		}
		catch (IOException e)
		{
			Crashlytics.logException(e);
		}
	}

	/**
	 * Serializes a Serializable object (arrays of primitives included) to one Base64 line; null
	 * when it cannot be serialized.
	 */
	public static String encodeObject(Object object)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
		}
		catch (IOException e)
		{
			Crashlytics.logException(e);
			return null;
		}
		// NO_WRAP gives one line with no line breaks; decodeObject decodes with the same flag.
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Reverses encodeObject; null when the text is not such an encoding.
	 */
	public static Object decodeObject(String text)
	{
		try
		{
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			// Any failure returns null, including bad Base64 (IllegalArgumentException) and a
			// class that cannot be found.
			Object object = in.readObject();
			in.close();
			return object;
		}
		catch (Exception e)
		{
			Crashlytics.logException(e);
			return null;
		}
	}
}
