// Stand-in for the B4A runtime (not the maker's code): the members of B4A's Phone that the app calls.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.BA;

public class Phone {
    public void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
