/*
 * Holds a cluster's position and its marker builders as given. The collection is not copied and
 * the size is counted on each call, so later changes to the collection show up.
 */
package clustering;

import com.google.android.gms.maps.model.LatLng;
import java.util.Collection;

/**
 * Markers drawn as one cluster at a position.
 */
public class MarkerCluster {

    private final LatLng position;
    private final Collection<maps.MarkerBuilder> items;

    public MarkerCluster(LatLng position, Collection<maps.MarkerBuilder> items) {
        this.position = position;
        this.items = items;
    }

    public LatLng getPosition() {
        return position;
    }

    public Collection<maps.MarkerBuilder> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
