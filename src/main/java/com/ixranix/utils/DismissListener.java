/*
 * Negative button of the click-count rating dialog; it does nothing, so the dialog just closes.
 */
package com.ixranix.utils;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{

	final RatingPrompt prompt;
	
	DismissListener(RatingPrompt ratingPrompt)
	{
		prompt = ratingPrompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
