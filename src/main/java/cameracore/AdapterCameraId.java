package cameracore;

import camerainfo.CameraInfoHandle;

/**
 * The camera and config an adapter works with.
 */
public class AdapterCameraId {

    public final CameraInfoHandle cameraInfo;
    public final CameraConfigs cameraConfigs;

    public AdapterCameraId(CameraInfoHandle cameraInfo, CameraConfigs cameraConfigs) {
        this.cameraInfo = cameraInfo;
        this.cameraConfigs = cameraConfigs;
    }
}
