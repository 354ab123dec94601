/*
 * Turns a pin configuration into an icon descriptor with one remote call. The request carries the
 * pin's colors and then the glyph's text, colors and optional bitmap binder in a fixed order. It
 * goes through the icon factory service held by IconDescriptorFactory, and the binder in the reply
 * is wrapped as the new icon.
 */
package camerax;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import checks.Checks;
import mapmodel.IconDescriptor;
import mapmodel.IconDescriptorFactory;
import mapmodel.PinConfiguration;
import mapmodel.PinGlyph;
import mapmodel.RemoteCallException;
import mapsapi.IconFactoryProxy;
import wrapper.ObjectWrapperStub;

/**
 * Makes pin icons through the maps service's icon factory.
 */
public class DescriptorFactory {

    // The number is the id of the shape the caller asked for; nothing depends on it.
    public DescriptorFactory(int kind) {
    }

    public static IconDescriptor fromPinConfig(PinConfiguration pin) {
        // A null service throws NullPointerException with this message before any parcel is
        // obtained.
        BaseProxy factory = (IconFactoryProxy) Checks.checkNotNull(IconDescriptorFactory.service, "IBitmapDescriptorFactory is not initialized");
        try {
            Parcel request = factory.obtainRequest();
            request.writeInt(pin.backgroundColor);
            request.writeInt(pin.borderColor);
            PinGlyph glyph = pin.glyph;
            request.writeString(glyph.text);
            request.writeInt(glyph.textColor);
            request.writeInt(glyph.glyphColor);
            // A glyph without a bitmap descriptor writes a null binder, so every field keeps its
            // place in the request.
            request.writeStrongBinder(glyph.bitmapDescriptor == null ? null : glyph.bitmapDescriptor.remoteObject.asBinder());
            Parcel reply = factory.transact(request, 7);
            IconDescriptor icon = new IconDescriptor(ObjectWrapperStub.asInterface(reply.readStrongBinder()));
            // The reply is recycled once its binder is read; transact has already recycled the
            // request.
            reply.recycle();
            return icon;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
