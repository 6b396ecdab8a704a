package f5;

/**
 * An item created by app.pool.ItemFactoryD.
 */
public class ItemD {
}
