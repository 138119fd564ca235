/*
 * Binder interface for a result receiver, identified by DESCRIPTOR. Stub is the local side: it
 * registers itself under that descriptor and is its own binder. Proxy wraps a remote IBinder and
 * returns it from asBinder.
 */
package app.results;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder interface a ResultReceiver travels as.
 */
public interface ResultReceiverInterface extends IInterface {

    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    abstract class Stub extends Binder implements ResultReceiverInterface {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ResultReceiverInterface {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
