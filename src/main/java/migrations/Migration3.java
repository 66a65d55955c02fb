/*
 * Room migration step from schema 3 to 4. Like its neighbours, its only work is the call into
 * Migration1.createMissingTables, so every step runs the same routine.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 3 to 4. The earlier schemas are not known; this step creates whatever table of
 * version 5 is still missing (see Migration1.createMissingTables).
 */
public final class Migration3 extends Migration {
    public Migration3() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Migration1.createMissingTables(db);
    }
}
