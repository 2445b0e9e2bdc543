package lt.norviria.itakademija.javalang.exam.shopingcart;

import java.util.Objects;

/**
 * An item is matched by name and price, so a fresh instance equals the one stored in a cart.
 */
public class ShoppingItem {

    private final String name;
    private final double price;

    public ShoppingItem(String name, double price) {
        this.name = name;
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ShoppingItem that = (ShoppingItem) o;
        return Double.compare(that.price, price) == 0 && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, price);
    }
}
