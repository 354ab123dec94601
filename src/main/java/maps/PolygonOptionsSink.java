/*
 * Setters for a polygon's options; setHoles takes a list of rings, each its own point list, apart
 * from the outline given to setPoints.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

public interface PolygonOptionsSink {

    void setConsumeTapEvents(boolean consumeTapEvents);

    void setGeodesic(boolean geodesic);

    void setVisible(boolean visible);

    void setFillColor(int color);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setZIndex(float zIndex);

    void setPoints(List<LatLng> points);

    void setHoles(List<List<LatLng>> holes);
}
