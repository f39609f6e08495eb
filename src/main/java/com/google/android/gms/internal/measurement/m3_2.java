/*
 * Holds an intent together with the list of receivers it goes to, tagged by an int kind; the
 * constructor only stores the three values as given.
 */
package com.google.android.gms.internal.measurement;

import android.content.Intent;

import java.util.ArrayList;

/** R8-merged holder; kind 8 is LocalBroadcastManager.BroadcastRecord (intent, receivers). */
public final class m3_2 {
    public final int kind;
    public final Intent intent;
    public final ArrayList<f1.a_2> receivers;

    public m3_2(int kind, Intent intent, ArrayList<f1.a_2> receivers) {
        this.kind = kind;
        this.intent = intent;
        this.receivers = receivers;
    }
}
