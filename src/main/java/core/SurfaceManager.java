/*
 * Checks a combination in three steps, each throwing IllegalArgumentException on failure. First
 * the number of configs is compared with the camera's processed-output limit. Then the requested
 * frame rate range is compared with the camera's ranges. Last, the stabilization mode the configs
 * resolve to is compared with the camera's modes.
 */
package core;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.util.Range;

import app.plugin.util.PluginUtils;
import app.plugin.util.UseCase;
import arrays.IntArraySet;
import camerainfo.CameraInfoHandle;
import cameracore.UseCaseConfig;
import stabilization.StabilizationMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides whether a camera can take a combination of use cases.
 */
public class SurfaceManager {

    /**
     * Answers the resolved stabilization mode; IllegalArgumentException when the camera cannot
     * take the configs at this frame rate range (null: none set).
     */
    public StabilizationMode checkSupported(CameraInfoHandle camera, List<UseCaseConfig> configs, Range fps) {
        Integer maxOutputs = camera.getValue(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC);
        // A camera that reports no limit allows 3; for example, four configs on such a camera
        // throw.
        if (configs.size() > (maxOutputs == null ? 3 : maxOutputs)) {
            throw new IllegalArgumentException("Too many use cases: " + configs.size());
        }
        // Example: a requested 30–30 passes when the camera reports 15–30, because both ends lie
        // inside it. A camera that reports no ranges rejects any requested range.
        if (fps != null && !containsRange(camera.getValue(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES), fps)) {
            throw new IllegalArgumentException("Unsupported frame rate range " + fps);
        }
        ArrayList useCases = new ArrayList();
        for (UseCaseConfig config : configs) {
            useCases.add(new UseCase(config));
        }
        // The configs are wrapped as UseCases so that resolveStabilizationMode can read each one's
        // currentConfig.
        StabilizationMode mode = PluginUtils.resolveStabilizationMode(useCases, useCase -> ((UseCase) useCase).currentConfig);
        // Modes other than ON and PREVIEW map to 0, and 0 skips the support check.
        int needed = mode == StabilizationMode.ON ? CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON
                : mode == StabilizationMode.PREVIEW ? CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION : 0;
        int[] modes = camera.getValue(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        // A camera that reports no modes counts as supporting none, so any needed mode throws.
        if (needed != 0 && !new IntArraySet(modes == null ? new int[0] : modes).contains(needed)) {
            throw new IllegalArgumentException("Unsupported stabilization " + mode);
        }
        return mode;
    }

    private static boolean containsRange(Range<Integer>[] ranges, Range fps) {
        if (ranges != null) {
            for (Range<Integer> range : ranges) {
                if (range.contains(fps)) {
                    return true;
                }
            }
        }
        return false;
    }
}
