// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.PRules;

public class PRulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PRules rules;

    public PRulesAdapter(Context context, PRules rules) { this.rules = rules; }
    public void setRules(PRules rules) { this.rules = rules; notifyDataSetChanged(); }
    @Override public int getItemCount() { return rules.getmRuleListSize(); }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { }; }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText(rules.rules.get(position)); }
}
