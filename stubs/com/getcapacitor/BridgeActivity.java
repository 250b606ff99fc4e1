// Stand-in for Capacitor's BridgeActivity: a WebView, the plug-ins, and the web side's way in.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class BridgeActivity extends Activity {
    protected CapConfig config;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        try {
            Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
            plugin.activity = this;
            plugin.requestCode = plugins.size();
            plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (config == null) config = new CapConfig(getAssets().open("capacitor.config.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = config.getServerUrl();
        webView.loadUrl(url != null ? url : "https://localhost/");
        plugins.values().forEach(Plugin::load);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugins.values().forEach(plugin -> plugin.handleOnNewIntent(intent));
    }

    @Override
    protected void onDestroy() {
        plugins.values().forEach(Plugin::handleOnDestroy);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            new ArrayList<>(plugins.values()).get(requestCode).onPermissionResult();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The web side's call of a plug-in method.
    public PluginCall run(String pluginName, String methodName, String data) throws Exception {
        // Capacitor's BridgeActivity has no such method, as web calls arrive there through the
        // bridge from JavaScript; here an unknown plug-in name fails with NullPointerException and
        // an unknown method with NoSuchMethodException.
        Plugin plugin = plugins.get(pluginName);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        PluginCall call = new PluginCall(data);
        try {
            method.invoke(plugin, call);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        return call;
    }

    // The web side's listener for a plug-in event.
    public void addListener(String pluginName, String event, Consumer<JSObject> listener) {
        // Likewise absent from Capacitor's BridgeActivity, where listeners are added from
        // JavaScript.
        plugins.get(pluginName).addListener(event, listener);
    }
}
