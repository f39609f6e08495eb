/*
 * AndroidX Startup initializer whose result is the permission manager instance; because the core
 * initializer is listed as a dependency, Startup runs it first.
 */
package kr.co.sysavan.sspermission;

import android.content.Context;
import androidx.startup.Initializer;
import app.permission.SSPermissionManager;

import java.util.List;

import kr.co.sysavan.sscore.SSCore$AndroidXStartUpInitializer;

import kotlin.collections.CollectionsKt;

public final class SSPermissionManager$AndroidXStartUpInitializer implements Initializer<Object> {
    @Override
    public final List dependencies() {
        return CollectionsKt.listOf(SSCore$AndroidXStartUpInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        return SSPermissionManager.INSTANCE;
    }
}
