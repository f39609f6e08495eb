package com.google.android.gms.internal.measurement;

/** A measurement phenotype flag: b() gives its value (the default here, with no phenotype service). */
public final class k7_2 {
    public static final k7_2 L = new k7_2(0L);

    private final Object value;

    public k7_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }

    /** The flag PushManager's supplier reads. */
    public static final k7_2 b = new k7_2(0L);
}
