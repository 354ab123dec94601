package mapcamera;

import wrapper.ObjectWrapper;

/**
 * A camera move made by the maps service.
 */
public class MapCameraUpdate {

    public final ObjectWrapper remoteObject;

    public MapCameraUpdate(ObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }
}
