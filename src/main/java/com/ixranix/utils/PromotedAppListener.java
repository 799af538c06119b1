package com.ixranix.utils;

import android.support.v4.app.l;

/**
 * Told which button of the promoted-app dialog was pressed.
 */
public interface PromotedAppListener
{
	void onDialogPositiveClick(l dialog);

	void onDialogNegativeClick(l dialog);
}
