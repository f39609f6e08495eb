/*
 * Keeps a copy of the given Bundle, so later edits to the caller's bundle leave extras unchanged.
 */
package app.moreapps;

import android.os.Bundle;

public final class CloseResult {
    public final Bundle extras;

    public CloseResult(Bundle bundle) {
        this.extras = new Bundle(bundle);
    }
}
