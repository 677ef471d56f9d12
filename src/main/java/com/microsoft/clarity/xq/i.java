/*
 * An immutable holder of three strings that travels in a Parcel. writeToParcel and the Parcel
 * constructor handle the fields in one order: id, title, reward. CREATOR rebuilds the object
 * through that constructor.
 */
package com.microsoft.clarity.xq;

import android.os.Parcel;
import android.os.Parcelable;

/** A scratch card the learner earned (its id, title and reward text), shown on the rewards tab. */
public class i implements Parcelable {
    private final String id;
    private final String title;
    private final String reward;

    public i(String id, String title, String reward) {
        this.id = id;
        this.title = title;
        this.reward = reward;
    }

    protected i(Parcel in) {
        // Java evaluates arguments left to right, so the reads follow the order in which
        // writeToParcel wrote the fields. Reordering only one side would silently swap fields.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(reward);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<i> CREATOR = new Creator<i>() {
        @Override
        public i createFromParcel(Parcel in) {
            return new i(in);
        }

        @Override
        public i[] newArray(int size) {
            return new i[size];
        }
    };
}
