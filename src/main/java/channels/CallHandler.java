package channels;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves one call of an api: the arguments arrive as a List; the reply is [result], or
 * [error class, message, null] when the call throws.
 */
public abstract class CallHandler implements MessageChannel.MessageHandler {

    protected abstract Object call(List<?> args) throws Exception;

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
}
