// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view.sip.sms;

import com.belrozo.videobox.sip.server.IPBXFile;

public class PBXFileInfo {
    private final IPBXFile file;

    private PBXFileInfo(IPBXFile file) { this.file = file; }
    public static PBXFileInfo from(IPBXFile file) { return file == null ? null : new PBXFileInfo(file); }
    public int getErrorCode() { return file.errorCode; }
    public String getFileName() { return file.fileName; }
    public String getFilePath() { return file.filePath; }
    public int getFileSize() { return file.fileSize; }
    public int getFileType() { return file.fileType; }
    public String getThumbPath() { return file.thumbPath; }
    public long getTime() { return file.time; }
    public boolean isComplete() { return file.complete; }
    public boolean isDownloading() { return file.downloading; }
}
