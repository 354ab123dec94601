/*
 * A cluster of one cluster manager: its position, bounds and member marker ids. The constructor
 * stores the given list itself, not a copy.
 */
package maps;

import java.util.List;

public class PlatformCluster {

    public String clusterManagerId;
    public PlatformLatLng position;
    public PlatformLatLngBounds bounds;
    public List<String> markerIds;

    public PlatformCluster(String clusterManagerId, PlatformLatLng position, PlatformLatLngBounds bounds, List<String> markerIds) {
        this.clusterManagerId = clusterManagerId;
        this.position = position;
        this.bounds = bounds;
        this.markerIds = markerIds;
    }
}
