/*
 * Keeps each use case's state only in its config options. The constructors build a UseCase with
 * its capture type and register it under Dart's identifier. The setters copy the options, change
 * one key and put a new UseCaseConfig in place.
 */
package camerax;

import app.plugin.util.UseCase;
import cameracore.CaptureType;
import cameracore.UseCaseConfig;
import core.ApiRegistrar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The image analysis and video capture calls from Dart; their values live as use case options.
 */
public class ProxyApi {

    public final ApiRegistrar registrar;

    public ProxyApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public void pigeon_defaultConstructor(long identifier, Long targetRotation) {
        // The bundle copies the Map.of options, so the use case does not keep that immutable map.
        UseCase useCase = new UseCase(new UseCaseConfig(Map.of(UseCaseConfig.OPTION_CAPTURE_TYPE, CaptureType.IMAGE_ANALYSIS)));
        if (targetRotation != null) {
            // The rotation is set before registration, so the registered use case already carries
            // it.
            setTargetRotation(useCase, targetRotation);
        }
        registrar.addInstance(useCase, identifier);
    }

    public void setAnalyzer(UseCase useCase, Object analyzer) {
        setOption(useCase, UseCaseConfig.OPTION_ANALYZER, analyzer);
    }

    public void clearAnalyzer(UseCase useCase) {
        setOption(useCase, UseCaseConfig.OPTION_ANALYZER, null);
    }

    public void withOutput(long identifier, Object videoOutput) {
        // Map.of rejects null values, so a null output throws NullPointerException before anything
        // is registered.
        registrar.addInstance(new UseCase(new UseCaseConfig(Map.of(UseCaseConfig.OPTION_CAPTURE_TYPE,
                CaptureType.VIDEO_CAPTURE, UseCaseConfig.OPTION_VIDEO_OUTPUT, videoOutput))), identifier);
    }

    public Object getOutput(UseCase useCase) {
        return useCase.currentConfig.retrieveOption(UseCaseConfig.OPTION_VIDEO_OUTPUT, null);
    }

    public void setTargetRotation(UseCase useCase, long rotation) {
        // The long is narrowed to an int; for example, 3L is stored as Integer 3.
        setOption(useCase, UseCaseConfig.OPTION_TARGET_ROTATION, (int) rotation);
    }

    /** Puts a new config with the option set, or removed when the value is null. */
    private static void setOption(UseCase useCase, Object key, Object value) {
        // The copy keeps the insertion order, and any reference to the old config still sees the
        // old options.
        Map<Object, Object> options = new LinkedHashMap<>(useCase.currentConfig.options);
        if (value == null) {
            options.remove(key);
        } else {
            options.put(key, value);
        }
        useCase.currentConfig = new UseCaseConfig(options);
    }
}
