/*
 * Provides media-scanning and report-writing helpers built on Android context objects. _initialize
 * must run first: it sets up the BA, runs _class_globals to create the wrapper fields, then
 * _initializecontext binds the application context and the MediaScannerConnection class.
 * _scanallfilescontained reads a list of paths and passes each to _scanmediafile, which picks a
 * broadcast or a scanner call by SDK level, then writes the report lines into the internal cache
 * directory. _writesettingspagereport follows the same template-and-report pattern for settings
 * pages, and _writecpuusage stores a CPU reading as text.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsinternalmethodprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first initialization fills it by reflecting
     * over this class, and later BA objects reuse that map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance; a repeated _initialize keeps the existing ba but
        // still reruns class_globals, which replaces the wrapper fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "syvibex.utility.temefi.clsinternalmethodprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsinternalmethodprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _applicationcontext = null;
public anywheresoftware.b4j.object.JavaObject _mediascanner = null;
public anywheresoftware.b4a.objects.IntentWrapper _intent = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public syvibex.utility.temefi.main _main = null;
public syvibex.utility.temefi.modhistory _modhistory = null;
public syvibex.utility.temefi.database _database = null;
public syvibex.utility.temefi.modmenubusycolour _modmenubusycolour = null;
public syvibex.utility.temefi.globals _globals = null;
public syvibex.utility.temefi.modextend2 _modextend2 = null;
public syvibex.utility.temefi.viewrotation _viewrotation = null;
/**
 * Opens the settings page named on each source line via goToSettings and records one report line
 * per page. Returns "" whatever happens; any exception propagates to the caller.
 */
public String  _writesettingspagereport(String _supplieddirectory,String _suppliedsourcefilename,String _suppliedtargetfilename) throws Exception{
String _reportdir = "";
String _reportname = "";
anywheresoftware.b4a.objects.collections.List _thelist = null;
anywheresoftware.b4a.objects.collections.List _report = null;
anywheresoftware.b4j.object.JavaObject _activity = null;
int _i = 0;
_reportdir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
_reportname = _suppliedtargetfilename;
anywheresoftware.b4a.keywords.Common.File.Delete(_reportdir,_reportname);
_thelist = anywheresoftware.b4a.keywords.Common.File.ReadList(_supplieddirectory,_suppliedsourcefilename);
_report = new anywheresoftware.b4a.objects.collections.List();
_report.Initialize();
// All three template placeholders are replaced, the description one with the literal text
// "ActionObject.Description".
_report.Add(globals._getblob(getActivityBA(),"HTML_DEFAULT_RESULTS_TEMPLATE").replace("%ACTIONOBJECT.DESCRIPTION%","ActionObject.Description").replace("%PAGE_COLOUR%",globals._html_color_page).replace("%TEXT_COLOUR%",globals._html_color_text));
_activity = new anywheresoftware.b4j.object.JavaObject();
// Binds the JavaObject to the current context, so goToSettings must be a method on that context
// object or RunMethod throws.
_activity.InitializeContext(ba);
// open the settings page named on each line of the source file
{
final int step = 1;
// An empty source list gives limit -1, so the loop is skipped and the report holds only the header
// and closing tag.
final int limit = _thelist.getSize()-1;
_i = 0;
for (;_i <= limit ;_i = _i + step ) {
_report.Add("Opened "+BA.ObjectToString(_thelist.Get(_i))+" Settings Page");
_activity.RunMethod("goToSettings",new Object[]{BA.ObjectToString(_thelist.Get(_i))});
 }
};
_report.Add("</body></html>");
anywheresoftware.b4a.keywords.Common.File.WriteList(_reportdir,_reportname,_report);
_report.Clear();
_thelist.Clear();
return "";
}
/**
 * Reads a CPU usage string through the shared bridge, shows it as a long toast and writes it to
 * the source file name. Returns its character count, e.g. "12.5" gives 4.
 */
