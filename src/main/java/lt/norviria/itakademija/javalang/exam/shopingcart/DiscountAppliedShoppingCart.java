/*
 * Cuts the wrapped cart's total by a fraction, leaving item changes and reads to the base
 * decorator.
 */
package lt.norviria.itakademija.javalang.exam.shopingcart;

public class DiscountAppliedShoppingCart extends ShoppingCartDecorator {

    /**
     * A fraction: 0.5 takes half off.
     */
    private final double discountPercentage;

    public DiscountAppliedShoppingCart(ShoppingCart shoppingCart, double discountPercentage) {
        super(shoppingCart);
        this.discountPercentage = discountPercentage;
    }

    @Override
    public double calculateTotalPrice() {
        // Scales whatever the inner cart reports; for example, 150 with 0.1 gives 135.
        return super.calculateTotalPrice() * (1 - discountPercentage);
    }
}
