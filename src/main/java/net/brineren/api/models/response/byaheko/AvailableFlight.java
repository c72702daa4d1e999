/*
 * Holds a top-level flight availability response: a success flag, session id, creation time string
 * and a list of AvailableDetail. AvailableFlight_GsonTypeAdapter reads it from JSON, and as a
 * Parcelable it passes between Android components. The parcel constructor reads in exactly the
 * order writeToParcel writes: byte, string, string, list. Changing one side without the other
 * misaligns every later field.
 */
package net.brineren.api.models.response.byaheko;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.ryanharter.auto.value.gson.GenerateTypeAdapter;

import java.util.List;

@AutoValue
@GenerateTypeAdapter
public class AvailableFlight implements Parcelable {

    /**
     * mSuccess is primitive, so a missing key reads as false.
     */
    @SerializedName("success")
    public boolean mSuccess;
    @SerializedName("session_id")
    public String mSessionId;
    @SerializedName("created_at")
    public String mCreatedAt;

    @SerializedName("data")
    public List<AvailableDetail> mFlightAvailableData;

    public AvailableFlight() {
    }

    protected AvailableFlight(Parcel parcel) {
        // The boolean travels as one byte; true is written as 1, and any nonzero byte reads back
        // as true.
        mSuccess = parcel.readByte() != 0;
        mSessionId = parcel.readString();
        mCreatedAt = parcel.readString();
        // Each AvailableDetail is rebuilt by its own CREATOR, which in turn rebuilds its segment
        // list.
        mFlightAvailableData = parcel.createTypedArrayList(AvailableDetail.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(mSuccess ? (byte) 1 : (byte) 0);
        parcel.writeString(mSessionId);
        parcel.writeString(mCreatedAt);
        parcel.writeTypedList(mFlightAvailableData);
    }

    public static final Creator<AvailableFlight> CREATOR = new Creator<AvailableFlight>() {

        @Override
        public AvailableFlight createFromParcel(Parcel parcel) {
            return new AvailableFlight(parcel);
        }

        @Override
        public AvailableFlight[] newArray(int size) {
            return new AvailableFlight[size];
        }

    };
}
