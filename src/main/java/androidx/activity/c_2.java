package androidx.activity;

// A back event.
public final class c_2 {}
