/*
 * Declares no state or behaviour; only the type itself tells instances apart.
 */
package app.cart.model;

public class OrderStateChangedEvent {
}
