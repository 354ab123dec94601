/*
 * Names the option keys that the camera code reads and writes, and offers typed getters over them.
 * As an OptionBundle the options are a read-only copy, so ProxyApi puts a new config in place to
 * change one.
 */
package cameracore;

import app.plugin.util.OptionBundle;

import java.util.Map;

/**
 * The options of one use case.
 */
public class UseCaseConfig extends OptionBundle {

    public static final String OPTION_CAPTURE_TYPE = "camerax.core.useCase.captureType";
    public static final String OPTION_PREVIEW_STABILIZATION_MODE = "camerax.core.useCase.previewStabilizationMode";
    public static final String OPTION_VIDEO_STABILIZATION_MODE = "camerax.core.useCase.videoStabilizationMode";
    public static final String OPTION_TARGET_ROTATION = "camerax.core.imageOutput.targetRotation";
    public static final String OPTION_ANALYZER = "camerax.core.imageAnalysis.analyzer";
    public static final String OPTION_VIDEO_OUTPUT = "camerax.video.VideoCapture.videoOutput";

    public UseCaseConfig(Map options) {
        super(options);
    }

    public CaptureType getCaptureType() {
        // Absence answers null; a stored value that is not a CaptureType throws
        // ClassCastException.
        return (CaptureType) retrieveOption(OPTION_CAPTURE_TYPE, null);
    }

    /** 0 when unset. */
    public int getPreviewStabilizationMode() {
        // A stored value must be an Integer; the fallback 0 is unboxed the same way.
        return (Integer) retrieveOption(OPTION_PREVIEW_STABILIZATION_MODE, 0);
    }

    /** 0 when unset. */
    public int getVideoStabilizationMode() {
        return (Integer) retrieveOption(OPTION_VIDEO_STABILIZATION_MODE, 0);
    }
}
