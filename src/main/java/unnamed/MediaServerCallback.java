/*
 * Binder interface through which the media service reports playback events: start, progress,
 * pause, stop, complete and error, each tagged with a URL. MediaServerCallbackStub is the
 * receiving end: a subclass supplies the six methods, and onTransact unpacks each incoming parcel
 * into the matching call. Proxy is the sending end: each method writes the interface token and its
 * arguments into a parcel, transacts with the matching code and rethrows any exception the reply
 * reports. asInterface decides between the two, returning the local object when the binder lives
 * in this process and a Proxy otherwise. Both ends must agree on the descriptor, the transaction
 * codes and the order in which arguments are written and read.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MediaServerCallback extends IInterface {
    void onStart(String url) throws RemoteException;

    void onProgress(String url, int currentPosition) throws RemoteException;

    void onPause(String url) throws RemoteException;

    void onStop(String url) throws RemoteException;

    void onComplete(String url) throws RemoteException;

    void onError(String url)  throws RemoteException;
    /**
     * Receiving side; MediaPlayerManager.MediaCallbackStub extends it and supplies the six
     * callbacks.
     */
    public static abstract class MediaServerCallbackStub extends Binder implements MediaServerCallback {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it; if the two
         * strings differ, the call is rejected with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.obrano.trip.module.audio.service.IMediaServerCallback";
        /**
         * These codes form the wire protocol and must be identical on both ends; 1 equals
         * IBinder.FIRST_CALL_TRANSACTION, the lowest code for user calls.
         */
        static final int TRANSACTION_start = 1;
        static final int TRANSACTION_pause = 2;
        static final int TRANSACTION_progress = 3;
        static final int TRANSACTION_stop = 4;
        static final int TRANSACTION_complete = 5;
        static final int TRANSACTION_error = 6;

        /** Construct the stub at attach it to the interface. */
        public MediaServerCallbackStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder
            // returns the stub itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMediaServerCallback interface,
         * generating a proxy if needed.
         */
        public static MediaServerCallback asInterface(IBinder obj) {
            // A null binder gives a null interface, not a Proxy.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder is a local object attached under DESCRIPTOR, meaning
            // caller and stub share a process.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MediaServerCallback))) {
                return ((MediaServerCallback) iin);
            }
            // Any other binder is wrapped, so calls cross the process boundary as parcels.
            return new MediaServerCallback.MediaServerCallbackStub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is itself the binder that gets handed to the service.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR identifies this interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_start: {
                    // Checks the token before reading arguments, then reads the string in the
                    // position where Proxy wrote it.
                    data.enforceInterface(MediaServerCallback.MediaServerCallbackStub.DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onStart(_arg0);
                    // Marks the reply as successful, so readException on the proxy side throws
                    // nothing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(MediaServerCallback.MediaServerCallbackStub.DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPause(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_progress: {
                    data.enforceInterface(MediaServerCallback.MediaServerCallbackStub.DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    // The int is read after the string, the same order in which Proxy.onProgress
                    // writes url and then pos.
                    _arg1 = data.readInt();
                    this.onProgress(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(MediaServerCallback.MediaServerCallbackStub.DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onStop(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_complete: {
                    data.enforceInterface(MediaServerCallback.MediaServerCallbackStub.DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onComplete(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_error: {
                    data.enforceInterface(MediaServerCallback.MediaServerCallbackStub.DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here go to Binder, which serves framework codes and returns false
            // for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side, used when the callback binder belongs to another process.
         */
        static class Proxy implements MediaServerCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy object.
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStart(String id) throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block on every
                // path, including a failed transact.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(id);
                    // Flags 0 make the call synchronous: the caller blocks until the stub's
                    // onTransact has written the reply.
                    this.remote.transact(TRANSACTION_start, data, reply, 0);
                    // Rethrows an exception the receiving side wrote into the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPause(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(id);
                    // Code 2 must select the TRANSACTION_pause case in onTransact.
                    this.remote.transact(TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(String url, int pos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(url);
                    // Written after the url, matching the read order in the TRANSACTION_progress
                    // case.
                    data.writeInt(pos);
                    this.remote.transact(TRANSACTION_progress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStop(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(url);
                    this.remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(url);
                    this.remote.transact(TRANSACTION_complete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(url);
                    // The remaining methods follow the same pattern, differing only in the code
                    // sent.
                    this.remote.transact(TRANSACTION_error, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
