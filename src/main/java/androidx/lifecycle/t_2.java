package androidx.lifecycle;

// A lifecycle owner.
public interface t_2 {}
