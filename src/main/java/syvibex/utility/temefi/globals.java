/*
 * Holds process-wide settings and helpers: levelled logging through a Java bridge, loading actions
 * from the database, list membership checks, file-name cleanup and a timed keyboard close.
 * _process_globals must run before any other member, because it fills the level and tag strings
 * that _logmessage compares and creates _javabridge, which every log call goes through. Most
 * helpers write a trace line tagged as entry on the way in and as exit on the way out, and
 * _logmessage uses those tags to move the shared _log_trace_depth for indentation. On failure a
 * helper records the exception on the BA, then calls _logexception, which logs it and, with stop
 * set, hands the message to _raiseerror.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

public class globals {
private static globals mostCurrent = new globals();
public static String _html_color_page = "";
public static String _html_color_text = "";
public static String _html_color_page_error = "";
public static String _html_color_text_error = "";
/**
 * Null until _process_globals assigns it, so no log call can reach RunMethod before that runs; it
 * is also used for closing the keyboard.
 */
public static JavaObject _javabridge = null;
/**
 * Level keys matched with equals in _logmessage in the order info, forced, trace, warn, error,
 * debug, so if two keys held the same text the earlier branch would take it.
 */
public static String _log_err = "";
public static String _log_wrn = "";
public static String _log_inf = "";
public static String _log_frc = "";
public static String _log_dbg = "";
public static String _log_trc = "";
/**
 * Current trace indentation: raised after printing an entry-tagged message and lowered, never
 * below 0, before printing an exit-tagged one; _process_globals starts it at 1.
 */
public static int _log_trace_depth = 0;
/**
 * Switches for the optional levels only; error and forced messages are printed regardless.
 */
public static boolean _log_wrn_on = false;
public static boolean _log_inf_on = false;
public static boolean _log_dbg_on = false;
public static boolean _log_trc_on = false;
public static boolean _coded_menu_click = false;
/**
 * Appended to sub names and detected by contains in _logmessage, so a message text that happens to
 * contain either tag also moves the trace depth.
 */
public static String _log_tag_entry = "";
public static String _log_tag_exit = "";
public static String _action_file_name = "";
public static boolean _state_in_build_menu = false;
public Common __c = null;
public main _main = null;
public modhistory _modhistory = null;
public database _database = null;
public modmenubusycolour _modmenubusycolour = null;
public modextend2 _modextend2 = null;
public viewrotation _viewrotation = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}

/**
 * Returns true as soon as any element of _list1 is found in _list2 by IndexOf, and false for an
 * empty _list1. Each element costs a scan of _list2. The false in the catch is reached only if
 * _logexception returns after its stop request.
 */
public static boolean  _checkiflistinlist(BA _ba,List _list1,List _list2) throws Exception{
try {
_logmessage(_ba,_log_trc,"Globals.CheckIfListInList" + _log_tag_entry);
int _i = 0;
int _il = 0;
_il = _list1.getSize()-1;
for (_i = 0; _i <= _il; _i++) {
if (_list2.IndexOf(_list1.Get(_i))>-1) {
_logmessage(_ba,_log_trc,"Globals.CheckIfListInList" + _log_tag_exit);
return true;
}
}
_logmessage(_ba,_log_trc,"Globals.CheckIfListInList" + _log_tag_exit);
return false;
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.CheckIfListInList",Common.LastException(_ba).getMessage(),true,true);
return false;
}
}
public static boolean  _checkstringinlist(BA _ba,String _searchfor,List _list) throws Exception{
// The search term is embedded in the sub name so every trace and error line shows which value was
// checked.
String _sub_name = "Globals.CheckStringInList<" + "SearchFor=" + _searchfor + ">";
try {
_logmessage(_ba,_log_trc,_sub_name+_log_tag_entry);
if (_list.IndexOf(_searchfor)>-1) {
_logmessage(_ba,_log_trc,_sub_name+_log_tag_exit);
return true;
}
_logmessage(_ba,_log_trc,_sub_name+_log_tag_exit);
return false;
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,_sub_name,Common.LastException(_ba).getMessage(),true,true);
return false;
}
}
/**
 * The resumable sub runs until its first Sleep and then this method returns, so the caller
 * continues while the remaining closes happen later.
 */
