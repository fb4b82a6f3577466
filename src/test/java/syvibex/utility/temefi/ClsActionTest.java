/*
 * Checks clsaction: its defaults after _initialize, emptiness, copy and equality, the menu path
 * built from the database and taking parameters from modextend2. Also checks that clsmenubutton's
 * _initialize overwrites fields set earlier.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClsActionTest extends AppTest {
    @Test
    public void actionIsInitialisedCopiedComparedAndEmpty() throws Exception {
        clsaction a = new clsaction();
        a._initialize(ba);
        assertTrue(a.IsInitialized());
        assertEquals(-1, a._actionid);
        // A new action has id -1 and status "U", and it counts as empty until a field such as the
        // command text is set.
        assertEquals("U", a._status);
        assertTrue(a._isempty());
        a._commandtext = "ls";
        assertFalse(a._isempty());
        clsaction b = a._copy();
        assertTrue(b._isequal(a));
        b._param2 = "x";
        assertFalse(b._isequal(a));
        // A protection value with a leading space still leaves the copy equal to its source.
        a._protection = " y";
        assertTrue(a._copy()._isequal(a));
    }

    @Test
    public void menuPathRunsFromTheTopMenuToTheAction() throws Exception {
        clsaction a = globals._loadactionbycode(ba, "ACT_UPTIME");
        // The path is the parent menu's description and then the action's name; a non-empty
        // argument replaces the last part.
        assertEquals("Tools>Show uptime", a._deriveactionpath(""));
        assertEquals("Tools>Mine", a._deriveactionpath("Mine"));
        // A code that is not in the database yields "UNKNOWN".
        assertEquals("UNKNOWN", action("NOPE", "ACTION")._deriveactionpath(""));
    }

    @Test
    public void extendParametersAreTakenIn() throws Exception {
        modextend2._loadparams(ba, action("E", "EXTEND", "a", "b", "", "", "", "", "g"));
        clsaction a = action("X", "ACTION");
        // Copies the slots that _loadparams stored in modextend2 into this action's params, and
        // empty slots stay empty.
        a._setallreplacevars();
        assertEquals("a", a._param1);
        assertEquals("b", a._param2);
        assertEquals("", a._param3);
        assertEquals("g", a._param7);
    }

    @Test
    public void menuButtonStartsFromDefaults() throws Exception {
        clsmenubutton b = new clsmenubutton();
        b._caption = "Tools";
        b._width = 40;
        // Values set before _initialize are reset by it to "" and 0.
        b._initialize(ba);
        assertTrue(b.IsInitialized());
        assertEquals("", b._caption);
        assertEquals(0, b._width);
    }
}
