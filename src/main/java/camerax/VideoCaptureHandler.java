/*
 * Each instance answers one call number and maps Dart's list onto ProxyApi. withOutput resolves
 * its output identifier through the registrar, and getOutput turns the stored output back into its
 * identifier.
 */
package camerax;

import app.plugin.util.UseCase;
import channels.CallHandler;
import java.util.List;

/**
 * Serves one video capture channel: 0 withOutput, 1 getOutput, 2 setTargetRotation.
 */
public class VideoCaptureHandler extends CallHandler {

    private final ProxyApi api;
    private final int call;

    public VideoCaptureHandler(ProxyApi api, int call) {
        this.api = api;
        this.call = call;
    }

    @Override
    protected Object call(List<?> args) {
        if (call == 0) {
            api.withOutput((Long) args.get(0), api.registrar.getInstance((Long) args.get(1)));
            return null;
        }
        UseCase useCase = (UseCase) api.registrar.getInstance((Long) args.get(0));
        if (call == 1) {
            // The result is null when the use case has no output or its output is not registered.
            // Any call number above 1 runs setTargetRotation.
            return api.registrar.getIdentifier(api.getOutput(useCase));
        }
        api.setTargetRotation(useCase, (Long) args.get(1));
        return null;
    }
}
