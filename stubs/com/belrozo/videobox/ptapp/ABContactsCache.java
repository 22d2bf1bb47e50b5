// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class ABContactsCache {
    public ABContactsCache.Contact getFirstContactByPhoneNumber(String a0) { return null; }
    private static final ABContactsCache INSTANCE = new ABContactsCache();
    public static ABContactsCache getInstance() { return INSTANCE; }
    public static class Contact {
        public String displayName;
    }
}
