package m1;

import androidx.room.migration.Migration;

/** Room's Migration under the name PatcherDatabase_Impl uses. */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
