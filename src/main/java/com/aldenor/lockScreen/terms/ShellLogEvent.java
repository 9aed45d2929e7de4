package com.aldenor.lockScreen.terms;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event that LogEventReporter reports: its name and its data.
 */
public class ShellLogEvent {
    private final String name;
    private final JSONObject data;

    public ShellLogEvent(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    public JSONObject getJSONData() throws JSONException {
        return new JSONObject().put("name", name).put("data", data);
    }
}
