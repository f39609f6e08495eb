package l1;

import androidx.room.RoomOpenHelper;

/** Room's RoomOpenHelper under the name PatcherDatabase_Impl uses. */
public final class i0_2 extends RoomOpenHelper {
    public i0_2(h_2 config, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(config.config, delegate, identityHash, legacyHash);
    }
}
