/*
 * Lifecycle observer that ties one registry key to its owner's lifecycle. On start it installs the
 * callback and delivers any result that arrived while it was absent. On stop it removes the
 * callback so new results are held, and on destroy it unregisters the key entirely; other events
 * are ignored.
 */
package b;

import android.os.Bundle;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import java.util.LinkedHashMap;

public final class d_2 implements r_2 {
    public final h_2 a;
    public final String b;
    public final b_2 c;
    public final c.a_2 d;

    public d_2(h_2 registry, String key, b_2 callback, c.a_2 contract) {
        this.a = registry;
        this.b = key;
        this.c = callback;
        this.d = contract;
    }

    @Override
    public final void a(t_2 owner, m_2 event) {
        h_2 registry = this.a;
        LinkedHashMap callbacks = registry.e;
        String key = this.b;
        if (m_2.ON_START != event) {
            if (m_2.ON_STOP == event) {
                callbacks.remove(key);
                return;
            } else if (m_2.ON_DESTROY == event) {
                registry.e(key);
                return;
            } else {
                return;
            }
        }
        // Parsed results in f are delivered before raw ones in g, and each is removed first so it
        // is delivered once. A raw result is parsed with the contract's c, using its stored code
        // and intent.
        callbacks.put(key, new e_2(this.d, this.c));
        LinkedHashMap pending = registry.f;
        if (pending.containsKey(key)) {
            Object value = pending.get(key);
            pending.remove(key);
            this.c.a(value);
        }
        Bundle bundle = registry.g;
        a_2 savedResult = (a_2) t0.e_2.k(key, bundle);
        if (savedResult != null) {
            bundle.remove(key);
            this.c.a(this.d.c(savedResult.b, savedResult.a));
        }
    }
}
