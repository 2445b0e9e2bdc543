/*
 * The contract that every cart and decorator implements, so wrappers can stack in any order over a
 * raw cart.
 */
package lt.norviria.itakademija.javalang.exam.shopingcart;

import java.util.Collection;

public interface ShoppingCart {

    void addShoppingItem(ShoppingItem shoppingItem);

    void removeShoppingItem(ShoppingItem shoppingItem);

    void clearShoppingCart();

    Collection<ShoppingItem> getShoppingCartItems();

    double calculateTotalPrice();
}
