package app.pool;

/**
 * An item created by app.pool.ItemFactoryF.
 */
public class ItemF {
}
