/*
 * Room migration step from schema 4 to 5. Its body is the same single call the earlier steps make,
 * so a database upgraded from any of them ends with identical tables.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 4 to 5. The earlier schemas are not known; this step creates whatever table of
 * version 5 is still missing (see Migration1.createMissingTables).
 */
public final class Migration4 extends Migration {
    public Migration4() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Migration1.createMissingTables(db);
    }
}
