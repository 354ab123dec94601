/*
 * Setters for a polyline's options. Each cap is a LineCap, such as a StandardCap or an icon-based
 * CustomLineCap, while the joint type arrives as an int code.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

public interface PolylineOptionsSink {

    void setConsumeTapEvents(boolean consumeTapEvents);

    void setColor(int color);

    void setEndCap(mapmodel.LineCap endCap);

    void setStartCap(mapmodel.LineCap startCap);

    void setGeodesic(boolean geodesic);

    void setJointType(int jointType);

    void setVisible(boolean visible);

    void setWidth(float width);

    void setZIndex(float zIndex);

    void setPoints(List<LatLng> points);

    /** Dot and length pattern items, or null for a solid line. */
    void setPattern(List<Object> pattern);
}
