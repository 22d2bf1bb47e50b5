// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import android.os.RemoteException;

public interface IPTService {
    boolean disablePhoneAudio() throws RemoteException;
    boolean isPTAppAtFront() throws RemoteException;
}
