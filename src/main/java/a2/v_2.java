package a2;

/** WorkManager's OneTimeWorkRequest.Builder under its decompiled name (see c0_2). */
public class v_2 extends c0_2 {
}
