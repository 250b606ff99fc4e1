/*
 * Registers SaverPlugin and, if a server address was saved, rewrites the bundled
 * capacitor.config.json to point at it and loads that copy as the bridge config. The address comes
 * from the app_server preferences that SaverPlugin.setServer writes, and only https values are
 * used. Any exception while building the config sets config to null.
 */
package com.cybetor.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Plugin registration and config must be in place before super.onCreate, where
        // BridgeActivity builds the bridge.
        registerPlugin(SaverPlugin.class);
        android.content.SharedPreferences sp = getSharedPreferences("app_server", MODE_PRIVATE);
        // The default is an empty string, which fails the https check, so the bundled config is
        // used unchanged.
        String url = sp.getString("url", "");
        if (url != null && url.startsWith("https://")) {
            try {
                StringBuilder sb = new StringBuilder();
                try (java.io.BufferedReader r = new java.io.BufferedReader(
                        new java.io.InputStreamReader(getAssets().open("capacitor.config.json"),
                                java.nio.charset.StandardCharsets.UTF_8))) {
                    String l;
                    while ((l = r.readLine()) != null) sb.append(l).append('\n');
                }
                org.json.JSONObject o = new org.json.JSONObject(sb.toString());
                org.json.JSONObject server = o.optJSONObject("server");
                if (server == null) {
                    server = new org.json.JSONObject();
                    o.put("server", server);
                }

                // Appends /m/ to the saved address; setServer forbids a trailing slash, so exactly
                // one slash comes before m.
                server.put("url", url + "/m/");
                server.put("cleartext", false);

                java.io.File dir = new java.io.File(getFilesDir(), "capconfig");
                // If the directory cannot be created, config is left as it was.
                if (dir.exists() || dir.mkdirs()) {
                    try (java.io.FileOutputStream f = new java.io.FileOutputStream(new java.io.File(dir, "capacitor.config.json"))) {
                        f.write(o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }

                    config = com.getcapacitor.CapConfig.loadFromFile(this, dir.getAbsolutePath());
                }
            } catch (Exception e) {
                config = null;
            }
        }
        super.onCreate(savedInstanceState);
    }
}
