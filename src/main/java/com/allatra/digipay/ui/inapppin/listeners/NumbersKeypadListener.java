/*
 * Turns taps on an on-screen number pad into edits of one hidden PIN field. A digit button appends
 * its digit, the delete button sends a delete key press to the field, and the clear button empties
 * it. A single instance can serve as the click listener for all twelve buttons, because it tells
 * them apart by comparing view ids.
 */
package com.allatra.digipay.ui.inapppin.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class NumbersKeypadListener implements View.OnClickListener {
    /**
     * The field that receives every edit; the buttons themselves hold no PIN state.
     */
    private EditText hiddenPinText;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private Button btn9;
    private Button btn0;
    private ImageButton btnDel;
    private Button btnClear;

    public NumbersKeypadListener(EditText hiddenPinText, Button btn1, Button btn2, Button btn3,
                                 Button btn4, Button btn5, Button btn6, Button btn7,
                                 Button btn8, Button btn9, Button btn0,
                                 ImageButton btnDel, Button btnClear)
    {
        this.hiddenPinText = hiddenPinText;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btn0 = btn0;
        this.btnDel = btnDel;
        this.btnClear = btnClear;
    }

    @Override public void onClick(View v){
        // Ids are read again on every click and compared in order, so the first button whose id
        // matches wins. A view that matches none of them falls through and changes nothing.
        int id0 = btn0.getId();
        int id1 = btn1.getId();
        int id2 = btn2.getId();
        int id3 = btn3.getId();
        int id4 = btn4.getId();
        int id5 = btn5.getId();
        int id6 = btn6.getId();
        int id7 = btn7.getId();
        int id8 = btn8.getId();
        int id9 = btn9.getId();
        int idClear = btnClear.getId();
        int idDel = btnDel.getId();

        int viewId = v.getId();

        if(viewId == id0){
            hiddenPinText.append("0");
        } else if(viewId == id1){
            hiddenPinText.append("1");
        } else if(viewId == id2){
            hiddenPinText.append("2");
        }  else if(viewId == id3){
            hiddenPinText.append("3");
        }  else if(viewId == id4){
            hiddenPinText.append("4");
        }  else if(viewId == id5){
            hiddenPinText.append("5");
        }  else if(viewId == id6){
            hiddenPinText.append("6");
        }  else if(viewId == id7){
            hiddenPinText.append("7");
        }  else if(viewId == id8){
            hiddenPinText.append("8");
        }  else if(viewId == id9){
            hiddenPinText.append("9");
        }  else if (viewId == idDel){
            // Delete is sent as a key-down event rather than trimming the text here, so an
            // OnKeyListener on the field handles it the same way as a hardware delete key.
            hiddenPinText.dispatchKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if(viewId == idClear){
            // Setting empty text reports a change to length zero to any TextWatcher on the field,
            // which lets dependent displays reset themselves.
            hiddenPinText.setText("");
        }

    }
}
