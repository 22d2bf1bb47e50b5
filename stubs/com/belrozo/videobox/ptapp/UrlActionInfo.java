// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class UrlActionInfo {
    public boolean isCnMeeting() { return false; }
    public boolean isCurrHostCnMeeting() { return false; }
}
