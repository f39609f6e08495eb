package kr.co.sysavan.sspermission;

import android.content.Context;

import java.util.List;

import kr.co.sysavan.sscore.SSCore$AndroidXStartUpInitializer;

import r1.b_2;

import app.permission.o_2;
import kotlin.collections.CollectionsKt;

public final class SSPermissionManager$AndroidXStartUpInitializer implements b_2 {
    @Override
    public final List a() {
        // The only dependency listed is SSCore$AndroidXStartUpInitializer.
        return CollectionsKt.listOf(SSCore$AndroidXStartUpInitializer.class);
    }

    @Override
    public final Object b(Context context) {
        // The context is unused; the same static value is returned on every call.
        return o_2.a;
    }
}
