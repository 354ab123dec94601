package adapter;

import stabilization.StabilizationMode;

import java.util.Collection;

/**
 * What a simulated configuration settled: the use cases and the stabilization mode.
 */
public class AdapterConfig {

    public final Collection useCases;
    public final StabilizationMode stabilizationMode;

    public AdapterConfig(Collection useCases, StabilizationMode stabilizationMode) {
        this.useCases = useCases;
        this.stabilizationMode = stabilizationMode;
    }
}
