/*
 * Pairs a payload with product info; Injector.send transforms and uploads the payload.
 */
package transportapi;

public final class TransportEvent {

    public final Object payload;
    public final ProductInfo productInfo;

    public TransportEvent(Object payload, ProductInfo productInfo) {
        this.payload = payload;
        this.productInfo = productInfo;
    }
}
