/*
 * Server side of the RemoteMediaService interface. Each incoming call is forwarded to the
 * MediaService passed to the constructor. The broadcast methods push player events to every client
 * that registered a MediaServerCallback, and those callbacks are kept in a RemoteCallbackList.
 * Every forwarded call catches any exception, prints it and returns a default of 0, null or false.
 * A failure inside MediaService therefore reaches the remote caller as a normal reply, not as an
 * exception.
 */
package unnamed;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.obrano.trip.module.audio.service.MediaService;

public class MediaServiceBinder extends RemoteMediaService.Stub
{
    /**
     * RemoteCallbackList tracks clients by their binder and drops a client whose process dies, so
     * crashed clients need no explicit removal.
     */
    private final RemoteCallbackList<MediaServerCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Starts at zero and changes only when RemoteCallbackList reports that a register or
     * unregister took effect.
     */
    private int callbackCount = 0;
    private MediaService service;

    @Override
    public void registerCallback(MediaServerCallback mediaservercallback) throws RemoteException
    {
        // A null callback is ignored, so the count is untouched.
        if (mediaservercallback != null)
        {
            if (callbacks.register(mediaservercallback))
            {
                callbackCount++;
            }
        }
    }

    @Override
    public void unregisterCallback(MediaServerCallback mediaservercallback) throws RemoteException
    {
        if (mediaservercallback != null)
        {
            // unregister returns false for a callback that is not in the list, and the count then
            // stays the same.
            if (callbacks.unregister(mediaservercallback))
            {
                callbackCount--;
            }
        }
    }

    public void broadcastTitle(String strTitle)
    {
        // beginBroadcast takes a snapshot of the current callbacks and returns how many there are.
        // finishBroadcast must follow it. Starting another broadcast before that throws
        // IllegalStateException, so calls to these broadcast methods must not overlap.
        int nCount = callbacks.beginBroadcast();
        for (int i = 0; i < nCount; i++)
        {
            try
            {
                // The catch is per client, so one unreachable client does not stop delivery to the
                // rest of the snapshot.
                callbacks.getBroadcastItem(i).onStart(strTitle);
            } catch (RemoteException ex)
            {
                ex.printStackTrace();
            }
        }
        // Without this call, every later beginBroadcast on this list would throw.
        callbacks.finishBroadcast();
    }

    public void broadcastStatus(String strStatus)
    {
        int nCount = callbacks.beginBroadcast();
        for (int i = 0; i < nCount; i++)
        {
            try
            {
                callbacks.getBroadcastItem(i).onPause(strStatus);
            } catch (RemoteException ex)
            {
                ex.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    public void broadcastError(String strError)
    {
        int nCount = callbacks.beginBroadcast();
        for (int i = 0; i < nCount; i++)
        {
            try
            {
                callbacks.getBroadcastItem(i).onError(strError);
            } catch (RemoteException ex)
            {
                ex.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    public void broadcastCover(String strCover)
    {
        int nCount = callbacks.beginBroadcast();
        for (int i = 0; i < nCount; i++)
        {
            try
            {
                callbacks.getBroadcastItem(i).onStop(strCover);
            } catch (RemoteException ex)
            {
                ex.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    public void broadcastProgress(String strPosition, int nPercent)
    {
        int nCount = callbacks.beginBroadcast();
        for (int i = 0; i < nCount; i++)
        {
            try
            {
                // Every client receives the same position text and percentage.
                callbacks.getBroadcastItem(i).onProgress(strPosition,nPercent);
            } catch (RemoteException ex)
            {
                ex.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    /**
     * service must be non-null. Otherwise every forwarded call throws a NullPointerException,
     * which the catch prints, and the call returns its default.
     */
    public MediaServiceBinder(MediaService mediaService)
    {
        service = mediaService;
    }

    @Override
    public void playTrack(String strUrl, String strTitle)
    {
        try
        {
            // The URL and title are passed in the order the Proxy wrote them.
            service.play(strUrl, strTitle);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void play()
    {
        try
        {
            service.resume();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void pause() throws RemoteException
    {
        try
        {
            service.pause();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void stop() throws RemoteException
    {
        try
        {
            service.stop();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void seekTo(long seekTime) throws RemoteException
    {
        try
        {
            service.seekForward(seekTime);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void setVolume(long iVolume) throws RemoteException
    {
        try
        {
            service.seekBackward(iVolume);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public long getDuration() throws RemoteException
    {
        try
        {
            return service.getDuration();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // A remote caller also reads 0 when the service throws, so 0 cannot tell an error from a
        // real zero duration.
        return 0;
    }

    @Override
    public long getPosition() throws RemoteException
    {
        try
        {
            return service.getCurrentPosition();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setSpeed(long speend) throws RemoteException
    {
        try
        {
            service.seekTo(speend);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public String getCurrentTitle() throws RemoteException
    {
        try
        {
            return service.getMediaName();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The caller receives null both when the service throws and when the service itself
        // returns null.
        return null;
    }

    @Override
    public String getCurrentUrl() throws RemoteException
    {
        try
        {
            return service.getFilePath();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isPlaying() throws RemoteException
    {
        try
        {
            return service.isPlaying();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // A service failure is reported to the caller as not playing.
        return false;
    }
}
