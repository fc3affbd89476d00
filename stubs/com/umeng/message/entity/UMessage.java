// Stand-in for the Umeng push message entity (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message read from its JSON: "display_type" at the top level, "custom" in the "body"
 * object (or at the top level).
 */
public class UMessage {

    public String display_type;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        display_type = json.getString("display_type");
        JSONObject body = json.optJSONObject("body");
        custom = body != null && body.has("custom") ? body.optString("custom") : json.optString("custom", null);
    }

    @Override
    public String toString() {
        return "UMessage{display_type=" + display_type + ", custom=" + custom + "}";
    }
}
