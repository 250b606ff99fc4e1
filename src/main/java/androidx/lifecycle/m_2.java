/*
 * Three lifecycle events, passed as the second argument of r_2.a.
 */
package androidx.lifecycle;

// Lifecycle events.
public enum m_2 {
    ON_START,
    ON_STOP,
    ON_DESTROY
}
