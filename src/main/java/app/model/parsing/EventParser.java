/*
 * Each public method takes the raw text of one event, parses it through json and builds the
 * payload from named fields using the private helpers, with missing or JSON-null fields falling
 * back to fixed defaults. str, state, client and position normalise strings and enum names, while
 * item and items read playlist entries through the playlist AdBreak parser. The methods keep no
 * state between calls.
 */
package app.model.parsing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.format.AdFormat;
import app.ads.source.AdSourceKind;
import app.ads.trigger.AdTrigger;
import app.core.PlayerState;
import app.model.AdBreak;
import app.model.AdCuePair;
import app.model.AdEntry;
import app.model.AdGroup;
import app.model.AdLink;
import app.model.AdMetadata;
import app.model.AdPair;
import app.model.AdSequence;
import app.model.AdSlot;
import app.model.AdTag;
import app.model.AdTrack;
import app.model.BooleanValue;
import app.model.ConfigHolder;
import app.model.DoubleValue;
import app.model.EnabledFlag;
import app.model.Endpoint;
import app.model.FlaggedItem;
import app.model.IndexedItem;
import app.model.IntValue;
import app.model.ItemCollection;
import app.model.ItemHolder;
import app.model.ItemList;
import app.model.KeyValue;
import app.model.Label;
import app.model.LoadConfig;
import app.model.Name;
import app.model.NamedAdCuePair;
import app.model.Offset;
import app.model.Point2;
import app.model.Priority;
import app.model.Range;
import app.model.Ratio;
import app.model.ResourceHolder;
import app.model.ResourceRef;
import app.model.Slot;
import app.model.Tag;
import app.model.TitledList;
import app.model.Toggle;
import app.model.Wrapper;
import com.longtailvideo.jwplayer.media.ads.b_2;
import com.longtailvideo.jwplayer.media.ads.d;
import com.longtailvideo.jwplayer.media.ads.f;
import com.longtailvideo.jwplayer.media.ads.m;

/**
 * Turns the JSON the page passes with each player event into the event's payload object. A
 * payload that is not JSON reads as an empty object.
 */
public final class EventParser {

    private EventParser() {
    }

