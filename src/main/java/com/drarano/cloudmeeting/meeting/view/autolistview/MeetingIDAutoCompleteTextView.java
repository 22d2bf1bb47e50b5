/*
 * A compound input view pairs an edit box and an arrow icon with a popup list of meetings joined
 * by the logged-in user, loaded from JoinMeetingDao2 under the user ID from UserSession. initView
 * builds both layouts, gives a HistoryAdapter to the popup's ListView and wires the arrow, row and
 * clear-history clicks. Tapping the arrow toggles the popup; before it opens, the current text
 * becomes the adapter keyword so the row with exactly that ID is highlighted, and the list is
 * sized to at most eight rows. Picking a row copies its meeting ID into the box and closes the
 * popup, whose dismiss listener points the arrow down again.
 */
package com.drarano.cloudmeeting.meeting.view.autolistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class MeetingIDAutoCompleteTextView extends LinearLayout {
    /* 文本编辑视图 */
    private EditText autoCompleteEditText;
    /* 下拉箭头 */
    private ImageView arrowImage;
    /**
     * Backs listView; any change to the shown rows should go through updateItems so the popup
     * height is recalculated.
     */
    private HistoryAdapter historyAdapter;
    private PopupWindow popupWindow = null;
    private ListView listView;
    /**
     * The current user's history, reversed in place; the adapter starts out holding this same
     * list.
     */
    private List<JoinMeetingWithLoginItem> historyItems;

    /**
     * 编辑框的内容变化监听器.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // These flags are refreshed before every edit from the arguments passed to
        // beforeTextChanged.
        boolean replacingAll = false;
        boolean isDeleting = false;
        boolean isInsertingAtStart = false;
        int lastLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // True for an append at the end: with text length 4, start 4 and count 0.
            replacingAll = (s.length() == start && count == 0);
            isDeleting = count > 0 && after == 0;
            // True for any insertion before the end, such as start 1 in a 4-character text.
            isInsertingAtStart = s.length() > start && count == 0;
            // Records the offset where the edit begins, not the text length.
            lastLength = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Assigned only by the two-argument constructor.
     */
    private Context context;

    public MeetingIDAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public MeetingIDAutoCompleteTextView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化视图.
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflated without attaching; it joins this layout at the closing addView, after every
        // listener is in place.
        View inputView = LayoutInflater.from(context).inflate(R.layout.custom_join_edit_view, this, false);
        autoCompleteEditText = inputView.findViewById(R.id.custom_auto_complete_tv);
        autoCompleteEditText.clearFocus();
        autoCompleteEditText.addTextChangedListener(textWatcher);
        arrowImage = inputView.findViewById(R.id.iv_arrow);
        setArrowState(false);

        // The popup content has no parent because the PopupWindow hosts it.
        @SuppressLint("InflateParams") View popview = ((LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dropdownlist_popupwindow, null, false);
        listView = popview.findViewById(R.id.listView);
        LinearLayout clearHistory = popview.findViewById(R.id.ll_clear);
        //设置历史记录
        historyItems = JoinMeetingDao2.getItems(UserSession.getInstance().getUserId());
        Collections.reverse(historyItems);
        // The adapter gets historyItems itself, so allItems stays null until updateItems runs.
        historyAdapter = new HistoryAdapter(getContext(), R.layout.item_history_meeting, historyItems);
        listView.setAdapter(historyAdapter);

        // The WRAP_CONTENT width is overwritten by the edit box width on every showDropDown.
        popupWindow = new PopupWindow(popview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setElevation(16);
        popupWindow.setOutsideTouchable(true);
        // Keeps the soft keyboard usable for the edit box while the popup is showing.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItem returns the row's meeting ID, or "" when the position is out of range or
                // the ID is null.
                autoCompleteEditText.setText(historyAdapter.getItem(i));
                autoCompleteEditText.setSelection(autoCompleteEditText.getText().length());
                // Dismissal fires the dismiss listener, which flips the arrow back down.
                popupWindow.dismiss();
            }
        });
        clearHistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // Clears only the current user's history and shows a fresh empty ArrayList instead
              // of reloading, so the list shrinks to zero height.
              JoinMeetingDao2.clearAll(UserSession.getInstance().getUserId());
              historyAdapter.updateItems(new ArrayList<>());
              dismissDropDown();

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path, keeping the arrow icon in step with the popup.
                setArrowState(false);
            }
        });
        arrowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come too quickly after the last one, so one gesture cannot
                // both open and close the popup.
                if (MeetingUtils.isFastClick()) return;

                if (popupWindow.isShowing()) {
                    dismissDropDown();
                } else {
                    // Must precede showDropDown, since rows read the keyword as they are bound.
                    historyAdapter.setKeyword(autoCompleteEditText.getText().toString());
                    showDropDown();
                }
            }
        });

        autoCompleteEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Stores the keyword only; already bound rows keep their look until rebound.
                    historyAdapter.setKeyword(autoCompleteEditText.getText().toString());
                }
            }
        });
        addView(inputView);
    }

    /**
     * Reloads the auto-complete list from history and clears the input.
     */
    public void resetHistory() {
        // Reloads the current user's history in the same reversed order initView uses, then
        // empties the box.
        List<JoinMeetingWithLoginItem> list = JoinMeetingDao2.getItems(UserSession.getInstance().getUserId());
        Collections.reverse(list);
        for (JoinMeetingWithLoginItem item : list) {
            Date date = new Date(item.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        historyAdapter.updateItems(list);
        autoCompleteEditText.setText("");
    }

    /**
     * true means the popup is open and shows the up arrow.
     */
    public void setArrowState(boolean down) {
        if (down)
            arrowImage.setImageResource(R.drawable.icon_arrow_up);
        else
            arrowImage.setImageResource(R.drawable.icon_arrow_down);
    }

    private void showDropDown() {
        // The popup matches the edit box's measured width, which is 0 before the first layout
        // pass.
        int width = autoCompleteEditText.getMeasuredWidth();
        popupWindow.setWidth(width);
        setListViewHeight(listView);
        // Anchored below the whole compound view.
        popupWindow.showAsDropDown(MeetingIDAutoCompleteTextView.this);
        setArrowState(true);
    }

    /**
     * Lets callers raise the keyboard for the edit box without reaching into its internals.
     */
    public void showKeyboard() {
        MeetingUtils.showKeyboard(autoCompleteEditText);
    }

    public void dismissDropDown() {
        // popupWindow is assigned in initView, which both constructors run, so it is set by the
        // time this is called.
        popupWindow.dismiss();

    }

    /**
     * Each row counts as the first row's natural height plus 17dp, times the row count capped at
     * 8. With a 40px row and 17dp as 34px, 5 rows give 370px and 20 rows give 592px.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // An empty list yields an unfilled row and a count of 0, so the list height becomes 0.
        View itemView = listAdapter.getView(0, null, listView);
        itemView.measure(0, 0);
        int height = itemView.getMeasuredHeight();
        int count = listAdapter.getCount();
        ViewGroup.LayoutParams params;
        if (count <= 8)
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height + MeetingUtils.dip2px(17)) * count);
        else
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height + MeetingUtils.dip2px(17)) * 8);
        listView.setLayoutParams(params);
    }

    public EditText getAutoCompleteEditView() {
        return autoCompleteEditText;
    }

    /**
     * Unlike the other history adapter this one has no filter; items is what the list shows, and
     * allItems only tracks the last list given to updateItems.
     */
    private class HistoryAdapter extends BaseAdapter {
        private Context mContext;

        private LayoutInflater mInflater;
        private int itemLayout;
        private List<JoinMeetingWithLoginItem> items;

        private ArrayList<JoinMeetingWithLoginItem> allItems;
        private String keyword;
        private final Object mLock = new Object();


        public HistoryAdapter(Context mContext, int itemLayout, List<JoinMeetingWithLoginItem> items) {
            init(mContext, itemLayout, items);
        }

        private void init(Context mContext, int itemLayout, List<JoinMeetingWithLoginItem> items) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(this.mContext);
            this.itemLayout = itemLayout;
            this.items = items;
        }

        /**
         * Shows the new list and resizes the popup to it; the argument must be an ArrayList
         * because of the cast.
         */
        public void updateItems(List<JoinMeetingWithLoginItem> items) {
            this.items = items;
            allItems = (ArrayList<JoinMeetingWithLoginItem>) items;
            notifyDataSetChanged();
            setListViewHeight(listView);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            JoinMeetingWithLoginItem item = getItemAt(position);
            if (item == null) {
                return "";
            }
            // Unlike the plain valueOf route, a null ID is caught here and shown as "".
            String itemVa = item.getMeetingID();
            if (itemVa == null) {
                return "";
            }
            Editable strItem = Editable.Factory.getInstance().newEditable(itemVa);

            return strItem.toString();
        }

        /**
         * Bounds check shared by getItem and getView.
         */
        private JoinMeetingWithLoginItem getItemAt(int position) {
            if (position < 0 || position >= getCount()) {
                return null;
            }

            JoinMeetingWithLoginItem item = items.get(position);

            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                // A new row is inflated only when no recycled view is supplied.
                v = mInflater.inflate(itemLayout, parent, false);
            }

            JoinMeetingWithLoginItem item = getItemAt(position);

            if (item != null) {
                Editable str = Editable.Factory.getInstance().newEditable(item.getMeetingID());
                LinearLayout linearLayout = v.findViewById(R.id.ll_item_container);
                TextView itemTV = v.findViewById(R.id.item_Id);
                TextView topicTV = v.findViewById(R.id.item_Topic);

                // Displays the formatted number, while the raw ID is kept for the keyword
                // comparison.
                itemTV.setText(MeetingUtils.formatConfNumber(str.toString()));
                topicTV.setText(item.getTopic());
                // Styles are reset on every bind so a recycled row does not keep another row's
                // highlight.
                linearLayout.setBackground(getResources().getDrawable(R.drawable.selector_popup_list));
                itemTV.setTextColor(getResources().getColorStateList(R.color.selector_pop_text));
                topicTV.setTextColor(getResources().getColorStateList(R.color.selector_pop_text));
                // Highlights only when the keyword equals the raw ID exactly; a prefix such as
                // "98" for "987654" is not highlighted.
                if (!TextUtils.isEmpty(keyword) && keyword.equals(str.toString())) {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.indicator_selected));
                    itemTV.setTextColor(getResources().getColor(R.color.white));
                    topicTV.setTextColor(getResources().getColor(R.color.white));
                }
            }
            return v;
        }

    }

}
