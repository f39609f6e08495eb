package app.callbacks;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The decompiled copy of DataStore's SingleProcessDataStore that this package's lambda group
 * names: its state flow, its file and the process-wide set of files in use. Only the members
 * that group reads.
 */
public final class DiskCache {
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();

    public final MutableStateFlow<Object> stateFlow;
    private final File file;

    public DiskCache(File file, Object initialState) {
        this.file = file;
        this.stateFlow = StateFlowKt.MutableStateFlow(initialState);
    }

    public File getFile() {
        return file;
    }

    /** The DataStore this copy's updates go to. */
    public androidx.datastore.core.DataStore store;

    /** handleUpdate: the update message's (o_2) transform is written through the store's updateData. */
    public static Object handleUpdate(DiskCache cache, Object update, kotlin.coroutines.Continuation continuation) {
        return cache.store.updateData(((o_2) update).a, continuation);
    }
}
