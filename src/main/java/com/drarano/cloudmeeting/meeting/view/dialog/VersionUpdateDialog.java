/*
 * Shows a version-update prompt and, when the user confirms, downloads the new package on a
 * background thread and hands it to the system installer. setupViews fills in the version label,
 * adds one TextView per line of update notes and sizes the window, and onViewClicked either closes
 * the dialog or starts DownloadThread. downloadFile streams the response into the file and sends
 * percentage messages to progressHandler, which updates the progress views. Results and errors
 * come back through runnables posted to handler. The download thread writes downloadSuccess,
 * totalSize and downloadedSize, and the posted runnables read them.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpdateDialog extends BaseDialog {

    @BindView(R.id.pb_circle)
    ProgressBar pbCircle;
    @BindView(R.id.tv_tip_wait)
    TextView tvTipWait;
    @BindView(R.id.rl_pre_progress)
    RelativeLayout rlPreProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.progressview)
    TextView progressview;
    @BindView(R.id.rl_downloading_progress)
    RelativeLayout rlDownloadingProgress;
    @BindView(R.id.fl_updating)
    FrameLayout flUpdating;
    @BindView(R.id.tv_update_version)
    TextView tv_update_version;
    @BindView(R.id.iv_update_close)
    ImageView ivCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.sv_update_info)
    ScrollView svUpdateInfo;
    @BindView(R.id.rl_update_info_root)
    RelativeLayout rlUpdateInfoRoot;

    @BindView(R.id.ll_update_info)
    LinearLayout ll_update_info;

    private String updateInfo;
    private String versionName;
    private String downloadUrl;
    /**
     * When true, the close icon is hidden, outside touches do not cancel, and closing the dialog
     * exits the app.
     */
    private boolean forceUpdate;
    private Activity activity;

    /**
     * 是否下载成功
     */
    private boolean downloadSuccess = true;
    /**
     * Content length reported by the server, or a negative value when it is unknown;
     * downloadedSize counts the bytes written so far.
     */
    private int totalSize;
    private int downloadedSize;
    /**
     * Last computed percentage, from 0 to 100.
     */
    private int size;

    /**
     * Created while the dialog is constructed, so it posts to the looper of the constructing
     * thread; the download thread uses it to run UI work there.
     */
    private Handler handler = new Handler();

    public VersionUpdateDialog(Activity activity, String versionName, String updateInfo, String downloadUrl, boolean forceUpdate) {
        super(activity, R.style.update_dialog);
        this.activity = activity;

        this.versionName = versionName;
        this.updateInfo = updateInfo;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
        // Back press can still cancel when the update is forced, and the cancel listener set in
        // setupViews then exits the app.
        setCanceledOnTouchOutside(!forceUpdate);
        setCancelable(true);
    }

    @Override
    protected void setupViews() {
        progressBar.setMax(100);
        progressBar.setProgress(0);

        if (!TextUtils.isEmpty(versionName)) {
            tv_update_version.setText("V" + versionName);
        }
        // Text without a newline becomes a single entry, while text with two newlines yields three
        // lines and three TextViews; updateInfo must be non-null here.
        String[] infoLines = new String[]{updateInfo};
        if (updateInfo.contains("\n")) {
            infoLines = updateInfo.split("\n");
        }
        if (infoLines.length > 0) {
            for (int i = 0; i < infoLines.length; i++) {
                TextView infoTextView = new TextView(activity);
                infoTextView.setGravity(Gravity.LEFT);
                infoTextView.setText(infoLines[i]);
                infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeetingUtils.sp2px(14));
                infoTextView.setTextColor(activity.getResources().getColor(R.color.black_44));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = MeetingUtils.dip2px(2);
                layoutParams.bottomMargin = MeetingUtils.dip2px(2);
                infoTextView.setLayoutParams(layoutParams);
                ll_update_info.addView(infoTextView);
            }
        }
        if (forceUpdate) {
            ivCancel.setVisibility(View.GONE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
        }
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Divides before multiplying, so a short side of 1080 gives 1080/4 = 270, times 3 = 810
        // pixels.
        lp.width = MeetingUtils.getScreenShortSide() / 4 * 3;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With more than six lines, the window is capped at two thirds of the long side (1920
        // gives 640*2 = 1280) and the notes scroll with a scrollbar that stays visible; otherwise
        // the window wraps its content.
        if (infoLines.length > 6) {
            lp.height = MeetingUtils.getScreenLongSide() / 3 * 2;

            rlUpdateInfoRoot.setBackgroundColor(activity.getResources().getColor(R.color.white_f3f4f9));
            svUpdateInfo.setVerticalScrollBarEnabled(true);
            svUpdateInfo.setScrollbarFadingEnabled(false);
        } else {
            svUpdateInfo.setVerticalScrollBarEnabled(false);
        }
        dialogWindow.setAttributes(lp);
        // Cancelling, by back press or by an outside touch when not forced, goes through
        // exitDialog, so a forced update also exits the app.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                exitDialog();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_version_download;
    }

    @OnClick({R.id.iv_update_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_update_close:
                exitDialog();
                break;
            case R.id.tv_ok:
                // Swaps the choice buttons for the progress area before the download starts.
                llChoose.setVisibility(View.GONE);
                flUpdating.setVisibility(View.VISIBLE);
                //保存文件
                File file = new File(AppUpdateChecker.downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Stops back press from cancelling the dialog while the download runs.
                setCancelable(false);
                // The package is written to CloudMeeting.apk inside downloadDir, and
                // FileOutputStream truncates any earlier file at that path.
                new DownloadThread(downloadUrl, file.toString() + "/CloudMeeting.apk").start();
                break;
        }
    }

    /**
     * Shared by the close icon and the cancel listener.
     */
    private void exitDialog() {
        dismiss();
        if (forceUpdate) {
            App.getInstance().exitApp();
        }
    }

    /**
     * Runs on the download thread. It reads the response in 921600-byte chunks, writes each chunk
     * to out and posts the percentage, then closes out, the input stream and the connection in
     * finally, whatever the outcome.
     */
    private boolean downloadFile(String urlPath, OutputStream out) {
        // Reset at the start so that the posted result reflects this attempt only.
        downloadSuccess = false;
        totalSize = 0;
        downloadedSize = 0;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            totalSize = connection.getContentLength();
            inputStream = connection.getInputStream();

            byte[] buffer = new byte[1024 * 900];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                downloadedSize += len;
                // Percentage from the float ratio: 450000 of 900000 bytes gives 0.5 * 100 = 50;
                // when the length is unknown it stays 0.
                size = totalSize > 0 ? (int) ((float) downloadedSize / totalSize * 100) : 0;
                Message message = Message.obtain();
                Bundle bundle = message.getData();
                bundle.putInt("size", size);
                progressHandler.sendMessage(message);
            }
            // Success needs at least one byte plus either an exact match with the reported length
            // or an unknown length.
            if (downloadedSize > 0 && (downloadedSize == totalSize || totalSize < 0)) {
                downloadSuccess = true;
            }
            return true;
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A nonzero progress bar means data had started to arrive, so the error is
                    // reported as a failed download; otherwise it is reported as a connection
                    // problem.
                    if (progressBar.getProgress() > 0) {
                        ToastUtils.showToast(activity.getString(R.string.download_failed));
                        dismiss();
                    } else {
                        if (isShowing()) {
                            dismiss();
                        }
                        ToastUtils.showToast(activity.getString(R.string.connect_exception));
                    }
                }
            });

            downloadSuccess = false;
            e.printStackTrace();
            return true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Checked again after the streams are closed, so a download whose byte count exactly
            // matches the reported length is marked successful.
            if (downloadedSize > 0 && downloadedSize == totalSize) {
                downloadSuccess = true;
            }

        }
    }

    /**
     * Runs on the looper of the constructing thread, so the progress views are updated there and
     * not on the download thread. The first message swaps the waiting indicator for the progress
     * bar and percentage text.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int size = bundle.getInt("size");
            if (size >= 0) {
                rlPreProgress.setVisibility(View.INVISIBLE);
                rlDownloadingProgress.setVisibility(View.VISIBLE);
                progressBar.setProgress(size);
                progressview.setText(size + "%");
            }
        }
    };

    /**
     * Holds the url and target path; every result reaches the UI through posts to handler.
     */
    private class DownloadThread extends Thread {
        String url;
        String filePath;

        public DownloadThread(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public void run() {

            try {
                // Opening the file can throw, and the catch below reports that with a toast and a
                // dismissal.
                FileOutputStream fos = new FileOutputStream(filePath);
                downloadFile(url, fos);

                // Posted after downloadFile returns, so it sees the final downloadSuccess value
                // and launches the installer only on success.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadSuccess) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // From Android N, file URIs cannot be passed to other apps, so the
                            // file is shared through a FileProvider whose authority is the package
                            // name plus ".provider", with read permission granted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(filePath));
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                            }
                            activity.startActivity(intent);
                            // Sets the sp_show_guide preference to true once the installer has
                            // been launched.
                            SpUtils.putBoolean(activity, "sp_show_guide", true);
                        }
                    }
                });
            } catch (IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                        ToastUtils.showToast(activity.getString(R.string.download_failed));
                    }
                });
                e.printStackTrace();
            }


        }
    }
}
