/*
 * Each instance answers one call number, fixed at construction, and maps Dart's argument list onto
 * ProxyApi. The first argument is always an identifier: the constructor registers it, and the
 * other calls look it up.
 */
package camerax;

import app.plugin.util.UseCase;
import channels.CallHandler;
import java.util.List;

/**
 * Serves one image analysis channel: 0 pigeon_defaultConstructor, 1 setAnalyzer, 2 clearAnalyzer,
 * 3 setTargetRotation.
 */
public class ImageAnalysisHandler extends CallHandler {

    private final ProxyApi api;
    private final int call;

    public ImageAnalysisHandler(ProxyApi api, int call) {
        this.api = api;
        this.call = call;
    }

    @Override
    protected Object call(List<?> args) {
        if (call == 0) {
            api.pigeon_defaultConstructor((Long) args.get(0), (Long) args.get(1));
            return null;
        }
        // An unknown identifier throws IllegalArgumentException, which CallHandler turns into an
        // error reply. Any call number other than 0 to 2 runs setTargetRotation.
        UseCase useCase = (UseCase) api.registrar.getInstance((Long) args.get(0));
        if (call == 1) {
            api.setAnalyzer(useCase, api.registrar.getInstance((Long) args.get(1)));
        } else if (call == 2) {
            api.clearAnalyzer(useCase);
        } else {
            api.setTargetRotation(useCase, (Long) args.get(1));
        }
        return null;
    }
}
