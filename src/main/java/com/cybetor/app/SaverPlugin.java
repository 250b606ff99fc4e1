/*
 * Capacitor plugin named Saver that lets the web layer download files through the system
 * DownloadManager, open downloads or links, share text, read the app's package name and signing
 * hash, and change the server address. load registers a receiver for download-complete broadcasts
 * and forwards shared text from the launch intent. handleOnNewIntent does the same for later
 * intents, and handleOnDestroy unregisters the receiver. download asks for storage permission only
 * below API 29 and routes the answer through storageResult to enqueue. setServer and restart
 * resolve their call before scheduling a restart.
 */
package com.cybetor.app;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.p_2;

import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;
import com.tiktokio.app.R;

import f.b0_2;

@CapacitorPlugin(
    name = "Saver",
    permissions = {
        @Permission(alias = "storage", strings = { Manifest.permission.WRITE_EXTERNAL_STORAGE })
    }
)
public class SaverPlugin extends Plugin {

    private BroadcastReceiver receiver;

    // Relaunches the app's launch intent in a cleared new task, then finishes the activity and
    // exits the process, so the app starts again in a fresh process. Without a launch intent it
    // does nothing.
    public static void runRestartApp(SaverPlugin plugin) {
        Intent intent =
            plugin.getActivity().getPackageManager().getLaunchIntentForPackage(plugin.getActivity().getPackageName());
        if (intent == null) return;
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK |
            Intent.FLAG_ACTIVITY_NEW_TASK
        );
        plugin.getActivity().startActivity(intent);
        plugin.getActivity().finish();
        Runtime.getRuntime().exit(0);
    }

    public static void runDownloaded(SaverPlugin plugin, Intent intent) {
        // Reports the finished download's id to listeners, or -1 if the broadcast carries none.
        JSObject ev = new JSObject(); ev.put("id", intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
        plugin.notifyListeners("downloaded", ev, false);
    }

    private void enqueue(PluginCall call) {
        String url = call.getString("url");
        // Each run of the characters \ / : * ? " < > | becomes one underscore, so a/b::c.mp4
        // becomes a_b_c.mp4.
        String name = call.getString("name", "video.mp4").replaceAll("[\\\\/:*?\"<>|]+", "_");
        String mime = call.getString("mime", "application/octet-stream");
        // Only https sources are accepted, and a missing url is rejected the same way.
        if (url == null || !url.startsWith("https://")) { call.reject("Bad url"); return; }
        try {
            // The app name, stripped of everything but letters, digits, spaces, underscores and
            // hyphens, names the subfolder under Downloads and appears in the User-Agent.
            String dir = getContext().getString(R.string.app_name).replaceAll("[^A-Za-z0-9 _-]", "");
            DownloadManager.Request r = new DownloadManager.Request(Uri.parse(url))
                .setTitle(call.getString("title", name))
                .setDescription(getContext().getString(R.string.app_name))
                .setMimeType(mime)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + "/" + name)
                .addRequestHeader("User-Agent", "Mozilla/5.0 (Linux; Android) " + dir + "-Android");
            long id = ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(r);
            // Resolves with the DownloadManager id, which open later takes and which the
            // downloaded event reports.
            JSObject ret = new JSObject(); ret.put("id", id); call.resolve(ret);
        } catch (Exception e) { call.reject("Download failed: " + e.getMessage()); }
    }

    private void handleShare(Intent intent) {
        if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) return;
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text == null || text.trim().isEmpty()) return;
        JSObject ev = new JSObject(); ev.put("text", text);
        notifyListeners("shared", ev, true);
        // Changing the action marks the intent handled, so a later call with the same intent
        // returns early at the ACTION_SEND check.
        intent.setAction(Intent.ACTION_MAIN);
    }

    private void restartApp() {
        getActivity().runOnUiThread(new p_2(7, this));
    }

    private String signatureSha256() {
        try {
            android.content.pm.PackageManager pm = getContext().getPackageManager();
            String pkg = getContext().getPackageName();
            android.content.pm.Signature[] sigs;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                android.content.pm.SigningInfo info = pm.getPackageInfo(
                    pkg, android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo;
                if (info == null) return "";
                // On API 28 and up, multiple signers give the current APK signers and a single
                // signer gives its certificate history; in both cases only the first entry is
                // hashed below.
                sigs = info.hasMultipleSigners() ? info.getApkContentsSigners() : info.getSigningCertificateHistory();
            } else {
                android.content.pm.PackageInfo pi = pm.getPackageInfo(pkg, android.content.pm.PackageManager.GET_SIGNATURES);
                sigs = pi.signatures;
            }
            // Missing signing data yields an empty string, as does any exception, so callers never
            // get an error.
            if (sigs == null || sigs.length == 0) return "";
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(sigs[0].toByteArray());
            StringBuilder s = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 64 characters for the 32-byte
            // digest.
            for (byte b : d) s.append(String.format("%02x", b));
            return s.toString();
        } catch (Exception e) { return ""; }
    }

    @Override public void load() {
        receiver = new b0_2(
            3,
            this
        );
        IntentFilter f = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // API 33 and up and API 26 and up go through the d0.p_2 helpers; older levels use the
        // plain registerReceiver with no permission or handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) d0.p_2.b(getContext(), receiver, f);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) d0.p_2.a(getContext(), receiver, f);
        else getContext().registerReceiver(receiver, f, null, null);
        // Handles a share that launched the activity; later shares arrive through
        // handleOnNewIntent.
        handleShare(getActivity().getIntent());
    }
    // Exceptions from unregistering, such as for a receiver never registered, are ignored.
    @Override public void handleOnDestroy() { try { getContext().unregisterReceiver(receiver); } catch (Exception ignore) {} }
    @Override public void handleOnNewIntent(Intent intent) { super.handleOnNewIntent(intent); handleShare(intent); }

    @PluginMethod public void download(PluginCall call) {
        // From API 29 on, the write permission is not requested; below that, a missing grant
        // defers the call to storageResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getPermissionState("storage") != PermissionState.GRANTED) {
            requestPermissionForAlias("storage", call, "storageResult"); return;
        }
        enqueue(call);
    }
    @PermissionCallback private void storageResult(PluginCall call) {
        if (getPermissionState("storage") == PermissionState.GRANTED) enqueue(call);
        else call.reject("Storage permission denied");
    }
    @PluginMethod public void open(PluginCall call) {
        long id = call.getLong("id", -1L);
        DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // A negative id, including the -1 default, is treated like an unknown download.
        Uri uri = id >= 0 ? dm.getUriForDownloadedFile(id) : null;
        if (uri == null) { call.reject("File not found"); return; }
        // The viewer gets read access to the download's URI, and NEW_TASK is added alongside it.
        Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, dm.getMimeTypeForDownloadedFile(id))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try { getActivity().startActivity(i); call.resolve(); }
        catch (android.content.ActivityNotFoundException e) { call.reject("No app to open this file"); }
    }
    @PluginMethod public void openUrl(PluginCall call) {
        String u = call.getString("url", "");
        try {
            // Any failure of the direct view falls through to the market retry or to rejection.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            call.resolve(); return;
        } catch (Exception ignore) {}
        if (u.startsWith("market://")) {
            try {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(u.replace("market://", "https://play.google.com/store/apps/"))));
                call.resolve(); return;
            } catch (Exception ignore) {}
        }
        call.reject("No app to open this link");
    }

    @PluginMethod public void shareText(PluginCall call) {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, call.getString("text", ""));
        // Resolves as soon as the chooser is started, without waiting for the user's choice.
        getActivity().startActivity(Intent.createChooser(i, null));
        call.resolve();
    }

    @PluginMethod public void appInfo(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("pkg", getContext().getPackageName());
        // sig is an empty string when the signing hash cannot be read.
        ret.put("sig", signatureSha256());
        call.resolve(ret);
    }

    @PluginMethod public void setServer(PluginCall call) {
        String u = call.getString("url", "");
        // Accepts https with a host of letters, digits, dots and hyphens ending in a dot and two
        // or more letters, an optional port and optional path segments. A host ending in a digit,
        // a trailing slash or a query fails.
        if (u == null || !u.matches("^https://[A-Za-z0-9.-]+\\.[A-Za-z]{2,}(:\\d+)?(/[A-Za-z0-9._~-]+)*$")) {
            call.reject("Bad address"); return;
        }
        // Stored in the preferences that MainActivity.onCreate reads on the next start.
        getContext().getSharedPreferences("app_server", Context.MODE_PRIVATE).edit().putString("url", u).apply();
        // The call is resolved before restarting, since the restart ends the process.
        call.resolve();
        restartApp();
    }

    // Resolves first for the same reason as setServer, because the restart exits the process.
    @PluginMethod public void restart(PluginCall call) { call.resolve(); restartApp(); }
}
