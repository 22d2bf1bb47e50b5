/*
 * Feeds a ListView of selectable rows, each showing a name and a phone number, grouped under
 * letter headers taken from sortLetters; a header appears only on the first row of its letter. A
 * row's countryNumber may hold several numbers joined by "_", and only the first one is shown.
 * Tapping a checked row unchecks it, and tapping an unchecked single-number row goes straight to
 * selectNumber. Tapping an unchecked multi-number row first opens MultiPhoneDialog and moves the
 * chosen number to the front of the string. selectNumber rejects numbers already held by
 * existingMembers, and every accepted change is reported through the listener from setListener,
 * which must be set before any tap.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySortModel;
import com.drarano.cloudmeeting.meeting.view.dialog.MultiPhoneDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 国家选择adapter
 */
public class CountrySelectAdapter extends BaseAdapter implements SectionIndexer{
    /**
     * Rows in display order; getView and the click handler write isChecked and countryNumber back
     * into these same objects.
     */
    private List<CountrySortModel> mList;
    private CheckChangeListener mListener;
    private Context mContext;
    /**
     * Number last handed to the dialog as its preselection; it is null when the row has no entry
     * in selectedNumbers yet.
     */
    private String savedNumber = "";
    /**
     * Members already in the group; selectNumber refuses any number equal to one of their
     * mobile_number values.
     */
    List<GroupMemberListInfoBean.GroupMemberListItem> existingMembers;

    /**支持多号码情况下选择的号码*/
    private Map<Integer, String> selectedNumbers = new HashMap<>();
    /**
     * Holds the most recently opened number picker.
     */
    private Dialog dialog;

    public CountrySelectAdapter(Context mContext, List<CountrySortModel> mList, List<GroupMemberListInfoBean.GroupMemberListItem> existingMembers) {
        this.mContext = mContext;
        this.mList = mList;
        this.existingMembers = existingMembers;
    }

    public interface CheckChangeListener{
        void onCheckChanged(int position, boolean isChecked, CountrySortModel item);
    }

