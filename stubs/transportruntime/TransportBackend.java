/*
 * Stand-in for the event-transport backend (the upload service at the far end of the transport
 * runtime): it keeps every upload it receives in a list a run can read.
 */
package transportruntime;

import transportapi.PayloadEncoding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransportBackend {

    public record Upload(String name, PayloadEncoding encoding, Integer productId, byte[] bytes) {
    }

    public final List<Upload> received = new CopyOnWriteArrayList<>();

    public void upload(String name, PayloadEncoding encoding, Integer productId, byte[] bytes) {
        received.add(new Upload(name, encoding, productId, bytes));
    }
}
