package app.pool;

/**
 * An item created by app.pool.ItemFactoryD.
 */
public class ItemD {
}
