/*
 * Setters for map-wide options: camera target bounds, map type, zoom limits, padding, gesture and
 * control switches, layers such as traffic and buildings, lite mode, click capture and the map id.
 */
package maps;

import com.google.android.gms.maps.model.LatLngBounds;

public interface MapOptionsSink {

    void setCameraTargetBounds(LatLngBounds bounds);

    void setCompassEnabled(boolean compassEnabled);

    void setMapToolbarEnabled(boolean mapToolbarEnabled);

    void setMapType(int mapType);

    /**
     * Both limits are boxed, so a caller can pass null for either one.
     */
    void setMinMaxZoomPreference(Float min, Float max);

    /**
     * The order here is left, top, right, bottom.
     */
    void setPadding(float left, float top, float right, float bottom);

    void setScrollGesturesEnabled(boolean scrollGesturesEnabled);

    void setZoomGesturesEnabled(boolean zoomGesturesEnabled);

    void setTiltGesturesEnabled(boolean tiltGesturesEnabled);

    void setRotateGesturesEnabled(boolean rotateGesturesEnabled);

    void setZoomControlsEnabled(boolean zoomControlsEnabled);

    void setMyLocationButtonEnabled(boolean myLocationButtonEnabled);

    void setMyLocationEnabled(boolean myLocationEnabled);

    void setTrafficEnabled(boolean trafficEnabled);

    void setBuildingsEnabled(boolean buildingsEnabled);

    void setIndoorEnabled(boolean indoorEnabled);

    void setLiteModeEnabled(boolean liteModeEnabled);

    void setCaptureMapClicks(boolean captureMapClicks);

    void setMapId(String mapId);
}
