/*
 * Stand-in for the Maps SDK's MarkerOptions (its library is not served here).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public float alpha;
    public float anchorU;
    public float anchorV;
    public boolean consumeTapEvents;
    public boolean draggable;
    public boolean flat;
    public mapmodel.IconDescriptor icon;
    public String title;
    public String snippet;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public LatLng position;
    public float rotation;
    public boolean visible;
    public float zIndex;
    public int collisionBehavior;
}
