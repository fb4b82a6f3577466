/*
 * Tests modhistory's history database on external storage: making it when missing, recording runs
 * with their results and lock state, and deciding which actions are recorded. It also covers
 * reading a recorded run back into an action and into modextend2, checking a favourite against the
 * current action and handing out run ids. history opens the file directly to check what was
 * written.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ModHistoryTest extends AppTest {
    /** The first row of a query on the history database, its columns joined by "|", or null. */
    static String history(String sql) {
        // Opens its own read-only connection, which try-with-resources closes with the cursor.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Common.File.Combine(modhistory._db_directory, modhistory._db_filename), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            if (!c.moveToFirst()) return null;
            StringBuilder sb = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++) sb.append('|').append(c.getString(i));
            return sb.toString();
        }
    }

    /** Runs EXT_PING with a collected host and records it as a favourite. */
    BA.ResumableSub recordPing() throws Exception {
        clsaction a = globals._loadactionbycode(ba, "EXT_PING");
        modextend2._loadparams(ba, a);
        // Stores the host in slot 1, the first level of EXT_PING.
        modextend2._movelevel(ba, 1, "example.org");
        BA.ResumableSub run = modhistory._insertaction(ba, a, "<p>ok</p>", modhistory._history_lockstate_favourite).getObject();
        // The insert is resumable and has not finished when it returns.
        assertFalse(run.completed);
        // A short idle lets the rest of the insert run.
        idle(10);
        return run;
    }

    @Test
    public void historyDatabaseIsMadeWhenMissing() throws Exception {
        // Startup has already made the database, with an empty log.
        assertEquals("0", history("SELECT COUNT(*) FROM history_log"));
        Common.File.Delete(modhistory._db_directory, modhistory._db_filename);
        // A missing file is made again, with its favourite table, and the call returns 0.
        assertEquals(0, modhistory._checkhistorydb(ba));
        assertEquals("0", history("SELECT COUNT(*) FROM favourite"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With external storage removed, it returns 1.
        assertEquals(1, modhistory._checkhistorydb(ba));
    }

    @Test
    public void runIsRecordedAfterATickAsAFavourite() throws Exception {
        BA.ResumableSub run = recordPing();
        assertEquals(0, run.returnValue);
        assertEquals("EXT_PING|1|1|2|N|example.org||<p>ok</p>|" + modhistory._history_lockstate_favourite,
                history("SELECT action_code, source_id, version, interface_version, protection, param1, param2, results, locked FROM history_log"));
        // A favourite run also adds a favourite row, described by the menu path and with sort
        // order -1.
        assertEquals("1|Tools>Ping a host|-1", history("SELECT _id, description, sort_order FROM favourite"));
    }

    @Test
    public void lockStatesDecideWhatIsKept() throws Exception {
        modhistory._insertrow(ba, "ACT_UPTIME", "", 1, 1, "N", "", "", "", "", "", "", "", -1, "up 1 day", modhistory._history_lockstate_unlocked);
        // An unlocked row is recorded without its results, and a toast says so.
        assertEquals("Results data not saved...", ShadowToast.getTextOfLatestToast());
        assertEquals("|" + modhistory._history_lockstate_unlocked, history("SELECT results, locked FROM history_log WHERE _id=1"));
        Common.File.WriteString(Common.File.getDirInternalCache(), main._results_output_filename, "cached");
        // A locked run with no results text takes the cached results file instead.
        modhistory._insertrow(ba, "ACT_REBOOT", "", 1, 1, "Y", "", "", "", "", "", "", "", 7, "", modhistory._history_lockstate_locked);
        assertEquals("7|cached|", history("SELECT source_id, results, locked FROM history_log WHERE _id=2"));
        // ACT_REBOOT is not recorded when unlocked, as _checkinserthistory shows below, so the
        // count stays 2.
        modhistory._insertrow(ba, "ACT_REBOOT", "", 1, 1, "Y", "", "", "", "", "", "", "", -1, "x", modhistory._history_lockstate_unlocked);
        assertEquals("2", history("SELECT COUNT(*) FROM history_log"));
    }

    @Test
    public void insertIsDecidedByTheActionOrAFavouriteRun() throws Exception {
        assertTrue(modhistory._checkinserthistory(ba, "ACT_UPTIME", ""));
        assertFalse(modhistory._checkinserthistory(ba, "ACT_REBOOT", ""));
        // An unknown code is not recorded.
        assertFalse(modhistory._checkinserthistory(ba, "NO'SUCH", ""));
        // The favourite-run tag records even an action that would not be recorded otherwise.
        assertTrue(modhistory._checkinserthistory(ba, "ACT_REBOOT", main._extend_db_favourite_run));
    }

    @Test
    public void recordedRunIsLoadedBack() throws Exception {
        recordPing();
        modhistory._insertrow(ba, "ACT_UPTIME", "", 1, 1, "N", "p", "", "", "", "", "", "", -1, "", modhistory._history_lockstate_favourite);
        modextend2._stop(ba);
        // Points the loader at the action database file, which it reads to rebuild the action.
        modhistory._internal_db_directory = Common.File.Combine(Common.File.getDirInternal(), database._dbfilename);
        clsaction requested = action("EXT_PING", "EXTEND");
        requested._historyid = 1;
        requested._actionname = "My ping";
        requested._actionpath = "Tools";
        clsaction a = modhistory._loadhistory(ba, requested);
        // The loaded run keeps the requested name and path, is marked as coming from history and
        // is run as an ACTION.
        assertEquals("EXT_PING|ACTION|HISTORY|My ping|Tools|3|1", a._actioncode + "|" + a._actiontypeoverride + "|" + a._source + "|"
                + a._actionname + "|" + a._actionpath + "|" + a._sortorder + "|" + a._historyid);
        assertFalse(a._execdate.isEmpty());
        // The recorded host is put back into modextend2's slot 1, and the history is flagged
        // valid.
        assertEquals("example.org", modextend2._getparam(ba, 1));
        assertTrue(modextend2._historyvalid);
        requested._historyid = 2;
        a = modhistory._loadhistory(ba, requested);
        // For a recorded ACTION, the name comes from the database rather than the request.
        assertEquals("ACT_UPTIME|ACTION|HISTORY|Show uptime|", a._actioncode + "|" + a._actiontype + "|" + a._source + "|" + a._actionname + "|" + a._param1);
        requested._historyid = 9;
        // An id with no row gives back the request unchanged.
        assertEquals("My ping|EXTEND", modhistory._loadhistory(ba, requested)._actionname + "|" + requested._actiontype);
    }

    @Test
    public void favouriteIsValidWhileItsActionStillFits() throws Exception {
        clsaction requested = globals._loadactionbycode(ba, "EXT_PING");
        assertTrue(modhistory._isfavouritevalid(ba, requested));
        requested._interfaceversion = 9;
        // A different interface version or a changed action type makes the favourite invalid,
        // while DUMMY is accepted.
        assertFalse(modhistory._isfavouritevalid(ba, requested));
        requested._actiontype = main._action_type_action;
        assertFalse(modhistory._isfavouritevalid(ba, requested));
        requested._actiontype = main._action_type_dummy;
        assertTrue(modhistory._isfavouritevalid(ba, requested));
    }

    @Test
    public void runIdsAreUnique() throws Exception {
        assertEquals(1, modhistory._getuniquerunid(ba));
        // _getuniquerunid returns the current id, and _nextuniquerunid moves it on by one and
        // returns the new value.
        assertEquals(2, modhistory._nextuniquerunid(ba));
        assertEquals(2, modhistory._getuniquerunid(ba));
    }
}
