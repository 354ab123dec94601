/*
 * Setters for each circle option; colours are int values, width and z-index floats, and radius a
 * double.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

public interface CircleOptionsSink {

    void setConsumeTapEvents(boolean consumeTapEvents);

    void setFillColor(int color);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setZIndex(float zIndex);

    void setCenter(LatLng center);

    void setRadius(double radius);

    void setVisible(boolean visible);
}
