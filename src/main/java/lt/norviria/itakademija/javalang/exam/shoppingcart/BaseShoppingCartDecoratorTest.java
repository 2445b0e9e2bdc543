/*
 * Defines an abstract JUnit suite that checks ShoppingCart decorators, which subclasses supply
 * through four factory methods: one that locks a cart, one that applies a discount, one that
 * applies tax, and one that applies discount then tax. Each test builds a fresh in-memory cart
 * holding four fixed items, wraps it through the matching factory, and compares the wrapper with
 * the raw cart. Lock tests expect ShoppingCartModificationException from each mutator and then
 * check that the items survive. Price tests expect the raw total scaled by the rates, and a null
 * factory result fails the test at once through requireNonNull.
 */
package lt.norviria.itakademija.javalang.exam.shoppingcart;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingCart;
import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingCartModificationException;
import lt.norviria.itakademija.javalang.exam.shopingcart.ShoppingItem;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;

public abstract class BaseShoppingCartDecoratorTest {

    /**
     * Must wrap rawShoppingCart so that the discount is applied before the tax. Rates are
     * fractions, so 0.5 means half off and 0.21 means 21 percent tax.
     */
    protected abstract ShoppingCart getDecoratedShoppingCart(
            ShoppingCart rawShoppingCart, double discountPercentage, double taxRate);

    protected abstract ShoppingCart getDiscountAppliedShoppingCart(
            ShoppingCart rawShoppingCart, double discountPercentage);

    protected abstract ShoppingCart getTaxAppliedShoppingCart(ShoppingCart rawShoppingCart, double taxRate);

    /**
     * The returned cart must throw ShoppingCartModificationException from addShoppingItem,
     * removeShoppingItem and clearShoppingCart, and leave the wrapped items untouched.
     */
    protected abstract ShoppingCart getLockedFromModificationShoppingCart(ShoppingCart rawShoppingCart);

    @Test
    public void cannotAddItemDueToLockedShoppingCart() {
        // Each test builds its own raw cart, so state cannot leak from one test into another.
        final ShoppingCart decoratedShoppingCart =
                Objects.requireNonNull(getLockedFromModificationShoppingCart(rawShoppingCart()),
                        "Locked ShoppingCart implementation wasn't provided");
        final ShoppingItem shoppingItemToAdd = new ShoppingItem("Asus laptopas", 1000d);

        expectException(new Runnable() {
            @Override
            public void run() {
                decoratedShoppingCart.addShoppingItem(shoppingItemToAdd);
            }
        }, ShoppingCartModificationException.class,
                "addShoppingItem() shouldn't allow to add an item, but throw ShoppingCartModificationException.");

        // Reads the items through the decorator, so a wrapper that throws only after delegating
        // the add still fails here.
        Assert.assertThat("addShoppingItem() shouldn't add an item to existing ones.",
                decoratedShoppingCart.getShoppingCartItems(), Matchers.not(Matchers.hasItem(shoppingItemToAdd)));
    }

    @Test
    public void cannotRemoveItemDueToLockedShoppingCart() {
        final ShoppingCart decoratedShoppingCart =
                Objects.requireNonNull(getLockedFromModificationShoppingCart(rawShoppingCart()),
                        "Locked ShoppingCart implementation wasn't provided");
        // This is a new instance from a freshly built list, so hasItem below matches it only
        // through ShoppingItem's equals.
        final ShoppingItem shoppingItemToRemove = predefinedShoppingItems().get(0);

        expectException(new Runnable() {
            @Override
            public void run() {
                decoratedShoppingCart.removeShoppingItem(shoppingItemToRemove);
            }
        }, ShoppingCartModificationException.class,
                "removeShoppingItem() shouldn't allow to remove an existing item, but throw ShoppingCartModificationException.");

        Assert.assertThat("removeShoppingItem() shouldn't remove an item from existing ones.",
                decoratedShoppingCart.getShoppingCartItems(), Matchers.hasItem(shoppingItemToRemove));
    }

    @Test
    public void cannotClearShoppingCartDueToLockedShoppingCart() {
        final ShoppingCart decoratedShoppingCart =
                Objects.requireNonNull(getLockedFromModificationShoppingCart(rawShoppingCart()),
                        "Locked ShoppingCart implementation wasn't provided");

        expectException(new Runnable() {
            @Override
            public void run() {
                decoratedShoppingCart.clearShoppingCart();
            }
        }, ShoppingCartModificationException.class,
                "clearShoppingCart() shouldn't clear existing items, but throw ShoppingCartModificationException.");

        // Compares against a second freshly built raw cart, because the wrapped one is not kept in
        // a variable. hasItems checks containment only, not the size of the collection.
        Assert.assertThat("clearShoppingCart() shouldn't clear existing items.",
                decoratedShoppingCart.getShoppingCartItems(),
                Matchers.hasItems(rawShoppingCart().getShoppingCartItems().toArray(new ShoppingItem[0])));
    }

    @Test
    public void calculatesTotalPriceWithDiscountTakenIntoAccount() {
        final Double discountRate = 0.5d;
        final ShoppingCart rawShoppingCart = rawShoppingCart();
        final Double totalPriceWithoutDiscountApplied = rawShoppingCart.calculateTotalPrice();
        final ShoppingCart decoratedShoppingCart =
                Objects.requireNonNull(getDiscountAppliedShoppingCart(rawShoppingCart, discountRate),
                        "Discount applied ShoppingCart implementation wasn't provided");
        final Double totalPriceWithDiscountApplied = decoratedShoppingCart.calculateTotalPrice();
        // Matchers.is compares doubles exactly. With the fixed items the raw total is 2000 + 100 +
        // 50 + 150 = 2300, so 1150 is expected.
        Assert.assertThat("Total price should have discount applied to it.",
                totalPriceWithDiscountApplied,
                Matchers.is(totalPriceWithoutDiscountApplied * (1 - discountRate)));
    }

