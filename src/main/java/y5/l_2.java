package y5;

import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.InitializerApi;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * DataStore's DataMigrationInitializer.Companion under its decompiled name: runMigrations (w)
 * hands on to the initializer the library gives for the migrations.
 */
public final class l_2 {
    /** runMigrations: each migration that should run migrates the data through the api, then the clean-ups run. */
    public static Object w(l_2 owner, Object migrations, Object api, Continuation continuation) {
        return DataMigrationInitializer.Companion.getInitializer((List) migrations).invoke((InitializerApi) api, continuation);
    }
}
