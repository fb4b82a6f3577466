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
        main.processBA = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        act = Robolectric.buildActivity(main.class).setup().get();
        ba = main.processBA;
    }

    static List list(Object... items) {
        return Common.ArrayToList(items);
    }

    static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** A new action of the given type carrying params 1.. as given. */
    clsaction action(String code, String type, String... params) throws Exception {
        clsaction a = new clsaction();
        a._initialize(ba);
        a._actioncode = code;
        a._text1 = type;
        String[] slots = new String[7];
        java.util.Arrays.fill(slots, "");
        System.arraycopy(params, 0, slots, 0, params.length);
        a._text12 = slots[0]; a._text13 = slots[1]; a._text14 = slots[2]; a._text15 = slots[3];
        a._text16 = slots[4]; a._text17 = slots[5]; a._text10 = slots[6];
        return a;
    }
}
