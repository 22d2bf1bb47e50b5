/*
 * Shows a preview of one file from a message session, found by the session id and file id passed
 * in the arguments. Each refresh looks the file up again through PBXMessageManager's data API and
 * wraps it in PBXFileInfo. It then picks one view to show: the GIF view, the zoomable bitmap view,
 * the in-app PDF view, or a generic file panel with a view-file button. Download-progress and
 * failure states are drawn on top of that view. Transfer events arrive through a listener that
 * exists between onCreateView and onDestroyView, and most of them simply re-run the refresh. The
 * more-button menu can save an image to the gallery on a worker thread, asking for storage
 * permission when needed, or open a PDF in another app.
 */
package com.belrozo.videobox.view.sip.sms;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.sip.server.IPBXFile;
import com.belrozo.videobox.sip.server.IPBXMessageAPI;
import com.belrozo.videobox.sip.server.IPBXMessageDataAPI;
import com.belrozo.videobox.sip.server.IPBXMessageEventSinkUI;
import com.belrozo.videobox.sip.server.IPBXMessageSession;
import com.belrozo.videobox.sip.server.PBXMessageManager;
import com.belrozo.videobox.util.BitmapUtil;
import com.belrozo.videobox.util.FilePreviewDrawable;
import com.belrozo.videobox.util.FileStorageUtil;
import com.belrozo.videobox.util.ZoomMeetingUtils;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.utils.ZmFileUtils;
import us.zoom.androidlib.utils.ZmLocaleUtils;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMMenuAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

