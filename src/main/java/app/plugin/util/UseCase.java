package app.plugin.util;

import cameracore.UseCaseConfig;

/**
 * A camera use case; a changed option puts a new UseCaseConfig in currentConfig.
 */
public class UseCase {

    public UseCaseConfig currentConfig;

    public UseCase(UseCaseConfig currentConfig) {
        this.currentConfig = currentConfig;
    }
}
