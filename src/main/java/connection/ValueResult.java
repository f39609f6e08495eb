/*
 * An immutable certificate lookup record: a name, a binder and four flags, all set once in the
 * constructor and read directly as fields, with no checks on any of them.
 */
package connection;

import android.os.IBinder;

/** Play services' certificate lookup query as ParcelCreator reads it (kind 5). */
public final class ValueResult {
    public final String name;
    public final boolean success;
    public final boolean primary;
    public final IBinder binder;
    public final boolean hasInner;
    public final boolean locked;

    public ValueResult(String name, boolean success, boolean primary, IBinder binder, boolean hasInner, boolean locked) {
        this.name = name;
        this.success = success;
        this.primary = primary;
        this.binder = binder;
        this.hasInner = hasInner;
        this.locked = locked;
    }
}
