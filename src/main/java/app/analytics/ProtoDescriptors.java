package app.analytics;

import androidx.datastore.preferences.protobuf.d2_2;
import androidx.datastore.preferences.protobuf.o0_2;

public abstract class ProtoDescriptors {
    public static final o0_2 messageInfo = new o0_2(d2_2.C, d2_2.MESSAGE, j_2.s());
}
