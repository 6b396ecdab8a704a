/*
 * Holds two flags that Gson fills from the showTutorial and showFeedback keys. Both are false
 * unless set, and only showTutorial has a getter.
 */
package app.tutorial;

import com.google.gson.annotations.SerializedName;

public final class TutorialResponse {
    @SerializedName("showTutorial")
    private boolean showTutorial;

    @SerializedName("showFeedback")
    private boolean showFeedback;

    public final boolean getShowTutorial() {
        return this.showTutorial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TutorialResponse))
            return false;
        TutorialResponse tutorialResponse = (TutorialResponse)other;
        return this.showTutorial == tutorialResponse.showTutorial && this.showFeedback == tutorialResponse.showFeedback;
    }

    @Override
    public int hashCode() {
        // Both flags false hash to 0, showTutorial alone true gives 31, and showFeedback alone
        // true gives 1.
        int result = this.showTutorial ? 1 : 0;
        return result * 31 + (this.showFeedback ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TutorialResponse(showTutorial=" + this.showTutorial + ", showFeedback=" + this.showFeedback + ')';
    }
}
