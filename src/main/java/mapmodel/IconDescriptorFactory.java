/*
 * Asks the maps service's icon factory for marker icons. Each public method only picks a
 * transaction code and how its argument is written into the request. ask then does the shared work
 * of sending it and wrapping the returned binder.
 */
package mapmodel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.function.Consumer;

import binder.BaseProxy;
import checks.Checks;
import mapsapi.IconFactoryProxy;
import mapsapi.IconFactoryService;
import mapsapi.ParcelWriter;
import wrapper.ObjectWrapperStub;

/**
 * Makes marker icons from an asset or a bitmap through the maps service's icon factory.
 */
public class IconDescriptorFactory {

    /** Set by maps initialisation. */
    public static IconFactoryService service;

    public static IconDescriptor fromAsset(String assetKey) {
        return ask(2, request -> request.writeString(assetKey));
    }

    public static IconDescriptor fromBitmap(Bitmap bitmap) {
        return ask(6, request -> ParcelWriter.writeParcelable(request, bitmap));
    }

    private static IconDescriptor ask(int code, Consumer<Parcel> arguments) {
        // Fails with this message if service was never set; the cast also requires the service to
        // be the proxy type.
        BaseProxy factory = (IconFactoryProxy) Checks.checkNotNull(service, "IBitmapDescriptorFactory is not initialized");
        try {
            Parcel request = factory.obtainRequest();
            arguments.accept(request);
            Parcel reply = factory.transact(request, code);
            IconDescriptor icon = new IconDescriptor(ObjectWrapperStub.asInterface(reply.readStrongBinder()));
            // The reply is recycled only after the binder has been read from it.
            reply.recycle();
            return icon;
        } catch (RemoteException e) {
            // RemoteException is checked, so it is wrapped in an unchecked exception for callers.
            throw new RemoteCallException(e);
        }
    }
}
