/*
 * Shows the general preferences either as one direct list or, on extra-large screens from
 * Honeycomb on, as headers that open GeneralPreferenceFragment. isSinglePane picks the mode and
 * the hooks consult it, so only one path loads pref_general.
 */
package com.ixranix.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.ixranix.XmlRes;

import java.util.List;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		addGeneralPreferences();
		PreferenceManager.getDefaultSharedPreferences(this)
						.registerOnSharedPreferenceChangeListener(this);
	}
	private void addGeneralPreferences()
	{
		if (isSinglePane(this))
			addPreferencesFromResource(XmlRes.pref_general);
	}

	@Override public boolean onIsMultiPane()
	{
		return isLargeScreen(this) && !isSinglePane(this);
	}

	private static boolean isLargeScreen(Context context)
	{
		// Masks the size bits of screenLayout; only XLARGE or above counts, so
		// SCREENLAYOUT_SIZE_LARGE screens still get the single list.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private static boolean isSinglePane(Context context)
	{
		// Before Honeycomb, headers and fragments are unavailable, so the single list is forced.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isLargeScreen(context);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders(List<Header> target)
	{
		if (!isSinglePane(this))
			loadHeadersFromResource(XmlRes.pref_headers, target);
	}

	/**
	 * Only GeneralPreferenceFragment may be launched from a header, and any other fragment name is
	 * refused.
	 */
	@Override protected boolean isValidFragment(String fragmentName)
	{
		return GeneralPreferenceFragment.class.getName().equals(fragmentName);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class GeneralPreferenceFragment extends android.preference.PreferenceFragment
	{
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(XmlRes.pref_general);
		}
	}

	@Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}

}
