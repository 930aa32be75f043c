/*
 * Shows or hides the soft keyboard for one EditText, moving focus to match.
 */
package com.selnemex.framework.net;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	public static void hideKeyboard(Context context, EditText et) {
		// Focus is cleared before the keyboard is hidden. The hide request goes through the window
		// token of the field.
		et.clearFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}
	
	public static void showKeyboard(Context context, EditText et) {
		// Focus is requested before showSoftInput, which targets the view passed to it.
		et.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, 0);
	}
}
