/*
 * Holds one fare class from a response: a class description string, an indicator string and a list
 * of FareDetailItem, filled from JSON by key and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order, and the item list is rebuilt through FareDetailItem.CREATOR.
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
public class FareDetail implements Parcelable {

    @SerializedName("ClassDescription")
    public String mClassDescription;
    @SerializedName("FewSeatIndicator")
    public String mFewSeatIndicator;
    @SerializedName("Item")
    public List<FareDetailItem> mItem;

    public FareDetail() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mClassDescription);
        parcel.writeString(this.mFewSeatIndicator);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList on the
        // reading side turns back into null rather than an empty list.
        parcel.writeTypedList(this.mItem);
    }

    protected FareDetail(Parcel in) {
        this.mClassDescription = in.readString();
        this.mFewSeatIndicator = in.readString();
        this.mItem = in.createTypedArrayList(FareDetailItem.CREATOR);
    }

    public static final Parcelable.Creator<FareDetail> CREATOR = new Parcelable.Creator<FareDetail>() {
        @Override
        public FareDetail createFromParcel(Parcel source) {
            return new FareDetail(source);
        }

        @Override
        public FareDetail[] newArray(int size) {
            return new FareDetail[size];
        }
    };
}