    @Test
    public void calculatesTotalPriceWithTaxRateTakenIntoAccount() {
        final Double taxRate = 0.21d;
        final ShoppingCart rawShoppingCart = rawShoppingCart();
        final Double totalPriceWithoutTaxesApplied = rawShoppingCart.calculateTotalPrice();
        final ShoppingCart decoratedShoppingCart =
                Objects.requireNonNull(getTaxAppliedShoppingCart(rawShoppingCart, taxRate),
                        "Tax applied ShoppingCart implementation wasn't provided");
        final Double totalPriceWithTaxesApplied = decoratedShoppingCart.calculateTotalPrice();
        // Expects 2300 * 1.21 computed in double arithmetic, so the decorator must reach the same
        // bit pattern, not merely a close value.
        Assert.assertThat("Total price should have taxes applied on it.",
                totalPriceWithTaxesApplied,
                Matchers.is(totalPriceWithoutTaxesApplied * (1 + taxRate)));
    }

    @Test
    public void calculatesTotalPriceWithDiscountAndThenTaxRateTakenIntoAccount() {
        final Double discountRate = 0.5d;
        final Double taxRate = 0.21d;
        final ShoppingCart rawShoppingCart = rawShoppingCart();
        final Double totalPriceWithoutDiscountAndTaxApplied = rawShoppingCart.calculateTotalPrice();
        final ShoppingCart decoratedShoppingCart =
                Objects.requireNonNull(getDecoratedShoppingCart(rawShoppingCart, discountRate, taxRate),
                        "Fully decorated ShoppingCart implementation wasn't provided");
        final Double totalPriceWithDiscountAndTaxApplied = decoratedShoppingCart.calculateTotalPrice();
        // The expected value is computed left to right, first 2300 * 0.5 = 1150 and then 1150 *
        // 1.21. An implementation that rounds differently along the way can miss this exact
        // comparison.
        Assert.assertThat("Total price should have discount and then taxes applied to it.",
                totalPriceWithDiscountAndTaxApplied,
                Matchers.is(totalPriceWithoutDiscountAndTaxApplied * (1 - discountRate) * (1 + taxRate)));
    }

    // toolbox

    private ShoppingCart rawShoppingCart() {
        // Returns a new cart on every call, filled in list order. The set itself has no defined
        // iteration order.
        final ShoppingCart shoppingCart = new ShoppingCartImpl();
        for (ShoppingItem predefinedShoppingItem : predefinedShoppingItems()) {
            shoppingCart.addShoppingItem(predefinedShoppingItem);
        }
        return shoppingCart;
    }

    private List<ShoppingItem> predefinedShoppingItems() {
        // Creates new item instances on every call, and Arrays.asList gives a fixed-size list.
        return Arrays.asList(
                new ShoppingItem("Televizorius", 2000d),
                new ShoppingItem("Arbatinukas", 100d),
                new ShoppingItem("Saukstu rinkinys", 50d),
                new ShoppingItem("Koloneles 2.1", 150d)
        );
    }

    /**
     * The unchecked cast is needed because Matchers.isA takes a Class<T>, while the parameter is a
     * wildcard type.
     */
    @SuppressWarnings("unchecked")
    private void expectException(Runnable runnable, Class<? extends Exception> exceptionClass, String failMessage) {
        try {
            runnable.run();
            // Assert.fail throws AssertionError, which is an Error and not an Exception. It
            // escapes the catch below, so a call that does not throw fails with failMessage.
            Assert.fail(failMessage);
        } catch (Exception e) {
            // Any Exception is caught, and the assertion then fails unless it is an instance of
            // exceptionClass. In the description, %0 is replaced by exceptionClass.
            Assert.assertThat("Correct type of exception should have been thrown.",
                    e, Matchers.describedAs("an instance of %0 to be thrown",
                            Matchers.isA((Class<Exception>) exceptionClass), exceptionClass));
        }
    }

    private class ShoppingCartImpl implements ShoppingCart {

        /**
         * Backed by a HashSet, so items that are equal under ShoppingItem's equals are stored only
         * once.
         */
        private Collection<ShoppingItem> shoppingItems = new HashSet<>();

        @Override
        public void addShoppingItem(ShoppingItem shoppingItem) {
            shoppingItems.add(shoppingItem);
        }

        @Override
        public void removeShoppingItem(ShoppingItem shoppingItem) {
            // Removing an item that is absent does nothing and throws nothing.
            shoppingItems.remove(shoppingItem);
        }

        @Override
        public void clearShoppingCart() {
            shoppingItems.clear();
        }

        @Override
        public Collection<ShoppingItem> getShoppingCartItems() {
            // Returns a read-only view, so callers cannot change the set through it, but later
            // changes to the cart still show in it.
            return Collections.unmodifiableCollection(shoppingItems);
        }

        @Override
        public double calculateTotalPrice() {
            // An empty cart totals 0. Otherwise the prices are summed in the set's iteration
            // order.
            double totalPrice = 0;
            for (ShoppingItem shoppingItem : shoppingItems) {
                totalPrice += shoppingItem.getPrice();
            }
            return totalPrice;
        }
    }
}
