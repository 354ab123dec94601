package mapmodel;

import wrapper.ObjectWrapper;

/**
 * A marker icon made by the maps service.
 */
public class IconDescriptor {

    public final ObjectWrapper remoteObject;

    public IconDescriptor(ObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }
}
