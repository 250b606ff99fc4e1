// Stand-in for Capacitor's Plugin.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Plugin {
    Activity activity;
    int requestCode;
    private final Map<String, List<Consumer<JSObject>>> listeners = new HashMap<>();
    // retained events awaiting a listener
    private final Map<String, List<JSObject>> retained = new HashMap<>();
    private PluginCall permissionCall;
    private String permissionCallback;

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void load() {}

    public void handleOnNewIntent(Intent intent) {}

    public void handleOnDestroy() {}

    protected void notifyListeners(String event, JSObject data, boolean retain) {
        List<Consumer<JSObject>> eventListeners = listeners.get(event);
        if (eventListeners != null) eventListeners.forEach(listener -> listener.accept(data));
        else if (retain) retained.computeIfAbsent(event, key -> new ArrayList<>()).add(data);
    }

    void addListener(String event, Consumer<JSObject> listener) {
        listeners.computeIfAbsent(event, key -> new ArrayList<>()).add(listener);
        List<JSObject> kept = retained.remove(event);
        if (kept != null) kept.forEach(listener);
    }

    private String[] permissions(String alias) {
        for (Permission permission : getClass().getAnnotation(CapacitorPlugin.class).permissions()) {
            if (permission.alias().equals(alias)) return permission.strings();
        }
        return new String[0];
    }

    public PermissionState getPermissionState(String alias) {
        for (String permission : permissions(alias)) {
            // Any permission not granted gives DENIED in this stub, whereas Capacitor can also
            // answer PROMPT or PROMPT_WITH_RATIONALE.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return PermissionState.DENIED;
        }
        return PermissionState.GRANTED;
    }

    protected void requestPermissionForAlias(String alias, PluginCall call, String callbackName) {
        permissionCall = call;
        permissionCallback = callbackName;
        // This stub asks the platform directly, using the plug-in's registration index as request
        // code; Capacitor requests through an activity result launcher instead.
        activity.requestPermissions(permissions(alias), requestCode);
    }

    void onPermissionResult() throws ReflectiveOperationException {
        Method callback = getClass().getDeclaredMethod(permissionCallback, PluginCall.class);
        callback.setAccessible(true);
        callback.invoke(this, permissionCall);
    }
}
