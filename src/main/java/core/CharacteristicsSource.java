package core;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Answers the characteristics of one camera.
 */
public interface CharacteristicsSource {

    <T> T getValue(CameraCharacteristics.Key<T> key);
}
