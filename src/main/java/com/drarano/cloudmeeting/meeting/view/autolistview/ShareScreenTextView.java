/*
 * A text field with an arrow button that opens a dropdown popup of the current user's saved
 * share-screen history from MeetingPasswordStore. Tapping a row writes its meeting ID into the
 * field, and the clear row wipes the store and empties the list. The inner HistoryAdapter keeps
 * displayList, the rows shown, and fullList, the unfiltered source for its digit-prefix Filter.
 * Each data change recomputes the list height through setListViewHeight, so the popup shows at
 * most eight rows. The popup's dismiss listener resets the arrow, so the arrow icon stays in step
 * however the popup closes.
 */
package com.drarano.cloudmeeting.meeting.view.autolistview;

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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.LineEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.androidlib.utils.ZmStringUtils;

public class ShareScreenTextView extends LinearLayout {

    private LineEditText inputEdit;
    private PopupWindow popupWindow = null;
    private ListView listView;
    private HistoryAdapter adapter;
    /**
     * Holds the stored items in reverse of the order the store returns them; the same list object
     * becomes the adapter's first displayList.
     */
    private List<ShareScreenWithLoginItem> history;
    private ImageView arrowImage;

    public ShareScreenTextView(Context context) {
        super(context);
        initView(context);
    }