public static void  _closekeyboard(BA _ba) throws Exception{
ResumableSub_CloseKeyboard rsub = new ResumableSub_CloseKeyboard(null,_ba);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
}
/**
 * State machine: 0 and 1 lead to 3, catchState 5 routes any exception to the logging case, and 6
 * ends the sub by setting state -1.
 */
public static class ResumableSub_CloseKeyboard extends BA.ResumableSub {
public ResumableSub_CloseKeyboard(syvibex.utility.temefi.globals parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
syvibex.utility.temefi.globals parent;
BA _ba;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
_logmessage(_ba,_log_trc,"Globals.CloseKeyboard"+_log_tag_entry);
// Waits 250 ms before the first close; resume is entered again with state 7.
Common.Sleep(_ba,this,250);
this.state = 7;
return;
case 7:
// the keyboard is closed three times, a quarter second apart
this.state = 6;
_javabridge.RunMethod("closeKeyboard",(Object[])(Common.Null));
Common.Sleep(_ba,this,250);
this.state = 8;
return;
case 8:
this.state = 6;
_javabridge.RunMethod("closeKeyboard",(Object[])(Common.Null));
Common.Sleep(_ba,this,250);
this.state = 9;
return;
case 9:
this.state = 6;
_javabridge.RunMethod("closeKeyboard",(Object[])(Common.Null));
_logmessage(_ba,_log_trc,"Globals.CloseKeyboard"+_log_tag_exit);
break;

case 5:
this.state = 6;
// Clearing catchState means an exception raised while logging leaves resume instead of looping
// back into this case.
this.catchState = 0;
_logexception(_ba,_log_err,"Globals.CloseKeyboard",Common.LastException(_ba).getMessage(),true,true);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;

            }
        }
        catch (Exception e) {
            // With catchState 0 the exception leaves resume. Otherwise the loop continues at the
            // catch state with the exception stored, so LastException in case 5 can read it.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            }
        }
    }
}
}
/**
 * Appends _list_actions2 to _list_actions1, in place when that list is initialized and non-empty,
 * so the caller's list grows. It then copies everything into a new list, renumbering _listindex
 * from 0. A non-empty _parent_code sets _actiongroup on every action. Example: 2 plus 3 actions
 * gives 5 with indexes 0 to 4. If an error occurs before the output list is initialized, the
 * returned List is uninitialized.
 */
public static List  _combineactionlists(BA _ba,List _list_actions1,List _list_actions2,String _parent_code) throws Exception{
List _new_all_actions = null;
List _old_actions = null;
clsaction _a = null;
int _i = 0;
_new_all_actions = new List();
try {
_logmessage(_ba,_log_trc,"Globals.CombineActionLists" + _log_tag_entry);
_old_actions = new List();
_old_actions.Initialize();
// an uninitialized or empty first list is replaced by a fresh empty one
if (_list_actions1.IsInitialized()==false || _list_actions1.getSize()<=0) {
_list_actions1 = _old_actions;
}
if (_list_actions2.IsInitialized()==true) {
final int limit11 = _list_actions2.getSize()-1;
for (_i = 0; _i <= limit11; _i++) {
_a = (clsaction)(_list_actions2.Get(_i));
if ((_parent_code).equals("") == false) {
_a._actiongroup = _parent_code;
}
_list_actions1.Add(_a);
}
}
_new_all_actions.Initialize();
final int limit21 = _list_actions1.getSize()-1;
for (_i = 0; _i <= limit21; _i++) {
_a = (clsaction)(_list_actions1.Get(_i));
_a._listindex = _i;
if ((_parent_code).equals("") == false) {
_a._actiongroup = _parent_code;
}
_new_all_actions.Add(_a);
}
_logmessage(_ba,_log_trc,"Globals.CombineActionLists"+_log_tag_exit);
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.CombineActionLists",Common.LastException(_ba).getMessage(),true,true);
}
return _new_all_actions;
}
/**
 * Deletes only when the file exists, so a missing file is not treated as an error; the empty
 * return carries no result.
 */
