package app.cart.model;

/**
 * Holds an int count set once in the constructor; there is no setter.
 */
public class CountHolder {
    private int count;

    public CountHolder(int count) {
        this.count = count;
    }
    public int getCount(){
        return count;
    }
}
