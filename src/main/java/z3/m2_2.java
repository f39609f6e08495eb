package z3;

/** ExoPlayer's Timeline: r = isEmpty, i = getPeriodByUid. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public abstract class m2_2 {
    public abstract boolean r();

    public abstract k2_2 i(Object periodUid, k2_2 period);
}
