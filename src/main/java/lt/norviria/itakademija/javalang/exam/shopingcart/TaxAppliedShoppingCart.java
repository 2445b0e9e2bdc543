/*
 * Raises the wrapped cart's total by a tax fraction; every other operation is forwarded unchanged.
 */
package lt.norviria.itakademija.javalang.exam.shopingcart;

public class TaxAppliedShoppingCart extends ShoppingCartDecorator {

    /**
     * A fraction: 0.21 adds 21%.
     */
    private final double taxRate;

    public TaxAppliedShoppingCart(ShoppingCart shoppingCart, double taxRate) {
        super(shoppingCart);
        this.taxRate = taxRate;
    }

    @Override
    public double calculateTotalPrice() {
        // For example, 135 from an inner discount cart at 0.21 becomes 163.35.
        return super.calculateTotalPrice() * (1 + taxRate);
    }
}