public int  _writecpuusage(String _supplieddirectory,String _suppliedsourcefilename,String _suppliedtargetfilename) throws Exception{
String _cpuusage = "";
_cpuusage = BA.ObjectToString(globals._javabridge.RunMethod("getCPUUsage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cpuusage),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.WriteString(_supplieddirectory,_suppliedsourcefilename,_cpuusage);
return _cpuusage.length();
}
/**
 * Replaces the four wrappers with fresh, uninitialized objects; _initializecontext depends on
 * these existing.
 */
public String  _class_globals() throws Exception{
_applicationcontext = new anywheresoftware.b4j.object.JavaObject();
_mediascanner = new anywheresoftware.b4j.object.JavaObject();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_phone = new anywheresoftware.b4a.phone.Phone();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, because _class_globals creates the objects this call initializes.
_initializecontext();
return "";
}
public String  _initializecontext() throws Exception{
// The static BA.applicationContext field is read through the wrapper, then wrapped in a new
// JavaObject so _applicationcontext holds the context instance rather than the BA class.
_applicationcontext = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _applicationcontext.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext"));
// Static initialization lets RunMethod call the static scanFile method.
_mediascanner.InitializeStatic("android.media.MediaScannerConnection");
return "";
}
/**
 * Reports only paths whose scan returned true. If the tag file is missing, no report is written.
 * Any exception is logged through globals and the method still returns "".
 */
public String  _scanallfilescontained(String _suppliedscandirectory,String _suppliedscantag,String _suppliedreportname) throws Exception{
String _reportdir = "";
anywheresoftware.b4a.objects.collections.List _thelist = null;
anywheresoftware.b4a.objects.collections.List _report = null;
int _i = 0;
String _filepath = "";
String _localdir = "";
String _localname = "";
try { globals._logmessage(getActivityBA(),globals._log_trc,"ScanAllFilesContained"+globals._log_tag_entry);
_reportdir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_suppliedscandirectory,_suppliedscantag)) { 
_report = new anywheresoftware.b4a.objects.collections.List();
_report.Initialize();
_thelist = anywheresoftware.b4a.keywords.Common.File.ReadList(_suppliedscandirectory,_suppliedscantag);
_report.Add(globals._getblob(getActivityBA(),"HTML_DEFAULT_RESULTS_TEMPLATE").replace("%ACTIONOBJECT.DESCRIPTION%","ActionObject.Description").replace("%PAGE_COLOUR%",globals._html_color_page).replace("%TEXT_COLOUR%",globals._html_color_text));
// each line holds a full file path: split it into folder and file name
{
final int step = 1;
final int limit = _thelist.getSize()-1;
_i = 0;
for (;_i <= limit ;_i = _i + step ) {
_filepath = BA.ObjectToString(_thelist.Get(_i));
// For "/sdcard/DCIM/a.jpg" this gives "/sdcard/DCIM" and "a.jpg"; a path without "/" makes
// substring(0,-1) throw, which ends the loop in the catch and no report is written.
_localdir = _filepath.substring(0,_filepath.lastIndexOf("/"));
_localname = _filepath.substring(_filepath.lastIndexOf("/")+1);
if (_scanmediafile(_localdir,_localname)) {
_report.Add("Scanned File: "+anywheresoftware.b4a.keywords.Common.File.Combine(_localdir,_localname));}
 }
};
_report.Add("</body></html>");
anywheresoftware.b4a.keywords.Common.File.WriteList(_reportdir,_suppliedreportname,_report);
_report.Clear();
_thelist.Clear();
 };
globals._logmessage(getActivityBA(),globals._log_trc,"ScanAllFilesContained"+globals._log_tag_exit);
 } 
       catch (Exception e) {
			ba.setLastException(e);globals._logexception(getActivityBA(),globals._log_err,"ScanAllFilesContained",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),true,true)	;
 } 
;
return "";
}
public boolean  _scanmediafile(String _supplieddirectory,String _suppliedfilename) throws Exception{
// older Android versions rescan via the media-mounted broadcast, newer ones through MediaScannerConnection
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<19) { 
return _broadcastmediamounted(_supplieddirectory,_suppliedfilename);}
else {
return _scanfilewithconnection(_supplieddirectory,_suppliedfilename);}
}
/**
 * True means only that the MEDIA_MOUNTED broadcast was sent without an exception, not that the
 * file was scanned; on failure the exception is stored in ba and false is returned.
 */
public boolean  _broadcastmediamounted(String _supplieddirectory,String _suppliedfilename) throws Exception{
try {
_intent.Initialize("android.intent.action.MEDIA_MOUNTED","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_supplieddirectory,_suppliedfilename));
_phone.SendBroadcastIntent(_intent.getObject());
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public boolean  _scanfilewithconnection(String _supplieddirectory,String _suppliedfilename) throws Exception{
String _path = "";
try { _path = anywheresoftware.b4a.keywords.Common.File.Combine(_supplieddirectory,_suppliedfilename);
// Arguments are context, one-path array, null MIME types and null callback; scanFile is
// asynchronous, so true means the request was made, not that scanning finished.
_mediascanner.RunMethod("scanFile",new Object[]{_applicationcontext.getObject(),new String[]{_path},anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null});
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Records the sender and reports every sub as not found, so no call is dispatched through this
 * delegator.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