public static String  _filecachesafedelete(BA _ba,String _fn) throws Exception{
try {
_logmessage(_ba,_log_trc,"Globals.FileCacheSafeDelete" + _log_tag_entry);
if (Common.File.Exists(Common.File.getDirInternalCache(),_fn)) {
Common.File.Delete(Common.File.getDirInternalCache(),_fn);
}
_logmessage(_ba,_log_trc,"Globals.FileCacheSafeDelete" + _log_tag_exit);
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.FileCacheSafeDelete",Common.LastException(_ba).getMessage(),true,true);
}
return "";
}
/**
 * Quotes in the code are doubled so it stays one SQL literal. Counting rows first means an unknown
 * code returns an empty string instead of querying the_blob.
 */
public static String  _getblob(BA _ba,String _blob_code) throws Exception{
String _blob = "";
String _where = "";
try {
_logmessage(_ba,_log_trc,"Globals.GetBlob" + _log_tag_entry);
_where = "blob_code='"+_blob_code.replace("'","''")+"'";
// The row count comes back as text, so it is parsed as a double and truncated to compare with 0.
if ((int)(Double.parseDouble(database._countrows(_ba,"blob",_where))) != 0) {
_blob = database._queryscalar(_ba,"the_blob","blob",_where);
}
_logmessage(_ba,_log_trc,"Globals.GetBlob"+_log_tag_exit);
return _blob;
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.GetBlob",Common.LastException(_ba).getMessage(),true,true);
return _blob;
}
}
/**
 * Uses the protection already held by the action and queries the action table by action_code only
 * when that field is empty. An uninitialized or empty action yields an empty string.
 */
public static String  _isprotected(BA _ba,clsaction _a) throws Exception{
String _b = "";
try {
_logmessage(_ba,_log_trc,"Globals.IsProtected" + _log_tag_entry);
String _protection;
if (_a.IsInitialized()==true && _a._isempty()==false) {
_protection = _a._protection;
if ((_protection).equals("")) {
_protection = database._queryscalar(_ba,"protection","action","action_code='"+_a._actioncode.replace("'","''")+"'");
}
} else {
_protection = "";
}
_logmessage(_ba,_log_trc,"Globals.IsProtected" + _log_tag_exit);
_b = _protection;
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.IsProtected",Common.LastException(_ba).getMessage(),true,true);
}
return _b;
}
/**
 * Info, warn, debug and trace print only when their switch is on, forced and error always print,
 * and an unrecognized level prints as info with an [UNKNOWN] prefix when info is on.
 */
public static String  _logmessage(BA _ba,String _level,String _m) throws Exception{
String _indent = "";
int _i = 0;
if ((_level).equals(_log_inf)) {
if (_log_inf_on) {
_javabridge.RunMethod("logInfo",new Object[]{_m});}
}else if((_level).equals(_log_frc)) {
_javabridge.RunMethod("logDebug",new Object[]{"[Forced] "+_m});
}else if((_level).equals(_log_trc)) {
if (_log_trc_on) {
// Decrementing before printing aligns an exit line with its entry: an entry at depth 1 prints two
// dots and raises the depth to 2, and the matching exit lowers it to 1 and prints two dots again.
if (_m.contains(_log_tag_exit)) {
_log_trace_depth = (int) (Common.Max(_log_trace_depth-1,0));}
// indent by the current nesting depth
_indent = "";
final int limit7 = _log_trace_depth;
// The loop runs from 0 through the depth inclusive, so depth n gives n+1 dot markers.
for (_i = 0; _i <= limit7; _i++) {
_indent = _indent+". ";
}
_javabridge.RunMethod("logInfo",new Object[]{"[Trace] "+_indent+_m});
if (_m.contains(_log_tag_entry)) {
_log_trace_depth = _log_trace_depth+1;}
}
}else if((_level).equals(_log_wrn)) {
if (_log_wrn_on) {
_javabridge.RunMethod("logWarn",new Object[]{_m});}
}else if((_level).equals(_log_err)) {
_javabridge.RunMethod("logError",new Object[]{_m});
}else if((_level).equals(_log_dbg)) {
if (_log_dbg_on) {
_javabridge.RunMethod("logDebug",new Object[]{_m});}
}else {
if (_log_inf_on) {
_javabridge.RunMethod("logInfo",new Object[]{"[UNKNOWN]"+_m});}
}
return "";
}
/**
 * Logs the message of the current LastException, not _m, at level _lg. With _cancel_last_exception
 * it also writes a trace exit line, marked .ERROR when stopping, so the depth drops back to the
 * caller's level. With _stop it then passes _m to _raiseerror.
 */
