/*
 * Binder contract for controlling a media player from another process. Stub is the receiving side:
 * onTransact checks the interface token, reads the arguments from the incoming Parcel, calls the
 * matching method and writes any result. MediaServiceBinder extends Stub. Proxy is the calling
 * side: each method writes the same token and arguments, sends them with transact under the
 * matching code, then reads the reply in the same order. asInterface picks either the local object
 * or a Proxy, so callers see one interface either way. Codes, descriptor text and argument order
 * must agree on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteMediaService extends IInterface
{

    /**
     * Base class for the service-side implementation. Subclasses supply the interface methods, and
     * the code below routes incoming transactions to them.
     */
    public static abstract class Stub extends Binder implements RemoteMediaService
    {

        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and each method's code
         * must be the same in onTransact and in Proxy. Renumbering sends calls from clients built
         * with the old numbers to the wrong method.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 1 + 1;
        static final int TRANSACTION_playTrack = 1 + 2;
        static final int TRANSACTION_play = 1 + 3;
        static final int TRANSACTION_pause = 1 + 4;
        static final int TRANSACTION_stop = 1 + 5;
        static final int TRANSACTION_seekTo = 1 + 6;
        static final int TRANSACTION_setVolume = 1 + 7;
        static final int TRANSACTION_getDuration = 1 + 8;
        static final int TRANSACTION_getPosition = 1 + 9;
        static final int TRANSACTION_setSpeed = 1 + 10;
        static final int TRANSACTION_getCurrentTitle = 1 + 11;
        static final int TRANSACTION_getCurrentUrl = 1 + 12;
        static final int TRANSACTION_isPlaying = 1 + 13;
        /**
         * The same descriptor text is repeated as a literal in attachInterface,
         * queryLocalInterface, enforceInterface, writeInterfaceToken and the INTERFACE_TRANSACTION
         * reply, and every copy must match this constant.
         */
        private static final String DESCRIPTOR = "com.obrano.trip.module.audio.service.IMediaService";

        public Stub()
        {
            // Registering this object under the descriptor lets queryLocalInterface on this binder
            // hand the object back directly inside the same process.
            attachInterface(this, "com.obrano.trip.module.audio.service.IMediaService");
        }

        /**
         * Returns null for a null binder. It returns the object itself when the binder was created
         * in this process, and otherwise a new Proxy that marshals each call.
         */
        public static RemoteMediaService asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface("com.obrano.trip.module.audio.service.IMediaService");
            if (iinterface != null && iinterface instanceof RemoteMediaService)
            {
                // In the local case no Parcel is involved, so arguments and results pass as plain
                // Java values and service exceptions are thrown straight at the caller.
                return (RemoteMediaService) iinterface;
            } else
            {
                return new Proxy(ibinder);
            }
        }

        /**
         * Handles calls that arrive through the binder, and returns true for each code it handles.
         * Calls from another process arrive on a binder thread, not the caller's thread, so the
         * methods it invokes run there.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Codes not listed here go to Binder.onTransact, which handles the framework's own
                // codes and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);

                // INTERFACE_TRANSACTION asks which interface this binder implements, and the
                // answer is the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.obrano.trip.module.audio.service.IMediaService");
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException if it differs. It must therefore come before any argument
                    // is read in each case.
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    // The raw callback binder is turned into a MediaServerCallback before
                    // registration, so the implementation works with the interface, not the
                    // binder.
                    registerCallback(MediaServerCallback.MediaServerCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    unregisterCallback(MediaServerCallback.MediaServerCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playTrack: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    // Arguments are read in the order the Proxy writes them, URL first and then
                    // title. Changing the order on one side silently swaps the two strings.
                    playTrack(data.readString(), data.readString());
                    // The no-exception header goes first, because the Proxy calls readException
                    // before reading anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    // The long is read with readLong, which matches the Proxy's writeLong for the
                    // same code.
                    seekTo(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVolume: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    setVolume(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    long lResult = getDuration();
                    reply.writeNoException();
                    // The result follows the header, which matches the Proxy's readException and
                    // then readLong.
                    reply.writeLong(lResult);
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    long lResult = getPosition();
                    reply.writeNoException();
                    reply.writeLong(lResult);
                    return true;
                }
                case TRANSACTION_setSpeed: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    setSpeed(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentTitle: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    String strResult = getCurrentTitle();
                    reply.writeNoException();
                    // A null title is carried as a null string and read back as null by the Proxy.
                    reply.writeString(strResult);
                    return true;
                }
                case TRANSACTION_getCurrentUrl: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    String strResult = getCurrentUrl();
                    reply.writeNoException();
                    reply.writeString(strResult);
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface("com.obrano.trip.module.audio.service.IMediaService");
                    boolean boolResult = isPlaying();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false.
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                }
            }
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Client-side implementation that turns each interface call into a synchronous transact on
         * the remote binder.
         */
        static class Proxy implements RemoteMediaService
        {

            /**
             * The binder received from the service, through which every transaction is sent.
             */
            private IBinder remote;

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            /**
             * Returns the same descriptor text that the Stub checks with enforceInterface.
             */
            public String getInterfaceDescriptor()
            {
                return "com.obrano.trip.module.audio.service.IMediaService";
            }

            @Override
            public void registerCallback(MediaServerCallback mediaservercallback) throws RemoteException
            {
                // One pooled parcel carries the request and the other receives the reply. Both are
                // recycled in the finally block, so they return to the pool even when transact or
                // readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    parcel.writeStrongBinder(mediaservercallback == null ? null : mediaservercallback.asBinder());
                    // Flags of 0 make this a two-way call that blocks until the Stub has written
                    // its reply.
                    remote.transact(TRANSACTION_registerCallback, parcel, parcel1, 0);
                    // readException rethrows any exception the remote side wrote into the reply.
                    // This Stub always writes the no-exception header, so here it only consumes
                    // that header.
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void unregisterCallback(MediaServerCallback mediaservercallback) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    parcel.writeStrongBinder(mediaservercallback == null ? null : mediaservercallback.asBinder());
                    remote.transact(TRANSACTION_unregisterCallback, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void playTrack(String strUrl, String strTitle) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    // The write order must match the Stub's read order: URL first, then title.
                    parcel.writeString(strUrl);
                    parcel.writeString(strTitle);
                    remote.transact(TRANSACTION_playTrack, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void play() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_play, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_pause, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_stop, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void seekTo(long Position) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    // Written as a long to match the readLong in the Stub's case for this code.
                    parcel.writeLong(Position);
                    remote.transact(TRANSACTION_seekTo, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setVolume(long iVolume) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    parcel.writeLong(iVolume);
                    remote.transact(TRANSACTION_setVolume, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                // Declared outside the try so it can be returned after finally has recycled the
                // reply parcel.
                long lResult;
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_getDuration, parcel, parcel1, 0);
                    parcel1.readException();
                    // Read after readException, which mirrors the Stub writing the long after
                    // writeNoException.
                    lResult = parcel1.readLong();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return lResult;
            }

            @Override
            public long getPosition() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                long lResult;
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_getPosition, parcel, parcel1, 0);
                    parcel1.readException();
                    lResult = parcel1.readLong();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return lResult;
            }

            @Override
            public void setSpeed(long speend) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    parcel.writeLong(speend);
                    remote.transact(TRANSACTION_setSpeed, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getCurrentTitle() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String strResult;
                try
                {
                    data.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_getCurrentTitle, data, reply, 0);
                    reply.readException();
                    // Read before the reply is recycled in finally, because a recycled parcel may
                    // be reused elsewhere.
                    strResult = reply.readString();
                } finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return strResult;
            }

            @Override
            public String getCurrentUrl() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String strResult;
                try
                {
                    data.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_getCurrentUrl, data, reply, 0);
                    reply.readException();
                    strResult = reply.readString();
                } finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return strResult;
            }

            @Override
            public boolean isPlaying() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean boolResult;
                try
                {
                    data.writeInterfaceToken("com.obrano.trip.module.audio.service.IMediaService");
                    remote.transact(TRANSACTION_isPlaying, data, reply, 0);
                    reply.readException();
                    // Any nonzero int decodes as true, which matches the Stub's 1 or 0 encoding.
                    boolResult = 0 != reply.readInt();
                } finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return boolResult;
            }
        }

    }

    /**
     * The callback's binder is sent to the service, which lets the service call the client back
     * through MediaServerCallback.
     */
    void registerCallback(MediaServerCallback mediaservercallback)
            throws RemoteException;

    void unregisterCallback(MediaServerCallback mediaservercallback)
            throws RemoteException;

    /**
     * Results of these getters come back through the reply parcel when called through a Proxy.
     */
    boolean isPlaying() throws RemoteException;

    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    /**
     * The URL and title are sent in this order, and the Stub reads them in the same order.
     */
    public abstract void playTrack(String strUrl, String strTitle) throws RemoteException;

    public abstract void play() throws RemoteException;

    public abstract void pause() throws RemoteException;

    public abstract void stop() throws RemoteException;

    /**
     * Position, volume and speed arguments all cross the binder as longs.
     */
    public abstract void seekTo(long seekTime) throws RemoteException;

    public abstract void setVolume(long volume) throws RemoteException;

    public abstract void setSpeed(long speend) throws RemoteException;

    public abstract String getCurrentTitle() throws RemoteException;

    public abstract String getCurrentUrl() throws RemoteException;

}
