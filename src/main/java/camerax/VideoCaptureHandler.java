package camerax;

import app.plugin.util.UseCase;
import channels.MessageChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves one video capture channel: 0 withOutput, 1 getOutput, 2 setTargetRotation.
 */
public class VideoCaptureHandler implements MessageChannel.MessageHandler {

    private final ProxyApi api;
    private final int call;

    public VideoCaptureHandler(ProxyApi api, int call) {
        this.api = api;
        this.call = call;
    }

    @Override
    public void onMessage(Object message, MessageChannel.Reply reply) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(call((List<?>) message));
        } catch (Exception e) {
            wrapped = Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null);
        }
        reply.reply(wrapped);
    }

    private Object call(List<?> args) {
        if (call == 0) {
            api.withOutput((Long) args.get(0), api.registrar.getInstance((Long) args.get(1)));
            return null;
        }
        UseCase useCase = (UseCase) api.registrar.getInstance((Long) args.get(0));
        if (call == 1) {
            return api.registrar.getIdentifier(api.getOutput(useCase));
        }
        api.setTargetRotation(useCase, (Long) args.get(1));
        return null;
    }
}
