/*
 * Carries registration data between the registration screens as a Parcelable, so it can travel
 * inside a fragment's argument Bundle. The public constructor sets only the email. The Parcel
 * constructor restores all three fields in the same order that writeToParcel writes them.
 */
package com.allatra.digipay.ui.registration;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.annotations.NonNull;

public class RegistrationForm implements Parcelable {
    private String firstName;
    private String lastName;

    /**
     * Android uses this to rebuild instances from a Parcel, for example when a fragment's saved
     * arguments are restored.
     */
    public static final Creator<RegistrationForm> CREATOR = new Creator<RegistrationForm>() {
        @Override
        public RegistrationForm createFromParcel(Parcel in) {
            return new RegistrationForm(in);
        }

        @Override
        public RegistrationForm[] newArray(int size) {
            return new RegistrationForm[size];
        }
    };

    private String email;

    public RegistrationForm(@NonNull String email) {
        this.email = email;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (first name, last name, email) must match the read order in the
        // Parcel constructor, because Parcel values have no keys and a mismatch would put values
        // into the wrong fields.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
    }

    protected RegistrationForm(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
    }
}
