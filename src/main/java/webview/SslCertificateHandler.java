/*
 * Bridges one channel call to SslCertificateApi. Each handler is built with a fixed call index. On
 * every call it looks up the certificate by the Long id in its first argument through the API's
 * registrar, then dispatches on that index.
 */
package webview;

import android.net.http.SslCertificate;
import channels.CallHandler;
import java.util.List;

/**
 * Serves one certificate channel: 0 getIssuedBy, 1 getIssuedTo, 2 getValidNotAfterMsSinceEpoch,
 * 3 getValidNotBeforeMsSinceEpoch, 4 getX509Certificate.
 */
public class SslCertificateHandler extends CallHandler {

    private final SslCertificateApi api;
    private final int call;

    public SslCertificateHandler(SslCertificateApi api, int call) {
        this.api = api;
        this.call = call;
    }

    @Override
    protected Object call(List<?> args) throws Exception {
        // An instance that is not an SslCertificate fails this cast with ClassCastException.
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
            // Any index other than 0 to 3 reaches this branch, not only 4.
            default:
                return api.getX509Certificate(certificate);
        }
    }
}
