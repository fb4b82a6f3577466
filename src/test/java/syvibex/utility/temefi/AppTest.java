/*
 * Base for the Robolectric tests. Before each test it clears processBA and builds main again, so
 * onCreate reruns every module's globals and initialisers and every test starts from the same
 * static state. Subclasses use act and ba, build B4A lists with list, advance the main looper with
 * idle and build actions with action.
 */
package syvibex.utility.temefi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts main afresh for each test, as Android starts the app, with external storage mounted. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected main act;
    protected BA ba;

    @Before
    public void startMain() {
        // Without this, onCreate would skip the first-start branch and keep static state left by
        // the previous test.
        main.processBA = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        act = Robolectric.buildActivity(main.class).setup().get();
        // Read after setup, because onCreate is what assigns it.
        ba = main.processBA;
    }

    static List list(Object... items) {
        return Common.ArrayToList(items);
    }

    static void idle(long milliseconds) {
        // Advances the looper's clock, so work posted with a delay up to that long runs before the
        // test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** A new action of the given type carrying params 1.. as given. */
    clsaction action(String code, String type, String... params) throws Exception {
        clsaction a = new clsaction();
        a._initialize(ba);
        a._actioncode = code;
        a._actiontype = type;
        String[] slots = new String[7];
        java.util.Arrays.fill(slots, "");
        // Slots not given stay "" rather than null; more than seven params would overflow slots
        // and throw.
        System.arraycopy(params, 0, slots, 0, params.length);
        a._param1 = slots[0]; a._param2 = slots[1]; a._param3 = slots[2]; a._param4 = slots[3];
        a._param5 = slots[4]; a._param6 = slots[5]; a._param7 = slots[6];
        return a;
    }
}
