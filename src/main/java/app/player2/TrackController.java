/*
 * Builds the quality-level, audio-track and subtitle-track lists from ExoPlayer formats. It
 * records the selected index per type in selectedTracks and reports each list and each selection
 * to the page as triggerEvent script strings through jsBridge.showMessage. Subtitles go through
 * the known-language filter and an index mapper, and their page-side positions are one higher than
 * the filtered index because position 0 means off. The add* methods only append, so calling one
 * twice lists its tracks twice.
 */
package app.player2;

import app.util.JsonSerializable;
import app.core.PlayerHost;
import app.ads.format.AdFormat;
import app.ads.format.AdFormatFactory;
import app.ads.policy.AdPolicy;
import app.ads.policy.AdPolicyType;
import app.ads.trigger.AdTrigger;
import app.player.tracks.filter.DefaultIndexMapper;
import app.player.tracks.filter.FormatFilter;
import app.player.tracks.filter.IndexMapper;
import app.player.tracks.filter.KnownLanguageFilter;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class TrackController {
    public boolean enabled = false;
    private final PlayerHost jsBridge;
    public LinkedList<AdFormat> qualityLevels = new LinkedList<>();
    private LinkedList<AdTrigger> audioTracks = new LinkedList<>();
    public LinkedList<AdPolicy> subtitleTracks = new LinkedList<>();
    /**
     * Slots are indexed by videoType, audioType and subtitleType (0, 1, 2). Each holds -1 until
     * the matching add* method reads the player's current index.
     */
    public int[] selectedTracks = new int[]{-1, -1, -1};
    public boolean subtitlesSent = false;
    /** Set once the player's tracks have been listed for the page. */
    public boolean loaded;
    /** Set once a caption track was chosen; until then the first cues select the current one. */
    public boolean captionsSelected;
    public final int captionTrackType = 2;

    private final FormatFilter formatFilter = new KnownLanguageFilter();
    private final IndexMapper indexMapper = new DefaultIndexMapper(formatFilter);

    /**
     * Mutable statics shared by every instance; they also serve as indexes into selectedTracks, so
     * changing one moves which slot is written.
     */
    public static int audioType = 1;
    public static int subtitleType = 2;
    public static int videoType = 0;
    public ExoPlayerWrapper player;
    private final String playerId;

    public TrackController(ExoPlayerWrapper player, PlayerHost jsBridge, String playerId) {
        this.player = player;
        this.jsBridge = jsBridge;
        this.playerId = playerId;
    }

    /**
     * The resulting array's string form is spliced directly into the script text sent to the page.
     */
    private static JSONArray toJsonArray(List<? extends JsonSerializable> list) {
        JSONArray array = new JSONArray();
        for (JsonSerializable item : list) {
            array.put(item.toJson());
        }
        return array;
    }

    public final void selectTrack(int trackType, int index) {
        // The page's index picks a position in the sorted qualityLevels list, and the player
        // receives that entry's own track index. An index at or past the list size falls into the
        // else branch, where type 0 matches neither audio nor subtitles, so nothing happens.
        if (trackType == videoType && this.qualityLevels.size() > index) {
            AdFormat level = this.qualityLevels.get(index);
            int trackIndex = level.getTrackIndex();
            this.player.selectTrack(0, trackIndex);
            this.selectedTracks[videoType] = trackIndex;
            LinkedList<AdFormat> levels = this.qualityLevels;
            jsBridge.showMessage("triggerEvent('qualityChanged', '" + this.playerId + "', " + toJsonArray(levels) + ", " + index + ");");
        } else {
            if (trackType == audioType) {
                // Audio indexes pass through unchanged, with no filtering.
                this.player.selectTrack(1, index);
                this.selectedTracks[audioType] = index;
                LinkedList<AdTrigger> tracks = this.audioTracks;
                this.jsBridge.showMessage("triggerEvent('audioTrackChanged', '" + this.playerId + "', " + toJsonArray(tracks) + ", " + index + ");");
            } else if (trackType == subtitleType) {
                List<Format> formats = this.player.getTracks(2);
                boolean anySupported = this.formatFilter.anySupported(formats);
                // index 0 on the page side is "off", so shift by one before mapping
                int rawIndex = this.indexMapper.toRawIndex(formats, index - 1, anySupported);
                // Page index 0 becomes -1, and toRawIndex returns -1 untouched because its loop
                // never runs; that value goes to setTextTrack. For example, with [known, unknown,
                // known], page index 2 gives mapped 1 and raw 2.
                this.player.textEnabled = true;
                this.player.setTextTrack(rawIndex);
                this.selectedTracks[subtitleType] = rawIndex;
                this.captionsSelected = true;
                LinkedList<AdPolicy> tracks = this.subtitleTracks;
                // Reports rawIndex + 1, the unfiltered position shifted by one, so in the example
                // above the page is sent 3, not the 2 it chose.
                jsBridge.showMessage("triggerEvent('subtitlesTrackChanged', '" + this.playerId + "', " + toJsonArray(tracks) + ", " + (rawIndex + 1) + ");");
            }
        }
    }

    public final void addAudioTracks(List<Format> tracks) {
        // Read before the loop so the entry at the player's current position is marked selected.
        this.selectedTracks[audioType] = this.player.getTrackIndex(1);

        for (int i = 0; i < tracks.size(); ++i) {
            Format format = tracks.get(i);

            AdTrigger track = new AdTrigger();
            track.setSelected(i == this.selectedTracks[audioType]);
            track.setLanguage(format.language);
            // Strips the MIME prefix, for example "audio/mp4a-latm" becomes "mp4a-latm".
            track.setCodec(format.sampleMimeType.replace("audio/", ""));
            track.setId(format.id);
            track.setEnabled(true);
            this.audioTracks.add(track);
        }
        LinkedList<AdTrigger> finalTracks = this.audioTracks;
        int selected = this.selectedTracks[audioType];
        jsBridge.showMessage("triggerEvent('audioTracks', '" + playerId + "', " + toJsonArray(finalTracks) + ", " + selected + ");");
    }

    public final void addCaptionTracks(List<Format> formats) {
        this.selectedTracks[subtitleType] = this.player.getTrackIndex(2);
        boolean anySupported = formatFilter.anySupported(formats);

        for (int i = 0; i < formats.size(); ++i) {
            Format format = formats.get(i);
            // Compares the raw position, so the default flag lands on the entry whose unfiltered
            // index matches the player's selection.
            boolean selected = i == this.selectedTracks[subtitleType];
            final boolean supported = formatFilter.isSupported(format);
            // when no track is supported, all of them are listed
            if (!anySupported || supported) {
                final AdPolicy track = new AdPolicy();
                track.setDefault(selected);
                track.setType(AdPolicyType.CAPTIONS);
                // "Unknown CC" can appear only when no format passes the filter, because that is
                // the only case in which rejected formats get listed.
                track.setName(supported ? format.id : "Unknown CC");
                this.subtitleTracks.add(track);
            }
        }
        // With one listed subtitle or none, nothing is sent to the page; the player is told to
        // select subtitle track 0 instead.
        if (subtitleTracks.size() > 1) {
            // Converts the player's raw index into a filtered position; sendSubtitleTracks then
            // adds one for the off entry. A selection of -1 stays -1 and is sent as 0.
            int mappedIndex = indexMapper.toFilteredIndex(formats, selectedTracks[subtitleType], anySupported);
            sendSubtitleTracks(subtitleTracks, mappedIndex);
        } else {
            player.selectTrack(subtitleType, 0);
        }
    }

    public final void addQualityLevels(List<Format> formats) {
        selectedTracks[videoType] = player.getTrackIndex(videoType);
        int skipIndex = 0;
        // With more than one format, an extra entry built by the no-argument factory gets index 0,
        // and real formats are numbered from 1. For example, two formats give indexes 0, 1 and 2;
        // a single format gets index 0 and no extra entry.
        if (formats.size() > 1) {
            AdFormat autoFormat = AdFormatFactory.create();
            autoFormat.setIndex(0);
            qualityLevels.add(autoFormat);
            skipIndex = 1;
        }
        for (int i = 0; i < formats.size(); ++i) {
            Format format = formats.get(i);
            AdFormat fmt = AdFormatFactory.create(format.width, format.height, format.bitrate);
            fmt.setIndex(skipIndex + i);
            qualityLevels.add(fmt);
        }
        // Sorts by AdFormat's natural ordering and then reverses it, giving descending order. List
        // positions after this, not the setIndex values, are what selectTrack's page index refers
        // to.
        Collections.sort(qualityLevels);
        Collections.reverse(qualityLevels);
        LinkedList<AdFormat> finalFormats = qualityLevels;
        // Always reports position 0 as the current selection, whatever the player's index is.
        jsBridge.showMessage("triggerEvent('qualityLevels', '" + playerId + "', " + toJsonArray(finalFormats) + ", 0);");
    }

    public final void sendSubtitleTracks(List<AdPolicy> tracks, int defaultIndex) {
        subtitlesSent = true;
        JSONArray json = toJsonArray(tracks);
        for (int i = 0; i < json.length(); i++) {
            try {
                // Each entry gets an "_id" of "track0", "track1" and so on by list position. A
                // JSONException skips only that entry, leaving it without an id.
                json.getJSONObject(i).put("_id", "track" + i);
            } catch (JSONException ignored) {
            }
        }
        // Adding one moves past the page's off entry at position 0, so a filtered index of 0 is
        // sent as 1.
        jsBridge.showMessage("triggerEvent('subtitlesTracks', '" + playerId + "', " + json + ", " + (defaultIndex + 1) + ");");
    }
}
