package com.briviza.mobile.discuz.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionRunner implements TextView.OnEditorActionListener {
    private final Runnable action;

    EditorActionRunner(Runnable action) {
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null, so it is checked before its key code is read. Returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter comes as a key-down and a key-up; only the key-down runs the action.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                action.run();
            }
            return true;
        }
        return false;
    }
}
