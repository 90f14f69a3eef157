package app.cart.model;

/**
 * Description：用来响应购物车的更新
 */
public class CartChangedEvent {
}
