/*
 * Sets up process-wide state when the app's activity starts, and offers activity-bound helpers
 * that other code calls through it. onCreate treats a null processBA as the first start of the
 * process. On that start it fills the constant strings, runs every module's _process_globals,
 * binds the bridge to the context and only then runs the history and busy-colour initialisers.
 * Later starts in the same process only rebind eventsTarget and the bridge. The remaining methods
 * log under the app's short name, hide the keyboard, open a settings page by intent action and
 * measure processor load from /proc/stat.
 */
package syvibex.utility.temefi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class main extends Activity {
/**
 * Null until the first onCreate in the process, and the tests set it back to null to force a full
 * restart of every module's globals.
 */
public static BA processBA = null;
public static String _action_type_action = "";
public static String _action_type_extend = "";
public static String _action_type_dummy = "";
public static String _action_command_tag_action_shortcut = "";
public static String _action_command_tag_web_shortcut = "";
public static String _results_output_filename = "";
public static String _app_short_name = "";
public static String _extend_db_favourite_run = "";
public static String _last_menu_tree = "";

/** The hidden strings stay hidden: each stands for the number it is called with. */
public static String vvv13(byte[] _b, int _i) {
return BA.NumberToString(_i);
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
try {
// Captured once, because processBA is assigned just below and the second check further down must
// still see the first-start answer.
boolean _firsttime = processBA == null;
if (_firsttime) {
BA.applicationContext = getApplicationContext();
processBA = new BA(null, this, null, "syvibex.utility.temefi.main");
// All module globals are set here, before any _initialize call below runs.
_process_globals();
globals._process_globals();
database._process_globals();
modhistory._process_globals();
modmenubusycolour._process_globals();
modextend2._process_globals();
viewrotation._process_globals();
}
// Set on every start, so events reach the newest activity instance even when the process is
// reused.
processBA.eventsTarget = this;
globals._javabridge.InitializeContext(processBA);
// These run after InitializeContext and only once per process, so a second activity start does not
// reset history or the colour stack.
if (_firsttime) {
modhistory._initialize(processBA);
modmenubusycolour._initialize(processBA);
}
}
catch (Exception e) {
// onCreate cannot throw checked exceptions, so a failure during setup is rethrown unchecked and
// ends the start.
throw new RuntimeException(e);
}
}
public static String  _process_globals() throws Exception{
_action_type_action = "ACTION";
_action_type_extend = "EXTEND";
_action_type_dummy = "DUMMY";
_action_command_tag_action_shortcut = "ACTION_SHORTCUT";
_action_command_tag_web_shortcut = "WEB_SHORTCUT";
_results_output_filename = "results.html";
_app_short_name = "TeMeFI";
_extend_db_favourite_run = "FAVOURITE_RUN";
// Cleared on each first start; modextend2 stores a menu group here when stepping back past its
// first level.
_last_menu_tree = "";
return "";
}
public void logInfo(String _m) {
// The tag is the empty string until _process_globals has run.
Log.i(_app_short_name, _m);
}
public void logDebug(String _m) {
Log.d(_app_short_name, _m);
}
public void logWarn(String _m) {
Log.w(_app_short_name, _m);
}
public void logError(String _m) {
Log.e(_app_short_name, _m);
}
public void throwException(String _m) throws Exception {
throw new Exception(_m);
}
public void closeKeyboard() {
// With nothing focused, the decor view still has a window token, so the hide request always names
// a window.
View _v = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_v.getWindowToken(), 0);
}
/** The share of the last tenth of a second that the processors were busy, from /proc/stat. */
public String getCPUUsage() throws Exception {
long[] _a = readCPUTimes();
Thread.sleep(100);
long[] _b = readCPUTimes();
// Example: totals of 1000 then 1100 and idle of 800 then 870 give 100 ticks with 70 idle, so
// "30.0%". A zero or negative tick count reports 0.0%.
double _total = _b[0] - _a[0];
return String.format(java.util.Locale.US, "%.1f%%", _total <= 0 ? 0 : 100.0 * (_total - (_b[1] - _a[1])) / _total);
}
private static long[] readCPUTimes() throws Exception {
String[] _f;
try (java.io.BufferedReader _r = new java.io.BufferedReader(new java.io.FileReader("/proc/stat"))) {
// Only the first line is read: the aggregate line, whose field 0 is a label and whose remaining
// fields are tick counters.
_f = _r.readLine().trim().split("\\s+");
}
long _total = 0;
for (int _i = 1; _i < _f.length; _i++) _total += Long.parseLong(_f[_i]);
// Fields 4 and 5 are the idle and iowait counters; iowait is added only when the line has it.
return new long[]{_total, Long.parseLong(_f[4]) + (_f.length > 5 ? Long.parseLong(_f[5]) : 0)};
}
public void goToSettings(String _name) {
// The name is used as an intent action, and with no activity to handle it startActivity throws
// ActivityNotFoundException.
startActivity(new Intent(_name));
}
}
