package app.pool;

/**
 * An item created by app.pool.ItemFactoryB.
 */
public class ItemB {
}
