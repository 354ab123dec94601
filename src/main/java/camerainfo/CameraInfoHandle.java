/*
 * Pairs one camera id with its camera2 characteristics. It serves both the characteristics lookup
 * that SurfaceManager uses and the id lookup of CameraDetails.
 */
package camerainfo;

import android.hardware.camera2.CameraCharacteristics;

/**
 * One camera's id and characteristics.
 */
public class CameraInfoHandle implements core.CharacteristicsSource, cameracore.CameraDetails {

    private final String cameraId;
    private final CameraCharacteristics characteristics;

    public CameraInfoHandle(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    @Override
    public <T> T getValue(CameraCharacteristics.Key<T> key) {
        // CameraCharacteristics answers null for a key the device does not report, and
        // SurfaceManager checks for that null.
        return characteristics.get(key);
    }

    @Override
    public String getCameraId() {
        return cameraId;
    }
}
