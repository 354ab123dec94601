/*
 * Binder proxy for the icon factory, bound to the service's DESCRIPTOR name.
 */
package mapsapi;

import android.os.IBinder;

import binder.BaseProxy;

public class IconFactoryProxy extends BaseProxy implements IconFactoryService {

    public IconFactoryProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
