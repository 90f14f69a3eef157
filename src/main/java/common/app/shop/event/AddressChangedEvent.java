package common.app.shop.event;

/**
 * Posted (sticky) when an address was added or edited, so the address list reloads.
 */
public class AddressChangedEvent {
}