public static String  _logexception(BA _ba,String _lg,String _sub_name,String _m,boolean _stop,boolean _cancel_last_exception) throws Exception{
_logmessage(_ba,_lg,_sub_name+": "+Common.LastException(_ba).getMessage());
if (_cancel_last_exception) {
if (_stop) {
_logmessage(_ba,_log_trc,_sub_name+".ERROR"+_log_tag_exit);
}else {
_logmessage(_ba,_log_trc,_sub_name+_log_tag_exit);
}
}
if (_stop) {
_raiseerror(_ba,_sub_name,_m);
}
return "";
}
public static String  _raiseerror(BA _ba,String _sub_name,String _m) throws Exception{
// The sub name and message are joined into one string for the bridge's throwException method; the
// empty return is reached only if that call returns.
_javabridge.RunMethod("throwException",new Object[]{_sub_name+": "+_m});
return "";
}
/**
 * Builds a clsaction from the action row with this code and status A or T. An empty code returns
 * an initialized, unloaded action without touching the database, and a missing row logs a warning
 * and returns such an action too.
 */
public static clsaction  _loadactionbycode(BA _ba,String _action_code) throws Exception{
clsaction _a = null;
String _sql = "";
SQL.ResultSetWrapper _rst = null;
clsaction _target = null;
clsaction _shortcut = null;
try {
_logmessage(_ba,_log_trc,"Globals.LoadActionByCode<"+_action_code+">"+_log_tag_entry);
_a = new clsaction();
_a._initialize(_ba.processBA == null ? _ba : _ba.processBA);
if ((_action_code).equals("")) {
return _a;}
// The database is closed after the result set and also in the catch path, so the recursive
// shortcut lookup below opens it again.
database._ensureopen(_ba);
_sql = "SELECT A.*, (SELECT  UPPER(S.description) || CHAR(13) || CHAR(10) || S.explanation FROM action_type AS S WHERE S.action_type=A.action_type) AS action_type_desc FROM action AS A WHERE A.action_code=? AND status IN ('A','T')";
_logmessage(_ba,_log_dbg,"LoadActionByCode<"+_action_code+">.SQL=<"+_sql+">");
_rst = new SQL.ResultSetWrapper();
// The code is bound as a parameter rather than spliced into the SQL text.
_rst = AbsObjectWrapper.ConvertToWrapper(_rst, database._db_core.ExecQuery2(_sql,new String[]{_action_code}));
if (_rst.NextRow()) {
_a._actioncode = _rst.GetString("action_code").trim().toUpperCase();
_a._actiontype = _rst.GetString("action_type").trim().toUpperCase();
_a._deepactiontype = _a._actiontype.trim().toUpperCase();
_a._actionname = _rst.GetString("description");
_a._explanation = _rst.GetString("explanation");
_a._actiontypedesc = _rst.GetString("action_type_desc");
_a._actiongroup = _rst.GetString("parent_code").trim().toUpperCase();
// sort_order is read as text, parsed as a double and truncated, so "3.0" becomes 3.
_a._sortorder = (int)(Double.parseDouble(_rst.GetString("sort_order")));
_a._checkvalid = _rst.GetString("check_valid");
_a._menuprefix = _rst.GetString("menu_prefix");
_a._param1 = _rst.GetString("param1");
_a._param2 = _rst.GetString("param2");
_a._param3 = _rst.GetString("param3");
_a._param4 = _rst.GetString("param4");
_a._param5 = _rst.GetString("param5");
_a._param6 = _rst.GetString("param6");
_a._param7 = _rst.GetString("param7");
_a._messagebefore = _rst.GetString("message_before");
_a._messagebeforetype = _rst.GetString("message_before_type").trim().toUpperCase();
_a._extendactionprefix = _rst.GetString("extend_action_prefix");
_a._extendcommand = _rst.GetString("extend_command");
_a._rootmethod = _rst.GetString("root_method").trim().toUpperCase();
// Flag columns are trimmed, upper-cased and cut to their first character.
_a._autorefresh = _rst.GetString("auto_refresh").trim().toUpperCase().substring(0,1);
_a._version = _rst.GetInt("version");
_a._interfaceversion = _rst.GetInt("interface_version");
_a._protection = _rst.GetString("protection").trim().toUpperCase().substring(0,1);
_a._status = _rst.GetString("status").trim().toUpperCase().substring(0,1);
_a._createdate = _rst.GetString("create_date");
_a._updatedate = _rst.GetString("update_date");
_a._source = _rst.GetString("source");
_a._isloaded = true;
_a._isemptyflag = false;
}else {
_logmessage(_ba,_log_wrn,"Globals.LoadActionByCode<"+_action_code+">NOT FOUND!");
}
_rst.Close();
database._closedatabase(_ba);
// a shortcut action takes over the target action, keeping its own menu placement and texts
if ((_a._param1).equals(main._action_command_tag_action_shortcut)) {
// The target is loaded by the same method, so a shortcut pointing to another shortcut is resolved
// in turn.
_target = _loadactionbycode(_ba,_a._param2);
if (_target._isempty()==false) {
_logmessage(_ba,_log_dbg,"LoadActionByCode<"+main._action_command_tag_action_shortcut+"=["+_action_code+""+_a._param1+"]>");
_shortcut = _a._copy();
_a = _target._copy();
_a._actiongroup = _shortcut._actiongroup;
_a._actionname = _shortcut._actionname;
_a._explanation = _shortcut._explanation;
_a._menuprefix = _shortcut._menuprefix;
_a._extendactionprefix = _shortcut._extendactionprefix;
}else {
_logmessage(_ba,_log_wrn,"Globals.LoadActionByCode<"+main._action_command_tag_action_shortcut+"=["+_action_code+""+_a._param1+"]>");
}
}else if((_a._param1).equals(main._action_command_tag_web_shortcut)) {
_logmessage(_ba,_log_dbg,"Globals.LoadActionByCode<"+main._action_command_tag_web_shortcut+"=["+_action_code+""+_a._param1+"]>");
}
_logmessage(_ba,_log_trc,"Globals.LoadActionByCode<"+_action_code+">"+_log_tag_exit);
return _a;
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The result set is closed only if a query produced one.
if (_rst != null && _rst.getObject() != null) {
_rst.Close();}
database._closedatabase(_ba);
_logexception(_ba,_log_err,"Globals.LoadActionByCode<"+_action_code+">",Common.LastException(_ba).getMessage(),true,true);
// After an error the caller still gets an initialized, empty action rather than a partly filled
// one.
_a = new clsaction();
_a._initialize(_ba.processBA != null ? _ba.processBA : _ba);
return _a;
}
}
/**
 * Sets the level keys and tags that _logmessage compares, creates _javabridge, switches every
 * optional log level off and starts trace depth at 1.
 */
