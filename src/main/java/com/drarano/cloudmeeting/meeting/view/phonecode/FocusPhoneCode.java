/*
 * Four-box code entry built from separate EditTexts, with the codes list as the single source of
 * truth. Typing in any box appends that box's first character to codes through CodeTextWatcher,
 * and the delete key removes the last entry through DeleteKeyListener. After either change,
 * refreshCodes rewrites every box from the list and focusNextBox moves focus and the soft keyboard
 * to the box for the next slot. FocusChangeListener sends any focused box back to that slot, so
 * entry runs strictly left to right. The updating flag stops the boxes' own watchers from reacting
 * to the text that refreshCodes writes.
 */
package com.drarano.cloudmeeting.meeting.view.phonecode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.drarano.cloudmeeting.R;

import java.util.ArrayList;
import java.util.List;

public class FocusPhoneCode extends RelativeLayout {

    private EditText codeEdit1, codeEdit2, codeEdit3, codeEdit4;
    /**
     * Holds at most four one-character strings in box order; getPhoneCode joins them.
     */
    private List<String> codes = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    private Context context;
    /**
     * True while no watcher is running. afterTextChanged sets it false, so any setText that
     * refreshCodes makes meanwhile is ignored by every watcher.
     */
    private boolean updating = true;

    public FocusPhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FocusPhoneCode(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    private void init() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View root = LayoutInflater.from(context).inflate(R.layout.focus_phone_code, this);
        bindViews(root);
        setListeners();
    }

    private void bindViews(View view) {
        codeEdit1 = (EditText) view.findViewById(R.id.et_code1);
        codeEdit2 = (EditText) view.findViewById(R.id.et_code2);
        codeEdit3 = (EditText) view.findViewById(R.id.et_code3);
        codeEdit4 = (EditText) view.findViewById(R.id.et_code4);
    }

    private void setListeners() {
        codeEdit1.addTextChangedListener(new CodeTextWatcher());
        codeEdit2.addTextChangedListener(new CodeTextWatcher());
        codeEdit3.addTextChangedListener(new CodeTextWatcher());
        codeEdit4.addTextChangedListener(new CodeTextWatcher());
        codeEdit1.setOnKeyListener(new DeleteKeyListener());
        codeEdit2.setOnKeyListener(new DeleteKeyListener());
        codeEdit3.setOnKeyListener(new DeleteKeyListener());
        codeEdit4.setOnKeyListener(new DeleteKeyListener());
        codeEdit1.setOnFocusChangeListener(new FocusChangeListener());
        codeEdit2.setOnFocusChangeListener(new FocusChangeListener());
        codeEdit3.setOnFocusChangeListener(new FocusChangeListener());
        codeEdit4.setOnFocusChangeListener(new FocusChangeListener());
    }

    /**
     * Makes each box match codes: box n shows entry n, or is emptied when fewer entries exist.
     * Text is only set when it differs; for example, with four entries and box 4 holding "45"
     * after an extra keystroke, box 4 is reset to "4".
     */
    private void refreshCodes() {
        if (codes.size() >= 1) {
            String code1 = codes.get(0);
            if (!code1.equals(codeEdit1.getText().toString())) {
                codeEdit1.setText(code1);
            }
        } else {
            codeEdit1.setText("");
        }

        if (codes.size() >= 2) {
            String code2 = codes.get(1);
            if (!code2.equals(codeEdit2.getText().toString())) {
                codeEdit2.setText(code2);
            }
        } else {
            codeEdit2.setText("");
        }

        if (codes.size() >= 3) {
            String code3 = codes.get(2);
            if (!code3.equals(codeEdit3.getText().toString())) {
                codeEdit3.setText(code3);
            }
        } else {
            codeEdit3.setText("");
        }

        if (codes.size() >= 4) {
            String code4 = codes.get(3);
            if (!code4.equals(codeEdit4.getText().toString())) {
                codeEdit4.setText(code4);
            }
        } else {
            codeEdit4.setText("");
        }

        focusNextBox();
    }

    /**
     * Picks the box by list size: sizes 0 to 3 select boxes 1 to 4. The cursor moves to the end of
     * the box's text and the keyboard is requested for it.
     */
    private void focusNextBox() {
        if (codes.size() == 0) {
            codeEdit1.setFocusable(true);
            codeEdit1.setFocusableInTouchMode(true);
            codeEdit1.requestFocus();
            codeEdit1.setSelection(codeEdit1.getText().length());
            showKeyboardFor(codeEdit1);
        }

        if (codes.size() == 1) {
            codeEdit2.setFocusable(true);
            codeEdit2.setFocusableInTouchMode(true);
            codeEdit2.requestFocus();
            codeEdit2.setSelection(codeEdit2.getText().length());
            showKeyboardFor(codeEdit2);
        }

        if (codes.size() == 2) {
            codeEdit3.setFocusable(true);
            codeEdit3.setFocusableInTouchMode(true);
            codeEdit3.requestFocus();
            codeEdit3.setSelection(codeEdit3.getText().length());
            showKeyboardFor(codeEdit3);
        }

        // Covers both size 3 and size 4, so a full code keeps focus in the last box.
        if (codes.size() >= 3) {
            codeEdit4.setFocusable(true);
            codeEdit4.setFocusableInTouchMode(true);
            codeEdit4.requestFocus();
            codeEdit4.setSelection(codeEdit4.getText().length());
            showKeyboardFor(codeEdit4);
        }
    }

    /**
     * The keyboard request is posted on the box to run 200 ms later instead of at once; without an
     * InputMethodManager or a box, nothing happens.
     */
    private void showKeyboardFor(final EditText editText) {
        if (inputMethodManager == null || editText == null) return;

        editText.postDelayed(new Runnable() {

            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Returns the entered characters in order, from empty up to four characters, even when the
     * code is incomplete.
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        return sb.toString();
    }

    class DeleteKeyListener implements OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only a delete key-down with at least one entry is handled, and returning true
            // consumes the key. Example: codes ["5","3"] becomes ["5"], box 2 is cleared and
            // focused. With an empty list the key is passed on to the box.
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || codes.size() <= 0)
                return false;
            codes.remove(codes.size() - 1);
            refreshCodes();
            return true;
        }
    }

    /**
     * One instance per box; it does not know which box changed and works only from the edited
     * text.
     */
    class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-entrant calls caused by refreshCodes's setText arrive while updating is false and
            // return at once.
            if (!updating) return;
            updating = false;

            // Only the first character is kept, so pasting "123" into a box adds "1". Empty text,
            // such as a box cleared during a delete, adds nothing. Once four entries exist, new
            // text is dropped and refreshCodes restores the box.
            if (codes.size() < 4 && s.length() > 0) {
                codes.add(s.toString().substring(0, 1));
            }

            refreshCodes();
            updating = true;
        }
    }

    /**
     * Any box gaining focus triggers focusNextBox, so tapping a box moves focus back to the box
     * for the next slot.
     */
    class FocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean focus) {
            if (focus) {
                focusNextBox();
            }
        }
    }
}
