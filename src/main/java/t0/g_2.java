package t0;

import java.util.List;

/** The data-migration step DataMigrationInitializer runs: it fills cleanUps as the migrations run. */
public final class g_2 {
    public final List<?> migrations;
    public final List<?> cleanUps;

    public g_2(List<?> migrations, List<?> cleanUps, Object completion) {
        this.migrations = migrations;
        this.cleanUps = cleanUps;
    }
}
