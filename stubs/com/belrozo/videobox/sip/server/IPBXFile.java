// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sip.server;

public class IPBXFile {
    public String fileName, filePath, thumbPath;
    public int fileSize, fileType, errorCode;
    public long time;
    public boolean complete, downloading;

    public int getFileType() { return fileType; }
}
