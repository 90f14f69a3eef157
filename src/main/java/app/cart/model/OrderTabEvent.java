package app.cart.model;

/**
 * Holds a tab index fixed at construction; there is no setter.
 */
public class OrderTabEvent {
    private int tabIndex;

    public OrderTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
