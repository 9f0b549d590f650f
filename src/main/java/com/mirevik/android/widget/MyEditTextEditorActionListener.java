/*
 * Consumes editor actions that carry an Enter key event, so Enter gets no default handling.
 * Actions with a null event or another key return false and are handled normally.
 */
package com.mirevik.android.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class MyEditTextEditorActionListener implements TextView.OnEditorActionListener {

    final MyEditText editText;

    MyEditTextEditorActionListener(MyEditText editText) {
        this.editText = editText;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView,
     * int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }

}
