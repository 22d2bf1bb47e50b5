// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class PhoneProtos {
    public static class WebFileIndex {
        public String sessionId, msgId, webFileId, fileId;

        public String getSessionId() { return sessionId; }
        public String getMsgId() { return msgId; }
        public String getWebFileid() { return webFileId; }
        public String getFileId() { return fileId; }
    }
}