public static String  _process_globals() throws Exception{
_html_color_page = main.vvv13(new byte[]{}, 307784);
_html_color_text = main.vvv13(new byte[]{}, 245216);
_html_color_page_error = main.vvv13(new byte[]{}, 511625);
_html_color_text_error = main.vvv13(new byte[]{}, 900406);
_javabridge = new JavaObject();
_log_err = main.vvv13(new byte[]{}, 516709);
_log_wrn = main.vvv13(new byte[]{}, 996201);
_log_inf = main.vvv13(new byte[]{}, 657287);
_log_frc = main.vvv13(new byte[]{}, 180237);
_log_dbg = main.vvv13(new byte[]{}, 295975);
_log_trc = main.vvv13(new byte[]{}, 227129);
_log_trace_depth = 1;
_log_wrn_on = false;
_log_inf_on = false;
_log_dbg_on = false;
_log_trc_on = false;
_coded_menu_click = false;
_log_tag_entry = main.vvv13(new byte[]{}, 305747);
_log_tag_exit = main.vvv13(new byte[]{}, 862799);
_action_file_name = main.vvv13(new byte[]{}, 589105);
_state_in_build_menu = false;
return "";
}
/**
 * Plain record; Initialize marks it initialized and resets every field to zero or false, and
 * toString uses BA's formatter.
 */
