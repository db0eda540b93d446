package com.pelnoro.ui;

/**
 * Receives the button chosen in a dialog shown by AlertDialogs.
 */
public interface DialogCallback
{
	/**
	 * @param requestCode the code given to AlertDialogs.prepare
	 * @param choice with two buttons 0 is the left one and 1 the right one; a single button gives 1
	 */
	public void onConfirmResult(int requestCode, int choice);
}
