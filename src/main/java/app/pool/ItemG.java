package app.pool;

/**
 * An item created by app.pool.ItemFactoryG.
 */
public class ItemG {
}
