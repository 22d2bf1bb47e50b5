// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

public class ConfToolbar {
    public void setButtons(int a0) { }
    public void setChatsButton(int a0) { }
}
