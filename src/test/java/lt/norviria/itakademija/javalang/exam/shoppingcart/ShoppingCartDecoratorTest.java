/*
 * Binds the inherited cart tests to this package by supplying factories that build each decorator
 * over a given raw cart: discount alone, tax alone, lock alone, and the combined discount-then-tax
 * chain.
 */
package lt.norviria.itakademija.javalang.exam.shoppingcart;

import lt.norviria.itakademija.javalang.exam.shopingcart.DiscountAppliedShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.LockedFromModificationShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.TaxAppliedShoppingCart;

public class ShoppingCartDecoratorTest extends BaseShoppingCartDecoratorTest {

    @Override
    protected ShoppingCart getDecoratedShoppingCart(
            ShoppingCart rawShoppingCart, double discountPercentage, double taxRate) {
        // Discount sits inside and tax outside, so a raw 100 with 0.1 and 0.21 comes to 100 × 0.9
        // × 1.21 = 108.9; because the factors multiply, swapping the layers would give the same
        // figure.
        return new TaxAppliedShoppingCart(new DiscountAppliedShoppingCart(rawShoppingCart, discountPercentage), taxRate);
    }

    @Override
    protected ShoppingCart getDiscountAppliedShoppingCart(ShoppingCart rawShoppingCart, double discountPercentage) {
        return new DiscountAppliedShoppingCart(rawShoppingCart, discountPercentage);
    }

    @Override
    protected ShoppingCart getTaxAppliedShoppingCart(ShoppingCart rawShoppingCart, double taxRate) {
        return new TaxAppliedShoppingCart(rawShoppingCart, taxRate);
    }

    @Override
    protected ShoppingCart getLockedFromModificationShoppingCart(ShoppingCart rawShoppingCart) {
        return new LockedFromModificationShoppingCart(rawShoppingCart);
    }
}
