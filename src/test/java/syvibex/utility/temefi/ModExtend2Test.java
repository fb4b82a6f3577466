/*
 * Traces modextend2's step-by-step parameter collection for EXTEND actions. It holds static slots
 * 0 to 7 in _params, together with a current level and a start level. _initialise or _loadparams
 * set these from an action, _movelevel and the replace-var calls fill slots and move the level,
 * the replace calls put slot values into text, and _stop ends the run. Because the state is
 * static, each test relies on AppTest's fresh start of main.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModExtend2Test extends AppTest {
    @Test
    public void startLevelIsTheFirstEmptyParameter() throws Exception {
        modextend2._initialise(ba, action("E", "EXTEND", "a", "b"));
        // Two filled parameters give start level 2, while collection begins at level 1.
        assertEquals(2, modextend2._startlevel);
        assertEquals(1, modextend2._currentlevel);
        assertTrue(modextend2._isactive(ba));
        modextend2._initialise(ba, action("E", "EXTEND", "a", "b", "c", "d", "e", "f", "g"));
        assertEquals(7, modextend2._startlevel);
        modextend2._initialise(ba, action("E", "EXTEND"));
        // With no parameters the start level is 0 and collection is not active.
        assertEquals(0, modextend2._startlevel);
        assertFalse(modextend2._isactive(ba));
    }

    @Test
    public void paramsAreLoadedAndTheActionTracked() throws Exception {
        clsaction a = action("E", "EXTEND", "A", "", "C");
        a._actiongroup = "MENU_TOOLS";
        modextend2._loadparams(ba, a);
        // With A, empty and C, the current level lands on 3, the highest filled slot, while the
        // start level is 1.
        assertEquals(3, modextend2._currentlevel);
        assertEquals(1, modextend2._startlevel);
        assertEquals("C", modextend2._getparam(ba, 3));
        // The module keeps the action itself, so setting its command text afterwards is seen by
        // _hasaction and _getparentcode.
        assertFalse(modextend2._hasaction(ba));
        assertEquals("", modextend2._getparentcode(ba));
        a._commandtext = "ping";
        assertTrue(modextend2._hasaction(ba));
        assertEquals("MENU_TOOLS", modextend2._getparentcode(ba));
    }

    @Test
    public void levelsMoveUpToTheStartLevelOnly() throws Exception {
        modextend2._initialise(ba, action("E", "EXTEND", "a", "b"));
        // The trimmed value goes into the current slot before the level moves up.
        modextend2._movelevel(ba, 1, " x ");
        assertEquals(2, modextend2._currentlevel);
        modextend2._movelevel(ba, 1, "y");
        // Already at the start level, a further step up stays at level 2 and overwrites that slot.
        assertEquals(2, modextend2._currentlevel);
        assertEquals("x", modextend2._params[1]);
        assertEquals("y", modextend2._params[2]);
        assertFalse(modextend2._leveladvanced);
        modextend2._movelevel(ba, 1, "");
        // A step of 0 rewrites the current slot without moving.
        modextend2._movelevel(ba, 0, "z");
        assertEquals("z", modextend2._params[2]);
        // Stepping back clears the slot being left.
        modextend2._movelevel(ba, -1, "");
        assertEquals(1, modextend2._currentlevel);
        assertEquals("", modextend2._params[2]);
    }

    @Test
    public void levelAboveTheStartIsAdvancedAndSteppingBackPastTheFirstStops() throws Exception {
        clsaction a = action("E", "EXTEND", "A", "", "C");
        a._actiongroup = "MENU_TOOLS";
        modextend2._loadparams(ba, a);
        modextend2._movelevel(ba, 0, "q");
        // Staying on a level above the start level marks the level as advanced.
        assertTrue(modextend2._leveladvanced);
        for (int i = 0; i < 4; i++) modextend2._movelevel(ba, -1, "");
        // Stepping back past level 1 ends at -1, resets the start level and stores the action's
        // group as the last menu tree.
        assertEquals(-1, modextend2._currentlevel);
        assertEquals(0, modextend2._startlevel);
        assertEquals("MENU_TOOLS", main._last_menu_tree);
        assertEquals("", modextend2._params[1]);
    }

    @Test
    public void replaceVarsKeepFilledSlotsAndLastGoesToTheStartLevel() throws Exception {
        modextend2._initialise(ba, action("E", "EXTEND", "a", "b", "c"));
        // Values are trimmed, and a blank value does not overwrite a filled slot.
        modextend2._setreplacevar(ba, " v ");
        assertEquals("v", modextend2._params[1]);
        modextend2._setreplacevar(ba, "  ");
        assertEquals("v", modextend2._params[1]);
        modextend2._params[5] = "old";
        // Jumps to the start level, stores the value there and clears the slots above it.
        modextend2._setlastreplacevar(ba, null, "last");
        assertEquals(3, modextend2._currentlevel);
        assertEquals("last", modextend2._params[3]);
        assertEquals("", modextend2._params[5]);
        modextend2._stop(ba);
        // After _stop, values are dropped and the level stays at -1.
        modextend2._setreplacevar(ba, "dropped");
        assertEquals(-1, modextend2._currentlevel);
        assertEquals("", modextend2._params[0]);
    }

    @Test
    public void markersAndColoursAreFilledUpToTheLevel() throws Exception {
        clsaction a = action("E", "EXTEND", "one", "two", "three");
        a._param0 = "zero";
        modextend2._loadparams(ba, a);
        // Markers up to the given level take slot values; higher markers such as %REPLACE3% become
        // empty.
        assertEquals("zero-one-two-", modextend2._replacevariablesupto(ba, "%REPLACE%-%REPLACE1%-%REPLACE2%-%REPLACE3%", 2));
        // The last-level call also fills the page and text colour markers.
        assertEquals("three " + globals._html_color_page + " " + globals._html_color_text,
                modextend2._replacevariableslast(ba, "%REPLACE3% %PAGE_COLOUR% %TEXT_COLOUR%"));
        // While collection is active, %REPLACE% takes slot 0 and the given value is ignored.
        assertEquals("zero t", modextend2._replacevariables(ba, "%REPLACE% t", "x"));
        modextend2._stop(ba);
        // After _stop, the given value fills %REPLACE% and numbered markers stay as they are.
        assertEquals("[t] %REPLACE1%", modextend2._replacevariables(ba, "[%REPLACE%] %REPLACE1%", "t"));
    }

    @Test
    public void choiceStringDescriptionAndParam() throws Exception {
        modextend2._loadparams(ba, action("E", "EXTEND", "A", " B "));
        // The choice string joins trimmed slots with ">" up to the current level.
        assertEquals(">A>B", modextend2._getchoicestring(ba));
        String desc = modextend2._getdesc(ba);
        // Levels above the current one are marked "(*)" in the description, and their values are
        // shown untrimmed.
        assertTrue(desc.startsWith("CurrentLevel: 2\nParam0: \nParam1: A\nParam2:  B \nParam3(*): "));
        assertTrue(desc.endsWith("\nParam7(*): "));
        assertEquals(" B ", modextend2._getparam(ba, 2));
        modextend2._stop(ba);
        assertEquals("", modextend2._getchoicestring(ba));
    }

    @Test
    public void filledActionCarriesTheCollectedParameters() throws Exception {
        clsaction a = globals._loadactionbycode(ba, "EXT_PING");
        modextend2._loadparams(ba, a);
        modextend2._setlastreplacevar(ba, a, "example.org");
        a._replacevara = "r";
        // The returned action carries the collected slots and has its replace variable cleared.
        clsaction filled = modextend2._fillactionwithvars(ba, a);
        assertEquals("EXT_PING", filled._actioncode);
        assertEquals("example.org", filled._param1);
        assertEquals("", filled._param2);
        assertEquals("", filled._replacevara);
        // An ACTION-type action comes back with its param1 emptied rather than keeping "p".
        assertEquals("", modextend2._fillactionwithvars(ba, action("A", "ACTION", "p"))._param1);
    }
}
