package transportruntime;

import transportapi.PayloadEncoding;
import transportapi.TransportSource;

import java.util.Set;

/**
 * The transport factory of the transport runtime: its backend and the encodings it takes.
 */
public class RuntimeTransportSource implements TransportSource {

    public final String name;
    public final Set<PayloadEncoding> supportedEncodings;
    public final TransportBackend runtime;

    public RuntimeTransportSource(String name, Set<PayloadEncoding> supportedEncodings, TransportBackend runtime) {
        this.name = name;
        this.supportedEncodings = supportedEncodings;
        this.runtime = runtime;
    }
}
