package com.google.android.gms.internal.measurement;

/** A measurement phenotype flag holder: d() makes sure the flags are loaded. */
public final class i7_2 {
    public static final i7_2 B = new i7_2();

    public Object d() {
        return k7_2.L;
    }
}
