package t0;

/** androidx.datastore's InitializerApi as the migration chain hands it on (a = updateData). */
public interface c0_2 {
    void a(g_2 migrations);
}
