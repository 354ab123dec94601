/*
 * Stand-in for the Play services maps service: its camera-update and icon factories answer each
 * call with a wrapper holding the code and the values read from the request.
 */
package mapsservice;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import binder.BaseProxy;
import mapmodel.IconDescriptorFactory;
import mapsapi.IconFactoryProxy;
import mapsapi.IconFactoryService;
import wrapper.ObjectWrapperStub;

/**
 * Unlike the Play services maps service, which builds real camera updates and bitmap descriptors,
 * these replies carry no map object, only the parsed request. install makes two in-process binders
 * of this class, one per interface descriptor, and points the icon factory and the camera-update
 * helper at them. onTransact picks its parser by that descriptor.
 */
public class MapsService extends Binder {

    public static final String CAMERA_UPDATES = "mapsapi.CameraUpdateFactory";

    private final String descriptor;

    private MapsService(String descriptor) {
        this.descriptor = descriptor;
    }

    /** Sets up what maps initialisation sets; answers the icon factory's end. */
    public static MapsService install() {
        MapsService icons = new MapsService(IconFactoryService.DESCRIPTOR);
        IconDescriptorFactory.service = new IconFactoryProxy(icons);
        support.Helpers.cameraUpdateService = new BaseProxy(new MapsService(CAMERA_UPDATES), CAMERA_UPDATES);
        return icons;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(descriptor);
        List<Object> read = new ArrayList<>(List.of(code));
        if (descriptor.equals(CAMERA_UPDATES)) {
            readCameraUpdate(code, data, read);
        } else {
            readIcon(code, data, read);
        }
        reply.writeNoException();
        reply.writeStrongBinder(new ObjectWrapperStub(read));
        return true;
    }

    // 1 zoom in and 2 zoom out carry nothing.
    private static void readCameraUpdate(int code, Parcel data, List<Object> read) {
        switch (code) {
            case 3 -> {
                read.add(data.readFloat());
                read.add(data.readFloat());
            }
            case 4, 5 -> read.add(data.readFloat());
            case 6 -> {
                read.add(data.readFloat());
                read.add(data.readInt());
                read.add(data.readInt());
            }
            case 7 -> read.add(readParcelable(data, CameraPosition.CREATOR));
            case 8 -> read.add(readParcelable(data, LatLng.CREATOR));
            case 9 -> {
                read.add(readParcelable(data, LatLng.CREATOR));
                read.add(data.readFloat());
            }
            case 10 -> {
                read.add(readParcelable(data, LatLngBounds.CREATOR));
                read.add(data.readInt());
            }
            default -> {
            }
        }
    }

    // 2 asset key, 4 default marker, 5 hue, 6 bitmap, 7 pin.
    private static void readIcon(int code, Parcel data, List<Object> read) {
        switch (code) {
            case 2 -> read.add(data.readString());
            case 5 -> read.add(data.readFloat());
            case 6 -> {
                Bitmap bitmap = readParcelable(data, Bitmap.CREATOR);
                read.add(bitmap.getWidth());
                read.add(bitmap.getHeight());
            }
            case 7 -> {
                read.add(data.readInt());
                read.add(data.readInt());
                read.add(data.readString());
                read.add(data.readInt());
                read.add(data.readInt());
                read.add(data.readStrongBinder());
            }
            default -> {
            }
        }
    }

    private static <T extends Parcelable> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
