/*
 * Answers one camera's id; CameraInfoHandle implements it.
 */
package cameracore;

public interface CameraDetails {

    String getCameraId();
}