    @Override
    public int getCount() {
        if(mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CountrySortModel sortModel = mList.get(position);
        CountryViewHolder viewHolder;
        if(view == null){
            viewHolder = new CountryViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
            viewHolder.catalogView = view.findViewById(R.id.country_catalog);
            viewHolder.nameView = view.findViewById(R.id.country_name);
            viewHolder.numberView = view.findViewById(R.id.country_number);
            viewHolder.checkIcon = view.findViewById(R.id.cb_number);
            viewHolder.itemLayout = view.findViewById(R.id.ll_item_number);

            view.setTag(viewHolder);
        }else {
            viewHolder = (CountryViewHolder)view.getTag();
        }

        // For a checked multi-number row the first number is the selected one, because
        // onPhoneSelected moves the choice to the front, so it is recorded to preselect it the
        // next time the dialog opens.
        if(sortModel.isChecked){
            if(sortModel.countryNumber.contains("_")){
                selectedNumbers.put(position,sortModel.countryNumber.split("_")[0]);
            }

            viewHolder.checkIcon.setBackgroundResource(R.drawable.selected_true);
        }else{
            viewHolder.checkIcon.setBackgroundResource(R.drawable.selected_false);
        }

        // A row shows its letter only when it is the first position of its section, e.g. rows with
        // letters "A","A","B" show headers at positions 0 and 2.
        int section = getSectionForPosition(position);
        if(position == getPositionForSection(section)){
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(sortModel.sortLetters);
        }else{
            viewHolder.catalogView.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(mList.get(position).countryName);

        // Only the first of several numbers is displayed, e.g. "111_222" shows 111.
        if(sortModel.countryNumber.contains("_")){
            String[] numbers = mList.get(position).countryNumber.split("_");
            viewHolder.numberView.setText(numbers[0]);
        }else{
            viewHolder.numberView.setText(mList.get(position).countryNumber);
        }


        // Final copy so the anonymous listener can reach this row's views.
        final CountryViewHolder clickHolder = viewHolder;
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sortModel.isChecked){
                    sortModel.isChecked = false;
                    clickHolder.checkIcon.setBackgroundResource(R.drawable.selected_false);

                    if(sortModel.countryNumber.contains("_")){

                        // Unchecking a multi-number row clears its remembered choice, so the
                        // dialog next opens with an empty preselection.
                        selectedNumbers.put(position,"");
                    }
                    mListener.onCheckChanged(position, false, sortModel);
                }else{
                    if(mList.get(position).countryNumber.contains("_")){
                        String[] numbers = mList.get(position).countryNumber.split("_");
                        List<String> items = Arrays.asList(numbers);

                        // Null when this position has never been checked or unchecked before.
                        savedNumber = selectedNumbers.get(position);
                        dialog = new MultiPhoneDialog(mContext, items, savedNumber, new MultiPhoneDialog.OnPhoneSelectListener() {
                            @Override
                            public void onPhoneSelected(String item) {
                                selectedNumbers.put(position,item);

                                clickHolder.numberView.setText(item);

                                // 选中的号码排到最前
                                sortModel.countryNumber = buildNumberString(numbers, item);
                                mList.get(position).countryNumber = sortModel.countryNumber;
                                // Redraws rows so the chosen number, now first in countryNumber,
                                // is shown; selectNumber below may still reject it if a member
                                // already has that number.
                                notifyDataSetChanged();



                                selectNumber(sortModel, item, position, clickHolder);
                            }
                        });
                        dialog.show();

                    }else{
                        selectNumber(sortModel, sortModel.getPhoneNumber(), position, clickHolder);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Returns the chosen number followed by the others, joined by "_", e.g. ["111","222","333"]
     * with "222" gives "222_111_333"; every entry equal to the choice is left out of the tail, so
     * repeats of it collapse into one.
     */
    private String buildNumberString(String[] numbers, String selectNumber) {
        StringBuilder builder = new StringBuilder();
        builder.append(selectNumber);

        for (int i = 0; i < numbers.length; i++){
            if(!numbers[i].equals(selectNumber)){
                builder.append("_" + numbers[i]);
            }
        }

        return builder.toString();

    }

    /**
     * 选择号码
     */
    private void selectNumber(CountrySortModel sortModel, String phoneNumber, int position, CountryViewHolder viewHolder) {
        // A match with any existing member shows a toast and returns with the row still unchecked
        // and no listener call.
        if(existingMembers != null && existingMembers.size() > 0){
            for (int i = 0; i < existingMembers.size(); i++) {
                if(phoneNumber.equals(existingMembers.get(i).mobile_number)){
                    ToastUtils.showToast(mContext.getString(R.string.add_number));
                    return;
                }
            }
        }

        sortModel.isChecked = true;
        mListener.onCheckChanged(position, true, sortModel);
        viewHolder.checkIcon.setBackgroundResource(R.drawable.selected_true);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // '*' maps to the first row; otherwise the scan returns the first row whose upper-cased
        // leading letter equals the section code, or -1 when none matches.
        if(section == '*')
            return 0;
        for(int i = 0; i < getCount(); i ++){
            String sortStr = mList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if(firstChar == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, e.g. 'B' gives 66; sortLetters
        // must be non-empty.
        return mList.get(position).sortLetters.charAt(0);
    }

    /**
     * Swaps in both lists and redraws; selectedNumbers is kept and stays keyed by the old
     * positions.
     */
    public void updateData(List<CountrySortModel> mList, List<GroupMemberListInfoBean.GroupMemberListItem> existingMembers) {
        this.mList = mList;
        this.existingMembers = existingMembers;
        this.notifyDataSetChanged();
    }

    /**
     * Cached in the row view's tag so a recycled row skips the findViewById lookups.
     */
    public static class CountryViewHolder{
        public TextView catalogView, nameView, numberView;
        public ImageView checkIcon;
        public LinearLayout itemLayout;
    }

    public void setListener(CheckChangeListener listener) {
        this.mListener = listener;
    }
}
