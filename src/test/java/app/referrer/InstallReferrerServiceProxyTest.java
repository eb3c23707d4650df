/*
 * Drives a subclass of InstallReferrerServiceProxy against an in-process Binder that plays the
 * service. The test checks that a call sends the interface token and the argument, reads back the
 * reply string, and that an exception written into the reply is thrown to the caller.
 * ReferrerProxy shows the call order the base class expects: get the token parcel, write the
 * arguments, transact, read, then recycle the reply.
 */
package app.referrer;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceProxyTest {
    // Plays the install-referrer service: code 1 answers with the referrer of the named package.
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Only transaction code 1 is expected; any other code fails the assertion inside the
            // binder.
            assertEquals(1, code);
            // enforceInterface throws unless the parcel starts with this descriptor, which checks
            // that obtainInterfaceParcel wrote the token.
            data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            String packageName = data.readString();
            // An empty package name plays a failing call; the exception is put in the reply, and
            // the test expects transactForResult to rethrow it.
            if (packageName.isEmpty()) {
                reply.writeException(new IllegalArgumentException("no package"));
            } else {
                reply.writeNoException();
                reply.writeString("utm_source=store&package=" + packageName);
            }
            // Returning true marks the code as handled.
            return true;
        }
    };

    private static final class ReferrerProxy extends InstallReferrerServiceProxy {
        ReferrerProxy(IBinder binder) {
            super(binder);
        }

        String getReferrer(String packageName) throws RemoteException {
            Parcel data = obtainInterfaceParcel();
            data.writeString(packageName);
            Parcel reply = transactForResult(data);
            try {
                return reply.readString();
            } finally {
                // The reply is recycled even when readString throws.
                reply.recycle();
            }
        }
    }

    @Test
    public void transactsAndRethrowsRemoteException() throws RemoteException {
        ReferrerProxy proxy = new ReferrerProxy(service);
        assertEquals("utm_source=store&package=mobi.renvafen.unity", proxy.getReferrer("mobi.renvafen.unity"));
        assertSame(service, proxy.asBinder());
        assertThrows(IllegalArgumentException.class, () -> proxy.getReferrer(""));
    }
}
