/*
 * Declares a binder callback interface whose local Stub serves as its own binder, so an instance
 * can be written straight into a Parcel.
 */
package app.tabs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CustomTabsCallback extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static class Stub extends Binder implements CustomTabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
