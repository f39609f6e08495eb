/*
 * A Runnable that holds a context and, each time it runs, hands that context to
 * ProfileInstaller.writeProfile.
 */
package i1;

/** ProfileInstallerInitializer's delayed task: writes the app's profile. */
public final class e_2 implements Runnable {
    private final android.content.Context context;

    public e_2(android.content.Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        androidx.profileinstaller.ProfileInstaller.writeProfile(context);
    }
}
