package app.media.playlist;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A source the page asks the native provider whether it can play: its file and type.
 */
public final class PlayableItem {

    private final String content;
    private final String type;

    PlayableItem(String content, String type) {
        this.content = content;
        this.type = type;
    }

    public static PlayableItem parse(String json) throws JSONException {
        JSONObject source = new JSONObject(json);
        return new PlayableItem(source.optString("file", null), source.optString("type", null));
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
