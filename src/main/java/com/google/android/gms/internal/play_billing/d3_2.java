package com.google.android.gms.internal.play_billing;

/** A billing-internal value whose b() CommonHelper.apply hands on. */
public interface d3_2 {
    Object b();
}
