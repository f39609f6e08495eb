package t2;

/** Glide's LockedResource (package-private in Glide): what its pool's factory creates. */
public final class e0_2 {
    public Object toWrap;
    public boolean isLocked;
}
