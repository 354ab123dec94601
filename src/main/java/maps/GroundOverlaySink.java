/*
 * Setters for a ground overlay's options. Placement comes either from a location with a width and
 * height, boxed as Float so they may be null, or from bounds, through two separate setters.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GroundOverlaySink {

    void setBearing(float bearing);

    void setZIndex(float zIndex);

    void setVisible(boolean visible);

    void setAnchor(float u, float v);

    void setTransparency(float transparency);

    void setClickable(boolean clickable);

    void setImage(mapmodel.IconDescriptor image);

    void setPosition(LatLng location, Float width, Float height);

    void setPositionFromBounds(LatLngBounds bounds);
}
