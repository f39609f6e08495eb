package parcelable;

/** Play services' AbstractSafeParcelable under its decompiled name. */
public abstract class AbstractSafeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
