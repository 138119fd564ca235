/*
 * Sends a result receiver through a Parcel as a binder. writeToParcel writes the binder of
 * mReceiver, creating a local stub on first use. The Parcel constructor reads the binder back as
 * either the same-process object or a proxy to the remote one.
 */
package app.results;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public class ResultReceiverStub extends ResultReceiverInterface.Stub {
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public ResultReceiverInterface mReceiver;

    public ResultReceiver(Parcel in) {
        // A null binder leaves mReceiver null, and the first writeToParcel then replaces it with a
        // stub.
        IBinder binder = in.readStrongBinder();
        ResultReceiverInterface receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local implementation when the binder lives in this process, else a proxy
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // The instanceof check sends a local interface of any other type down the proxy path.
            receiver = localInterface != null && localInterface instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) localInterface
                    : new ResultReceiverInterface.Stub.Proxy(binder);
        }
        this.mReceiver = receiver;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes create only one stub, so every Parcel written
        // afterwards carries the same binder.
        synchronized (this) {
            if (this.mReceiver == null) {
                this.mReceiver = new ResultReceiverStub();
            }
            out.writeStrongBinder(this.mReceiver.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
