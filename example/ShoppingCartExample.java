/*
 * Demonstrates the cart decorators end to end. A plain in-memory cart is wrapped first in a
 * discount decorator and then in a tax decorator. Items are added and removed through the outer
 * wrapper, and after each change the raw and decorated totals are printed side by side. Finally
 * the decorated cart is wrapped in a lock and an add is attempted, showing that the exception
 * stops the add and the item count stays the same.
 */
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import lt.norviria.itakademija.javalang.exam.shopingcart.DiscountAppliedShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.LockedFromModificationShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingCartModificationException;
import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingItem;
import lt.norviria.itakademija.javalang.exam.shopingcart.TaxAppliedShoppingCart;

/**
 * Run: mvn -B -q compile && java -cp target/classes example/ShoppingCartExample.java
 */
public class ShoppingCartExample {

    public static void main(String[] args) {
        final ShoppingCart rawShoppingCart = new InMemoryShoppingCart();
        // Discount is the inner layer and tax the outer one, so the tax multiplies the already
        // discounted total: 170 in items becomes 170 × 0.9 = 153, then 153 × 1.21 ≈ 185.13,
        // printed as a double.
        final ShoppingCart decoratedShoppingCart =
                new TaxAppliedShoppingCart(new DiscountAppliedShoppingCart(rawShoppingCart, 0.1d), 0.21d);
        // Adds pass down through both decorators unchanged and land in the raw cart, so the raw
        // and decorated views always see the same items.
        decoratedShoppingCart.addShoppingItem(new ShoppingItem("Arbatinukas", 100d));
        decoratedShoppingCart.addShoppingItem(new ShoppingItem("Saukstu rinkinys", 50d));
        decoratedShoppingCart.addShoppingItem(new ShoppingItem("Puodelis", 20d));
        printTotals("10% off, then 21% tax", rawShoppingCart, decoratedShoppingCart);

        // A new instance with the same name and price still matches the stored one; afterwards the
        // raw total is 150 and the decorated total about 150 × 0.9 × 1.21 = 163.35.
        decoratedShoppingCart.removeShoppingItem(new ShoppingItem("Puodelis", 20d));
        printTotals("after removing one item", rawShoppingCart, decoratedShoppingCart);

        final ShoppingCart lockedShoppingCart = new LockedFromModificationShoppingCart(decoratedShoppingCart);
        // Reads pass through the lock, so this counts the two items left in the raw cart.
        final int itemCountBefore = lockedShoppingCart.getShoppingCartItems().size();
        try {
            // The lock throws before anything is forwarded, so the count printed below is still 2.
            lockedShoppingCart.addShoppingItem(new ShoppingItem("Televizorius", 2000d));
        } catch (ShoppingCartModificationException e) {
            System.out.println("Locked cart refused the add: " + e.getMessage());
        }
        System.out.println("Items in the cart before the add: " + itemCountBefore
                + ", after it: " + lockedShoppingCart.getShoppingCartItems().size());
    }

    private static void printTotals(String label, ShoppingCart rawShoppingCart, ShoppingCart decoratedShoppingCart) {
        System.out.println(label + ": raw total " + rawShoppingCart.calculateTotalPrice()
                + ", decorated total " + decoratedShoppingCart.calculateTotalPrice());
    }

    /**
     * The library ships no raw cart: a caller brings its own, like this one.
     */
    private static class InMemoryShoppingCart implements ShoppingCart {

        /**
         * A list, so the same item can be held twice; remove then drops only one copy.
         */
        private final Collection<ShoppingItem> shoppingItems = new ArrayList<>();

        @Override
        public void addShoppingItem(ShoppingItem shoppingItem) {
            shoppingItems.add(shoppingItem);
        }

        @Override
        public void removeShoppingItem(ShoppingItem shoppingItem) {
            shoppingItems.remove(shoppingItem);
        }

        @Override
        public void clearShoppingCart() {
            shoppingItems.clear();
        }

        @Override
        public Collection<ShoppingItem> getShoppingCartItems() {
            // A read-only view over the live list: callers can't change the cart through it, but
            // they do see later adds and removes.
            return Collections.unmodifiableCollection(shoppingItems);
        }

        @Override
        public double calculateTotalPrice() {
            // An empty cart totals 0, which the decorators then scale to 0.
            double totalPrice = 0;
            for (ShoppingItem shoppingItem : shoppingItems) {
                totalPrice += shoppingItem.getPrice();
            }
            return totalPrice;
        }
    }
}
