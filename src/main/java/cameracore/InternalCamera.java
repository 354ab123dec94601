package cameracore;

import android.hardware.camera2.CameraCharacteristics;

import camerainfo.CameraInfoHandle;

/**
 * A camera of the repository and the config the adapter attached to it.
 */
public class InternalCamera {

    private final CameraInfoHandle cameraInfo;
    private CameraConfigs sharedParam;

    public InternalCamera(String id, CameraCharacteristics characteristics) {
        this.cameraInfo = new CameraInfoHandle(id, characteristics);
    }

    public CameraInfoHandle getCameraInfo() {
        return cameraInfo;
    }

    public void attachSharedParam(CameraConfigs sharedParam) {
        this.sharedParam = sharedParam;
    }
}
