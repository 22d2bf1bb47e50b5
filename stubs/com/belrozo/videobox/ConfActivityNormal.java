// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

public class ConfActivityNormal extends ConfActivity {
    public void showPList() { hostCalls.add("showPList"); }
}
