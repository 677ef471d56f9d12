/*
 * A Parcelable holder of a course's progress percent and its completed and total topic counts,
 * written to and read from a Parcel as three ints.
 */
package com.microsoft.clarity.ep;

import android.os.Parcel;
import android.os.Parcelable;

/** The learner's progress in a course, handed to the course page in EXTRA_PROGRESS_INFO. */
public class e implements Parcelable {
    private final int progress;
    private final int completedTopics;
    private final int totalTopics;

    public e(int progress, int completedTopics, int totalTopics) {
        this.progress = progress;
        this.completedTopics = completedTopics;
        this.totalTopics = totalTopics;
    }

    protected e(Parcel in) {
        // Reads the ints in the order writeToParcel writes them. Java evaluates the arguments left
        // to right, so reordering either the writes or the reads would swap the counts.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    /** Progress in percent. */
    public int getProgress() {
        return progress;
    }

    public int getCompletedTopics() {
        return completedTopics;
    }

    public int getTotalTopics() {
        return totalTopics;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(completedTopics);
        dest.writeInt(totalTopics);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<e> CREATOR = new Creator<e>() {
        @Override
        public e createFromParcel(Parcel in) {
            return new e(in);
        }

        @Override
        public e[] newArray(int size) {
            return new e[size];
        }
    };
}
