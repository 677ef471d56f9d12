/*
 * Collects the decoded media's video and audio properties into a JSONObject through a fluent
 * Builder, then freezes them in an instance whose toString is that object's JSON text. A Builder
 * starts either empty or from an existing instance, and build() hands its values and frame list to
 * the new object. ID3 frames travel beside the JSON and are never part of it.
 */
package app.ads.source;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the player reports of the media it decodes (the metadata event): the video and audio
 * formats and any ID3 frames. toString gives the JSON sent to the page.
 */
public class AdSourceKind {

    /**
     * The JSONObject is the same object the Builder holds, so a setter called on that Builder
     * after build() also changes this instance's output.
     */
    final JSONObject values;
    final List<Id3Frame> id3Frames;

    AdSourceKind(Builder builder) {
        this.values = builder.values;
        this.id3Frames = builder.id3Frames;
    }

    public List<Id3Frame> getId3Frames() {
        return id3Frames;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {
        final JSONObject values;
        List<Id3Frame> id3Frames;

        public Builder() {
            values = new JSONObject();
        }

        public Builder(AdSourceKind info) {
            try {
                // Reparsing the JSON text gives the new builder its own values, so its setters
                // leave the source untouched; the frame list, by contrast, is the same list
                // object.
                values = new JSONObject(info.values.toString());
            } catch (JSONException e) {
                // Text that a JSONObject has just produced is expected to parse back, so a failure
                // is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            id3Frames = info.id3Frames;
        }

        private Builder put(String name, Object value) {
            try {
                // putOpt ignores a null value, so a null track id, mime type or language leaves
                // any earlier value of that key in place.
                values.putOpt(name, value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            return put("videoBitrate", bitrate);
        }

        public Builder setFrameRate(float frameRate) {
            // JSONObject rejects NaN and infinite numbers, so such a frame rate makes the put
            // throw, surfacing as IllegalStateException.
            return put("frameRate", (double) frameRate);
        }

        public Builder setWidth(int width) {
            return put("width", width);
        }

        public Builder setHeight(int height) {
            return put("height", height);
        }

        public Builder setTrackId(String trackId) {
            return put("trackId", trackId);
        }

        public Builder setVideoMimeType(String mimeType) {
            return put("videoMimeType", mimeType);
        }

        public Builder setChannelCount(int channelCount) {
            return put("channelCount", channelCount);
        }

        public Builder setSampleRate(int sampleRate) {
            return put("sampleRate", sampleRate);
        }

        public Builder setAudioBitrate(int bitrate) {
            return put("audioBitrate", bitrate);
        }

        public Builder setLanguage(String language) {
            return put("language", language);
        }

        public Builder setAudioMimeType(String mimeType) {
            return put("audioMimeType", mimeType);
        }

        public Builder setId3Frames(List<Id3Frame> frames) {
            this.id3Frames = frames;
            return this;
        }

        public AdSourceKind build() {
            return new AdSourceKind(this);
        }
    }
}
