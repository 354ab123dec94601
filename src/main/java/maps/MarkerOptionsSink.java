/*
 * Setters for each marker option, from opacity and anchors to info window text, position,
 * rotation, z-index and collision behavior; MarkerBuilder is one implementation.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerOptionsSink {

    void setAlpha(float alpha);

    void setAnchor(float u, float v);

    void setConsumeTapEvents(boolean consumeTapEvents);

    void setDraggable(boolean draggable);

    void setFlat(boolean flat);

    void setIcon(mapmodel.IconDescriptor icon);

    void setInfoWindowText(String title, String snippet);

    void setInfoWindowAnchor(float u, float v);

    void setPosition(LatLng position);

    void setRotation(float rotation);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    void setCollisionBehavior(int collisionBehavior);
}
