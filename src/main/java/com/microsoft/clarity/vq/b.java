/*
 * Holds one string and carries it across a Parcel. writeToParcel writes that string as the only
 * field, and CREATOR rebuilds the object through the Parcel constructor, which reads it back.
 */
package com.microsoft.clarity.vq;

import android.os.Parcel;
import android.os.Parcelable;

/** A learner's referral offer on a course: the referral link it shares (a()). */
public class b implements Parcelable {
    private final String link;

    public b(String link) {
        this.link = link;
    }

    protected b(Parcel in) {
        // Reads the single string that writeToParcel wrote. A link written as null comes back as
        // null.
        this(in.readString());
    }

    public String a() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ReferralInfo(" + link + ")";
    }

    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            return new b(in);
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
}
