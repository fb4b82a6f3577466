/*
 * Checks the globals module: list searches, hiding the keyboard, merging action lists, deleting
 * cached files, fetching blobs, protection, leveled logging and raising exceptions. It also covers
 * loading actions by code and building valid file names. Log output is read back from ShadowLog
 * under main's tag, and actions come from the asset database.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.util.Log;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GlobalsTest extends AppTest {
    @Test
    public void listsAreSearched() throws Exception {
        // True when any element of the first list is in the second.
        assertTrue(globals._checkiflistinlist(ba, list("a", "b"), list("c", "b")));
        assertFalse(globals._checkiflistinlist(ba, list("a"), list("c", "b")));
        assertTrue(globals._checkstringinlist(ba, "b", list("a", "b")));
        assertFalse(globals._checkstringinlist(ba, "z", list("a", "b")));
    }

    @Test
    public void keyboardIsClosed() throws Exception {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(act.getWindow().getDecorView(), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        globals._closekeyboard(ba);
        // Idling the looper lets a posted close run before the check.
        idle(1000);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void actionListsAreCombinedUnderTheParent() throws Exception {
        List combined = globals._combineactionlists(ba, list(action("A", "ACTION")), list(action("B", "ACTION"), action("C", "ACTION")), "P");
        assertEquals(3, combined.getSize());
        clsaction last = (clsaction) combined.Get(2);
        assertEquals("C", last._actioncode);
        // Indexes run across the merged list, so C, third overall, gets index 2.
        assertEquals(2, last._listindex);
        // Every merged action is placed under the given parent code.
        assertEquals("P", ((clsaction) combined.Get(0))._actiongroup);
        List uninitialised = new List();
        // An uninitialised first list is treated as empty instead of failing.
        assertEquals(1, globals._combineactionlists(ba, uninitialised, list(action("B", "ACTION")), "").getSize());
    }

    @Test
    public void cachedFileIsDeleted() throws Exception {
        Common.File.WriteString(Common.File.getDirInternalCache(), "x.txt", "x");
        globals._filecachesafedelete(ba, "x.txt");
        assertFalse(Common.File.Exists(Common.File.getDirInternalCache(), "x.txt"));
        // Deleting a file that no longer exists must not throw.
        globals._filecachesafedelete(ba, "x.txt");
    }

    @Test
    public void blobIsFetchedByCode() throws Exception {
        assertTrue(globals._getblob(ba, "HTML_DEFAULT_RESULTS_TEMPLATE").contains("%PAGE_COLOUR%"));
        // A quote inside the code does not break the lookup, and an unknown code gives "".
        assertEquals("", globals._getblob(ba, "NO'SUCH"));
    }

    @Test
    public void protectionComesFromTheObjectOrElseTheDatabase() throws Exception {
        clsaction a = action("ACT_REBOOT", "ACTION");
        // The protection carried by the object wins, here "N".
        assertEquals("N", globals._isprotected(ba, a));
        a._protection = "";
        // An empty protection falls back to the database value, which is "Y" for ACT_REBOOT.
        assertEquals("Y", globals._isprotected(ba, a));
        // An uninitialised action gives "".
        assertEquals("", globals._isprotected(ba, new clsaction()));
    }

    @Test
    public void messagesAreLoggedAtTheirLevelWithTraceIndent() throws Exception {
        // Info logging starts off, so this message must not appear.
        globals._logmessage(ba, globals._log_inf, "quiet");
        globals._log_inf_on = true;
        globals._log_trc_on = true;
        globals._logmessage(ba, globals._log_inf, "hello");
        // Trace lines are logged at info level with a "[Trace] " prefix and a dotted indent, shown
        // here for an entry tag and an exit tag.
        globals._logmessage(ba, globals._log_trc, "Sub" + globals._log_tag_entry);
        globals._logmessage(ba, globals._log_trc, "Sub" + globals._log_tag_exit);
        globals._logmessage(ba, globals._log_err, "bad");
        java.util.List<String> logs = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TeMeFI")) logs.add(item.type + " " + item.msg);
        assertEquals(java.util.Arrays.asList(Log.INFO + " hello", Log.INFO + " [Trace] . . Sub" + globals._log_tag_entry,
                Log.INFO + " [Trace] . . Sub" + globals._log_tag_exit, Log.ERROR + " bad"), logs);
    }

    @Test
    public void loggedExceptionIsRaisedThroughMain() throws Exception {
        ba.setLastException(new Exception("cause"));
        // With its raise flag set, the call throws an exception whose message is the sub name, a
        // colon and the text.
        Exception e = assertThrows(Exception.class, () -> globals._logexception(ba, globals._log_err, "Sub", "why", true, true));
        assertEquals("Sub: why", e.getMessage());
        // With the flag cleared it only logs.
        globals._logexception(ba, globals._log_err, "Sub", "why", false, true);
        // Slot 8 is outside the parameters, and the error carries the "modExtend2.GetParam: "
        // prefix.
        Exception raised = assertThrows(Exception.class, () -> modextend2._getparam(ba, 8));
        assertTrue(raised.getMessage().startsWith("modExtend2.GetParam: "));
    }

    @Test
    public void actionIsLoadedByCode() throws Exception {
        clsaction a = globals._loadactionbycode(ba, "EXT_PING");
        assertEquals("EXTEND", a._actiontype);
        assertEquals("Ping a host", a._actionname);
        assertEquals("MENU_TOOLS", a._actiongroup);
        assertEquals("localhost", a._param1);
        assertEquals(2, a._interfaceversion);
        assertEquals("N", a._protection);
        // The type description begins with the type code.
        assertTrue(a._actiontypedesc.startsWith("EXTEND"));
        // An unknown code yields an empty action, not null.
        assertTrue(globals._loadactionbycode(ba, "NOPE")._isempty());
    }

    @Test
    public void shortcutTakesItsTargetUnderItsOwnDescription() throws Exception {
        clsaction a = globals._loadactionbycode(ba, "SC_UPTIME");
        // A shortcut loads as its target action, with the target's code and command, but keeps its
        // own description and the ROOT group.
        assertEquals("ACT_UPTIME", a._actioncode);
        assertEquals("uptime", a._extendcommand);
        assertEquals("Uptime shortcut", a._actionname);
        assertEquals("ROOT", a._actiongroup);
    }

    @Test
    public void fileNamesAreMadeValid() throws Exception {
        // Invalid characters become "_", and a run such as "/?" becomes a single "_".
        assertEquals("a_b_c_.txt", globals._validfilename(ba, "a b/?c*.txt"));
        assertTrue(globals._returnfullvalidfilenopath(ba, "my report", "html").endsWith("my_report.html"));
        // A name with nothing valid falls back to the results file name.
        assertTrue(globals._returnfullvalidfilenopath(ba, "???", "html").endsWith(main._results_output_filename));
        // Building the path also makes the app's folder on external storage.
        assertTrue(Common.File.IsDirectory(Common.File.getDirRootExternal(), main._app_short_name));
    }
}
