package app.cart.model;

/**
 * Posted when the user logs out.
 */
public class LoginOutEvent {
}
