/*
 * Shows the soft keyboard when the view gains focus. When focus leaves, it hides the keyboard
 * through the view's window token, using the InputMethodManager it was given.
 */
package com.briviza.mobile.discuz.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {
    private final InputMethodManager inputMethodManager;

    SoftInputFocusListener(InputMethodManager imm) {
        this.inputMethodManager = imm;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            inputMethodManager.showSoftInput(v, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
