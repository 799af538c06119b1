package com.ixranix.utils;

import android.app.DialogFragment;

/**
 * Told which button of the promoted-app dialog was pressed.
 */
public interface PromotedAppListener
{
	/**
	 * Called when the positive button is pressed, with the showing fragment.
	 */
	void onDialogPositiveClick(DialogFragment dialog);

	/**
	 * Called when the negative button is pressed, likewise.
	 */
	void onDialogNegativeClick(DialogFragment dialog);
}
