/*
 * Robolectric tests of MainActivity and its Saver plug-in. Each test begins with a set-up
 * activity; run calls a plug-in method as the web side would and returns the PluginCall, whose
 * result or error is checked. The shadow DownloadManager records enqueued requests, started() pops
 * the activities the app launched, and the restart tests catch the process exit through a
 * SecurityManager.
 */
package com.cybetor.app;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, so onCreate has loaded the plug-ins before any test
     * body runs.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    List<JSObject> events = new ArrayList<>();

    /**
     * Exceptions thrown inside the plug-in method surface unwrapped, not as
     * InvocationTargetException.
     */
    PluginCall run(String method, String data) throws Exception {
        return activity.run("Saver", method, data);
    }

    /**
     * Removes and returns the next started intent, or null when none is left.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Saves an address in the app_server preferences, builds a second activity and returns the URL
     * its WebView, the first content child, was asked to load.
     */
    String startAt(String savedUrl) {
        activity.getSharedPreferences("app_server", 0).edit().putString("url", savedUrl).commit();
        ViewGroup content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
        return ((WebView) content.getChildAt(0)).getUrl();
    }

    @Test
    public void startsAtTheLocalAppWithSaverLoaded() {
        // An empty saved address must give the local app, and creating the activity must register
        // a receiver for finished downloads.
        assertEquals("https://localhost/", startAt(""));
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void startsAtASavedHttpsServerOnly() throws Exception {
        // A saved https address must load with /m/ appended and be written into the saved
        // Capacitor config with cleartext off, keeping the app id; an http address is ignored.
        assertEquals("https://example.org/m/", startAt("https://example.org"));
        File saved = new File(activity.getFilesDir(), "capconfig/capacitor.config.json");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(saved.toPath())));
        assertEquals("com.tiktokio.app{\"url\":\"https:\\/\\/example.org\\/m\\/\",\"cleartext\":false}", config.getString("appId") + config.get("server"));
        assertEquals("https://localhost/", startAt("http://example.org"));
    }

    @Test
    public void downloadEnqueuesHttpsUrlsOnly() throws Exception {
        // Slashes and colons in the name must become underscores, so a/b:c.mp4 is saved as
        // Download/Saver/a_b_c.mp4.
        long id = run("download", "{url:'https://x.org/v', name:'a/b:c.mp4', mime:'video/mp4', title:'T'}").result.getLong("id");
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertTrue(request.getDestination().getPath().endsWith("/Download/Saver/a_b_c.mp4"));
        assertEquals("T Saver video/mp4", request.getTitle() + " " + request.getDescription() + " " + request.getMimeType());
        assertEquals("Mozilla/5.0 (Linux; Android) Saver-Android", request.getRequestHeaders().get(0).second);
        assertEquals("Bad url", run("download", "{url:'http://x.org/v'}").error);
    }

    @Test
    public void downloadBeforeAndroid10AsksForStorage() throws Exception {
        // Makes the device report Android 9, where writing to shared storage needs
        // WRITE_EXTERNAL_STORAGE.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        PluginCall denied = run("download", "{url:'https://x.org/v'}");
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 0 reaches the first registered plug-in through the bridge, which ignores
        // the null arrays; with the permission still missing the call must fail.
        activity.onRequestPermissionsResult(0, null, null);
        assertEquals("Storage permission denied", denied.error);
        PluginCall granted = run("download", "{url:'https://x.org/v'}");
        // Granted before the result arrives, so the same flow must now enqueue exactly one
        // download and return its id.
        shadowOf(activity).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, null, null);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(granted.result.has("id"));
    }

    @Test
    public void downloadCompleteReachesListenersUntilDestroyed() {
        activity.addListener("Saver", "downloaded", events::add);
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 5L);
        activity.sendBroadcast(complete);
        // Broadcast delivery runs on the main looper, so it is idled before checking.
        idleMainLooper();
        assertEquals(5, events.get(0).optLong("id"));
        // Destroying must unregister the receiver, so the second broadcast adds no event.
        controller.destroy();
        activity.sendBroadcast(complete);
        idleMainLooper();
        assertEquals(1, events.size());
    }

    @Implements(DownloadManager.class)
    public static class MimeTypes extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return shadowOf(getRequest(id)).getMimeType().toString();
        }
    }

    @Test
    @Config(shadows = MimeTypes.class)
    public void openViewsASuccessfulDownload() throws Exception {
        long id = run("download", "{url:'https://x.org/v', mime:'video/mp4'}").result.getLong("id");
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertNull(run("open", "{id:" + id + "}").error);
        // Opening a successful download must view its file URI with its MIME type, granting read
        // access in a new task.
        Intent view = started();
        assertEquals(downloads.getUriForDownloadedFile(id), view.getData());
        assertEquals("video/mp4", view.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());
        assertEquals("File not found", run("open", "{id:99}").error);
    }

    @Test
    public void openUrlFallsBackToTheStorePage() throws Exception {
        String store = "https://play.google.com/store/apps/details?id=x";
        // With checkActivities on, starting an intent no activity resolves throws, so only the
        // store web link given a ResolveInfo can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        assertNull(run("openUrl", "{url:'" + store + "'}").error);
        // The market link resolves to nothing, so openUrl must fall back to the store web page for
        // the same id, started after the first call's intent.
        assertNull(run("openUrl", "{url:'market://details?id=x'}").error);
        started();
        assertEquals(store, started().getDataString());
        // For id y even the store page does not resolve, so an error comes back.
        assertEquals("No app to open this link", run("openUrl", "{url:'market://details?id=y'}").error);
    }

    @Test
    public void shareTextStartsAChooser() throws Exception {
        run("shareText", "{text:'hi'}");
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.SEND text/plain hi", send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appInfoGivesPackageAndSignature() throws Exception {
        assertEquals("", run("appInfo", "{}").result.getString("sig"));
        // Installs one signature in the app's package info; the expected sig for it is fixed in
        // the JSON below.
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signing).setSignatures(new Signature[] {new Signature("00ff")});
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.tiktokio.app").signingInfo = signing;
        assertEquals("{\"pkg\":\"com.tiktokio.app\",\"sig\":\"06eb7d6a69ee19e5fbdf749018d3d2abfa04bcbd1365db312eb86dc7169389b8\"}",
            run("appInfo", "{}").result.toString());
    }

    /**
     * Runs a method that must end the process: the SecurityManager turns System.exit into a
     * SecurityException carrying the status while allowing all else; a new cleared task must then
     * be started and the activity finishing.
     */
    void assertRestarts(String method, String data) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> run(method, data)).getMessage());
        } finally {
            // Reset in finally so a failing assert cannot leave exits blocked for later tests.
            System.setSecurityManager(null);
        }
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started().getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setServerSavesAValidAddressAndRestarts() throws Exception {
        assertEquals("Bad address", run("setServer", "{url:'https://bad'}").error);
        assertNull(started());
        assertRestarts("setServer", "{url:'https://example.org'}");
        assertEquals("https://example.org", activity.getSharedPreferences("app_server", 0).getString("url", null));
    }

    @Test
    public void restartRestarts() {
        assertRestarts("restart", "{}");
    }

    @Test
    public void sharedTextReachesALateListener() {
        // The activity starts from a text SEND intent before any listener exists; that text must
        // be kept and delivered to the listener added afterwards.
        ActivityController<MainActivity> shared = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi")).setup();
        shared.get().addListener("Saver", "shared", events::add);
        // Blank text must produce no event, while later text goes straight to the listener.
        shared.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, " "));
        shared.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "yo"));
        assertEquals("[{\"text\":\"hi\"}, {\"text\":\"yo\"}]", events.toString());
    }
}
