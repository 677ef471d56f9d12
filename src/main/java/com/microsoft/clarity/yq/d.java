/*
 * Packs the three details into a Parcel and rebuilds them from one, so they can travel in an
 * Intent or a Bundle; they cannot change once built.
 */
package com.microsoft.clarity.yq;

import android.os.Parcel;
import android.os.Parcelable;

/** The learner's details a scholarship application starts from: name, e-mail and phone number. */
public class d implements Parcelable {
    private final String name;
    private final String email;
    private final String phone;

    public d(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them: name, e-mail, then
     * phone. Changing one order without the other swaps the fields. A null field comes back as
     * null.
     */
    protected d(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild single instances
     * and arrays of them from a Parcel.
     */
    public static final Creator<d> CREATOR = new Creator<d>() {
        @Override
        public d createFromParcel(Parcel in) {
            return new d(in);
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };
}
