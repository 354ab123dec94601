/*
 * Reads every camera id and its characteristics from the system CameraManager once, at
 * construction, and answers later lookups from that fixed map.
 */
package cameracore;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The cameras the CameraManager reports, by id.
 */
public class CameraRepository {

    private final Map<String, InternalCamera> cameras = new HashMap<>();

    public CameraRepository(Context context) {
        CameraManager manager = context.getSystemService(CameraManager.class);
        try {
            for (String id : manager.getCameraIdList()) {
                cameras.put(id, new InternalCamera(id, manager.getCameraCharacteristics(id)));
            }
        } catch (CameraAccessException e) {
            // A camera access failure while listing aborts construction with an unchecked
            // exception, so no partly filled repository is returned.
            throw new IllegalStateException(e);
        }
    }

    public InternalCamera getCamera(String id) {
        InternalCamera camera = cameras.get(id);
        if (camera == null) {
            throw new IllegalArgumentException("No camera with id " + id);
        }
        return camera;
    }
}