    /**
     * Null or unparsable text becomes an empty object, so every later read falls back to its
     * default; a payload such as "[1]" also gives an empty object.
     */
    private static JSONObject json(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String str(JSONObject json, String name) {
        // isNull is true both for a missing name and for an explicit JSON null, so either case
        // gives null rather than a fallback text.
        return json.isNull(name) ? null : json.optString(name, null);
    }

    private static PlayerState state(JSONObject json, String name) {
        String value = str(json, name);
        try {
            // Uppercasing with Locale.US keeps the lookup independent of the device locale;
            // "buffering" is looked up as BUFFERING, and a missing value or a name with no
            // matching constant gives IDLE.
            return value == null ? PlayerState.IDLE : PlayerState.valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return PlayerState.IDLE;
        }
    }

    private static f client(JSONObject json) {
        String value = str(json, "client");
        if (value == null) {
            // A payload without a client is taken as IMA; a client that matches no constant falls
            // through to VAST below.
            return f.IMA;
        }
        value = value.toUpperCase(Locale.US);
        // Matching is by prefix against each constant name in declaration order, so the first
        // constant whose name begins the value wins; "ima_dai" becomes "IMA_DAI" and matches IMA
        // unless an earlier constant's name is also a prefix.
        for (f client : f.values()) {
            if (value.startsWith(client.name())) {
                return client;
            }
        }
        return f.VAST;
    }

    private static d position(JSONObject json) {
        String value = str(json, "adposition");
        try {
            // Same exact-name lookup as state, with UNKNOWN for a missing or unmatched adposition.
            return value == null ? d.UNKNOWN : d.valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return d.UNKNOWN;
        }
    }

    private static app.media.playlist.AdBreak item(JSONObject json) {
        JSONObject item = json.optJSONObject("item");
        // The item comes from a nested item object when there is one; otherwise the whole payload
        // is read as the item.
        return app.media.playlist.AdBreak.parseJson(item != null ? item : json);
    }

    private static List<app.media.playlist.AdBreak> items(JSONObject json, String name) {
        List<app.media.playlist.AdBreak> items = new ArrayList<>();
        JSONArray array = json.optJSONArray(name);
        // A missing field gives an empty list, not null, and entries that are not objects are
        // skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(app.media.playlist.AdBreak.parseJson(item));
            }
        }
        return items;
    }

    public static AdPair parseAdBreakEnd(String text) {
        JSONObject json = json(text);
        // AdBreakEnd and AdBreakStart read the same two fields, adposition and client, each with
        // its own fallback.
        return new AdPair(position(json), client(json));
    }

    public static AdLink parseAdBreakStart(String text) {
        JSONObject json = json(text);
        return new AdLink(position(json), client(json));
    }

    public static AdTag parseAdClick(String text) {
        JSONObject json = json(text);
        return new AdTag(str(json, "tag"), client(json), str(json, "clickThroughUrl"));
    }

    public static AdEntry parseAdComplete(String text) {
        JSONObject json = json(text);
        return new AdEntry(client(json), str(json, "creativeType"), str(json, "tag"));
    }

    public static KeyValue parseAdError(String text) {
        JSONObject json = json(text);
        return new KeyValue(str(json, "tag"), str(json, "message"));
    }

    public static AdTrack parseAdSkipped(String text) {
        JSONObject json = json(text);
        return new AdTrack(client(json), str(json, "creativeType"), str(json, "tag"));
    }

    public static AdMetadata parseAdImpression(String text) {
        JSONObject json = json(text);
        // The skip flag reports only whether skipoffset is present, so it is TRUE even when that
        // value is JSON null; linear defaults to true when absent.
        return new AdMetadata(position(json), str(json, "id"), str(json, "tag"), str(json, "type"),
                client(json), str(json, "adtitle"), str(json, "description"), null,
                str(json, "clickThroughUrl"), str(json, "impressionUrl"), str(json, "adId"), null,
                str(json, "vastversion"), str(json, "mediafile"),
                json.has("skipoffset") ? Boolean.TRUE : Boolean.FALSE, null,
                json.optBoolean("linear", true), null);
    }

    public static AdCuePair parseAdPause(String text) {
        JSONObject json = json(text);
        // Both states fall back to IDLE independently, so a payload carrying only newstate still
        // yields an old state.
        return new AdCuePair(str(json, "tag"), state(json, "oldstate"), state(json, "newstate"), str(json, "creativeType"));
    }

    public static NamedAdCuePair parseAdPlay(String text) {
        JSONObject json = json(text);
        return new NamedAdCuePair(str(json, "tag"), state(json, "oldstate"), state(json, "newstate"), str(json, "creativeType"));
    }

    public static AdBreak parseAdTime(String text) {
        JSONObject json = json(text);
        return new AdBreak(client(json), str(json, "tag"), json.optDouble("position", 0),
                json.optDouble("duration", 0), json.optInt("sequence", 0), str(json, "creativeType"));
    }

    public static Offset parseCaptionsChanged(String text) {
        return new Offset(json(text).optInt("track", 0));
    }

    public static EnabledFlag parseMute(String text) {
        // Reads the mute field, false when absent, into the EnabledFlag payload.
        return new EnabledFlag(json(text).optBoolean("mute", false));
    }

    public static Toggle parseControls(String text) {
        // Controls count as shown when the field is absent.
        return new Toggle(json(text).optBoolean("controls", true));
    }

    public static Ratio parseReady(String text) {
        return new Ratio(json(text).optDouble("setupTime", 0));
    }

    public static float parsePlaybackRate(String text) {
        // A missing rate reads as 1, normal speed, and the double is narrowed to float.
        return (float) json(text).optDouble("playbackRate", 1);
    }

    public static ItemHolder parseMeta(String text) {
        JSONObject json = json(text);
        // Stream details may come nested under metadata or at the top level; without a metadata
        // object the top level is read.
        JSONObject meta = json.optJSONObject("metadata");
        if (meta == null) {
            meta = json;
        }
        return new ItemHolder(new AdSourceKind.Builder()
                .setVideoBitrate(meta.optInt("bitrate", 0))
                .setFrameRate((float) meta.optDouble("framerate", 0))
                .setWidth(meta.optInt("width", 0))
                .setHeight(meta.optInt("height", 0))
                .setVideoMimeType(str(meta, "mimeType"))
                .build());
    }

    public static ItemCollection parseAudioTracks(String text) {
        List<AdTrigger> tracks = new ArrayList<>();
        JSONArray array = json(text).optJSONArray("tracks");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject track = array.optJSONObject(i);
            if (track != null) {
                // Tracks that are not objects are skipped; name and language may each be null.
                tracks.add(new AdTrigger(str(track, "name"), str(track, "language")));
            }
        }
        return new ItemCollection(tracks);
    }

    public static Priority parseAudioTrackChanged(String text) {
        return new Priority(json(text).optInt("currentTrack", 0));
    }

    public static DoubleValue parseFirstFrame(String text) {
        return new DoubleValue(json(text).optDouble("loadTime", 0));
    }

    public static FlaggedItem parseRelatedPlay(String text) {
        JSONObject json = json(text);
        // Autoplay defaults to false and position to 0 when absent.
        return new FlaggedItem(item(json), json.optBoolean("auto", false), json.optInt("position", 0));
    }

    public static Tag parseSharingClick(String text) {
        return new Tag(str(json(text), "method"));
    }

    public static Wrapper parseBuffer(String text) {
        return new Wrapper(state(json(text), "oldstate"));
    }

    public static ItemList parseLevels(String text) {
        List<AdFormat> levels = new ArrayList<>();
        JSONArray array = json(text).optJSONArray("levels");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject level = array.optJSONObject(i);
            if (level != null) {
                // Entries that are not objects are skipped; a level without width, height or
                // bitrate gets 0 for each.
                levels.add(new AdFormat(str(level, "label"), level.optInt("width", 0),
                        level.optInt("height", 0), level.optInt("bitrate", 0)));
            }
        }
        return new ItemList(levels);
    }

    public static IntValue parseLevelsChanged(String text) {
        return new IntValue(json(text).optInt("currentQuality", 0));
    }

    public static LoadConfig parseVisualQuality(String text) {
        JSONObject json = json(text);
        JSONObject level = json.optJSONObject("level");
        // An absent level becomes an empty object, so the AdFormat below gets a null label and
        // zero sizes instead of failing.
        if (level == null) {
            level = new JSONObject();
        }
        // Only the mode "manual", in any letter case, gives MANUAL; a missing or different mode
        // gives AUTO.
        LoadConfig.Strategy strategy = "manual".equalsIgnoreCase(str(json, "mode"))
                ? LoadConfig.Strategy.MANUAL : LoadConfig.Strategy.AUTO;
        LoadConfig.Phase phase;
        try {
            String reason = str(json, "reason");
            // The reason is matched the same way as state, so an unknown or missing reason gives
            // UNKNOWN.
            phase = reason == null ? LoadConfig.Phase.UNKNOWN : LoadConfig.Phase.valueOf(reason.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            phase = LoadConfig.Phase.UNKNOWN;
        }
        return new LoadConfig(strategy, phase, new AdFormat(str(level, "label"),
                level.optInt("width", 0), level.optInt("height", 0), level.optInt("bitrate", 0)));
    }

    public static Range parseSeek(String text) {
        JSONObject json = json(text);
        return new Range(json.optDouble("position", 0), json.optDouble("offset", 0));
    }

    public static Point2 parseTime(String text) {
        JSONObject json = json(text);
        // Point2 receives duration first and position second.
        return new Point2(json.optDouble("duration", 0), json.optDouble("position", 0));
    }

    public static Slot parseBufferChange(String text) {
        JSONObject json = json(text);
        // Slot takes the buffer percent as an int, then position and duration, each 0 when absent.
        return new Slot(json.optInt("bufferPercent", 0), json.optDouble("position", 0), json.optDouble("duration", 0));
    }

    public static ConfigHolder parseIdle(String text) {
        return new ConfigHolder(state(json(text), "oldstate"));
    }

    public static ResourceRef parsePlay(String text) {
        return new ResourceRef(state(json(text), "oldstate"));
    }

    public static ResourceHolder parsePause(String text) {
        return new ResourceHolder(state(json(text), "oldstate"));
    }

    public static TitledList parseRelatedOpen(String text) {
        JSONObject json = json(text);
        return new TitledList(str(json, "method"), str(json, "url"), items(json, "items"));
    }

    public static Label parseRelatedClose(String text) {
        return new Label(str(json(text), "method"));
    }

    public static BooleanValue parseFullscreen(String text) {
        return new BooleanValue(json(text).optBoolean("fullscreen", false));
    }

    public static Name parseSetupError(String text) {
        return new Name(str(json(text), "message"));
    }

    public static Endpoint parseAdStarted(String text) {
        JSONObject json = json(text);
        return new Endpoint(str(json, "tag"), str(json, "creativeType"));
    }

    public static AdSequence parseAdSchedule(String text) {
        JSONObject json = json(text);
        // Only client and tag come from the payload; the schedule list is always a new empty list.
        return new AdSequence(client(json), new ArrayList<m>(), str(json, "tag"));
    }

    public static AdSlot parseAdRequest(String text) {
        JSONObject json = json(text);
        // The offset is read as text rather than as a number.
        return new AdSlot(position(json), client(json), str(json, "tag"), str(json, "offset"));
    }

    public static AdGroup parseAdCompanions(String text) {
        JSONObject json = json(text);
        // Only tag comes from the payload; the companion list is always a new empty list.
        return new AdGroup(str(json, "tag"), new ArrayList<b_2>());
    }

    public static IndexedItem parsePlaylistItem(String text) {
        JSONObject json = json(text);
        // The index defaults to 0 when absent, and the item is read as in item, from a nested
        // object or from the whole payload.
        return new IndexedItem(json.optInt("index", 0), item(json));
    }
}
