/*
 * Base for cart wrappers: it holds one inner cart and forwards each of the five operations to it,
 * so a chain of decorators ends at the raw cart that stores the items.
 */
package lt.norviria.itakademija.javalang.exam.shopingcart;

import java.util.Collection;

/**
 * Hands every call on to the wrapped cart; subclasses override only what they change.
 */
public abstract class ShoppingCartDecorator implements ShoppingCart {

    /**
     * Private and final, so subclasses reach the inner cart only through the super methods.
     */
    private final ShoppingCart shoppingCart;

    protected ShoppingCartDecorator(ShoppingCart shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    @Override
    public void addShoppingItem(ShoppingItem shoppingItem) {
        shoppingCart.addShoppingItem(shoppingItem);
    }

    @Override
    public void removeShoppingItem(ShoppingItem shoppingItem) {
        shoppingCart.removeShoppingItem(shoppingItem);
    }

    @Override
    public void clearShoppingCart() {
        shoppingCart.clearShoppingCart();
    }

    @Override
    public Collection<ShoppingItem> getShoppingCartItems() {
        return shoppingCart.getShoppingCartItems();
    }

    @Override
    public double calculateTotalPrice() {
        // Each total override calls this first, so totals are computed innermost layer first.
        return shoppingCart.calculateTotalPrice();
    }
}
