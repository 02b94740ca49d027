/*
 * Declares a playback control and status contract as an Android IInterface, so most calls can
 * throw RemoteException across a binder boundary. The listener getter and setter are the only
 * members that do not declare it.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPlaybackService extends IInterface {
    boolean isPlaying() throws RemoteException;
    float getPlaybackSpeed() throws RemoteException;
    n48 getListener();
    float getCurrentPosition() throws RemoteException;
    float getDuration() throws RemoteException;
    int getPlaybackState() throws RemoteException;

    void play() throws RemoteException;
    void pause() throws RemoteException;
    void stop() throws RemoteException;

    void setListener(n48 listener);
    boolean isBuffering() throws RemoteException;
    boolean isReady() throws RemoteException;
    void setMuted(boolean muted) throws RemoteException;
}
