/*
 * Static helpers for the meeting screens, with no mutable state, so calls need no order. They
 * cover pixel conversions and screen sizes from the app's display metrics, and input checks that
 * return booleans, where checkPhoneNumber also shows a toast. They also format meeting numbers,
 * durations and dates, look up the local account phone, channel and IP addresses, offer a
 * system-time dialog, control the soft keyboard and style text with spans.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.bean.db.LoginValidationBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.util.listener.ClickCallback;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class MeetingUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    //此日期之后创建的个人版账号，会议时长不超过40分钟
    private static final String CUTOFF_DATE = "2021-01-01 00:00:00";
    //渠道：清单中 meta-data CHANNEL，无 Context 时为默认渠道
    private static final String DEFAULT_CHANNEL = "official";

    /* ---------------- 尺寸 ---------------- */

    public static int dip2px(float dpValue) {
        return DensityUtils.dip2px(dpValue);
    }

    public static int sp2px(float spValue) {
        // Adding 0.5 before the int cast rounds to nearest: 14sp at scaledDensity 2.75 is 38.5,
        // which becomes 39.
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    /**
     * The short and long sides do not depend on orientation, since they take the min and max of
     * width and height.
     */
    public static int getScreenShortSide() {
        DisplayMetrics dm = metrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenLongSide() {
        DisplayMetrics dm = metrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    private static DisplayMetrics metrics() {
        return App.getInstance().getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /* ---------------- 校验 ---------------- */

    /**
     * 防止重复点击，重复时返回true
     */
    public static boolean isFastClick() {
        return ClickUtil.isRapidClick();
    }

    /**
     * 手机号格式
     */
    public static boolean isValidPhone(String phone) {
        // The trimmed input must be a 1 followed by exactly ten digits, so a leading 0 or a
        // twelve-digit number fails.
        return phone != null && phone.trim().matches("^1\\d{10}$");
    }

    /**
     * 校验手机号，不通过时提示
     */
    public static boolean checkPhoneNumber(String phone) {
        // Empty and malformed input get different toasts; only a valid number returns true.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号");
            return false;
        }
        if (!isValidPhone(phone)) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 登录密码：6-32位，包含字母和数字
     */
    public static boolean isValidPassword(String pwd) {
        // The two lookaheads require at least one digit and one letter, and the character class
        // allows nothing else, so abc123 passes while abcdef and abc_123 fail.
        return pwd != null && pwd.matches("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,32}$");
    }

    /**
     * 会议密码：最高10位数字
     */
    public static boolean isValidMeetingPassword(String pwd) {
        return pwd != null && pwd.matches("^\\d{1,10}$");
    }

    /**
     * 语音类型为电话和VoIP("both")
     */
    public static boolean isOptionAudioBoth(String optionAudio) {
        return "both".equalsIgnoreCase(optionAudio);
    }

    public static boolean isAfterCutoffDate(String createTime) {
        // Both strings are parsed in the default locale and time zone. An unparseable createTime
        // becomes 0 and so counts as before the cutoff, while an equal time counts as after.
        return parseDateToMillis(createTime, DATE_PATTERN) >= parseDateToMillis(CUTOFF_DATE, DATE_PATTERN);
    }

    /* ---------------- 格式化 ---------------- */

    /**
     * 会议号分段显示，如 123 456 789、123 4567 8901
     */
    public static String formatConfNumber(String number) {
        // Strings of four characters or fewer are returned unchanged, and null becomes empty.
        if (number == null || number.length() <= 4) {
            return number == null ? "" : number;
        }
        // After the first three digits the rest is halved, with any extra digit going to the last
        // group: 11 digits give 3+4+4, 9 give 3+3+3, 10 give 3+3+4 and 5 give 3+1+1.
        String rest = number.substring(3);
        int half = rest.length() / 2;
        return number.substring(0, 3) + " " + rest.substring(0, half) + " " + rest.substring(half);
    }

    public static String formatDuration(long min) {
        // Splits minutes into hours and a remainder: 45 gives 45分钟, 120 gives 2小时 and 125 gives
        // 2小时5分钟.
        long hour = min / 60;
        long minute = min % 60;
        if (hour == 0) {
            return minute + "分钟";
        }
        return minute == 0 ? hour + "小时" : hour + "小时" + minute + "分钟";
    }

    /**
     * SimpleDateFormat is not thread-safe, so creating one per call lets this run from any thread;
     * the default time zone applies.
     */
    public static String formatTimeMin(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static long parseDateToMillis(String date, String pattern) {
        try {
            // Any failure, including null input or a pattern mismatch, returns 0 rather than
            // throwing, so callers cannot tell a failure from the epoch.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 会议室有效期
     */
    public static String getAccountValidity(MeetingAccountInfoBean.MeetingAccountInfo info) {
        // Returns only the end date when there is no start, and start 至 end when both exist;
        // returns empty when the end is missing.
        if (info == null || TextUtils.isEmpty(info.endTime)) {
            return "";
        }
        String end = dateOnly(info.endTime);
        return TextUtils.isEmpty(info.startTime) ? end : dateOnly(info.startTime) + " 至 " + end;
    }

    private static String dateOnly(String time) {
        // Keeps the first ten characters, which is the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss
        // value; shorter strings pass through unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * 全角转半角
     */
    public static String toHalfWidth(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // Full-width forms U+FF01 to U+FF5E sit 0xFEE0 above ASCII 0x21 to 0x7E, so
                // full-width Ａ (U+FF21) becomes A (0x41).
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * 渠道号，RequestConstants 类初始化时调用，可在无 Context 时调用
     */
    public static String getChannel() {
        // Reads the CHANNEL meta-data of the application element, and String.valueOf keeps numeric
        // values usable; a null context or any lookup failure falls back to the default channel.
        Context context = App.getAppContext();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                    return String.valueOf(info.metaData.get("CHANNEL"));
                }
            } catch (Exception ignored) {
            }
        }
        return DEFAULT_CHANNEL;
    }

    /* ---------------- 账号、网络 ---------------- */

    /**
     * 账号本地记录的手机号
     */
    public static String getPhoneNumberByAccount(String account) {
        LoginValidationBean bean = ContactDb.findByAccount(account);
        return bean == null ? "" : bean.getPhoneNumber();
    }

    public static String getBoundPhone(String account) {
        return getPhoneNumberByAccount(account);
    }

    /**
     * 本机IPv4地址(耗时，在子线程调用)
     */
    public static String getLocalIp(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order; any
            // exception, or no match, gives an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * WIFI地址，取不到时为 0.0.0.0
     */
    public static String getDefaultIp(Context context) {
        int ip = 0;
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ip = wm.getConnectionInfo().getIpAddress();
        } catch (Exception ignored) {
        }
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * SDK未能初始化(常因系统时间不正确)时提示去设置时间
     */
    public static void checkSystemTime(Activity activity) {
        // A null or finishing activity gets no dialog, because showing one on a window that is
        // going away can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("会议服务初始化失败，请检查系统时间是否正确")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)))
                .show();
    }

    /* ---------------- 键盘 ---------------- */

    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The input method is asked only after 200 ms, which gives the focus change time to take
        // effect.
        editText.postDelayed(() -> imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), 200);
    }

    public static void hideKeyboard(EditText editText) {
        imm(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /* ---------------- 文字样式 ---------------- */

    /**
     * full 中的 clickable 部分可点击
     */
    public static void setClickableSpan(TextView textView, Context context, String full, String clickable, ClickCallback callback) {
        SpannableString span = new SpannableString(full);
        // Only the first occurrence of clickable is styled; if it is absent, the whole text is set
        // without a span.
        int start = full.indexOf(clickable);
        if (start >= 0) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#1890ff"));
                    ds.setUnderlineText(false);
                }
            }, start, start + clickable.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight
        // removes the tap background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 关键字高亮
     */
    public static void highlightKeywords(TextView textView, Context context, String text, String[] keywords, int color) {
        if (text == null) {
            return;
        }
        SpannableString span = new SpannableString(text);
        if (keywords != null) {
            for (String key : keywords) {
                // Empty keys are skipped, because indexOf with an empty string would match at the
                // same index forever.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Each search resumes after the previous match, so matches of one key never
                // overlap: the key aa in aaaa marks index 0 and index 2.
                for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                    span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(span);
    }

    /**
     * 价格后的单位(元)缩小显示
     */
    public static void setSmallYuanSpan(TextView textView, Context context, String price) {
        if (price == null) {
            return;
        }
        int end = price.length();
        // Walks back over trailing non-digits to find where the unit starts. For 99.00元, end is 5
        // and only 元 shrinks. With no unit the span is empty, and with no digits the whole string
        // shrinks.
        while (end > 0 && !Character.isDigit(price.charAt(end - 1))) {
            end--;
        }
        SpannableString span = new SpannableString(price);
        span.setSpan(new RelativeSizeSpan(0.6f), end, price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
