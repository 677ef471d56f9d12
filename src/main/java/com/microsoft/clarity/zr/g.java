package com.microsoft.clarity.zr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A syllabus topic as the app stores it: its id, name, content address and, for protected
 * content, the CloudFront cookies it is served with.
 */
public class g implements Parcelable {
    private final int topicId;
    private final String topicName;
    private final String contentUrl;
    private final b cookies;

    public g(int topicId, String topicName, String contentUrl, b cookies) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.contentUrl = contentUrl;
        this.cookies = cookies;
    }

    protected g(Parcel in) {
        this.topicId = in.readInt();
        this.topicName = in.readString();
        this.contentUrl = in.readString();
        this.cookies = in.readInt() == 1 ? b.CREATOR.createFromParcel(in) : null;
    }

    /** The content's cookies, or null for open content. */
    public b b() {
        return cookies;
    }

    /** The content's address. */
    public String d() {
        return contentUrl;
    }

    /** Topic id. */
    public int s() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topicId);
        dest.writeString(topicName);
        dest.writeString(contentUrl);
        dest.writeInt(cookies != null ? 1 : 0);
        if (cookies != null) cookies.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<g> CREATOR = new Creator<g>() {
        @Override
        public g createFromParcel(Parcel in) {
            return new g(in);
        }

        @Override
        public g[] newArray(int size) {
            return new g[size];
        }
    };
}
