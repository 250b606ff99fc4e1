/*
 * Robolectric tests for registering result keys, back-gesture dispatch and keyboard content.
 * Callbacks append to got; the registry subclass only records the request code and input of each
 * launch; the contract joins result code and Intent action, so code 1 with action "a" reads "1a".
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;

import androidx.lifecycle.m_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import b.d_2;
import b.g;
import b.h_2;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {
    List<Object> got = new ArrayList<>();
    int code;
    Object input;
    androidx.lifecycle.r_2 observer = (owner, event) -> {};
    h_2 registry = new h_2() {
        @Override
        public void b(int requestCode, c.a_2 contract, Object launchInput) {
            code = requestCode;
            input = launchInput;
        }
    };
    c.a_2 contract = new c.a_2() {
        @Override
        public Object c(Intent data, int resultCode) {
            return resultCode + data.getAction();
        }
    };

    @Test
    public void resultsGoToTheirKey() {
        g launcher = registry.c("k", contract, got::add);
        launcher.a("in");
        int k = code;
        // The chosen code must be at least 65536 and the input must arrive unchanged.
        assertTrue(k >= 65536 && "in".equals(input));
        assertTrue(registry.a(k, 1, new Intent("a")));
        assertFalse(registry.a(7, 1, null));
        assertTrue(registry.a(k, 2, new Intent("b")));
        // Registering "k" again keeps its code and delivers nothing more.
        registry.c("k", contract, got::add);
        assertEquals("[1a, 2b]", got.toString());
        assertEquals(k, registry.b.get("k"));
        registry.c("o", contract, got::add).a(null);
        assertNotEquals(k, code);
        // This result must not reach got, whose third entry is later the observer.
        registry.a(k, 3, new Intent("c"));
        // Its o_2 is got::add, so each observer the f_2 lifecycle is handed shows up in got.
        b.f_2 lifecycle = new b.f_2(got::add);
        lifecycle.b.add(observer);
        registry.c.put("k", lifecycle);
        registry.e("k");
        assertSame(observer, got.get(2));
        assertFalse(registry.a(k, 4, null));
        // The key's code is gone, so the launcher's lookup throws.
        assertThrows(IllegalStateException.class, () -> launcher.a(null));
    }

    @Test
    public void resultsFollowTheLifecycle() {
        registry.d("k");
        int k = (Integer) registry.b.get("k");
        d_2 observer = new d_2(registry, "k", got::add, contract);
        // Held until ON_START, then delivered.
        registry.a(k, 1, new Intent("a"));
        observer.a(null, m_2.ON_START);
        assertEquals("[1a]", got.toString());
        observer.a(null, m_2.ON_STOP);
        // While stopped, a new launch's result must not be delivered.
        new g(registry, "k", contract, 1).a(null);
        registry.a(k, 2, new Intent("b"));
        assertEquals("[1a]", got.toString());
        observer.a(null, m_2.ON_DESTROY);
        assertFalse(registry.g.containsKey("k") || registry.e.containsKey("k"));
    }

    @Test
    public void backGestureGoesToTheLastEnabledCallback() {
        f0_2 dispatcher = new f0_2();
        for (String name : new String[] {"A", "B", "C"}) {
            dispatcher.b.add(new y_2(!name.equals("C")) {
                public void b() {
                    got.add(name + " cancelled");
                }

                public void c(c_2 backEvent) {
                    got.add(name + " progressed");
                }

                public void d(c_2 backEvent) {
                    got.add(name + " started");
                }
            });
        }
        c_2 event = new c_2();
        // Expected: kind 0 starts B, the last enabled callback, and returns the unit value; kind 1
        // sends progress; a second kind 0 cancels B, then starts it again.
        assertSame(z0.d_2.c, new z_2(0, dispatcher).a(event));
        new z_2(1, dispatcher).a(event);
        new z_2(0, dispatcher).a(event);
        // With nothing in flight and B disabled, progress must go to A.
        dispatcher.c = null;
        ((y_2) dispatcher.b.get(1)).a = false;
        new z_2(1, dispatcher).a(event);
        assertEquals("[B started, B progressed, B cancelled, B started, A progressed]", got.toString());
        assertThrows(NullPointerException.class, () -> new z_2(0, dispatcher).a(null));
    }

    @Test
    public void keyboardContentReachesAReceiver() {
        j.x_2 field = new j.x_2(RuntimeEnvironment.getApplication());
        Uri content = Uri.parse("content://c/1");
        Uri link = Uri.parse("https://l");
        InputContentInfo platform = new InputContentInfo(content, new ClipDescription("i", new String[] {"image/png"}), link);
        u0.i_2 info = new u0.i_2(new f0.g(platform));
        // Without a receive-content listener the content is not taken.
        assertFalse(new z_2(0, field).b(info, 1, null));
        // Returning null tells the platform the listener consumed everything.
        field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            got.add(payload);
            return null;
        });
        assertTrue(new z_2(0, field).b(info, 1, null));
        // The payload must keep the content URI, input-method source, link URI and the original
        // InputContentInfo in its extras.
        ContentInfo payload = (ContentInfo) got.get(0);
        assertEquals(content, payload.getClip().getItemAt(0).getUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(link, payload.getLinkUri());
        assertSame(platform, payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }
}
