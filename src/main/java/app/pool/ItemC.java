package app.pool;

/**
 * An item created by app.pool.ItemFactoryC.
 */
public class ItemC {
}
