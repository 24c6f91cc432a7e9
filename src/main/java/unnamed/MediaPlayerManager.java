/*
 * Binds to MediaService and relays its playback callbacks to listeners in this process.
 * bindService starts an asynchronous bind. onServiceConnected stores mediaService and then
 * notifies the ConnectionListener, and only after that can getMediaService, registerListener and
 * unregisterListener reach the service. Each registered listener is wrapped in a
 * MediaCallbackStub, a binder object the service calls. The stub turns each call into a Message
 * for its CallbackHandler, which invokes the listener on that handler's looper thread.
 * listenerStubs pairs each listener with its stub, so the exact binder that was registered can
 * later be unregistered.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.obrano.trip.module.audio.service.MediaService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 对媒体播放后台服务的管理
 * 包括绑定后台服务，注册播放状态回调等功能
 */
public class MediaPlayerManager {
    private final String TAG="MediaPlayerManager";
    private static volatile MediaPlayerManager sInstance;
    public static MediaPlayerManager getInstance(){
        if(sInstance==null){
            synchronized (MediaPlayerManager.class){
                if(sInstance==null){
                    sInstance=new MediaPlayerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Matches MediaServerCallback method for method, so each handler message maps to one listener
     * call.
     */
    public interface  MediaListener{
         void onStart(String url) throws RemoteException;
         void onProgress(String url, int currentPosition) throws RemoteException;
         void onPause(String url) throws RemoteException;
         void onStop(String url) throws RemoteException;
         void onComplete(String url) throws RemoteException;
         void onError(String url)  throws RemoteException;
    }

    public static class MediaCallbackStub extends  MediaServerCallback.MediaServerCallbackStub{
        /**
         * The stub holds the listener only weakly; while it is registered, listenerStubs keeps a
         * strong key to it.
         */
        private WeakReference<MediaListener> listenerRef;
        /**
         * The handler binds to the Looper of the thread that builds the stub (the caller of
         * registerListener), and listener calls are delivered there.
         */
        private CallbackHandler handler;

        public MediaCallbackStub(MediaListener listener){
            listenerRef=new WeakReference<>(listener);
            handler=new CallbackHandler(listenerRef);
        }

        @Override
        public void onStart(String url) throws RemoteException {
            // Binder calls arrive on a binder thread; posting returns at once and moves the
            // listener call onto the handler's thread.
            handler.obtainMessage(CallbackHandler.MSG_START,url).sendToTarget();
        }

        @Override
        public void onPause(String url) throws RemoteException {
            handler.obtainMessage(CallbackHandler.MSG_PAUSE,url).sendToTarget();
        }

        @Override
        public void onProgress(String url, int currentPosition) throws RemoteException {
            // The position travels in arg1, arg2 is 0 and the url is in obj.
            handler.obtainMessage(CallbackHandler.MSG_PROGRESS,currentPosition,0,url).sendToTarget();
        }

        @Override
        public void onStop(String url) throws RemoteException {
            handler.obtainMessage(CallbackHandler.MSG_STOP,url).sendToTarget();
        }

        @Override
        public void onComplete(String url) throws RemoteException {
            handler.obtainMessage(CallbackHandler.MSG_COMPLETE,url).sendToTarget();
        }

        @Override
        public void onError(String url) throws RemoteException {
            handler.obtainMessage(CallbackHandler.MSG_ERROR,url).sendToTarget();
        }

        static class CallbackHandler extends Handler{
            /**
             * Each code corresponds to one stub method and is used only inside this handler.
             */
            private static final int MSG_START =0;
            private static final int MSG_PAUSE =1;
            private static final int MSG_PROGRESS =2;
            private static final int MSG_STOP =3;
            private static final int MSG_COMPLETE =4;
            private static final int MSG_ERROR =5;
            private WeakReference<MediaListener> listenerRef;
            public CallbackHandler(WeakReference<MediaListener> listenerRef){
                // The listener is resolved for each message. Once it has been collected, every
                // later message is dropped.
                this.listenerRef=listenerRef;
            }
            @Override
            public void handleMessage(Message msg) {
                MediaListener listener=listenerRef.get();
                if(listener==null){
                    return;
                }
                // The url is whatever the service sent and may be null.
                String url= (String) msg.obj;
                switch (msg.what){
                    case MSG_START:
                            try {
                                listener.onStart(url);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        break;
                    case MSG_PAUSE:
                        try {
                            listener.onPause(url);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_PROGRESS:
                        try {
                            // Reads back the position that onProgress stored in arg1.
                            listener.onProgress(url,msg.arg1);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_STOP:
                        try {
                            listener.onStop(url);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_COMPLETE:
                        try {
                            listener.onComplete(url);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_ERROR:
                        try {
                            listener.onError(url);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        }
    }

    /**
     * The framework calls these callbacks on the main thread.
     */
    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.e("onServiceConnected.called");
            mediaService=RemoteMediaService.Stub.asInterface(service);
            // Runs only after mediaService is assigned, so onConnected can register listeners
            // right away.
            if(connectionListener!=null){
                connectionListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Requires a connected service. Before onConnected, mediaService is null and the exception is
     * caught and printed, so nothing is registered. A listener that is already registered keeps
     * its stub.
     */
    public void registerListener(MediaListener listener){
        // Matching uses the listener's equals and hashCode, so a second call with the same
        // listener makes no new stub.
        if (listenerStubs.containsKey(listener)) {
            return;
        }
        try {
            MediaCallbackStub stub = new MediaCallbackStub(listener);
            mediaService.registerCallback(stub);
            // The entry is stored only after registerCallback succeeds, so a failed attempt leaves
            // nothing behind and can be retried.
            listenerStubs.put(listener, stub);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyed by listener; gives unregisterListener the same binder object that was passed to
     * registerCallback.
     */
    private final Map<MediaListener, MediaCallbackStub> listenerStubs = new HashMap<>();

    /**
     * Drops the stub that registerListener made for this listener; nothing happens for an
     * unknown one.
     */
    public void unregisterListener(MediaListener listener){
        // The entry is removed before the remote call, so it is gone even if unregisterCallback
        // throws.
        MediaCallbackStub stub = listenerStubs.remove(listener);
        try {
            if (stub != null) {
                mediaService.unregisterCallback(stub);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private ConnectionListener connectionListener;
    public void bindService(Activity activity,ConnectionListener listener){
        // Replaces any earlier listener; only the most recent one is told of the connection.
        connectionListener=listener;
        // BIND_AUTO_CREATE creates the service if it is not running; the connection is reported
        // later through serviceConnection.
        activity.bindService(new Intent(activity,MediaService.class),serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Activity activity){
        // Must pass the same serviceConnection used for binding; mediaService keeps its last value
        // after this.
        activity.unbindService(serviceConnection);
    }


    public interface ConnectionListener{
         void onConnected();
    }
    private RemoteMediaService mediaService;


    /**
     * null until the first onServiceConnected.
     */
    public RemoteMediaService getMediaService() {
        return mediaService;
    }
}
