/*
 * Holds one ProductVO in a mutable field, which is null until setProduct is called.
 */
package unnamed;

import com.obrano.trip.base.vo.ProductVO;

public class ProductHolder {
    private ProductVO product;

    public ProductVO getProduct() {
        return product;
    }

    public void setProduct(ProductVO product) {
        this.product = product;
    }
}
