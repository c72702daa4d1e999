/*
 * Holds one fare line of a FareDetail as eleven string fields, kept exactly as the JSON gives
 * them, so no arithmetic or number formatting happens here. The Parcel round trip writes and reads
 * those eleven strings in one fixed order.
 */
package net.brineren.api.models.response.byaheko;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.ryanharter.auto.value.gson.GenerateTypeAdapter;

@GenerateTypeAdapter
@AutoValue
public class FareDetailItem implements Parcelable {
    @SerializedName("Pax")
    public String mPax;
    @SerializedName("FareBasis")
    public String mFareBasis;
    @SerializedName("BasicAmount")
    public String mBasicAmount;
    @SerializedName("FareType")
    @Nullable
    public String mFareType;
    @SerializedName("FuelSurcharge")
    @Nullable
    public String mFuelSurcharge;
    @SerializedName("Others")
    @Nullable
    public String mOthers;
    @SerializedName("Vat")
    @Nullable
    public String mVat;
    @SerializedName("TaxesAndOthers")
    @Nullable
    public String mTaxesAndOthers;
    @SerializedName("GrossAmount")
    @Nullable
    public String mGrossAmount;
    @SerializedName("Commission")
    @Nullable
    public String mCommission;
    @SerializedName("RBD")
    public String mRBD;

    public FareDetailItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here (Pax, BasicAmount, RBD, FareBasis, then the rest) differs from the
        // declaration order. The Parcel constructor reads in this exact order, so adding or moving
        // a field means changing both methods together, or values land in the wrong fields.
        parcel.writeString(this.mPax);
        parcel.writeString(this.mBasicAmount);
        parcel.writeString(this.mRBD);
        parcel.writeString(this.mFareBasis);
        parcel.writeString(this.mFareType);
        parcel.writeString(this.mFuelSurcharge);
        parcel.writeString(this.mOthers);
        parcel.writeString(this.mVat);
        parcel.writeString(this.mTaxesAndOthers);
        parcel.writeString(this.mGrossAmount);
        parcel.writeString(this.mCommission);
    }

    protected FareDetailItem(Parcel in) {
        this.mPax = in.readString();
        this.mBasicAmount = in.readString();
        this.mRBD = in.readString();
        this.mFareBasis = in.readString();
        this.mFareType = in.readString();
        this.mFuelSurcharge = in.readString();
        this.mOthers = in.readString();
        this.mVat = in.readString();
        this.mTaxesAndOthers = in.readString();
        this.mGrossAmount = in.readString();
        this.mCommission = in.readString();
    }

    public static final Parcelable.Creator<FareDetailItem> CREATOR = new Parcelable.Creator<FareDetailItem>() {
        @Override
        public FareDetailItem createFromParcel(Parcel source) {
            return new FareDetailItem(source);
        }

        @Override
        public FareDetailItem[] newArray(int size) {
            return new FareDetailItem[size];
        }
    };
}
