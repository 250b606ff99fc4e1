// Stand-in for Capacitor's CapConfig.
package com.getcapacitor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CapConfig {
    private final JSONObject json;

    CapConfig(InputStream in) throws IOException, JSONException {
        try (in) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static CapConfig loadFromFile(Context context, String dir) throws IOException, JSONException {
        return new CapConfig(new FileInputStream(new File(dir, "capacitor.config.json")));
    }

    public String getServerUrl() {
        JSONObject server = json.optJSONObject("server");
        return server == null ? null : server.optString("url", null);
    }
}
