/*
 * Holds the product id that Injector.send passes to the backend.
 */
package transportapi;

public final class ProductInfo {

    public final Integer productId;

    public ProductInfo(Integer productId) {
        this.productId = productId;
    }
}
