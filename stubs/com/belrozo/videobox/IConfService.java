// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import android.os.RemoteException;

public interface IConfService {
    boolean isConfAppAtFront() throws RemoteException;
    void leaveCurrentMeeting(boolean end) throws RemoteException;
    void onCallAccepted(int result, byte[] invitation) throws RemoteException;
    void onCallError(int error, long meetingNo) throws RemoteException;
    void presentToRoomStatusUpdate(int status) throws RemoteException;
    void sinkIMReceived(byte[] data) throws RemoteException;
    void tryRetrieveMicrophone() throws RemoteException;
}
