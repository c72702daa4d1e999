/*
 * Holds the list of SegmentDetailItem found under the JSON key SegmentDetails and carries it
 * across Android components as a Parcelable. Parceling writes only that list, and reading rebuilds
 * it through SegmentDetailItem.CREATOR.
 */
package net.brineren.api.models.response.byaheko;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.ryanharter.auto.value.gson.GenerateTypeAdapter;

import java.util.List;

@GenerateTypeAdapter
@AutoValue
public class SegmentDetail implements Parcelable {

    @SerializedName("SegmentDetails")
    public List<SegmentDetailItem> mSegmentDetailItems;

    /**
     * The no-argument constructor leaves mSegmentDetailItems null until the field is assigned.
     */
    public SegmentDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. A null list is written as length -1 and read back as null
        // by createTypedArrayList, while an empty list comes back empty.
        parcel.writeTypedList(this.mSegmentDetailItems);
    }

    protected SegmentDetail(Parcel in) {
        this.mSegmentDetailItems = in.createTypedArrayList(SegmentDetailItem.CREATOR);
    }

    public static final Parcelable.Creator<SegmentDetail> CREATOR = new Parcelable.Creator<SegmentDetail>() {
        @Override
        public SegmentDetail createFromParcel(Parcel source) {
            return new SegmentDetail(source);
        }

        @Override
        public SegmentDetail[] newArray(int size) {
            return new SegmentDetail[size];
        }
    };
}
