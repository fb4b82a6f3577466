/*
 * Runs clsinternalmethodprovider's built-in methods in the cache directory. They open each
 * settings action listed in a file and write an HTML report, write and toast processor usage, send
 * listed files to the media scanner and broadcast a media-mounted intent. provider must be called
 * first in each test because it also sets cache.
 */
package syvibex.utility.temefi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import anywheresoftware.b4a.keywords.Common;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class InternalMethodProviderTest extends AppTest {
    String cache;

    clsinternalmethodprovider provider() throws Exception {
        cache = Common.File.getDirInternalCache();
        clsinternalmethodprovider p = new clsinternalmethodprovider();
        p._initialize(ba);
        return p;
    }

    @Test
    public void settingsPagesAreOpenedAndReported() throws Exception {
        clsinternalmethodprovider p = provider();
        Common.File.WriteString(cache, "pages", "android.settings.WIFI_SETTINGS\nandroid.settings.SOUND_SETTINGS\n");
        // Opens each line of the list as a settings page and writes one report line per page.
        p._writesettingspagereport(cache, "pages", "report.html");
        String report = Common.File.GetText(cache, "report.html");
        assertTrue(report.startsWith("<html><head><title>ActionObject.Description</title>"));
        assertTrue(report.contains("\nOpened android.settings.SOUND_SETTINGS Settings Page\n</body></html>"));
        // Robolectric hands back started activities newest first, so the file's last page comes
        // out first.
        assertEquals("android.settings.SOUND_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
    }

    @Test
    public void cpuUsageIsShownAndWritten() throws Exception {
        // Returns the length of the text it wrote, and toasts the same text.
        int length = provider()._writecpuusage(cache, "cpu.txt", "");
        String usage = Common.File.GetText(cache, "cpu.txt");
        // The pattern matches the "%.1f%%" format of main.getCPUUsage, from 0.0% to 100.0%.
        assertTrue(usage, usage.matches("\\d{1,3}\\.\\d%"));
        assertEquals(usage.length(), length);
        assertEquals(usage, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listedFilesAreScannedAndReported() throws Exception {
        clsinternalmethodprovider p = provider();
        Common.File.WriteString(cache, "files", "/sdcard/DCIM/a.jpg\n/sdcard/b.mp3\n");
        p._scanallfilescontained(cache, "files", "scan.html");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/DCIM/a.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/b.mp3"));
        assertTrue(Common.File.GetText(cache, "scan.html").contains("\nScanned File: /sdcard/DCIM/a.jpg\nScanned File: /sdcard/b.mp3\n"));
        // A missing list file produces no report.
        p._scanallfilescontained(cache, "absent", "none.html");
        assertFalse(Common.File.Exists(cache, "none.html"));
        Common.File.WriteString(cache, "bad", "no-slash\n");
        // A line without a slash makes the call throw, and no report is left behind, so the report
        // is only written after every line has been scanned.
        assertThrows(Exception.class, () -> p._scanallfilescontained(cache, "bad", "bad.html"));
        assertFalse(Common.File.Exists(cache, "bad.html"));
    }

    @Test
    public void mediaMountedIsBroadcastForOlderAndroid() throws Exception {
        // Returns true and broadcasts ACTION_MEDIA_MOUNTED with a file URI built from the
        // directory and the name.
        assertTrue(provider()._broadcastmediamounted("/sdcard/DCIM", "a.jpg"));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_MOUNTED, sent.getAction());
        assertEquals("file:///sdcard/DCIM/a.jpg", sent.getDataString());
    }
}
