package l1;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import p1.b_2;
import p1.d_2;

/** Room's DatabaseConfiguration under the name PatcherDatabase_Impl uses: a = open-helper factory, b = context, c = name. */
public final class h_2 {
    public final DatabaseConfiguration config;
    public final Factory a;
    public final Context b;
    public final String c;

    public h_2(DatabaseConfiguration config) {
        this.config = config;
        this.a = new Factory(config.sqliteOpenHelperFactory);
        this.b = config.context;
        this.c = config.name;
    }

    /** SupportSQLiteOpenHelper.Factory: j = create. */
    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public d_2 j(b_2 configuration) {
            return new d_2(factory.create(configuration.configuration));
        }
    }
}
