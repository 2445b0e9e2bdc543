package lt.norviria.itakademija.javalang.exam.shopingcart;

/**
 * Unchecked, so a cart's modifying methods can throw it without declaring it.
 */
public class ShoppingCartModificationException extends RuntimeException {

    public ShoppingCartModificationException(String message) {
        super(message);
    }
}
