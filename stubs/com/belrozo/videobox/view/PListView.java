// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

public class PListView {
    public enum StatusPListItem { MySelf, Host, ComputerAudio, RaisedHands, Cohost, Interpreter, UnmuteAudio, Others }
}
