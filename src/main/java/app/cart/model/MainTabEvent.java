package app.cart.model;

/**
 * Holds a tab index set once in the constructor; there is no setter.
 */
public class MainTabEvent {
    private int tabIndex;

    public MainTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
    public int getTabIndex(){
        return tabIndex;
    }
}
