package app.listener;

/**
 * Clicks and changes in the cart lists. position is the store group, childPosition the goods
 * row inside it.
 */
public interface CartEventListener {

    void onGoodsClick(int position, int childPosition);

    void onStoreClick(int position);

    /** action 0 takes one away, 1 adds one. */
    void onBuyNumChange(int action, int position, int childPosition);

    void onGoodsSelectChange(int position, int childPosition);

    void onStoreSelectChange(int position);
}
