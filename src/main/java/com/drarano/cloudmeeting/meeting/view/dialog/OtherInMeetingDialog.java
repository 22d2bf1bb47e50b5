/*
 * Shows a non-cancelable, centered prompt with three exits (start, join or close), each of which
 * dismisses the dialog and then reports the choice through OtherInMeetingDialogListener. The
 * constructor only stores the tip, the topic and the listener. setupViews sizes the window, wires
 * the three buttons and fills the title and tip views from those stored values.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class OtherInMeetingDialog extends BaseDialog {
    @BindView(R.id.bt_start)
    Button bt_start;
    @BindView(R.id.bt_cancel)
    ImageView bt_cancel;
    @BindView(R.id.bt_join)
    Button bt_join;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tip_title)
    TextView tv_tip_title;
    private OtherInMeetingDialogListener listener;
    /**
     * topic is inserted into the title's format string. tip, when non-empty, replaces the tip
     * view's text from the layout.
     */
    private String tip,topic;

    public OtherInMeetingDialog(Context context,String tip,String topic, OtherInMeetingDialogListener listener) {
        super(context, R.style.update_dialog);
        this.tip = tip;
        this.topic = topic;
        this.listener = listener;
        // With cancel disabled the back key does not close the dialog, so the three buttons are
        // the ways the user leaves it.
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_other_in_meeting;
    }

    @Override
    protected void setupViews() {

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The division runs before the multiply, so a 1080-pixel short side gives 1080 / 6 = 180,
        // then 180 * 5 = 900 pixels; a 1085-pixel side also gives 900, because the remainder is
        // dropped.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler dismisses first and then calls the listener, so a listener that
                // opens another screen or dialog does so after this one has closed; a null
                // listener just closes the dialog.
                dismiss();
                if (null != listener) listener.onStart();
            }
        });

        bt_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) listener.onJoin();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) listener.onCancel();
            }
        });

        tv_tip_title.setText(getContext().getString(R.string.in_meeting_hint_title,topic));

        // A null or empty tip keeps whatever text the layout defines for the tip view.
        if (!TextUtils.isEmpty(tip)){
            tv_tip.setText(tip);
        }
    }

    public interface OtherInMeetingDialogListener {
        void onStart();

        void onJoin();

        void onCancel();
    }
}
