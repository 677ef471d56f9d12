/*
 * Turns the track formats and timed metadata that an ExoPlayer wrapper reports into events for the
 * page and for the event bridge. Each format callback fills one group of fields on a builder.
 * onFormatEnabled fills bitrate, frame rate, size, track id and mime type, and onFormatDisabled
 * fills channels, sample rate, bitrate, language and mime type. publish then stores the result in
 * lastInfo, so later events still carry fields set earlier. ID3 frames take a separate route to
 * the bridge and leave lastInfo untouched.
 */
package app.player.core;

import app.ads.source.AdSourceKind;
import app.model.ItemHolder;
import app.core.PlayerHost;
import app.player.events.EventBridge;
import app.player2.ExoPlayerWrapper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.ArrayList;
import java.util.List;

public final class FormatMetadataReporter implements ExoPlayerWrapper.MetadataListener, ExoPlayerWrapper.FormatListener {
    private final PlayerHost webView;
    private final EventBridge resources;
    private final String playerId;
    /**
     * Null until the first publish; every later builder starts from it.
     */
    private AdSourceKind lastInfo;

    public FormatMetadataReporter(PlayerHost webView, EventBridge resources, String playerId) {
        this.webView = webView;
        this.resources = resources;
        this.playerId = playerId;
    }

    @Override
    public final void onFormatEnabled(Format format) {
        AdSourceKind.Builder info = this.createInfoBuilder();
        info.setVideoBitrate(format.bitrate);
        info.setFrameRate(format.frameRate);
        info.setHeight(format.height);
        info.setWidth(format.width);
        info.setTrackId(format.id);
        info.setVideoMimeType(format.sampleMimeType);
        this.publish(info);
    }

    @Override
    public final void onFormatDisabled(Format format) {
        AdSourceKind.Builder info = this.createInfoBuilder();
        info.setChannelCount(format.channelCount);
        info.setSampleRate(format.sampleRate);
        info.setAudioBitrate(format.bitrate);
        info.setLanguage(format.language);
        info.setAudioMimeType(format.sampleMimeType);
        this.publish(info);
    }

    private AdSourceKind.Builder createInfoBuilder() {
        // Seeding from lastInfo merges the groups: after onFormatEnabled then onFormatDisabled,
        // the second event carries both the video fields and the audio fields.
        return this.lastInfo == null? new AdSourceKind.Builder() : new AdSourceKind.Builder(this.lastInfo);
    }

    private void publish(AdSourceKind.Builder info) {
        this.lastInfo = info.build();
        // The built info's toString output is inlined as the third argument of a JavaScript
        // triggerEvent call that the host runs.
        this.webView.showMessage("triggerEvent('metadata','" + this.playerId + "', " + this.lastInfo.toString() + ");");
    }

    @Override
    public final void onMetadata2(Metadata metadata) {
        List<Id3Frame> metadataList = new ArrayList<>();

        // Only Id3Frame entries are kept; other entries are dropped, and an empty list is still
        // sent when none match.
        for (int i = 0; i < metadata.length(); ++i) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof Id3Frame) {
                metadataList.add((Id3Frame) entry);
            }
        }

        // A fresh builder rather than lastInfo, so this event carries only the ID3 frames.
        AdSourceKind.Builder builder = new AdSourceKind.Builder();
        builder.setId3Frames(metadataList);
        ItemHolder item = new ItemHolder(builder.build());
        this.resources.notifyMeta(item);
    }
}
