package feature;

import app.plugin.util.OptionBundle;

/**
 * Options laid over every use case while simulating.
 */
public class FeatureGroup {

    public final OptionBundle options;

    public FeatureGroup(OptionBundle options) {
        this.options = options;
    }
}
