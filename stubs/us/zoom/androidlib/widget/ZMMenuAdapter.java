// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZMMenuAdapter<T extends ZMSimpleMenuItem> extends BaseAdapter {
    protected final Context context;
    private final List<T> items = new ArrayList<>();

    public ZMMenuAdapter(Context context, boolean showSelected) { this.context = context; }
    public void addAll(List<? extends T> list) { items.addAll(list); notifyDataSetChanged(); }
    public void clear() { items.clear(); notifyDataSetChanged(); }
    @Override public int getCount() { return items.size(); }
    @Override public T getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getLabel());
        view.setSelected(getItem(position).isSelected());
        return view;
    }
}
