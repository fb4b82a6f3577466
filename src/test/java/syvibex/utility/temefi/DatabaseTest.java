/*
 * Exercises the database module against the action database shipped in the assets. It covers
 * copying that file into internal storage on demand, opening and closing it, scalar and count
 * queries, the version table, the skip-root rewrite, insert and update SQL for intent actions, and
 * text helpers. The query helpers open the database themselves and leave it closed afterwards.
 * Tests that run raw SQL through _db_core therefore call _ensureopen first.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.Common;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DatabaseTest extends AppTest {
    @Test
    public void databaseIsCopiedOutOfTheAssetsOpenedClosedAndDeleted() throws Exception {
        database._ensureopen(ba);
        assertTrue(database._db_core.IsInitialized());
        assertTrue(Common.File.Exists(Common.File.getDirInternal(), database._dbfilename));
        database._closedatabase(ba);
        assertFalse(database._db_core.IsInitialized());
        // The database must be closed before the file is deleted.
        database._deletedatabase(ba);
        assertFalse(Common.File.Exists(Common.File.getDirInternal(), database._dbfilename));
        // Counting after the delete reopens the database, which copies the file out of the assets
        // again and finds its six actions.
        assertEquals("6", database._countrows(ba, "action", ""));
    }

    @Test
    public void emptyDatabaseFileIsReplacedFromTheAssets() throws Exception {
        // A zero-length file is treated like a missing one and replaced by the asset copy before
        // the query runs.
        Common.File.WriteString(Common.File.getDirInternal(), database._dbfilename, "");
        assertEquals("Tools", database._queryscalar(ba, "description", "action", "action_code='MENU_TOOLS'"));
    }

    @Test
    public void scalarAndCountComeFromTheFirstMatchingRow() throws Exception {
        assertEquals("1", database._countrows(ba, "action", "action_type='EXTEND'"));
        // With no condition, the first row's value is returned.
        assertEquals("Main menu", database._queryscalar(ba, "description", "action", ""));
        // No matching row and a NULL column both come back as "".
        assertEquals("", database._queryscalar(ba, "description", "action", "action_code='NONE'"));
        assertEquals("", database._queryscalar(ba, "intent_id", "action", "action_code='ROOT'"));
        // The helper closes the database again after each query.
        assertFalse(database._db_core.IsInitialized());
    }

    @Test
    public void versionIsReadAndSet() throws Exception {
        // The asset copy starts at version 1.0.
        assertEquals(1.0f, database._getdbversion(ba), 0);
        database._setdbversion(ba, 2.5f);
        assertEquals(2.5f, database._getdbversion(ba), 0);
        database._ensureopen(ba);
        database._db_core.ExecNonQuery("DROP TABLE db_version");
        // Recreating the dropped table puts version 1.0 back.
        database._createversiontable(ba);
        assertEquals(1.0f, database._getdbversion(ba), 0);
        database._ensureopen(ba);
        database._db_core.ExecNonQuery("DROP TABLE db_version");
        // With the table missing, the read still reports 1.0 instead of failing.
        assertEquals(1.0f, database._getdbversion(ba), 0);
        database._ensureopen(ba);
        database._db_core.ExecNonQuery("DROP TABLE db_version");
        // Setting a version recreates a missing table first, and on an empty table it inserts the
        // row.
        database._setdbversion(ba, 3.5f);
        assertEquals(3.5f, database._getdbversion(ba), 0);
        database._ensureopen(ba);
        database._db_core.ExecNonQuery("DELETE FROM db_version");
        database._setdbversion(ba, 4.5f);
        assertEquals(4.5f, database._getdbversion(ba), 0);
    }

    @Test
    public void outdatedDatabaseIsReplacedOnceAtTheNextStart() throws Exception {
        // Marks the installed database as older than the one in the assets.
        database._setdbversion(ba, 0.5f);
        assertEquals(0.5f, database._getdbversion(ba), 0);
        // A second start of main sees the lower version and replaces the file, so 1.0 is read
        // again.
        startMain();
        assertEquals(1.0f, database._getdbversion(ba), 0);
    }

    @Test
    public void skipRootFreesUnprotectedActionsOnly() throws Exception {
        // Shows a warning toast. Unprotected actions lose their check_valid value and get root
        // method NONE, or WRAPPED_NOROOT where they were wrapped. Protected ACT_REBOOT keeps
        // %MAGISK_CHECK% and WRAPPED.
        database._applyskiproot(ba);
        assertEquals("WARNING: SKIP ROOT IS SET TO ON!", ShadowToast.getTextOfLatestToast());
        assertEquals("", database._queryscalar(ba, "check_valid", "action", "action_code='ACT_UPTIME'"));
        assertEquals("NONE", database._queryscalar(ba, "root_method", "action", "action_code='ACT_UPTIME'"));
        assertEquals("WRAPPED_NOROOT", database._queryscalar(ba, "root_method", "action", "action_code='EXT_PING'"));
        assertEquals("%MAGISK_CHECK%", database._queryscalar(ba, "check_valid", "action", "action_code='ACT_REBOOT'"));
        assertEquals("WRAPPED", database._queryscalar(ba, "root_method", "action", "action_code='ACT_REBOOT'"));
    }

    @Test
    public void intentActionSqlInsertsAndUpdates() throws Exception {
        // The last argument 0 builds an insert. Running it twice still leaves one row for this
        // script, so a duplicate is not added.
        String insert = database._buildactionsql(ba, "android.settings.SETTINGS", "it's", "", 1, 1, 0, "A", 0);
        database._ensureopen(ba);
        database._db_core.ExecNonQuery(insert);
        database._db_core.ExecNonQuery(insert);
        String where = "script='it''s'";
        assertEquals("1", database._countrows(ba, "action", where));
        // intent_id is 1 here because the intent action resolves to an activity.
        assertEquals("1", database._queryscalar(ba, "intent_id", "action", where));
        assertEquals("1", database._queryscalar(ba, "su", "action", where));
        assertEquals("A", database._queryscalar(ba, "status", "action", where));
        int id = Integer.parseInt(database._queryscalar(ba, "id", "action", where));
        // Passing the row's id builds an update instead. The unresolvable intent leaves intent_id
        // empty, and the status letter is stored upper-cased.
        String update = database._buildactionsql(ba, "no.such.intent", "it's", "p", 0, 0, 1, "i", id);
        database._ensureopen(ba);
        database._db_core.ExecNonQuery(update);
        assertEquals("0", database._queryscalar(ba, "su", "action", where));
        assertEquals("", database._queryscalar(ba, "intent_id", "action", where));
        assertEquals("p", database._queryscalar(ba, "param", "action", where));
        assertEquals("I", database._queryscalar(ba, "status", "action", where));
    }

    @Test
    public void sqlAndTextHelpers() throws Exception {
        // _round returns an SQL expression rather than a number, so it is evaluated by a query;
        // 3.14159 to 2 places gives 3.14.
        assertEquals("3.14", database._queryscalar(ba, database._round(ba, "3.14159", 2), "db_version", ""));
        // Single quotes are doubled for SQL literals.
        assertEquals("it''s", database._escapesql(ba, "it's"));
        database._dateformat = "yyyy-MM-dd";
        // 43200000 ms is noon on the first day of the epoch, so time zones within twelve hours of
        // UTC still give 1970-01-01.
        assertEquals("1970-01-01", database._formattime(ba, "43200000"));
        assertTrue(database._getcurrentdate(ba).matches("\\d{4}-\\d\\d-\\d\\d"));
    }
}
