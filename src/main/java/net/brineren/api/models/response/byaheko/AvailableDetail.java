/*
 * Holds one list of SegmentDetail entries from the "AvailableDetails" JSON key and can travel
 * through Android Parcels. AvailableDetail_GsonTypeAdapter reads and writes mListSegmentDetails
 * directly, and the parcel constructor must read exactly what writeToParcel writes.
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
public class AvailableDetail implements Parcelable {

    @SerializedName("AvailableDetails")
    public List<SegmentDetail> mListSegmentDetails;

    public AvailableDetail() {
    }

    protected AvailableDetail(Parcel parcel) {
        // createTypedArrayList rebuilds each element with SegmentDetail.CREATOR and returns null
        // when writeTypedList was given null, so a null list survives the round trip.
        mListSegmentDetails = parcel.createTypedArrayList(SegmentDetail.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mListSegmentDetails);
    }

    /**
     * Android finds this static CREATOR by name when unparceling; newArray supplies typed arrays
     * for parcelled arrays.
     */
    public static final Creator<AvailableDetail> CREATOR = new Creator<AvailableDetail>() {

        @Override
        public AvailableDetail createFromParcel(Parcel parcel) {
            return new AvailableDetail(parcel);
        }

        @Override
        public AvailableDetail[] newArray(int size) {
            return new AvailableDetail[size];
        }

    };
}