public static class _typpoint{
public boolean IsInitialized;
public int Action;
public int X;
public int Y;
public int StartLeft;
public boolean TouchDown;
public boolean InMove;
public void Initialize() {
IsInitialized = true;
Action = 0;
X = 0;
Y = 0;
StartLeft = 0;
TouchDown = false;
InMove = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Plain record for a result code and both output streams; Initialize sets the code to 0 and the
 * texts to empty.
 */
public static class _shellresult{
public boolean IsInitialized;
public int Result;
public String StandardOut;
public String StandardError;
public void Initialize() {
IsInitialized = true;
Result = 0;
StandardOut = "";
StandardError = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Cleans the base name and falls back to main._results_output_filename when only underscores and
 * spaces remain. It cuts the name to 119 characters, adds the extension unless present and
 * prefixes the current date. Example: "My report!" with "txt" becomes "My_report_.txt" after the
 * date. The app folder under the external root is created if missing, but the returned name
 * carries no path.
 */
public static String  _returnfullvalidfilenopath(BA _ba,String _file_name_base,String _extension) throws Exception{
String _result = "";
try {
_logmessage(_ba,_log_trc,"Globals.ReturnFullValidFileNoPath<"+_file_name_base+","+_extension+">"+_log_tag_entry);
_result = _validfilename(_ba,_file_name_base);
if (_result.replace("_","").trim().equals("")) {
_result = main._results_output_filename;}
if (_result.length()>=120) {
_result = _result.substring(0,119);}
if (_result.endsWith("."+_extension) == false) {
_result = _result+"."+_extension;}
// The format is set right before Date so the prefix uses this pattern whatever other code set
// before.
Common.DateTime.setDateFormat("");
_result = Common.DateTime.Date(Common.DateTime.getNow())+""+_result;
if (Common.File.IsDirectory(Common.File.getDirRootExternal(),main._app_short_name) == false) {
Common.File.MakeDir(Common.File.getDirRootExternal(),main._app_short_name);
}
_logmessage(_ba,_log_trc,"Globals.ReturnFullValidFileNoPath<"+_file_name_base+","+_extension+">"+_log_tag_exit);
return _result;
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.ReturnFullValidFileNoPath<"+_file_name_base+","+_extension+">",Common.LastException(_ba).getMessage(),true,true);
return "";
}
}
/**
 * Each disallowed character is replaced everywhere at once with one underscore, so the length
 * never changes and the loop bound fixed at the start stays valid. Example: "a b&&c" becomes
 * "a_b__c", then the collapse step gives "a_b_c". After an error the partly cleaned text is
 * returned.
 */
public static String  _validfilename(BA _ba,String _filename_in) throws Exception{
int _i = 0;
String _result = _filename_in;
String _result_options = "";
try {
_logmessage(_ba,_log_trc,"Globals.ValidFileName<"+_result+">"+_log_tag_entry);
_result_options = "_1234567890()[]{}.abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
final int limit6 = _result.length()-1;
for (_i = 0; _i <= limit6; _i++) {
if (!_result_options.contains(_result.substring(_i,_i+1))) {
_result = _result.replace(_result.substring(_i,_i+1),"_");
}
}
// collapse runs of underscores into one
while (_result.contains("__")) {
_result = _result.replace("__","_");
}
}
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_logexception(_ba,_log_err,"Globals.ValidFileName<"+_result+">",Common.LastException(_ba).getMessage(),true,true);
}
return _result;
}
}
