/*
 * Covers modmenubusycolour's stack of menu colours, whose bottom entry is never popped. Also
 * covers the viewrotation helpers that read and set pivot and rotation on a wrapped view.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends AppTest {
    @Test
    public void busyColourStackPushesPopsAndRefills() throws Exception {
        int running = modmenubusycolour._cmd_menu_colours_runningscript;
        int normal = modmenubusycolour._cmd_menu_colours_normal;
        // After start the stack holds only the normal colour.
        assertEquals(1, modmenubusycolour._colourstack.getSize());
        // A push returns the colour it pushed.
        assertEquals(running, modmenubusycolour._pushcolour(ba, running, "a", "b"));
        assertEquals(2, modmenubusycolour._colourstack.getSize());
        // A pop returns the colour left on top.
        assertEquals(normal, modmenubusycolour._popcolour(ba, "a", "b"));
        // Popping the last entry leaves it in place, so the size stays 1.
        assertEquals(normal, modmenubusycolour._popcolour(ba, "a", "b"));
        assertEquals(1, modmenubusycolour._colourstack.getSize());
        modmenubusycolour._pushcolour(ba, running, "", "");
        // A reset leaves the normal colour as the only entry.
        modmenubusycolour._resetcolourstack(ba, "", "");
        assertEquals(normal, (int) modmenubusycolour._colourstack.Get(0));
        assertEquals(1, modmenubusycolour._colourstack.getSize());
    }

    @Test
    public void coloursAreNamedAndTheStackLogged() throws Exception {
        assertEquals("CMD_MENU_COLOURS_DATABASE", modmenubusycolour._colourname(ba, modmenubusycolour._cmd_menu_colours_database));
        // A value with no matching constant is named UNKNOWN_COLOUR.
        assertEquals("UNKNOWN_COLOUR", modmenubusycolour._colourname(ba, 1));
        globals._log_dbg_on = true;
        modmenubusycolour._pushcolour(ba, modmenubusycolour._cmd_menu_colours_fillmenu, "", "b");
        // With debug logging on, a push logs the two caller strings joined by a dot. It then lists
        // the entries from the newest down, each with its position and name.
        assertEquals("logColourStack Push<.b> 2=CMD_MENU_COLOURS_FILLMENU, 1=CMD_MENU_COLOURS_NORMAL",
                ShadowLog.getLogsForTag("TeMeFI").get(0).msg);
    }

    @Test
    public void viewPivotAndRotationAreReadAndSet() throws Exception {
        View view = new View(act);
        // Wraps a plain View so the helpers can reach it.
        ConcreteViewWrapper v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view);
        viewrotation._setviewpivotx(ba, v, 10f);
        viewrotation._setviewpivoty(ba, v, 20f);
        assertEquals(10f, viewrotation._getviewpivotx(ba, v), 0);
        assertEquals(20f, viewrotation._getviewpivoty(ba, v), 0);
        viewrotation._setviewrotation(ba, v, 90f);
        viewrotation._setviewrotationx(ba, v, 30f);
        viewrotation._setviewrotationy(ba, v, 45f);
        assertEquals(90f, view.getRotation(), 0);
        assertEquals(30f, view.getRotationX(), 0);
        assertEquals(45f, view.getRotationY(), 0);
    }
}
