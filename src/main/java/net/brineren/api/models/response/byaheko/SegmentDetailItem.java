/*
 * Holds one flight segment as nullable string fields plus a nested FareDetail, and passes it
 * between Android components as a Parcelable. The JSON keys come from the @SerializedName values.
 * writeToParcel writes the thirteen fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Any field may be null, both after JSON
 * parsing and after unparcelling.
 */
package net.brineren.api.models.response.byaheko;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.ryanharter.auto.value.gson.GenerateTypeAdapter;

@AutoValue
@GenerateTypeAdapter
public class SegmentDetailItem implements Parcelable {
    /**
     * The Parcel machinery uses this to rebuild instances; newArray returns an array of the
     * requested size whose slots all start as null.
     */
    public static final Creator<SegmentDetailItem> CREATOR = new Creator<SegmentDetailItem>() {
        @Override
        public SegmentDetailItem createFromParcel(Parcel in) {
            return new SegmentDetailItem(in);
        }

        @Override
        public SegmentDetailItem[] newArray(int size) {
            return new SegmentDetailItem[size];
        }
    };
    @SerializedName("FlightId")
    @Nullable
    public String mFlightId;
    @SerializedName("AirlineId")
    @Nullable
    public String mAirlineId;
    @SerializedName("FlightNo")
    @Nullable
    public String mFlightNo;
    @SerializedName("AirCraftType")
    @Nullable
    public String mAirCraftType;
    @SerializedName("Origin")
    @Nullable
    public String mOrigin;
    @SerializedName("Destination")
    @Nullable
    public String mDestination;
    @SerializedName("DepartureDateTime")
    @Nullable
    public String mDepartureDateTime;
    @SerializedName("ArrivalDateTime")
    @Nullable
    public String mArrivalDateTime;
    @SerializedName("Duration")
    @Nullable
    public String mDuration;
    /**
     * Held as text, so a JSON number such as 1 reaches this field as "1" through the adapter, and
     * callers must parse it themselves.
     */
    @SerializedName("NumberofStops")
    @Nullable
    public String mNumberofStops;
    @SerializedName("StopOverCity")
    @Nullable
    public String mStopOverCity;
    @SerializedName("CurrencyCode")
    @Nullable
    public String mCurrencyCode;
    @SerializedName("FareDetails")
    @Nullable
    public FareDetail mFareDetails;

    /**
     * Leaves every field null; values are assigned afterwards through the public fields.
     */
    public SegmentDetailItem() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel holds values
     * by position only; a field added in one place but not at the same position in the other
     * shifts every later field into the wrong slot.
     */
    protected SegmentDetailItem(Parcel in) {
        mFlightId = in.readString();
        mAirlineId = in.readString();
        mFlightNo = in.readString();
        mAirCraftType = in.readString();
        mOrigin = in.readString();
        mDestination = in.readString();
        mDepartureDateTime = in.readString();
        mArrivalDateTime = in.readString();
        mDuration = in.readString();
        mNumberofStops = in.readString();
        mStopOverCity = in.readString();
        mCurrencyCode = in.readString();
        // FareDetail's own class loader is passed so the nested Parcelable can be resolved when
        // the Parcel is unpacked.
        mFareDetails = in.readParcelable(FareDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFlightId);
        dest.writeString(mAirlineId);
        dest.writeString(mFlightNo);
        dest.writeString(mAirCraftType);
        dest.writeString(mOrigin);
        dest.writeString(mDestination);
        dest.writeString(mDepartureDateTime);
        dest.writeString(mArrivalDateTime);
        dest.writeString(mDuration);
        dest.writeString(mNumberofStops);
        dest.writeString(mStopOverCity);
        dest.writeString(mCurrencyCode);
        dest.writeParcelable(mFareDetails, flags);
    }
}
