/*
 * Host stand-in for the phone's keyboard: while a field is being typed into, the input method is
 * active (Robolectric's own always answers that it is not).
 */
package com.pelnoro.host;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@Implements(InputMethodManager.class)
public class ActiveInputMethodManager extends ShadowInputMethodManager {

	@Implementation
	@Override
	protected boolean isActive() {
		return true;
	}
}
