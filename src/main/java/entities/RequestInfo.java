/*
 * Carries the four survey identifiers between Android components as a Parcelable. writeToParcel
 * writes the strings in field order, and CREATOR reads them back in that same order into the
 * constructor. Because of this, the two must change together, or values would end up in the wrong
 * fields.
 */
package entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who answers the NPS survey, and about what: the customer (user login), the surveyed app's NPS
 * id, the session (warehouse) and the journey (the user's roles).
 */
public final class RequestInfo implements Parcelable {

    public static final Parcelable.Creator<RequestInfo> CREATOR = new Parcelable.Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the reads follow the write order:
            // customer, satisfiable, session, journey.
            return new RequestInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public RequestInfo[] newArray(int size) {
            // The platform uses this to build typed arrays of this class when unparcelling.
            return new RequestInfo[size];
        }
    };

    private final String customerCode;
    private final String satisfiableId;
    private final String sessionId;
    private final String journeyId;

    public RequestInfo(String customerCode, String satisfiableId, String sessionId, String journeyId) {
        this.customerCode = customerCode;
        this.satisfiableId = satisfiableId;
        this.sessionId = sessionId;
        this.journeyId = journeyId;
    }

    public final String getCustomerCode() {
        return this.customerCode;
    }

    public final String getSatisfiableId() {
        return this.satisfiableId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getJourneyId() {
        return this.journeyId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.customerCode);
        parcel.writeString(this.satisfiableId);
        parcel.writeString(this.sessionId);
        parcel.writeString(this.journeyId);
    }
}
