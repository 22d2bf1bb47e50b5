/*
 * Lists a person's phone numbers as a single-choice RecyclerView: each row shows a check icon and
 * the number, with a divider under every row but the last. Tapping a row unchecks all items,
 * checks the tapped one, tells the listener and redraws the list, so after a tap exactly one item
 * is checked.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.chosecountry.PhoneItem;

import java.util.List;

public class MultiNumbersAdapter extends RecyclerView.Adapter {

    /**
     * Holds the most recently inflated row view.
     */
    private View view;

    /**
     * Must be non-null before the list is laid out, since getItemCount reads its size.
     */
    private List<PhoneItem> numbers = null;

    private OnNumberSelectedListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.iv_item_multi)
        ImageView ivItemMulti;
        @BindView(R.id.tv_item_multi)
        TextView tvItemMulti;
        @BindView(R.id.item_phone_divider)
        View itemDivider;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    public MultiNumbersAdapter(List<PhoneItem> numbers, OnNumberSelectedListener listener) {
        this.numbers = numbers;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multi_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds this ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public interface OnNumberSelectedListener
    {
        void onNumberSelected(PhoneItem item);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final PhoneItem item = numbers.get(position);
        holder.ivItemMulti.setImageResource(item.isChecked ? R.drawable.selected_true : R.drawable.selected_false);
        holder.tvItemMulti.setText(item.phoneNumber);
        // For 3 numbers, positions 0 and 1 keep the divider and position 2 hides it.
        if (position == numbers.size() -1) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every item first enforces the single choice before the tapped one is
                // marked.
                for (PhoneItem numberItem : numbers) {
                    numberItem.isChecked = false;
                }

                numbers.get(position).isChecked = true;
                if (listener != null) {
                    listener.onNumberSelected(item);
                }
                // A full redraw so the previously checked row's icon updates too.
                notifyDataSetChanged();
            }
        });
    }
}
