/*
 * Client side of a Binder interface: Stub.Proxy wraps a remote IBinder and turns each interface
 * call into a Parcel transaction. Each call writes the interface token and its arguments into a
 * fresh data Parcel and sends it with a fixed transaction code. It then rethrows any exception the
 * remote side reported and reads one int as the boolean result.
 */
package app.tabs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int DEFAULT_VALUE = 0;

        /**
         * Proxy class for using the interface from another process.
         */
        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first so the receiving side can check the interface before
                    // reading arguments. The order of the arguments must match the order in which
                    // that side reads them.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Flag 0 makes this a blocking two-way call, so reply is filled before
                    // transact returns.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    // Both parcels are returned to the pool on every path, including when
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback callback)
              throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CustomTabsCallback.Stub, whose binder is what gets
                    // sent. Any other implementation fails this cast with ClassCastException.
                    data.writeStrongBinder((CustomTabsCallback.Stub) callback);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }

    public boolean warmup(long flags) throws RemoteException;

    public boolean newSession(CustomTabsCallback callback) throws RemoteException;

}
