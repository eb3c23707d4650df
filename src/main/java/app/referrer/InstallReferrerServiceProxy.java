/*
 * Base for a binder proxy: subclasses build a request with obtainInterfaceParcel, which writes the
 * interface token first, and then send it through transactForResult, which makes transaction code
 * 1 synchronously and returns the reply.
 */
package app.referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    /** @noinspection SameParameterValue*/
    protected final Parcel transactForResult(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // The data parcel is recycled in finally on every path, so callers must not reuse it;
            // the reply is recycled only on failure and otherwise belongs to the caller.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final Parcel obtainInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
