package metrics;

/**
 * The delivery record as the transport sends it.
 */
public class DeliveryEventWrapper {

    public final DeliveryEvent event;

    public DeliveryEventWrapper(DeliveryEvent event) {
        this.event = event;
    }
}
