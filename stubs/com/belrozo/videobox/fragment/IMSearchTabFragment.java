// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.fragment;

public class IMSearchTabFragment {
    public static class TABTYPE {
    }
}
