/*
 * The kind of a use case, stored under UseCaseConfig's capture type option.
 */
package cameracore;

public enum CaptureType {
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE
}
