/*
 * Reads an Android SslCertificate for calls from Dart: the issuer and subject come back as
 * distinguished-name strings, the validity dates as epoch milliseconds, and the certificate as DER
 * bytes. The registrar is public so SslCertificateHandler can look up certificates by id.
 */
package webview;

import android.net.http.SslCertificate;
import android.os.Build;
import core.ApiRegistrar;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * The web view's certificate calls from Dart.
 */
public class SslCertificateApi {

    public final ApiRegistrar registrar;

    public SslCertificateApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public String getIssuedBy(SslCertificate certificate) {
        return certificate.getIssuedBy().getDName();
    }

    public String getIssuedTo(SslCertificate certificate) {
        return certificate.getIssuedTo().getDName();
    }

    public Long getValidNotAfterMsSinceEpoch(SslCertificate certificate) {
        Date date = certificate.getValidNotAfterDate();
        // A missing date maps to null rather than 0, which is why the result is a boxed Long.
        return date == null ? null : date.getTime();
    }

    public Long getValidNotBeforeMsSinceEpoch(SslCertificate certificate) {
        Date date = certificate.getValidNotBeforeDate();
        return date == null ? null : date.getTime();
    }

    /** Null when there is no certificate, or below API 29 where it cannot be read. */
    public byte[] getX509Certificate(SslCertificate certificate) throws CertificateEncodingException {
        // SslCertificate.getX509Certificate exists only from API 29 (Q), so the version check
        // guards the call.
        X509Certificate x509 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? certificate.getX509Certificate() : null;
        // getEncoded gives the DER form and may throw CertificateEncodingException, which is
        // passed on to the caller.
        return x509 == null ? null : x509.getEncoded();
    }
}
