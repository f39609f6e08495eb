package kr.co.sysavan.sscore;

import android.app.Application;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs one of two start-up steps chosen by mode. Mode 0 only registers ActivityTracker's lifecycle
 * callbacks. Any other mode stores the Application, then runs the network updater, the mode 0 step
 * and LaunchTracker's init, each through its own RunOnceGuard, so a repeated call registers
 * nothing twice. invoke runs the step and returns Unit so the object fits a Function0.
 */
public final class AppInitializer extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final Application application;

    public AppInitializer(Application application, int mode) {
        super(0);
        this.mode = mode;
        this.application = application;
    }

    public final void run() {
        switch(this.mode) {
            case 0 :{
                Application application = this.application;
                application.registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks);
                break;
            }
            default: {
                Application application = this.application;
                AppContextHolder.setApplication(application);
                NetworkState.lock.runOnce(SdkProvider.networkStateUpdater);
                // The nested mode 0 instance is guarded by ActivityTracker.lock, so the callbacks
                // are registered once even if several mode 1 runs happen.
                AppInitializer appInitializer = new AppInitializer(application, 0);
                ActivityTracker.lock.runOnce(appInitializer);
                LaunchTracker.INSTANCE.getClass();
                SdkProvider launchTrackerInit = SdkProvider.launchTrackerInit;
                LaunchTracker.initGuard.runOnce(launchTrackerInit);
            }
        }
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0 :{
                this.run();
                break;
            }
            default: {
                this.run();
                break;
            }
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
