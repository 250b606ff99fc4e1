// Stand-in for Capacitor's PluginCall; keeps the outcome.
package com.getcapacitor;

import org.json.JSONException;

public class PluginCall {
    private final JSObject data;
    public JSObject result;
    public String error;

    public PluginCall(String data) throws JSONException {
        this.data = new JSObject(data);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return data.isNull(key) ? defaultValue : data.optString(key);
    }

    public long getLong(String key, long defaultValue) {
        return data.optLong(key, defaultValue);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject value) {
        // Only stores the result, where Capacitor sends it back to JavaScript.
        result = value;
    }

    public void reject(String message) {
        error = message;
    }
}
