// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PhoneProtos.WebFileIndex;

public class IPBXMessageEventSinkUI {
    public interface Listener {
        void onFileTransferProgress(WebFileIndex index, int ratio, int completeSize, int bitPerSecond);
        void onFileTransferUploaded(WebFileIndex index, int result);
        void onFileTransferUploadTimeout(WebFileIndex index);
        void onFileTransferDownloaded(WebFileIndex index, int result);
        void onFileTransferFailed(WebFileIndex index);
    }

    public static class SimpleListener implements Listener {
        public void onFileTransferProgress(WebFileIndex index, int ratio, int completeSize, int bitPerSecond) { }
        public void onFileTransferUploaded(WebFileIndex index, int result) { }
        public void onFileTransferUploadTimeout(WebFileIndex index) { }
        public void onFileTransferDownloaded(WebFileIndex index, int result) { }
        public void onFileTransferFailed(WebFileIndex index) { }
    }
}
