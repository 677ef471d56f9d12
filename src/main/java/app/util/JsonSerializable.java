package app.util;

import org.json.JSONObject;

/**
 * A config part that goes into the setup JSON.
 */
public interface JsonSerializable {
    JSONObject toJson();
}