    public ShareScreenTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Called from both constructors, so every instance builds the field, the popup and all
     * listeners before it is laid out.
     */
    private void initView(Context context) {
        // Inflated with attachToRoot false and only attached by addView at the end, after every
        // listener has been wired.
        View shareTestView = LayoutInflater.from(context)
               .inflate(R.layout.layout_share_screen_text, this, false);
        inputEdit = shareTestView.findViewById(R.id.custom_auto_complete_tv);
        inputEdit.clearFocus();
        inputEdit.addTextChangedListener(textWatcher);
        arrowImage = shareTestView.findViewById(R.id.iv_arrow);
        // The arrow starts pointing down because the popup starts hidden.
        updateArrow(false);
        View viewPop = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
               .inflate(R.layout.dropdownlist_popupwindow, null, false);
        listView = viewPop.findViewById(R.id.listView);
        LinearLayout llClear = viewPop.findViewById(R.id.ll_clear);
        history = MeetingPasswordStore
               .getShareScreenItems(UserSession.getInstance().getUserId());
        // Reverses the list in place, so rows appear in the opposite order to the one the store
        // returned.
        Collections.reverse(history);
        // At this point fullList is still null; it is only set by setItems or by the first
        // filtering run.
        adapter = new HistoryAdapter(getContext(),
               R.layout.item_history_meeting, history);
        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(viewPop,
               WindowManager.LayoutParams.WRAP_CONTENT,
               WindowManager.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setElevation(16.0f);
        // Touches outside the popup dismiss it, and that goes through the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the popup may extend past the window edges instead of being pushed
        // back inside them.
        popupWindow.setClippingEnabled(false);
        // INPUT_METHOD_NEEDED lets the popup and the soft keyboard be shown together, and
        // ADJUST_RESIZE lets the window shrink for the keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 实现数据填充
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos,
                                    long arg3) {
                // getItem returns the row's meeting ID as text, or "" for an out-of-range
                // position; the cursor then goes to the end so typing continues after the ID.
                inputEdit.setText(adapter.getItem(pos));
                inputEdit.setSelection(inputEdit.getText().length());
                popupWindow.dismiss();
            }
        });
        //清除数据
        llClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the persisted items first, then passes a new ArrayList, because setItems
                // casts its argument to ArrayList and any other List type would throw
                // ClassCastException.
                MeetingPasswordStore.clearShareScreenItems(UserSession.getInstance().getUserId());
                adapter.setItems(new ArrayList<ShareScreenWithLoginItem>());
                hidePopup();
            }
        });
        // Every dismissal (row tap, clear, arrow tap, outside touch) passes through here, so the
        // arrow always returns to pointing down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateArrow(false);
            }
        });
        arrowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick reports as too quick are ignored, so a double tap does not
                // open and at once close the popup.
                if (!MeetingUtils.isFastClick()) {

                    if (popupWindow.isShowing()) {
                        hidePopup();
                    } else {
                        // The highlight is set to the current text before showing, so the row
                        // whose ID equals the typed text is drawn selected.
                        adapter.setHighlight(inputEdit.getText().toString());
                        showPopup();
                    }
                }
            }
        });
        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus gain only the highlight value changes; rows show it the next time the
                // list binds its views.
                if (b) {
                    adapter.setHighlight(inputEdit.getText().toString());
                }
            }
        });
        addView(shareTestView);
    }

    /**
     * true draws the up arrow used while the popup is open, and false draws the down arrow.
     */
    public void updateArrow(boolean changeArrow) {
        if (changeArrow) {
            arrowImage.setImageResource(R.drawable.icon_arrow_up);
        } else {
            arrowImage.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    private void showPopup() {
        // The popup takes the field's measured width, which is 0 until the field has been through
        // a layout pass.
        int listWidth = inputEdit.getMeasuredWidth();
        popupWindow.setWidth(listWidth);
        // The list height is set before showing, so the popup's WRAP_CONTENT size picks up the
        // capped height.
        setListViewHeight(listView);
        popupWindow.showAsDropDown(ShareScreenTextView.this);
        updateArrow(true);
    }

    public void hidePopup() {
        popupWindow.dismiss();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        boolean bAddChar = false; // 是否添加了一个字符
        boolean bDeleteChar = false; // 是否删除了一个字符
        boolean bMoveCursorOfAddChar = false; // 是否添加字符时，移动了光标
        int cursorPos = 0;  // 记住文本框中光标的位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            bDeleteChar = after == 0 && count > 0;
            bMoveCursorOfAddChar = s.length() > start && count == 0;
            bAddChar = s.length() == start && count == 0;
            cursorPos = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /**
     * 动态设置ListView的高度
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Only row 0 is measured, and its height is used for every row; on an empty adapter
        // getView still returns a blank inflated row, and the height works out to zero.
        View listItem = listAdapter.getView(0, null, listView);
        // 计算子项View 的宽高
        listItem.measure(0, 0);
        // 统计所有子项的总高度 子项的高度+分割线高度
        int lineHeight = listItem.getMeasuredHeight();
        //控制仅展示八个
        int show = 8;
        // Each row counts as its height plus 17dp in pixels; e.g. lineHeight 40 and dip2px giving
        // 51 makes 91 per row, so 3 items give 273 and 12 items are capped at 8 × 91 = 728.
        if (listAdapter.getCount() <= show) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                   (lineHeight + MeetingUtils.dip2px(17.0f)) * listAdapter.getCount());
            listView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                   (lineHeight + MeetingUtils.dip2px(17.0f)) * show);
            listView.setLayoutParams(params);
        }
    }

    /**
     * Binds history items to rows and filters them by meeting-ID prefix; displayList is what the
     * rows show, and fullList is the unfiltered source each filter run starts from.
     */
    private class HistoryAdapter extends BaseAdapter implements Filterable {

        private Context mContext;

        private LayoutInflater mInflater;

        private List<ShareScreenWithLoginItem> displayList;
        private ArrayList<ShareScreenWithLoginItem> fullList;
        private int itemLayout;

        /**
         * Guards the copying of fullList, since Filter runs performFiltering on a worker thread
         * while publishResults and setItems run on the UI thread.
         */
        private final Object mLock = new Object();
        private HistoryFilter filter;
        /**
         * A row whose meeting ID equals this exact string is drawn in the selected colours; null
         * or empty highlights no row.
         */
        private String highlightId;

        public HistoryAdapter(Context context, int textId,
                              List<ShareScreenWithLoginItem> objects) {
            init(context, textId, objects);
        }

        private void init(Context context, int itemLayout, List<ShareScreenWithLoginItem> history) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.itemLayout = itemLayout;
            displayList = history;
        }

        /**
         * Points both lists at the same object, so a later empty-prefix filter returns these
         * items; the list is resized after the change is announced.
         */
        public void setItems(List<ShareScreenWithLoginItem> items) {
            displayList = items;
            fullList = (ArrayList<ShareScreenWithLoginItem>) items;
            notifyDataSetChanged();
            setListViewHeight(listView);
        }

        public void setHighlight(String highlightId) {
            this.highlightId = highlightId;
        }

        @Override
        public int getCount() {
            return displayList.size();
        }

        @Override
        public String getItem(int position) {
            ShareScreenWithLoginItem item = getItemAt(position);
            if (item == null) {
                return "";
            }
            // The meeting ID is taken through String.valueOf and copied via an Editable, so
            // callers get a plain String.
            String text = String.valueOf(item.getMeetingID());
            if (text == null) {
                return "";
            }
            Editable editable = Editable.Factory.getInstance()
                   .newEditable(text);
            return editable.toString();
        }

        private ShareScreenWithLoginItem getItemAt(int position) {
            // Out-of-range positions give null, which covers every position when the list is
            // empty; callers turn that into "" or skip binding.
            if (position < 0 || position >= getCount()) {
                return null;
            } else {
                return displayList.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(itemLayout, parent, false);
            }
            ShareScreenWithLoginItem meetingItem = getItemAt(position);
            if (meetingItem != null) {
                Editable editable = Editable.Factory.getInstance()
                       .newEditable(meetingItem.getMeetingID());
                LinearLayout item_container = convertView.findViewById(R.id.ll_item_container);
                TextView item_Id = convertView.findViewById(R.id.item_Id);
                TextView item_Topic = convertView.findViewById(R.id.item_Topic);
                item_Id.setText(MeetingUtils.formatConfNumber(editable.toString()));
                item_Topic.setText(meetingItem.getTopic());
                // The default background and colours are reset on every bind, because convertView
                // may be a recycled row last drawn highlighted.
                item_container.setBackground(getResources().getDrawable(R.drawable.selector_popup_list));
                item_Id.setTextColor(getResources().getColorStateList(R.color.selector_pop_text));
                item_Topic.setTextColor(getResources().getColorStateList(R.color.selector_pop_text));
                // The match is exact against the raw meeting ID, not against the formatted number
                // shown in item_Id.
                if (!TextUtils.isEmpty(highlightId)&&highlightId.equals(editable.toString())){
                    item_container.setBackgroundColor(getResources().getColor(R.color.indicator_selected));
                    item_Id.setTextColor(getResources().getColor(R.color.white));
                    item_Topic.setTextColor(getResources().getColor(R.color.white));
                }
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Created lazily on first request, and the same filter instance is then returned every
            // time.
            if (filter == null) {
                filter = new HistoryFilter();
            }
            return filter;
        }

        private class HistoryFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                // 如果没有过滤，就使用无过滤列表
                if (fullList == null) {
                    // On the first run with no setItems call, the current display list is
                    // snapshotted as the unfiltered source.
                    synchronized (mLock) {
                        fullList = new ArrayList<>(displayList);
                    }
                }
                if (prefix != null && prefix.length() != 0) {
                    String prefixString = prefix.toString();
                    // Non-digits are stripped, e.g. "123 456-7" becomes "1234567"; a prefix with
                    // no digits becomes "", which every non-empty ID starts with.
                    prefixString = prefixString.replaceAll("\\D", "");
                    final ArrayList<ShareScreenWithLoginItem> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(fullList);
                    }

                    final int count = values.size();
                    final ArrayList<ShareScreenWithLoginItem> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        final ShareScreenWithLoginItem value = values.get(i);
                        String valueNumber = value.getMeetingID();
                        // Items with a null or empty meeting ID are dropped from prefix results
                        // but kept in the empty-prefix branch below.
                        if (ZmStringUtils.isEmptyOrNull(valueNumber))
                            continue;
                        if (valueNumber.startsWith(prefixString)) {
                            newValues.add(value);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                } else {
                    // A null or empty prefix returns a copy of the whole unfiltered list.
                    final ArrayList<ShareScreenWithLoginItem> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(fullList);
                    }
                    results.values = values;
                    results.count = values.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                if (results.values != null) {
                    // Only displayList is replaced; fullList is left untouched, so the next filter
                    // run again starts from the full set.
                    displayList = (List<ShareScreenWithLoginItem>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        // With zero matches the data set is marked invalid rather than changed,
                        // and the list is then resized to zero rows.
                        notifyDataSetInvalidated();
                    }
                    setListViewHeight(listView);
                }
            }
        }
    }

    /**
     * Lets callers read, set or watch the inner text field directly.
     */
    public EditText getAutoCompleteEditView() {
        return inputEdit;
    }
}
