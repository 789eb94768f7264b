/*
 * Lists the asset-pack service calls. Each takes this app's name and an options bundle, and the
 * per-session calls also take an args bundle. None returns a value: answers arrive later through
 * the ServiceCallback passed in, and any call can throw RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import app.extractor.ServiceCallback;

/** The Play Store's asset-pack service as its binder answers it. */
public interface ChunkService {
    void keepAlive(String appName, Bundle options, ServiceCallback<?> callback) throws RemoteException;

    void notifySessionFailed(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException;

    void notifyModuleCompleted(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException;

    void notifyChunkTransferred(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException;

    void getChunkFileDescriptor(String appName, Bundle args, Bundle options, ServiceCallback<?> callback) throws RemoteException;
}
