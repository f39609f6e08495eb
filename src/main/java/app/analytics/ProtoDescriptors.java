/*
 * Holds the shared map-entry descriptor for preference maps, which have string keys defaulting to
 * "" and PreferencesProto.Value messages defaulting to the default Value.
 */
package app.analytics;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.protobuf.WireFormat;

public abstract class ProtoDescriptors {
    public static final MapEntryLite messageInfo = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PreferencesProto.Value.getDefaultInstance());
}
