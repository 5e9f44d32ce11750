/*
 * Defines a binder interface with one call that carries a Bundle to another process.
 * Stub.asInterface turns an IBinder into the local implementation registered under the descriptor
 * string, or else into a Proxy that marshals the call. The Proxy writes the interface token, a
 * presence flag and the bundle into a request parcel and transacts with code 1. When the
 * transaction returns false and a static default implementation is set, the Proxy hands the call
 * to that implementation.
 */
package aidl.mcssdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SdkService extends IInterface {

    void sendBundle(Bundle bundle) throws RemoteException;

     abstract class Stub extends Binder implements SdkService {

        private static class Proxy implements SdkService {

            private IBinder mRemote;

            public static SdkService sDefaultImpl;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The receiving side checks this token, and asInterface queries with the same
                    // string, so the two must stay equal.
                    parcel.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A presence flag comes first: 1 followed by the bundle's contents, or 0 alone
                    // for null, so the reader knows whether a bundle follows.
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // A false result means the remote side did not handle the code; the call then
                    // goes to the default implementation if one is set, and the reply is not read.
                    boolean transact = this.mRemote.transact(1, parcel, parcel2, 0);
                    if (!transact) {
                        if (SdkService.Stub.getDefaultImpl() != null) {
                            SdkService.Stub.getDefaultImpl().sendBundle(bundle);
                            return;
                        }
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    parcel2.readException();
                } finally {
                    // Both parcels return to the pool on every exit path, including the early
                    // return and thrown exceptions.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }

        public static SdkService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static SdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder that lives in this process returns its own object here, so calls skip
            // parcel marshalling.
            IInterface iInterface = binder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (iInterface != null && (iInterface instanceof SdkService)) {
                return (SdkService) iInterface;
            }
            return new SdkService.Stub.Proxy(binder);
        }
    }
}
