package app.cart.model;

/**
 * Holds an int value fixed at construction; there is no setter.
 */
public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
