package adapter;

import android.util.Range;

import app.plugin.util.OptionBundle;
import app.plugin.util.UseCase;
import camerainfo.CameraInfoHandle;
import cameracore.AdapterCameraId;
import cameracore.CameraConfigs;
import cameracore.ConfigFactory;
import cameracore.InternalCamera;
import cameracore.UseCaseConfig;
import coordinator.CameraCoordinator;
import core.SurfaceManager;
import feature.FeatureGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds use cases to a camera (and an optional secondary one).
 */
public class UseCaseAdapter {

    public final Object lock = new Object();
    public final InternalCamera camera;
    public final InternalCamera secondaryCamera;
    public final CameraConfigs sharedParam;
    public List appUseCases = new ArrayList();
    public Range frameRateRange;
    private final CameraInfoHandle cameraInfo;
    private final SurfaceManager surfaceManager;

    // The secondary id, the two option bundles, the coordinator and the factory are not used here.
    public UseCaseAdapter(InternalCamera camera, InternalCamera secondaryCamera, AdapterCameraId cameraId,
            AdapterCameraId secondaryCameraId, OptionBundle options, OptionBundle secondaryOptions,
            CameraCoordinator coordinator, SurfaceManager surfaceManager, ConfigFactory configFactory) {
        this.camera = camera;
        this.secondaryCamera = secondaryCamera;
        this.cameraInfo = cameraId.cameraInfo;
        this.sharedParam = cameraId.cameraConfigs;
        this.surfaceManager = surfaceManager;
    }

    /** Lays the group's options over each use case's config; answers the old configs by use case. */
    public static HashMap applyFeatureGroup(Collection<UseCase> useCases, FeatureGroup featureGroup) {
        HashMap<UseCase, UseCaseConfig> oldConfigs = new HashMap<>();
        if (featureGroup == null) {
            return oldConfigs;
        }
        for (UseCase useCase : useCases) {
            oldConfigs.put(useCase, useCase.currentConfig);
            Map options = new LinkedHashMap(useCase.currentConfig.options);
            options.putAll(featureGroup.options.options);
            useCase.currentConfig = new UseCaseConfig(options);
        }
        return oldConfigs;
    }

    public static void restoreFeatureGroup(HashMap oldConfigs) {
        oldConfigs.forEach((useCase, config) -> ((UseCase) useCase).currentConfig = (UseCaseConfig) config);
    }

    /** IllegalArgumentException when the camera cannot take these use cases at the frame rate range. */
    public AdapterConfig simulateConfig(Collection<UseCase> useCases, boolean concurrent) {
        List<UseCaseConfig> configs = new ArrayList<>();
        for (UseCase useCase : useCases) {
            configs.add(useCase.currentConfig);
        }
        return new AdapterConfig(useCases, surfaceManager.checkSupported(cameraInfo, configs, frameRateRange));
    }
}
