/*
 * Gives three view id values from the satisfaction library's R.id local names.
 */
package app.resources;

import com.tortara.library.satisfaction.R;

public final class ViewIds {
    public static final int npsId = R.id.NPS;
    public static final int feedbackCategoryId = R.id.feedback_category;
    public static final int messageId = R.id.message;
}
