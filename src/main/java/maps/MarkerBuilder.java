/*
 * Implements the marker sink by copying each setter's arguments straight onto one MarkerOptions
 * object, with no checks or conversion. Callers read markerOptions once all options are set, and
 * the marker id is kept beside it.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Collects a marker's options before the marker is placed.
 */
public class MarkerBuilder implements MarkerOptionsSink {

    /**
     * Created once per builder and final, so every setter writes into the same options; calling a
     * setter again keeps only the last value.
     */
    public final MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Kept only for identification; no setter in this class reads or changes it.
     */
    public final String markerId;

    public MarkerBuilder(String markerId) {
        this.markerId = markerId;
    }

    @Override
    public void setAlpha(float alpha) {
        markerOptions.alpha = alpha;
    }

    @Override
    public void setAnchor(float u, float v) {
        markerOptions.anchorU = u;
        markerOptions.anchorV = v;
    }

    @Override
    public void setConsumeTapEvents(boolean consumeTapEvents) {
        markerOptions.consumeTapEvents = consumeTapEvents;
    }

    @Override
    public void setDraggable(boolean draggable) {
        markerOptions.draggable = draggable;
    }

    @Override
    public void setFlat(boolean flat) {
        markerOptions.flat = flat;
    }

    @Override
    public void setIcon(mapmodel.IconDescriptor icon) {
        markerOptions.icon = icon;
    }

    @Override
    public void setInfoWindowText(String title, String snippet) {
        markerOptions.title = title;
        markerOptions.snippet = snippet;
    }

    @Override
    public void setInfoWindowAnchor(float u, float v) {
        // The info window anchor is stored apart from the icon anchor that setAnchor writes.
        markerOptions.infoWindowAnchorU = u;
        markerOptions.infoWindowAnchorV = v;
    }

    @Override
    public void setPosition(LatLng position) {
        markerOptions.position = position;
    }

    @Override
    public void setRotation(float rotation) {
        markerOptions.rotation = rotation;
    }

    @Override
    public void setVisible(boolean visible) {
        markerOptions.visible = visible;
    }

    @Override
    public void setZIndex(float zIndex) {
        markerOptions.zIndex = zIndex;
    }

    @Override
    public void setCollisionBehavior(int collisionBehavior) {
        // The behavior is an int code stored as it is, with no range check here.
        markerOptions.collisionBehavior = collisionBehavior;
    }
}
