/*
 * Holds four public integer resource identifiers as static final constants, each assigned once
 * when the class is first initialized.
 */
package resources;

public final class ResourceIds {

    public static final int firstResId;
    public static final int secondResId;
    public static final int thirdResId;
    public static final int fourthResId;

    static {
        firstResId = 2131886085;
        secondResId = 2131886502;
        thirdResId = 2131886514;
        fourthResId = 2131886515;
    }
    
}
