package webview;

import android.net.http.SslCertificate;
import channels.MessageChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves one certificate channel: 0 getIssuedBy, 1 getIssuedTo, 2 getValidNotAfterMsSinceEpoch,
 * 3 getValidNotBeforeMsSinceEpoch, 4 getX509Certificate.
 */
public class SslCertificateHandler implements MessageChannel.MessageHandler {

    private final SslCertificateApi api;
    private final int call;

    public SslCertificateHandler(SslCertificateApi api, int call) {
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

    private Object call(List<?> args) throws Exception {
        SslCertificate certificate = (SslCertificate) api.registrar.getInstance((Long) args.get(0));
        switch (call) {
            case 0:
                return api.getIssuedBy(certificate);
            case 1:
                return api.getIssuedTo(certificate);
            case 2:
                return api.getValidNotAfterMsSinceEpoch(certificate);
            case 3:
                return api.getValidNotBeforeMsSinceEpoch(certificate);
            default:
                return api.getX509Certificate(certificate);
        }
    }
}
