package f5;

/**
 * An item created by app.pool.ItemFactoryF.
 */
public class ItemF {
}
