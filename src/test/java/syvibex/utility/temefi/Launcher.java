/*
 * A runner rather than a check. It starts main as AppTest does and prints what startup left
 * behind: the bridge, the action and history databases, a loaded action with its menu path, and
 * the busy-colour stack. Running this one test shows a maintainer the started state.
 */
package syvibex.utility.temefi;

import android.os.Environment;
import anywheresoftware.b4a.keywords.Common;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts main as Android would (external storage mounted) and prints what it set going: mvn -B -q test -Dtest=Launcher */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Cleared so that onCreate takes its first-start branch even when another test ran earlier
        // in the same JVM.
        main.processBA = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(main.class).setup();
        clsaction a = globals._loadactionbycode(main.processBA, "EXT_PING");
        System.out.println("started main; the bridge runs on " + globals._javabridge.getObject().getClass().getName());
        // Reading the version opens the action database, which copies it out of the assets if it
        // is missing.
        System.out.println("action database " + database._dbfilename + " in " + database._dirinternal + ", version " + database._getdbversion(main.processBA));
        System.out.println("history database " + modhistory._db_filename + " in " + modhistory._db_directory + ": "
                + (Common.File.Exists(modhistory._db_directory, modhistory._db_filename) ? "made" : "missing"));
        System.out.println("loaded action " + a._actioncode + " (" + a._actiontype + ", " + a._actionname + ") at " + a._deriveactionpath(""));
        System.out.println("menu colour stack: " + modmenubusycolour._colourstack.getSize() + " colour(s), top "
                + modmenubusycolour._colourname(main.processBA, (int) anywheresoftware.b4a.BA.ObjectToNumber(modmenubusycolour._colourstack.Get(0))));
    }
}
