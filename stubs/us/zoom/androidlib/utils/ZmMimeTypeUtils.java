// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class ZmMimeTypeUtils {
    public static final String EXTRA_SUBJECT = Intent.EXTRA_SUBJECT;
    public static final String EXTRA_TEXT = Intent.EXTRA_TEXT;
    public static final String EXTRA_MEETING_ID = "meetingId";
    public static final String EXTRA_MEETING_PSW = "meetingPassword";
    public static final String EXTRA_MEETING_RAW_PSW = "meetingRawPassword";

    public enum EventRepeatType { NONE, DAILY, WEEKLY, BIWEEKLY, MONTHLY, YEARLY }

    public static class MimeType {
        public final String mimeType;
        public int fileType;

        public MimeType(String mimeType) { this.mimeType = mimeType; }
    }

    public static MimeType getMimeTypeOfFile(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? null : new MimeType(type);
    }

    public static int getIconForFile(String fileName) {
        MimeType mime = getMimeTypeOfFile(fileName);
        return mime != null && mime.mimeType.startsWith("image/") ? android.R.drawable.ic_menu_gallery : android.R.drawable.ic_menu_agenda;
    }

    private static Intent viewIntent(File file) {
        MimeType mime = getMimeTypeOfFile(file.getName());
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime.mimeType);
    }

    public static boolean hasActivityForIntent(Context context, Intent intent) { return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty(); }
    public static boolean hasActivityToOpenFile(Context context, File file) { return hasActivityForIntent(context, viewIntent(file)); }
    public static boolean openFile(Context context, File file) { return openFile(context, file, false); }

    public static boolean openFile(Context context, File file, boolean newTask) {
        Intent intent = viewIntent(file);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!hasActivityForIntent(context, intent)) return false;
        context.startActivity(intent);
        return true;
    }

    public static void addImageToGallery(Activity activity, File file, String mimeType) {
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{mimeType}, null);
    }
}
