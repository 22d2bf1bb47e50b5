/*
 * Shows a non-cancelable consent prompt built from an HTML string with two links, and reports
 * agree or refuse through ProtocolDialogListener after dismissing. setupViews sizes the window and
 * calls setupProtocolText. That method parses the HTML and swaps each parsed URL span for a custom
 * clickable span. The custom span opens the matching agreement page through MeetingJoinManager and
 * draws the link in the app's blue with no underline.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

/**
 * 协议弹窗
 *
 */
public class ProtocolDialog extends BaseDialog {

    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    private ProtocolDialogListener listener;

    public ProtocolDialog(Context context, ProtocolDialogListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected void setupViews() {

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Five sixths of the screen's short side, with integer division first: a 720-pixel side
        // gives 120 * 5 = 600 pixels.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setupProtocolText();

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) listener.onConfirm();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) listener.onCancel();
            }
        });

    }

    /**
     * The link addresses in this HTML must match the two addresses compared in onClick below, or a
     * tapped link does nothing.
     */
    private void setupProtocolText() {
        String protocolHtml = "欢迎您使用示例应用！我们非常重视您的隐私保护和个人信息保护，特别提示您阅读并充分理解“服务协议”和“隐私政策”各条款。<br>" +
                "我们会严格按照法律规定存储和使用您的个人信息，未经您同意，我们不会提供给任何第三方进行使用。我们会采用业界领先的安全措施保护您的个人信息安全。<br>" +
                "您可以阅读 <a href=\"https://meeting.example/meetingAgreement/UserAgreement.html\">《软件许可及服务协议》</a> 和 " +
                "<a href=\"https://meeting.example/meetingAgreement/PrivacyAgreementAndroid.html\">《隐私政策》</a> 全文了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        tv_protocol.setText(Html.fromHtml(protocolHtml));
        // LinkMovementMethod delivers taps inside the text to its clickable spans; without it the
        // links would be drawn but would never respond.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a colored box from flashing over a link while it is
        // pressed.
        tv_protocol.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        CharSequence text = tv_protocol.getText();
        // A TextView with a movement method keeps its text as a Spannable, so this check normally
        // passes; it guards the cast below.
        if (text instanceof Spannable) {

            int end = text.length();
            final Spannable sp = (Spannable) tv_protocol.getText();
            // These are the URL spans Html.fromHtml created for the two anchor tags.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The copy holds the same characters as the displayed text, so each URL span's start
            // and end offsets stay valid for placing its replacement.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Without clearing, the copied URLSpan would cover the same range as the new span and
            // could take the tap in its place.
            style.clearSpans(); // should clear old spans
            for (final URLSpan span : urls) {
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        // The captured span's address selects the page title; an address that
                        // matches neither check is ignored. The cast requires the dialog to have
                        // been built with an Activity context.
                        if ("https://meeting.example/meetingAgreement/UserAgreement.html".equals(span.getURL())) {
                            MeetingJoinManager.openNoFilterWeb((Activity) mContext,"软件许可及服务协议",span.getURL());
                        } else if ("https://meeting.example/meetingAgreement/PrivacyAgreementAndroid.html".equals(span.getURL())) {
                            MeetingJoinManager.openNoFilterWeb((Activity) mContext,"隐私政策",span.getURL());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Overrides the default link look: the color comes from the btn_blue
                        // resource and the underline is removed.
                        ds.setColor(mContext.getResources().getColor(R.color.btn_blue));
                        ds.setUnderlineText(false);
                    }
                };
                // The new span uses the original anchor's offsets; the exclusive flags keep text
                // inserted at either edge outside the link.
                style.setSpan(clickableSpan, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_protocol.setText(style);
        }

    }

    public interface ProtocolDialogListener {
        void onConfirm();
        void onCancel();
    }
}
