/*
 * Room migration step from schema 2 to 3. Room runs it only when opening a version-2 database, and
 * its whole body is the table-creation routine it shares with the other steps.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 2 to 3. The earlier schemas are not known; this step creates whatever table of
 * version 5 is still missing (see Migration1.createMissingTables).
 */
public final class Migration2 extends Migration {
    public Migration2() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Migration1.createMissingTables(db);
    }
}
