/*
 * Shows CountrySortModel rows, each with a name and a +number, building its views in code. A group
 * letter appears above the first row of each group, found by comparing each row's section with the
 * previous row's. So the data must already be sorted by group letters, as CountrySortComparator
 * does. lettersOf also feeds CountryItemDecoration's sticky header, and clicks report the bound
 * model to the listener.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 国家区号列表：名称和区号，每组第一项上方显示分组字母
 */
public class CountrySortNewAdapter extends RecyclerView.Adapter<CountrySortNewAdapter.CountryHolder> {

    public interface OnCountryClickListener {
        void onItemClick(int position, CountrySortModel countrySortModel);
    }

    private final Context context;
    /**
     * Held by reference and swapped by setNewData.
     */
    private ArrayList<CountrySortModel> data;
    private final OnCountryClickListener listener;
    private boolean showLetters = true;

    public CountrySortNewAdapter(Context context, ArrayList<CountrySortModel> data, OnCountryClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Affects only rows bound after the call; no refresh is triggered here.
     */
    public void setShowLetters(boolean showLetters) {
        this.showLetters = showLetters;
    }

    public void setNewData(ArrayList<CountrySortModel> data) {
        this.data = data;
        // A full refresh, since the new list may differ in both size and order.
        notifyDataSetChanged();
    }

    /**
     * 分组字母第一次出现的位置，没有则 -1
     */
    public int getPositionForSection(char section) {
        // Linear scan that returns the first row whose section matches; section must be uppercase
        // to match, because sectionOf uppercases.
        for (int i = 0; i < getItemCount(); i++) {
            if (section == sectionOf(i)) {
                return i;
            }
        }
        return -1;
    }

    String lettersOf(int position) {
        return data.get(position).sortLetters;
    }

    char sectionOf(int position) {
        String letters = lettersOf(position);
        // Only the first character counts, uppercased, and null or empty letters are treated as #.
        return letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        int padding = CountryItemDecoration.dp(context, 16);
        row.setPadding(padding, padding, padding, padding);
        // Each item is a vertical stack: the letter bar from CountryItemDecoration.headerView on
        // top, then a padded row where the name fills the width and the number is end-aligned.
        CountryHolder holder = new CountryHolder(item, CountryItemDecoration.headerView(context), new TextView(context), new TextView(context));
        item.addView(holder.letterView);
        item.addView(row);
        row.addView(holder.nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(holder.numberView);
        holder.nameView.setTextColor(0xFF333333);
        holder.numberView.setTextColor(0xFF999999);
        holder.numberView.setGravity(Gravity.END);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CountryHolder holder, int position) {
        final CountrySortModel model = data.get(position);
        // A row starts a group when it is the first row or its section differs from the row above.
        boolean first = position == 0 || sectionOf(position) != sectionOf(position - 1);
        holder.letterView.setVisibility(showLetters && first ? View.VISIBLE : View.GONE);
        holder.letterView.setText(lettersOf(position));
        holder.nameView.setText(model.countryName);
        holder.numberView.setText("+" + model.countryNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time and can be NO_POSITION if the row was
                    // removed, while model is the one bound to this view.
                    listener.onItemClick(holder.getAdapterPosition(), model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final TextView letterView, nameView, numberView;

        CountryHolder(View itemView, TextView letterView, TextView nameView, TextView numberView) {
            super(itemView);
            this.letterView = letterView;
            this.nameView = nameView;
            this.numberView = numberView;
        }
    }
}