public final class PBXContentPreviewFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Argument keys read in onCreateView. If either value is empty, refreshView,
     * autoDownloadIfNeeded, saveImageToGallery and showFileMenu return without doing anything.
     */
    public final static String ARG_FILE_ID = "arg_file_id";
    public final static String ARG_SESSION_ID = "arg_session_id";

    private static final String TAG = "PBXContentPreviewFragment";
    /**
     * Request code passed to zm_requestPermissions. onWriteStoragePermissionResult starts the save
     * only when the code handed back matches this one.
     */
    private static final int REQUEST_WRITE_STORAGE = 3101;
    @Nullable
    private ProgressDialog progressDialog = null;

    @Nullable
    private String fileId;
    @Nullable
    private String sessionId;

    private View titleBar;
    private View bottomBar;
    private ZMGifView gifView;
    private SubsamplingScaleImageView imageView;
    private TextView fileNameTextView;
    private TextView fileDescTextView;
    private ImageButton closeButton;
    private ImageButton moreButton;
    private View placeHolderView;
    private TextView messageTextView;
    private View normalFilePanel;
    private ImageView fileTypeImageView;
    private TextView translateSpeedTextView;
    private ProgressBar uploadProgressBar;
    private Button viewFileButton;
    private PDFView pdfView;
    private View contentPanel;

    /**
     * Pixel budget handed to BitmapUtil.decodeSampledFile when the still-image view is filled.
     */
    private static final int MAX_BITMAP_PIXELS = 1_000_000;

    // 当前文件大小
    private int fileSize;

    @NonNull
    private Handler handler = new Handler();

    /**
     * Duration in milliseconds shared by the title-bar and bottom-bar slide animations in
     * toggleBars.
     */
    protected static final int ANIMATION_DURATION_MS = 200;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The ids are read from the arguments here, before any view wiring. Nothing is shown yet:
        // content is filled in by refreshView when onResume runs.
        View ret = inflater.inflate(R.layout.zm_pbx_content_preview, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fileId = bundle.getString(ARG_FILE_ID);
            sessionId = bundle.getString(ARG_SESSION_ID);
        }

        titleBar = ret.findViewById(R.id.panelTitleBar);
        fileNameTextView = ret.findViewById(R.id.txtFileNameTitle);
        fileDescTextView = ret.findViewById(R.id.txtFileDes);
        bottomBar = ret.findViewById(R.id.panelBottomBar);
        gifView = ret.findViewById(R.id.imgGifView);
        imageView = ret.findViewById(R.id.imageview);
        closeButton = ret.findViewById(R.id.btnClose);
        moreButton = ret.findViewById(R.id.btnMore);
        placeHolderView = ret.findViewById(R.id.viewPlaceHolder);
        messageTextView = ret.findViewById(R.id.txtMessage);
        normalFilePanel = ret.findViewById(R.id.panelNormalFile);
        fileTypeImageView = ret.findViewById(R.id.imgFileType);
        translateSpeedTextView = ret.findViewById(R.id.txtTranslateSpeed);
        uploadProgressBar = ret.findViewById(R.id.uploadProgressBar);
        viewFileButton = ret.findViewById(R.id.btnViewFile);
        pdfView = ret.findViewById(R.id.pdfView);
        contentPanel = ret.findViewById(R.id.panelContent);

        // Taps on the PDF reach toggleBars through this callback, so they show or hide the bars
        // just like taps on the image or the content panel. Page changes are ignored.
        pdfView.setListener(new PDFView.Listener() {
            @Override
            public void onSingleTap() {
                toggleBars();
            }

            @Override
            public void onPageChanged() {

            }
        });
        imageView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        placeHolderView.setOnClickListener(this);
        viewFileButton.setOnClickListener(this);
        contentPanel.setOnClickListener(this);
        // Registered here and removed in onDestroyView, so transfer events only update the views
        // while they exist.
        PBXMessageManager.getInstance().addListener(eventListener);
        return ret;
    }

    @Override
    public final void onStop() {
        // The PDF view is released each time the fragment stops. onResume calls refreshView, which
        // calls loadFile again when the file is a complete PDF.
        pdfView.release();
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PBXMessageManager.getInstance().removeListener(eventListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Converts 40 dp to pixels for the PDF seek bar's bottom padding; at a density of 3.0 this
        // gives 120 px.
        pdfView.setSeekBarBottomPadding(ZmUIUtils.dip2px(getActivity(), 40));
        // Refreshes on every resume so the screen matches any change in the file record while the
        // fragment was paused.
        refreshView();
    }

    @Override
    public final void dismiss() {
        // Sends dismissal through finishFragment(true) instead of the dialog's default dismiss.
        // The close button reaches here through closeFragment.
        finishFragment(true);
    }

    /**
     * Rebuilds the screen from the current file record. It runs on resume and after most transfer
     * events for this file. If the ids, the data API, the session, the file or the PBXFileInfo is
     * missing, it returns and leaves every view as it was.
     */
    private void refreshView() {
        if (ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        final PBXFileInfo f = PBXFileInfo.from(pbxFile);
        if (f == null) {
            return;
        }
        // While the file downloads, the progress views show and the view button hides. Otherwise
        // the button shows only when the file is complete and has a path. Progress views are
        // hidden once the file is complete. A file that is neither downloading nor complete keeps
        // whatever progress visibility it had before.
        if (f.isDownloading()) {
            translateSpeedTextView.setVisibility(View.VISIBLE);
            uploadProgressBar.setVisibility(View.VISIBLE);
            viewFileButton.setVisibility(View.GONE);
        } else if (ZmStringUtils.isEmptyOrNull(f.getFilePath()) || !f.isComplete()) {
            viewFileButton.setVisibility(View.GONE);
        } else {
            viewFileButton.setVisibility(View.VISIBLE);
        }
        if (f.isComplete()) {
            translateSpeedTextView.setVisibility(View.GONE);
            uploadProgressBar.setVisibility(View.GONE);
        }
        // moreButton可见性处理
        List<PreviewMenuItem> availableActions = getMenuItems(f);
        // The more button hides when getMenuItems returns no items, so it never opens an empty
        // menu.
        if (ZmCollectionsUtils.isListEmpty(availableActions)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        fileNameTextView.setText(f.getFileName());

        final String timeDes = formatTime(f.getTime());
        // The description is the size string, a comma, and the formatTime result, with no space
        // after the comma.
        fileDescTextView.setText(ZmFileUtils.toFileSizeString(getActivity(), f.getFileSize()) + "," + timeDes);

        // 文件图片
        if (!ZmStringUtils.isEmptyOrNull(f.getThumbPath()) && new File(f.getThumbPath()).exists()) {
            // The thumbnail is used only if its path is set and the file exists on disk. Otherwise
            // an icon is chosen from the file name.
            fileTypeImageView.setImageDrawable(new FilePreviewDrawable(f.getThumbPath()));
        } else {
            fileTypeImageView.setImageResource(ZmMimeTypeUtils.getIconForFile(f.getFileName()));
        }

        // Cached for onFileTransferProgress, which shows "done of total" without reading the
        // record again.
        fileSize = f.getFileSize();
        int fileType = f.getFileType();
        // Supported types go to one of two renderers: type codes other than 4 and 1 use the GIF
        // view, and 4 and 1 use the subsampling image view. Unsupported types go to the PDF branch
        // or the generic panel below.
        if (ZoomMeetingUtils.isSupportedType(fileType)) {
            if (fileType != 4 && fileType != 1 && fileType != 1) {
                // gif pic
                imageView.setVisibility(View.GONE);
                // The GIF view shows only when the local file exists; otherwise the generic file
                // panel takes its place.
                if (!ZmStringUtils.isEmptyOrNull(f.getFilePath()) && new File(f.getFilePath()).exists()) {
                    gifView.setVisibility(View.VISIBLE);
                    normalFilePanel.setVisibility(View.GONE);
                } else {
                    gifView.setVisibility(View.GONE);
                    normalFilePanel.setVisibility(View.VISIBLE);
                }
                // The path is passed to the GIF view even when the file is absent. In that case
                // the view itself stays hidden.
                gifView.setGifResourse(f.getFilePath());
            } else {
                gifView.setVisibility(View.GONE);
                if (!ZmStringUtils.isEmptyOrNull(f.getFilePath()) && new File(f.getFilePath()).exists()) {
                    imageView.setVisibility(View.VISIBLE);
                    normalFilePanel.setVisibility(View.GONE);
                } else {
                    // When the image file is missing, the view button is hidden as well. This
                    // overrides the visibility chosen for it at the top of the method.
                    imageView.setVisibility(View.GONE);
                    normalFilePanel.setVisibility(View.VISIBLE);
                    viewFileButton.setVisibility(View.GONE);
                }
                // Decoding is tried whenever a path is set, even if the file check above failed. A
                // null bitmap leaves the image view unchanged. A successful decode also lets the
                // screen rotate with the sensor.
                if (!ZmStringUtils.isEmptyOrNull(f.getFilePath())) {
                    Bitmap bm = BitmapUtil.decodeSampledFile(f.getFilePath(), MAX_BITMAP_PIXELS, false, false);
                    if (bm != null) {
                        imageView.setImage(ImageSource.bitmap(bm));
                        setSensorOrientation();
                    }
                }
            }
        } else {
            imageView.setVisibility(View.GONE);
            gifView.setVisibility(View.GONE);
            // A PDF is drawn in the app only when it is complete, its name ends in .pdf, and it
            // has a path. The content panel's click listener is then removed, and taps reach
            // toggleBars through the PDF view's single-tap callback instead.
            if (f.isComplete() && isPdfFile(f.getFileName()) && !ZmStringUtils.isEmptyOrNull(f.getFilePath())) {
                pdfView.loadFile(f.getFilePath(), null);
                pdfView.setVisibility(View.VISIBLE);
                normalFilePanel.setVisibility(View.GONE);
                contentPanel.setOnClickListener(null);

            } else {
                normalFilePanel.setVisibility(View.VISIBLE);
            }
        }
        // Error code 11 on its own counts as failed. Otherwise, having no data network counts as
        // failed unless the error code is 13. Either case shows the placeholder, with a message
        // chosen by whether the type is supported, and hides the progress views and the view
        // button.
        boolean isDownloadFailed = f.getErrorCode() == 11;
        boolean isNetworkError =
                !isDownloadFailed && !ZmNetworkUtils.hasDataNetwork(getActivity()) && f.getErrorCode() != 13;
        if (isDownloadFailed || isNetworkError) {
            placeHolderView.setVisibility(View.VISIBLE);
            messageTextView.setText(ZoomMeetingUtils.isSupportedType(f.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
            translateSpeedTextView.setVisibility(View.INVISIBLE);
            uploadProgressBar.setVisibility(View.INVISIBLE);
            viewFileButton.setVisibility(View.GONE);
        } else {
            placeHolderView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the activity rotate with the device sensor. It is only called after a still image has
     * decoded.
     */
    private void setSensorOrientation() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Runs the same lookup chain as refreshView, then starts a download only when the file is not
     * already downloading and is not both complete and on disk. The placeholder is cleared before
     * those checks, so a failure message from an earlier state does not stay over the screen.
     */
    private void autoDownloadIfNeeded() {
        if (ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        final PBXFileInfo f = PBXFileInfo.from(pbxFile);
        if (f == null) {
            return;
        }
        placeHolderView.setVisibility(View.GONE);
        // 下载时，无须再下载
        if (f.isDownloading()) {
            return;
        }

        // 已经下载的，无须再下载
        if (f.isComplete() && new File(f.getFilePath()).exists()) {
            return;
        }


        // 下载文件
        IPBXMessageAPI messageAPI = PBXMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }
        // A result of 0 makes the progress views visible straight away, before the first progress
        // event arrives. Any other result only goes to the log and leaves the views as they were.
        int result = messageAPI.downloadFile(sessionId, fileId);
        if (result == 0) {
            translateSpeedTextView.setVisibility(View.VISIBLE);
            uploadProgressBar.setVisibility(View.VISIBLE);
            viewFileButton.setVisibility(View.GONE);
        }

        ZMLog.d(TAG, "autoDownloadIfNeeded, [fileID : %s][sessionID : %s][result code : %d]", fileId, sessionId, result);
    }

    /**
     * Shows the failure placeholder for this file, with the message chosen by whether its type is
     * supported, and makes the progress views invisible. Unlike the failure branch in refreshView,
     * it leaves the view button as it is.
     */
    private void showDownloadFailed() {
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        placeHolderView.setVisibility(View.VISIBLE);
        messageTextView.setText(ZoomMeetingUtils.isSupportedType(pbxFile.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
        translateSpeedTextView.setVisibility(View.INVISIBLE);
        uploadProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Events for other files are dropped by comparing file ids. The label is built from three size
     * strings: bytes completed, the cached fileSize, and the rate. The ratio goes straight into
     * the progress bar, so a ratio of 45 sets progress to 45. The refreshView call that follows
     * can hide these views again if the record already says complete.
     */
    public final void onFileTransferProgress(@NonNull final PhoneProtos.WebFileIndex webFileIndex, int ratio, int completeSize, int bitPerSecond) {
        if (webFileIndex == null || !ZmStringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        ZMLog.d(TAG, "OnFileTransferProgress,[sessionID:%s][messageID:%s][webFileID:%s][fileID:%s][ratio:%d][completeSize:%d][bitPerSecond:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), webFileIndex.getFileId(), ratio, completeSize, bitPerSecond);
        String completeSizeStr = ZmFileUtils.toFileSizeString(getActivity(), completeSize);
        String fileSizeStr = ZmFileUtils.toFileSizeString(getActivity(), fileSize);
        String speedStr = ZmFileUtils.toFileSizeString(getActivity(), bitPerSecond);
        translateSpeedTextView.setText(getString(R.string.zm_lbl_translate_speed, completeSizeStr, fileSizeStr, speedStr));
        translateSpeedTextView.setVisibility(View.VISIBLE);
        uploadProgressBar.setProgress(ratio);
        uploadProgressBar.setVisibility(View.VISIBLE);
        viewFileButton.setVisibility(View.GONE);
        refreshView();
    }

    /**
     * For a matching file, an upload completion only logs and refreshes from the record; the
     * result code is logged and not used otherwise.
     */
    public final void onFileTransferUploaded(@NonNull final PhoneProtos.WebFileIndex webFileIndex, int result) {
        if (webFileIndex == null || !ZmStringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        ZMLog.d(TAG, "OnFileTransferUploaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), result);
        refreshView();
    }

    /**
     * A matching upload timeout only logs and re-runs refreshView, which reads any error state
     * from the record.
     */
    public final void onFileTransferUploadTimeout(@NonNull final PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex == null || !ZmStringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        ZMLog.d(TAG, "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid());
        refreshView();
    }

    /**
     * For a matching file, the download result is only logged. refreshView then reads completion
     * or error state from the record and switches to the right renderer.
     */
    private void onFileTransferDownloaded(PhoneProtos.WebFileIndex webFileIndex, int result) {
        if (webFileIndex == null || !ZmStringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        ZMLog.d(TAG, "OnFileTransferDownloaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), result);
        refreshView();
    }

    /**
     * Unlike the other callbacks, this one does not call refreshView. It looks the file up again
     * and sets the failure placeholder directly, with the message chosen by type and the progress
     * views made invisible.
     */
    private void onFileTransferFailed(PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex == null || !ZmStringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        ZMLog.d(TAG, "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid());
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        placeHolderView.setVisibility(View.VISIBLE);
        messageTextView.setText(ZoomMeetingUtils.isSupportedType(pbxFile.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
        translateSpeedTextView.setVisibility(View.INVISIBLE);
        uploadProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            this.closeFragment();
        } else if (v == imageView) {
            this.onContentClick();
        } else if (v == contentPanel) {
            this.onContentClick();
        } else if (v == viewFileButton) {
            this.openFileOrShowError();
        } else if (v == moreButton) {
            this.showFileMenu();
        }
    }

    private void closeFragment() {
        this.dismiss();
    }

    private void onContentClick() {
        this.toggleBars();
    }

    /**
     * The title bar's visibility decides the direction, and the bottom bar follows it. To show,
     * the bars become VISIBLE first so the slide-in can be drawn, for example a 48 px title bar
     * moving from y=-48 to 0. To hide, the bars slide out and are made INVISIBLE in
     * onAnimationEnd, because a TranslateAnimation only moves the drawing. INVISIBLE keeps each
     * bar's laid-out height, which getHeight needs for the next slide.
     */
    private void toggleBars() {
        boolean toShow = titleBar.getVisibility() != View.VISIBLE;

        TranslateAnimation titleBarAnim;
        TranslateAnimation bottomBarAnim;
        if (toShow) {
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            titleBarAnim = new TranslateAnimation(0, 0, -titleBar.getHeight(), 0);
            bottomBarAnim = new TranslateAnimation(0, 0, bottomBar.getHeight(), 0);
        } else {
            titleBarAnim = new TranslateAnimation(0, 0, 0, -titleBar.getHeight());
            bottomBarAnim = new TranslateAnimation(0, 0, 0, bottomBar.getHeight());


            // One listener is shared by both animations. Each end sets both bars INVISIBLE, which
            // is harmless when it happens twice.
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    titleBar.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };

            titleBarAnim.setAnimationListener(listener);
            bottomBarAnim.setAnimationListener(listener);
        }

        titleBarAnim.setInterpolator(new DecelerateInterpolator());
        titleBarAnim.setDuration(ANIMATION_DURATION_MS);
        titleBar.startAnimation(titleBarAnim);

        bottomBarAnim.setInterpolator(new DecelerateInterpolator());
        bottomBarAnim.setDuration(ANIMATION_DURATION_MS);
        bottomBar.startAnimation(bottomBarAnim);

    }

    /**
     * Finds the MIME type from the file name and asks the system to open the local file; mime file
     * type 7 adds an extra true argument to openFile. If no MIME type is found or openFile returns
     * false, an alert says the file cannot be previewed.
     */
    private void openFileOrShowError() {
        if (getActivity() == null) {
            return;
        }
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        PBXFileInfo f = PBXFileInfo.from(pbxFile);
        if (f == null) {
            return;
        }
        boolean isOpened = false;
        ZmMimeTypeUtils.MimeType mime = ZmMimeTypeUtils.getMimeTypeOfFile(f.getFileName());
        if (mime != null) {
            if (mime.fileType == 7) {
                isOpened = ZmMimeTypeUtils.openFile(getActivity(), new File(f.getFilePath()), true);
            } else {
                isOpened = ZmMimeTypeUtils.openFile(getActivity(), new File(f.getFilePath()));
            }
        }
        if (!isOpened) {
            new ZMAlertDialog.Builder(getActivity())
                    .setMessage(R.string.zm_lbl_system_not_support_preview)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }

    /**
     * Both branches format the clock time with the pattern "h:mm a", a 12-hour time with an AM/PM
     * marker. A dateDiff of exactly 1 uses the today-format string resource with only that time.
     * Any other value also passes a "MMM d" month-and-day string to the other-day format resource.
     */
    private String formatTime(long time) {
        int dateDiff = ZmTimeUtils.dateDiff(time, System.currentTimeMillis());
        Date date;
        SimpleDateFormat sf = new SimpleDateFormat("h:mm a", ZmLocaleUtils.getLocalDefault());
        date = new Date(time);
        String timeStr = sf.format(date);
        if (dateDiff == 1) {
            return getString(R.string.zm_lbl_content_time_today_format, timeStr);
        } else {
            sf = new SimpleDateFormat("MMM d", ZmLocaleUtils.getLocalDefault());
            date = new Date(time);
            String dateStr = sf.format(date);
            return getString(R.string.zm_lbl_content_time_other_day_format, dateStr, timeStr);
        }
    }

    /**
     * The check ignores case by lowercasing with the default locale, so "Report.PDF" matches. A
     * null or empty name returns false.
     */
    private static boolean isPdfFile(@Nullable String fileName) {
        return !ZmStringUtils.isEmptyOrNull(fileName) && fileName.toLowerCase(ZmLocaleUtils.getLocalDefault()).endsWith(".pdf");
    }

    @NonNull
    private IPBXMessageEventSinkUI.Listener eventListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onFileTransferProgress(@NonNull PhoneProtos.WebFileIndex webFileIndex, int ratio, int completeSize, int speedInBytesPerSec) {
            PBXContentPreviewFragment.this.onFileTransferProgress(webFileIndex, ratio, completeSize, speedInBytesPerSec);
        }

        @Override
        public void onFileTransferUploaded(@NonNull PhoneProtos.WebFileIndex webFileIndex, int result) {
            PBXContentPreviewFragment.this.onFileTransferUploaded(webFileIndex, result);
        }

        @Override
        public void onFileTransferUploadTimeout(@NonNull PhoneProtos.WebFileIndex webFileIndex) {
            PBXContentPreviewFragment.this.onFileTransferUploadTimeout(webFileIndex);
        }

        @Override
        public void onFileTransferDownloaded(PhoneProtos.WebFileIndex index, int result) {
            PBXContentPreviewFragment.this.onFileTransferDownloaded(index, result);
        }

        @Override
        public void onFileTransferFailed(PhoneProtos.WebFileIndex index) {
            PBXContentPreviewFragment.this.onFileTransferFailed(index);
        }

    };

    /**
     * Only the first grant result is checked; an empty array or a denial ends here. On a grant,
     * the work is pushed later through the event task manager. The action casts its target back to
     * this fragment and passes the captured request code on.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.pushLater(
                    new EventAction("MMContentFileViewerFragmentPermissionResult") {
                        @Override
                        public void run(@NonNull IUIElement target) {
                            ((PBXContentPreviewFragment) target).onWriteStoragePermissionResult(requestCode);
                        }
                    });
        }
    }

    /**
     * Called from the deferred permission action. Request codes other than REQUEST_WRITE_STORAGE
     * are ignored.
     */
    public final void onWriteStoragePermissionResult(final int requestCode) {
        if (requestCode == REQUEST_WRITE_STORAGE) {
            this.saveImageToGallery();
        }
    }

    /**
     * Any dialog still tracked is dismissed first, so at most one is held at a time. The new
     * dialog can be cancelled with Back but not by touching outside it. Both its cancel and
     * dismiss listeners set the field back to null.
     */
    private void showProgressDialog() {
        final Activity act = getActivity();
        if (act == null) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(act);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(act.getString(R.string.zm_msg_waiting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog = null;
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog = null;
            }
        });
        progressDialog.show();
    }

    /**
     * Exceptions from dismiss are swallowed. The field itself is cleared by the dialog's dismiss
     * listener, not here.
     */
    private void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    /**
     * Closes the progress dialog before showing the result. If the fragment is no longer attached
     * to an activity, the dialog still closes but no toast is shown.
     */
    private void showSaveResultToast(boolean isSuccess) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int resId = isSuccess ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727;
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run on the calling thread: the ids must be set, and the file must exist and be an
     * image. Copying then runs on a worker thread named "SaveImage". The result always comes back
     * through postSaveResult except when the older-Android copy finds the activity gone.
     */
    final void saveImageToGallery() {
        if (ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        final PBXFileInfo f = PBXFileInfo.from(pbxFile);
        if (f == null) {
            return;
        }
        final String filePath = f.getFilePath();
        if (ZmStringUtils.isEmptyOrNull(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (!FileStorageUtil.isImageFile(filePath)) {
            return;
        }
        Thread thread = new Thread("SaveImage") {
            @Override
            public void run() {
                // The checks are repeated on the worker because the file can change between the
                // first check and the thread running.
                if (ZmStringUtils.isEmptyOrNull(filePath)) {
                    return;
                }
                File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }
                // On Android 10 and newer, a MediaStore entry is created and the bytes are copied
                // into its Uri using the application context, which does not depend on this
                // fragment being attached. A null Uri or a failed copy falls through to the
                // failure result at the end.
                if (ZmOsUtils.isAtLeastQ()) {
                    Context context = VideoBoxApplication.getGlobalContext();
                    if (context == null) {
                        return;
                    }
                    Uri uri = ZmFileUtils.insertFileIntoMediaStore(context, file);
                    if (uri != null) {
                        boolean isSuccess = ZmFileUtils.copyFileToUri(context, file, uri);
                        if (isSuccess) {
                            postSaveResult(true);
                            return;
                        } else {
                            ZMLog.d(TAG, "saveToGallery, copyFileToUri failure");
                        }
                    }
                } else {
                    // Before Android 10, the file is copied into the save directory. If there is
                    // no directory, failure is reported straight away.
                    File storeDir = FileStorageUtil.getSaveDirectory();
                    if (storeDir == null) {
                        postSaveResult(false);
                        return;
                    }
                    String savePath = storeDir.getPath() + File.separator + file.getName();
                    File saveFile = new File(savePath);
                    // If a non-empty file with the same name already exists, the new copy gets a
                    // millisecond-timestamp prefix, so "photo.jpg" becomes "<millis>_photo.jpg".
                    // An existing empty file is overwritten.
                    if (saveFile.exists() && saveFile.length() > 0)  {
                        savePath = storeDir.getPath() + File.separator + System.currentTimeMillis() + "_" + file.getName();
                        saveFile = new File(savePath);
                    }

                    // The try-with-resources block closes both channels and both streams even when
                    // the copy throws. transferFrom copies the whole source starting at position
                    // 0. Any byte count above zero counts as success, and the copy is then
                    // registered with the gallery through the activity. A count of zero falls
                    // through to the failure result.
                    try (FileInputStream inStream = new FileInputStream(file);
                         FileChannel inChannel = inStream.getChannel();
                         FileOutputStream outStream = new FileOutputStream(saveFile);
                         FileChannel outChannel = outStream.getChannel()
                    ) {
                        long size = inChannel.size();
                        long transfer = outChannel.transferFrom(inChannel, 0, size);
                        if (transfer > 0) {
                            Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            ZmMimeTypeUtils.addImageToGallery(act, saveFile, FileStorageUtil.getMimeType(savePath));
                            postSaveResult(true);
                            return;
                        }
                    } catch (Exception e) {
                        ZMLog.d(TAG, "saveToGallery, copyFileToUri failure");
                    }
                }
                postSaveResult(false);
            }

            // Posts to the handler so that showSaveResultToast, with its dialog dismissal and
            // toast, runs on the handler's thread and not on the worker.
            private void postSaveResult(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveResultToast(success);
                    }
                });
            }
        };
        // The progress dialog is shown on the calling thread. The worker's posted result later
        // dismisses it through showSaveResultToast.
        showProgressDialog();
        thread.start();
    }

    /**
     * The save item needs a supported type, an existing file, and an image by FileStorageUtil's
     * check. The open-with item needs a .pdf name, a complete file, and an activity able to open
     * it. The list can hold both items, one, or none, and refreshView hides the more button when
     * it is empty.
     */
    private List<PreviewMenuItem> getMenuItems(@NonNull PBXFileInfo info) {
        ArrayList<PreviewMenuItem> items = new ArrayList<>();
        String filePath = info.getFilePath();
        if (ZoomMeetingUtils.isSupportedType(info.getFileType())
            && !ZmStringUtils.isEmptyOrNull(filePath)
            && new File(filePath).exists()
            && FileStorageUtil.isImageFile(filePath)) {
            items.add(new PreviewMenuItem(getString(R.string.zm_mm_btn_save_image),
                PreviewMenuItem.ACTION_SAVE_IMAGE));
        }
        if (isPdfFile(info.getFileName()) && info.isComplete() && ZmMimeTypeUtils.hasActivityToOpenFile(getActivity(), new File(filePath))) {
            items.add(new PreviewMenuItem(getString(R.string.zm_btn_open_with_app_14906),
                    PreviewMenuItem.ACTION_OPEN_WITH_APP));
        }
        return items;
    }

    /**
     * Before API 23 (Marshmallow), the storage permission is granted at install time, so saving
     * starts at once. Otherwise the permission is checked, and if it is missing it is requested
     * with REQUEST_WRITE_STORAGE. The save then resumes through onRequestPermissionsResult.
     */
    private void onMenuItemSelected(@NonNull PreviewMenuItem item) {
        if (item.getAction() == PreviewMenuItem.ACTION_SAVE_IMAGE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                this.saveImageToGallery();
            } else {
                zm_requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);
            }
        } else if (item.getAction() == PreviewMenuItem.ACTION_OPEN_WITH_APP) {
            this.openFileOrShowError();
        }
    }

    /**
     * Menu item that carries one of the two action codes. The constructor takes label then action,
     * and passes them to the superclass the other way round.
     */
    public static final class PreviewMenuItem extends ZMSimpleMenuItem {
        public static final int ACTION_SAVE_IMAGE = 1;
        public static final int ACTION_OPEN_WITH_APP = 2;

        public PreviewMenuItem(String label, int action) {
            super(action, label);
        }
    }

    /**
     * Same permission gate as the save branch of onMenuItemSelected: save at once when the
     * permission is held or not needed, otherwise request it with REQUEST_WRITE_STORAGE.
     */
    private void requestStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.saveImageToGallery();
        } else {
            zm_requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        }
    }


    /**
     * Reads the file record again when the button is clicked, so the menu reflects the current
     * state and not the state at the last refresh. The tapped item is taken from the adapter by
     * position, and a null item is skipped.
     */
    private void showFileMenu() {
        if (getActivity() == null) {
            return;
        }
        if (ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        IPBXFile pbxFile = session.getFileById(fileId);
        if (pbxFile == null) {
            return;
        }
        PBXFileInfo f = PBXFileInfo.from(pbxFile);
        if (f == null) {
            return;
        }
        ZMMenuAdapter<PreviewMenuItem> menuAdapter =
                new ZMMenuAdapter<>(getActivity(), false);
        menuAdapter.addAll(getMenuItems(f));
        ZMAlertDialog dialog = new ZMAlertDialog.Builder(getActivity())
                .setAdapter(menuAdapter, (dialog1, which) -> {
                    PreviewMenuItem item =
                            menuAdapter.getItem(which);
                    if (item != null) {
                        onMenuItemSelected(item);
                    }
                })
                .create();
        // The menu can be closed by tapping outside it without choosing an item.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Starts the automatic download as soon as the views are bound. refreshView then draws the
     * current state when onResume runs.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.autoDownloadIfNeeded();
    }
}
