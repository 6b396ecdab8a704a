package entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A feedback message shown to the user (its text may hold links), keyed by the id its report and
 * feedback answers are sent under.
 */
public final class FeedbackForm implements Parcelable {

    public static final Parcelable.Creator<FeedbackForm> CREATOR = new Parcelable.Creator<FeedbackForm>() {
        @Override
        public FeedbackForm createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes, id then content. Both are strings, so
            // changing one order without the other swaps them silently.
            return new FeedbackForm(parcel.readString(), parcel.readString());
        }

        @Override
        public FeedbackForm[] newArray(int size) {
            return new FeedbackForm[size];
        }
    };

    private final String id;
    private final String content;

    public FeedbackForm(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public final String getId() {
        return this.id;
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.content);
    }
}
