package app.pool;

/**
 * An item created by app.pool.ItemFactoryE.
 */
public class ItemE {
}
