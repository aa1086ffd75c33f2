/*
 * Gives an EditText one of two behaviours. A focus listener shows the soft keyboard on focus and
 * hides it on blur. An editor-action listener runs a Runnable on Done or Enter. Both helpers
 * replace any listener of that kind and return the same EditText.
 */
package com.briviza.mobile.discuz.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextHelper {
    public static EditText attachSoftInput(EditText editText) {
        Context context = editText.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setOnFocusChangeListener(new SoftInputFocusListener(imm));
        return editText;
    }

    public static EditText setOnEnterAction(EditText editText, Runnable action) {
        editText.setOnEditorActionListener(new EditorActionRunner(action));
        return editText;
    }
}
