/*
 * Map options to apply, mostly as boxed Booleans, so each may be null. It mirrors MapOptionsSink,
 * though some names differ, such as indoorViewEnabled against setIndoorEnabled.
 */
package maps;

public class PlatformMapConfiguration {

    public Boolean compassEnabled;
    public PlatformCameraTargetBounds cameraTargetBounds;
    public PlatformMapType mapType;
    public PlatformZoomRange minMaxZoomPreference;
    public Boolean rotateGesturesEnabled;
    public Boolean scrollGesturesEnabled;
    public Boolean tiltGesturesEnabled;
    public Boolean trafficEnabled;
    public Boolean zoomGesturesEnabled;
    public Boolean myLocationEnabled;
    public Boolean myLocationButtonEnabled;
    public PlatformEdgeInsets padding;
    public Boolean indoorViewEnabled;
    public Boolean buildingsEnabled;
    public Boolean liteModeEnabled;
    public Boolean mapToolbarEnabled;
    public Boolean zoomControlsEnabled;
    public Boolean captureMapClicks;
    public String mapId;
}
