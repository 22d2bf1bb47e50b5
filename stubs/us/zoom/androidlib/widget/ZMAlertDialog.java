// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ZMAlertDialog extends AlertDialog {
    protected ZMAlertDialog(Context context) { super(context); }

    public static class Builder {
        private final Context context;
        private CharSequence title, message, positive, negative;
        private DialogInterface.OnClickListener positiveListener, negativeListener, itemListener;
        private View view;
        private ListAdapter adapter;
        private boolean cancelable = true;

        public Builder(Context context) { this.context = context; }
        public Builder setTitle(int title) { return setTitle(context.getString(title)); }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setMessage(int message) { return setMessage(context.getString(message)); }
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setView(View view) { this.view = view; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) { this.adapter = adapter; itemListener = listener; return this; }
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) { positive = context.getString(text); positiveListener = listener; return this; }
        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) { negative = context.getString(text); negativeListener = listener; return this; }

        public ZMAlertDialog create() {
            ZMAlertDialog dialog = new ZMAlertDialog(context);
            dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            if (adapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(adapter);
                list.setOnItemClickListener((parent, v, position, id) -> {
                    itemListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                view = list;
            }
            if (view != null) dialog.setView(view);
            if (positive != null) dialog.setButton(BUTTON_POSITIVE, positive, positiveListener);
            if (negative != null) dialog.setButton(BUTTON_NEGATIVE, negative, negativeListener);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public ZMAlertDialog show() {
            ZMAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
