/*
 * Makes a cart read-only by overriding the three modifying methods to throw, while item reads and
 * totals still come from the wrapped cart through the base decorator.
 */
package lt.norviria.itakademija.javalang.exam.shopingcart;

/**
 * Rejects every change before it reaches the wrapped cart; reads pass through.
 */
public class LockedFromModificationShoppingCart extends ShoppingCartDecorator {

    public LockedFromModificationShoppingCart(ShoppingCart shoppingCart) {
        super(shoppingCart);
    }

    @Override
    public void addShoppingItem(ShoppingItem shoppingItem) {
        // No super call is made, so the wrapped cart and any layers under it never see the change.
        throw new ShoppingCartModificationException("Shopping cart is locked: cannot add an item.");
    }

    @Override
    public void removeShoppingItem(ShoppingItem shoppingItem) {
        throw new ShoppingCartModificationException("Shopping cart is locked: cannot remove an item.");
    }

    @Override
    public void clearShoppingCart() {
        throw new ShoppingCartModificationException("Shopping cart is locked: cannot clear it.");
    }
}
