/*
 * Carries no fields or methods; an instance stands only for its type.
 */
package app.cart.model;

public class OrderDetailFinishEvent {
}
