/*
 * Four-slot code entry that reads keystrokes from one hidden EditText and shows them in four
 * TextViews. Each change to the input is appended to codes and the input is cleared; the delete
 * key removes the last entry. After either change, refreshText redraws the slots and
 * refreshDividers highlights the divider under the next slot. changeListener, if set, then gets
 * the joined code and the entry count. showKeyboard must be called for the hidden input to take
 * focus and bring up the numeric keyboard.
 */
package com.drarano.cloudmeeting.meeting.view.phonecode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    private TextView codeText1, codeText2, codeText3, codeText4;
    private EditText hiddenInput;
    private View divider1, divider2, divider3, divider4;
    /**
     * Entries in slot order, never more than four; each entry holds the whole text of one change
     * to the hidden input.
     */
    private List<String> codes = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    private Context context;
    /**
     * Public and also set by setOnCodeChangeListener; while it is null, changes are not reported.
     */
    public OnCodeChangeListener changeListener;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PhoneCode(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    private void init() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View root = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        bindViews(root);
        setListeners();
    }

    private void bindViews(View view) {
        codeText1 = (TextView) view.findViewById(R.id.tv_code1);
        codeText2 = (TextView) view.findViewById(R.id.tv_code2);
        codeText3 = (TextView) view.findViewById(R.id.tv_code3);
        codeText4 = (TextView) view.findViewById(R.id.tv_code4);
        hiddenInput = (EditText) view.findViewById(R.id.et_code);
        // The size comes from MeetingUtils.sp2px(12.0F) and is passed with COMPLEX_UNIT_PX, so it
        // is not scaled a second time.
        codeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeetingUtils.sp2px(12.0F));
        codeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeetingUtils.sp2px(12.0F));
        codeText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeetingUtils.sp2px(12.0F));
        codeText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeetingUtils.sp2px(12.0F));
        divider1 = view.findViewById(R.id.v1);
        divider2 = view.findViewById(R.id.v2);
        divider3 = view.findViewById(R.id.v3);
        divider4 = view.findViewById(R.id.v4);
        // All dividers start in the idle color; refreshDividers first runs only after a change or
        // clearCode, so no divider is highlighted at first.
        int colorGry = Color.parseColor("#D4DCF0");
        divider1.setBackgroundColor(colorGry);
        divider2.setBackgroundColor(colorGry);
        divider3.setBackgroundColor(colorGry);
        divider4.setBackgroundColor(colorGry);
    }

    private void setListeners() {
        hiddenInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText("") below fires this watcher again with empty text, which returns
                // here.
                if (s == null || s.length() <= 0) return;

                // Clearing keeps the hidden input empty, so each later change holds only the newly
                // entered text.
                hiddenInput.setText("");
                if (codes.size() < 4) {
                    // The whole text is stored, so pasting "12" fills a single slot with "12".
                    codes.add(s.toString());
                    refreshText();
                }

                // Also reported when four entries already exist and the keystroke was dropped,
                // with the unchanged code and size 4.
                if (changeListener != null) {
                    changeListener.onCodeChanged(getPhoneCode(), codes.size());
                }
            }
        });

        hiddenInput.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only a delete key-down with at least one entry, and returning true
                // consumes the key. Example: code "123" becomes "12", slot 3 empties and the
                // listener gets ("12", 2).
                if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || codes.size() <= 0) {
                    return false;
                }

                codes.remove(codes.size() - 1);
                refreshText();

                if (changeListener != null) {
                    changeListener.onCodeChanged(getPhoneCode(), codes.size());
                }
                return true;
            }
        });
    }

    /**
     * Slots past the list size are blanked, so the display matches codes after each add or delete.
     */
    private void refreshText() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";

        codeText1.setText(code1);
        codeText2.setText(code2);
        codeText3.setText(code3);
        codeText4.setText(code4);

        refreshDividers();
    }

    private void refreshDividers() {
        int colorGry = Color.parseColor("#D4DCF0");
        int colorBlue = Color.parseColor("#1890FF");
        divider1.setBackgroundColor(colorGry);
        divider2.setBackgroundColor(colorGry);
        divider3.setBackgroundColor(colorGry);
        divider4.setBackgroundColor(colorGry);

        // The highlight marks the next slot: size 2 lights divider 3, and sizes 3 and 4 both light
        // divider 4.
        if (codes.size() == 0) divider1.setBackgroundColor(colorBlue);
        if (codes.size() == 1) divider2.setBackgroundColor(colorBlue);
        if (codes.size() == 2) divider3.setBackgroundColor(colorBlue);
        if (codes.size() >= 3) divider4.setBackgroundColor(colorBlue);
    }

    public void showKeyboard() {
        if (inputMethodManager == null || hiddenInput == null) return;
        // Forces numeric input each time, and the keyboard request is posted 200 ms after focus is
        // requested.
        hiddenInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        hiddenInput.requestFocus();

        hiddenInput.postDelayed(new Runnable() {

            @Override
            public void run() {
                inputMethodManager.showSoftInput(hiddenInput, 0);
            }
        }, 200);
    }

    /**
     * Joins the entries in order; the result can be shorter than four characters, or longer when
     * one entry holds several.
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        return sb.toString();
    }

    public int getCodeSize() {
        return codes.size();
    }

    public void setOnCodeChangeListener(OnCodeChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Resets the entries, slots and dividers, which leaves divider 1 highlighted, without
     * notifying changeListener or touching the hidden input.
     */
    public void clearCode() {
        codes.clear();
        if (codeText1 != null) {
            codeText1.setText("");
            codeText2.setText("");
            codeText3.setText("");
            codeText4.setText("");
            refreshDividers();
        }
    }

    /**
     * Gets the joined code and the entry count after each added entry, dropped keystroke or
     * delete.
     */
    public interface OnCodeChangeListener {
        void onCodeChanged(String code, int size);
    }
}
