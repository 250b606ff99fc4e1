/*
 * Tracks request codes, callbacks and undelivered results for string keys. d gives each key a
 * request code recorded in both directions, and c or a lifecycle observer installs the key's
 * callback. a routes an incoming result to that callback when the key is launched and a callback
 * is installed; otherwise it stores the result raw in g for the next registration. e undoes a
 * key's registration and drops its held results.
 */
package b;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.w_2;
import androidx.lifecycle.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

public abstract class h_2 {
    // request code -> key
    public final LinkedHashMap a = new LinkedHashMap();
    // key -> request code
    public final LinkedHashMap b = new LinkedHashMap();
    // key -> lifecycle observers registered for it
    public final LinkedHashMap c = new LinkedHashMap();
    // keys that have been launched and still await a result
    public final ArrayList d = new ArrayList();
    // key -> callback with its contract
    public final transient LinkedHashMap e = new LinkedHashMap();
    // key -> parsed results waiting for a callback
    public final LinkedHashMap f = new LinkedHashMap();
    // key -> raw results waiting for a callback
    public final Bundle g = new Bundle();

    public abstract void b(int requestCode, c.a_2 contract, Object input);

    /**
     * Returns false only when the request code has no key; otherwise the result is consumed,
     * either delivered now or held.
     */
    public final boolean a(int requestCode, int resultCode, Intent intent) {
        String key = (String) this.a.get(requestCode);
        if (key == null) {
            return false;
        }
        e_2 holder = (e_2) this.e.get(key);
        if (holder != null && holder.a != null) {
            ArrayList launched = this.d;
            // Delivery needs both an installed callback and a launched key. The key is removed
            // after delivery, so a second result for it is held instead.
            if (launched.contains(key)) {
                holder.a.a(holder.b.c(intent, resultCode));
                launched.remove(key);
                return true;
            }
        }
        // Drops any older parsed result so only this newest one waits, stored raw with its code
        // until a callback can parse it.
        this.f.remove(key);
        this.g.putParcelable(key, new a_2(intent, resultCode));
        return true;
    }

    /**
     * Registers a callback with no lifecycle: it stays until e is called. Any held results are
     * delivered inside this call, before it returns.
     */
    public final g c(String key, c.a_2 contract, b_2 callback) {
        e1.d_2.e("key", key);
        d(key);
        this.e.put(key, new e_2(contract, callback));
        LinkedHashMap pending = this.f;
        if (pending.containsKey(key)) {
            Object value = pending.get(key);
            pending.remove(key);
            callback.a(value);
        }
        Bundle bundle = this.g;
        a_2 savedResult = (a_2) t0.e_2.k(key, bundle);
        if (savedResult != null) {
            bundle.remove(key);
            callback.a(contract.c(savedResult.b, savedResult.a));
        }
        return new g(this, key, contract, 1);
    }

    // Assigns the first request code from the generated sequence that is not yet taken.
    public final void d(String key) {
        LinkedHashMap keyToCode = this.b;
        // A key that already has a code keeps it, so registering the same key twice reuses one
        // request code.
        if (keyToCode.get(key) != null) {
            return;
        }
        w_2 generator = new w_2(1);
        j1.c_2 sequence = new j1.c_2(generator, new j1.e_2(generator));
        Iterator iterator = new j1.a_2(sequence).iterator();
        while (iterator.hasNext()) {
            Number number = (Number) iterator.next();
            int code = number.intValue();
            LinkedHashMap codeToKey = this.a;
            if (!codeToKey.containsKey(code)) {
                codeToKey.put(code, key);
                keyToCode.put(key, code);
                return;
            }
        }
        // Reached only if the sequence ends before a free code is found.
        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    public final void e(String key) {
        e1.d_2.e("key", key);
        ArrayList launched = this.d;
        // A launched key keeps its request code, so a result still on its way can be matched to
        // the key in a.
        if (!launched.contains(key)) {
            Integer code = (Integer) this.b.remove(key);
            if (code != null) {
                this.a.remove(code);
            }
        }
        this.e.remove(key);
        LinkedHashMap pending = this.f;
        if (pending.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + pending.get(key));
            pending.remove(key);
        }
        Bundle bundle = this.g;
        if (bundle.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + t0.e_2.k(key, bundle));
            bundle.remove(key);
        }
        LinkedHashMap lifecycles = this.c;
        f_2 container = (f_2) lifecycles.get(key);
        // Each observer registered for the key is passed to b on container.a. The list and the map
        // entry are then cleared, so a later registration starts fresh.
        if (container != null) {
            ArrayList observers = container.b;
            int size = observers.size();
            for (int i = 0; i < size; i++) {
                container.a.b((r_2) observers.get(i));
            }
            observers.clear();
            lifecycles.remove(key);
        }
    }
}
