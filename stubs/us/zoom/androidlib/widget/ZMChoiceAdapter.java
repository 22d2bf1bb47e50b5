// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

public class ZMChoiceAdapter<T extends ZMSimpleMenuItem> extends ZMMenuAdapter<T> {
    private final int checkIcon;
    private final String selectedDescription;

    public ZMChoiceAdapter(Context context, int checkIcon, String selectedDescription) {
        super(context, true);
        this.checkIcon = checkIcon;
        this.selectedDescription = selectedDescription;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // the list clears a row's selected state when it lays it out; the current choice is checked instead
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView instanceof CheckedTextView ? convertView : new CheckedTextView(context), parent);
        boolean selected = getItem(position).isSelected();
        view.setChecked(selected);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? checkIcon : 0, 0);
        view.setContentDescription(selected ? view.getText() + " " + selectedDescription : view.getText());
        return view;
    }
}
