/*
 * Holds the three strings of a signed-cookie set (the key-pair id, policy and signature) and
 * carries them across a Parcel. The topic type g writes one inline after a presence flag and reads
 * it back through CREATOR.
 */
package com.microsoft.clarity.zr;

import android.os.Parcel;
import android.os.Parcelable;

/** CloudFront signed cookies that give access to protected content: key-pair id, policy, signature. */
public class b implements Parcelable {
    private final String keyPairId;
    private final String policy;
    private final String signature;

    public b(String keyPairId, String policy, String signature) {
        this.keyPairId = keyPairId;
        this.policy = policy;
        this.signature = signature;
    }

    protected b(Parcel in) {
        // Reads the three strings in the order writeToParcel writes them. Changing either order
        // would put the policy into the key-pair id, and so on down the line.
        this(in.readString(), in.readString(), in.readString());
    }

    /** CloudFront-Key-Pair-Id. */
    public String a() {
        return keyPairId;
    }

    /** CloudFront-Policy. */
    public String b() {
        return policy;
    }

    /** CloudFront-Signature. */
    public String c() {
        return signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyPairId);
        dest.writeString(policy);
        dest.writeString(signature);
    }

    @Override
    public int describeContents() {
        return 0;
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
