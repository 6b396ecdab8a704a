package f5;

/**
 * An item created by app.pool.ItemFactoryC.
 */
public class ItemC {
}
