/*
 * Keeps a SQLite run history on external storage. It records each executed action with its
 * parameters and results, links favourites to history rows, and rebuilds a stored entry as an
 * action ready to run again. _process_globals must set the paths, file name and lock-state strings
 * first; _initialize then calls _checkhistorydb, which recreates the file when it is missing or
 * empty. _insertaction yields one message-loop tick and then calls _insertrow, which filters
 * results by lock state and size before writing rows. _loadhistory joins history_log with tables
 * of a second database attached as C. All database access goes through the shared database._sql
 * handle, which each method opens and closes itself.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class modhistory {
    private static modhistory mostCurrent = new modhistory();
    public Common __c = null;
    public main _main = null;
    public database _database = null;

    public modmenubusycolour _modmenubusycolour = null;
    public globals _globals = null;
    public modextend2 _modextend2 = null;
    public viewrotation _viewrotation = null;
    /**
     * Together with _db_filename this names the history file; both are set in _process_globals,
     * and every open, delete and existence check uses them.
     */
    public static String _db_directory = "";
    /**
     * Path of the second database that _insertrow and _loadhistory attach under the alias C, so
     * queries can reach its action and menu-path tables.
     */
    public static String _internal_db_directory = "";
    public static String _db_filename = "";
    /**
     * The four limits are reset to 0 in _process_globals; only _history_max_result_size is read
     * here, in _insertrow, where with 0 any non-empty unlocked result, even 5 characters, counts
     * as too large.
     */
    public static int _history_max_rows = 0;
    public static int _history_max_results = 0;
    public static int _history_max_result_size = 0;
    public static int _history_max_total_result_size = 0;
    /**
     * Run counter; _process_globals starts it at 1 and only _nextuniquerunid changes it.
     */
    public static int _unique_run_id = 0;
    /**
     * The three lock-state markers are compared with the caller's _lockstate in _insertrow to
     * choose how results are kept and whether the row becomes a favourite.
     */
    public static String _history_lockstate_favourite = "";
    public static String _history_lockstate_locked = "";
    public static String _history_lockstate_unlocked = "";

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * State machine behind _insertaction: resume is entered once directly and again after Sleep,
     * so anything needed across the pause is kept in fields rather than locals.
     */
    public static class ResumableSub_InsertAction extends BA.ResumableSub {
        public ResumableSub_InsertAction(syvibex.utility.temefi.modhistory parent,BA ba,clsaction _srcobjaction,String _results,String _lockstate) {
            this.parent = parent;
            this._ba = ba;
            this._srcobjaction = _srcobjaction;
            this._results = _results;
            this._lockstate = _lockstate;
        }
        syvibex.utility.temefi.modhistory parent;
        BA _ba;
        clsaction _srcobjaction;
        String _results;
        String _lockstate;
        /**
         * Kept as fields because they are set in state 7, after the pause, and read when the
         * result is returned.
         */
        int _intinsertresult = 0;
        clsaction _objaction = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // state 5 is the catch block, state 7 runs after the one-tick sleep
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        // Setting catchState to 5 here routes any exception from states 3 and 7 to
                        // the logging branch; state 7 does not reset it, so insert failures are
                        // also caught.
                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            globals._logmessage(_ba,globals._log_trc,"modHistory.InsertAction"+globals._log_tag_entry);
                            // Sleep suspends the sub and returns control to the caller; the
                            // framework later calls resume again, which continues at state 7.
                            Common.Sleep(_ba, this, 1);
                            this.state = 7;
                            return;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            globals._logexception(_ba,globals._log_err,"modHistory.InsertAction",Common.LastException(_ba).getMessage(),true,true);
                            // The awaiting caller receives -1 when an exception was thrown before
                            // or during the insert.
                            Common.ReturnFromResumableSub(this, -1);
                            return;
                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 7:
                            this.state = 6;
                            // Fills the action's variables before the insert, so the stored
                            // parameters are the resolved values.
                            _objaction = modextend2._fillactionwithvars(_ba,_srcobjaction);
                            // The action path is passed as the source argument and the history id
                            // as the source id, so re-running a history entry keeps its original
                            // source_id.
                            _intinsertresult = _insertrow(_ba,_objaction._actioncode,_objaction._actionpath,_objaction._version,_objaction._interfaceversion,_objaction._protection,_objaction._param1,_objaction._param2,_objaction._param3,_objaction._param4,_objaction._param5,_objaction._param6,_objaction._param7,_objaction._historyid,_results,_lockstate);
                            globals._logmessage(_ba,globals._log_trc,"modHistory.InsertAction"+globals._log_tag_exit);
                            Common.ReturnFromResumableSub(this, _intinsertresult);
                            return;
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active (after state 5 or 6), so the
                    // exception escapes to the framework.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                }
            }
        }
    }
/**
 * Returns 1 when external storage is not writable or an exception occurs, otherwise 0; an existing
 * non-empty file is accepted without being opened.
 */
public static int _checkhistorydb(BA ba) throws Exception{
try {
globals._logmessage(ba,globals._log_trc,"modHistory.CheckHistoryDB"+globals._log_tag_entry);
if (!File.getExternalWritable()) {
return 1;
}
if (!File.Exists(_db_directory,_db_filename)) {
_createhistorydb(ba);
}else if(File.Size(_db_directory,_db_filename)==0) {
_createhistorydb(ba);
}else {
return 0;
}
globals._logmessage(ba,globals._log_trc,"modHistory.CheckHistoryDB"+globals._log_tag_exit);
return 0;
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
globals._logexception(ba,globals._log_err,"modHistory.CheckHistoryDB",Common.LastException(ba).getMessage(),true,true);
return 1;
}
}
/**
 * Decides whether a run is written to history: a run from the favourites source always is;
 * otherwise the save_it value decides, and an empty answer leaves the result false.
 */
public static boolean _checkinserthistory(BA ba,String _sourceactioncode,String _source) throws Exception{
boolean _insert = false;
try {
globals._logmessage(ba,globals._log_trc,"modHistory.CheckInsertHistory"+globals._log_tag_entry);
if (_source.equals(main._extend_db_favourite_run)) {
_insert = true;
}else {
// Single quotes in the action code are doubled before being placed in the filter, e.g. O'X becomes
// O''X.
final String _strsaveit = database._queryscalar(ba,"save_it","vw_run_history_save_action_results","action_code='"+String.valueOf(_sourceactioncode).replace("'", "''")+"'");
if (!_strsaveit.equals("")) {
// Only the exact value "0" disables saving; any other non-empty value, such as "1", enables it.
return !_strsaveit.equals("0");
}
}
globals._logmessage(ba,globals._log_trc,"modHistory.CheckInsertHistory"+globals._log_tag_exit);
return _insert;
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
globals._logexception(ba,globals._log_err,"modHistory.CheckInsertHistory",Common.LastException(ba).getMessage(),true,true);
return _insert;
}
}
/**
 * Deletes any existing file and builds an empty schema, so all previous history and favourites are
 * lost; returns 0 on success and 1 on failure.
 */
public static int _createhistorydb(BA ba) throws Exception{
try {
globals._logmessage(ba,globals._log_trc,"modHistory.CreateHistoryDB"+globals._log_tag_entry);
if (File.Exists(_db_directory,_db_filename)) {
File.Delete(_db_directory,_db_filename);
}
// Creates the directory if needed so the following Initialize with create=true can make the file.
File.MakeDir(_db_directory,"");
database._sql.Initialize(_db_directory,_db_filename,true);
// Defaults mark new rows unlocked ('N') and source_id 0; AUTOINCREMENT keeps a sqlite_sequence
// entry, which _insertrow reads to predict and find row ids.
database._sql.ExecNonQuery("CREATE TABLE history_log ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, source_id INTEGER NOT NULL DEFAULT 0, exec_date DATETIUME NOT NULL DEFAULT (DATETIME(current_timestamp,'localtime')), action_code TEXT NOT NULL, version INTEGER NOT NULL, interface_version INTEGER NOT NULL, protection TEXT NOT NULL DEFAULT ('Y'), param1 TEXT NOT NULL, param2 TEXT NOT NULL, param3 TEXT NOT NULL, param4 TEXT NOT NULL, param5 TEXT NOT NULL, param6 TEXT NOT NULL, param7 TEXT NOT NULL, locked TEXT NOT NULL DEFAULT ('N'), state TEXT NOT NULL DEFAULT ('N'), results BLOB NOT NULL DEFAULT ('') );");
database._sql.ExecNonQuery("CREATE TABLE favourite (_id INTEGER NOT NULL PRIMARY KEY UNIQUE, description TEXT NOT NULL, sort_order INTEGER NOT NULL);");
database._sql.Close();
globals._logmessage(ba,globals._log_trc,"modHistory.CreateHistoryDB"+globals._log_tag_exit);
return 0;
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
globals._logexception(ba,globals._log_err,"modHistory.CreateHistoryDB",Common.LastException(ba).getMessage(),true,true);
return 1;
}
}
public static int _getuniquerunid(BA ba) throws Exception{
return _unique_run_id;
}
/**
 * A dummy request is always valid. Otherwise it fails if the stored action is missing or has a
 * different type, or if interface versions differ, unless the stored type is dummy or the request
 * is a plain action. For example, an extend request with interface 2 against a stored extend with
 * 3 is invalid. Exceptions also yield false.
 */
public static boolean  _isfavouritevalid(BA ba,clsaction _requested) throws Exception{
boolean _success = false;
try {
globals._logmessage(ba,globals._log_trc,"FavouriteGetIsValid"+globals._log_tag_entry);
clsaction _objaction = globals._loadactionbycode(ba,_requested._actioncode);
if (_requested._actiontype.equals(main._action_type_dummy)) {
_success = true;
}else if(_objaction._isempty() || !_objaction._actiontype.equals(_requested._actiontype) || (!_objaction._actiontype.equals(main._action_type_dummy) && !_requested._actiontype.equals(main._action_type_action) && _objaction._interfaceversion!=_requested._interfaceversion)) {
_success = false;
}else {
_success = true;
}
globals._logmessage(ba,globals._log_trc,"FavouriteGetIsValid"+globals._log_tag_exit);
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
globals._logexception(ba,globals._log_err,"FavouriteGetIsValid",Common.LastException(ba).getMessage(),false,true);
_success = false;
}
return _success;
}
/**
 * Increments before returning, so the first call after _process_globals returns 2 while
 * _getuniquerunid still returned 1 before it.
 */
public static int  _nextuniquerunid(BA ba) throws Exception{
return (_unique_run_id = _unique_run_id+1);
}
/**
 * Returns 1 only if an exception reaches this level; _checkhistorydb's own result is not
 * inspected.
 */
public static int  _initialize(BA ba) throws Exception{
try {
globals._logmessage(ba,globals._log_trc,"modHistory.Initialize"+globals._log_tag_entry);
_checkhistorydb(ba);
globals._logmessage(ba,globals._log_trc,"modHistory.Initialize"+globals._log_tag_exit);
return 0;
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
globals._logexception(ba,globals._log_err,"modHistory.Initialize",Common.LastException(ba).getMessage(),true,true);
return 1;
}
}
/**
 * The sub is created without a parent and resumed at once, so it runs up to the Sleep before this
 * returns; the wrapper lets callers wait for _insertrow's result or -1.
 */
public static Common.ResumableSubWrapper  _insertaction(BA ba,clsaction _srcobjaction,String _results,String _lockstate) throws Exception{
ResumableSub_InsertAction rsub = new ResumableSub_InsertAction(null,ba,_srcobjaction,_results,_lockstate);
rsub.resume(ba.processBA != null ? ba.processBA : ba, null);
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static int  _insertrow(BA ba,String _actioncode,String _source,int _version,int _interfaceversion,String _protection,String _param1,String _param2,String _param3,String _param4,String _param5,String _param6,String _param7,int _sourceid,String _results,String _lockstate) throws Exception{
try {
globals._logmessage(ba,globals._log_trc,"modHistory.InsertRow"+globals._log_tag_entry);
// Favourite and locked entries always keep results: when none are passed, the cached results file
// is read instead, and a toast is shown only if that file is absent too.
if (_lockstate.equals(_history_lockstate_favourite) || _lockstate.equals(_history_lockstate_locked)) {
if ((_results).equals("")) {
// fall back to the cached results file
if (File.Exists(File.getDirInternalCache(),main._results_output_filename)) {
_results = File.GetText(File.getDirInternalCache(),main._results_output_filename);
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Results data not saved..."),false);
}
}
}else {
// Unlocked entries lose results longer than _history_max_result_size, and their state is forced to
// unlocked; empty results only trigger the toast.
if (_results.length()>_history_max_result_size) {
_results = "";
Common.ToastMessageShow(BA.ObjectToCharSequence("Results data not saved..."),false);
_lockstate = _history_lockstate_unlocked;
}else if(_results.length()==0) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Results data not saved..."),false);
}
}
// The file is opened and the internal database attached as C before _checkinserthistory, whose
// query names a view not created in the history schema.
database._sql.Initialize(_db_directory,_db_filename,true);
database._sql.ExecNonQuery("ATTACH DATABASE '"+_internal_db_directory+"' AS C");
if (_checkinserthistory(ba,_actioncode,_source) || _lockstate.equals(_history_lockstate_favourite) || _lockstate.equals(_history_lockstate_locked)) {
// A locked entry is written with an empty locked value, while a favourite keeps its marker in the
// locked column.
if (_lockstate.equals(_history_lockstate_locked)) {
_lockstate = "";
}
database._sql.Initialize(_db_directory,_db_filename,false);
// When _sourceid is 0 or less, source_id becomes the id this row will receive: with sequence 41 it
// is 42, and with no sequence yet it is 1. A positive _sourceid, e.g. 17, is stored unchanged.
database._sql.ExecNonQuery2("INSERT INTO history_log(action_code, source_id, version, interface_version, protection, param1, param2, param3, param4, param5, param6, param7, state, locked, results) SELECT ?, (CASE WHEN ?<=0 THEN (SELECT IFNULL((SELECT seq FROM sqlite_sequence WHERE name='history_log'), 0) + 1) ELSE ? END) AS source_id, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'N', ?, ?;",Common.ArrayToList(new Object[]{_actioncode,_sourceid,_sourceid,_version,_interfaceversion,_protection,_param1,_param2,_param3,_param4,_param5,_param6,_param7,_lockstate,_results}));
if (_lockstate.equals(_history_lockstate_favourite)) {
final clsaction _objaction = globals._loadactionbycode(ba,_actioncode);
final String _strdescription = _objaction._deriveactionpath(_objaction._actionname.trim());
database._sql.Initialize(_db_directory,_db_filename,true);
// MAX(seq) is the _id just assigned to the inserted row, so the favourite points at it; sort_order
// -1 and OR REPLACE overwrite any favourite already holding that id.
database._sql.ExecNonQuery2("INSERT OR REPLACE INTO favourite (_id, description, sort_order) SELECT (SELECT MAX(seq) FROM sqlite_sequence WHERE name='history_log'), ?, -1;",Common.ArrayToList(new Object[]{_strdescription}));
}
}
database._sql.Close();
globals._logmessage(ba,globals._log_trc,"modHistory.InsertRow"+globals._log_tag_exit);
return 0;
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// The handle is closed on failure as well, so the next open starts fresh; -1 tells callers the
// insert failed.
database._sql.Close();
globals._logexception(ba,globals._log_err,"modHistory.InsertRow",Common.LastException(ba).getMessage(),true,true);
return -1;
}
}
/**
 * Rebuilds an action from the history row whose _id is the input's history id. A plain action is
 * reloaded from the catalog with parameters cleared. An extend entry has its stored parameters
 * loaded and its command text resolved, then is turned into a plain action carrying the stored
 * metadata. When no row matches, a copy of the input is returned; the history id is set either
 * way, and errors return an empty action.
 */
public static clsaction  _loadhistory(BA ba,clsaction _objaction) throws Exception{
int _inthistoryid = 0;
SQL.ResultSetWrapper _rs = null;
try {
_inthistoryid = _objaction._historyid;
globals._logmessage(ba,globals._log_trc,"modHistory.LoadHistory<"+BA.NumberToString(_inthistoryid)+">"+globals._log_tag_entry);
final String _strsourcepath = _objaction._actionpath;
clsaction _resultobjaction = _objaction._copy();
database._sql.Initialize(_db_directory,_db_filename,false);
database._sql.ExecNonQuery("ATTACH DATABASE '"+_internal_db_directory+"' AS C");
// Inner joins mean a history row whose action is missing from C returns no row and takes the
// not-found branch; a favourite description takes precedence over the menu path.
final String _strsql = "SELECT H.*, A.action_type, IFNULL(F.description, M.menu_path) AS description, M.sort_order, A.extend_command, A.source"+" FROM history_log As H"+" INNER JOIN C.action AS A ON (A.action_code=H.action_code)"+" INNER JOIN C.vw_menupaths As M ON (H.action_code=M.action_code)"+" LEFT OUTER JOIN favourite As F ON (H._id=F._id)"+" WHERE H._id="+BA.NumberToString(_inthistoryid)+" LIMIT 1;";
globals._logmessage(ba,globals._log_dbg,"LoadHistory<"+BA.NumberToString(_inthistoryid)+">.SQL=<"+_strsql+">");
_rs = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database._sql.ExecQuery2(_strsql,(String[]) Common.Null));
if (_rs.NextRow()) {
final String _stractiontype = _rs.GetString("action_type").trim().toUpperCase();
final String _stractioncode = _rs.GetString("action_code").trim().toUpperCase();
if ((_stractiontype).equals(main._action_type_action)) {
_resultobjaction = globals._loadactionbycode(ba,_stractioncode);
_resultobjaction._param1 = "";
_resultobjaction._param2 = "";
_resultobjaction._param3 = "";
_resultobjaction._param4 = "";
_resultobjaction._param5 = "";
_resultobjaction._param6 = "";
_resultobjaction._param7 = "";
}else if(_stractiontype.equals(main._action_type_extend)) {
_resultobjaction._source = _rs.GetString("source").trim();
_resultobjaction._locked = _rs.GetString("locked").trim();
_resultobjaction._actionname = _rs.GetString("description").trim();
_resultobjaction._param1 = _rs.GetString("param1").trim();
_resultobjaction._param2 = _rs.GetString("param2").trim();
_resultobjaction._param3 = _rs.GetString("param3").trim();
_resultobjaction._param4 = _rs.GetString("param4").trim();
_resultobjaction._param5 = _rs.GetString("param5").trim();
_resultobjaction._param6 = _rs.GetString("param6").trim();
_resultobjaction._param7 = _rs.GetString("param7").trim();
// _loadparams works on the object holding the stored parameters before it is replaced by the
// catalog action on the next line.
modextend2._loadparams(ba,_resultobjaction);
_resultobjaction = globals._loadactionbycode(ba,_stractioncode);
_resultobjaction._actionpath = _strsourcepath;
// Placeholders up to 9 in the command text are resolved now, so the parameter fields can be
// cleared afterwards.
_resultobjaction._commandtext = modextend2._replacevariablesupto(ba,_resultobjaction._commandtext,9);
_resultobjaction._param1 = "";
_resultobjaction._param2 = "";
_resultobjaction._param3 = "";
_resultobjaction._param4 = "";
_resultobjaction._param5 = "";
_resultobjaction._param6 = "";
_resultobjaction._param7 = "";
_resultobjaction._actiontypeoverride = main._action_type_action;
_resultobjaction._protection = globals._isprotected(ba,_resultobjaction);
_resultobjaction._actionname = _objaction._actionname;
_resultobjaction._execdate = _rs.GetString("exec_date").trim();
_resultobjaction._actioncode = _rs.GetString("action_code").trim().toUpperCase();
// Numeric columns are read as text and parsed as double before truncation, so "3" and "3.0" both
// give 3.
_resultobjaction._version = (int) Double.parseDouble(_rs.GetString("version"));
_resultobjaction._interfaceversion = (int) Double.parseDouble(_rs.GetString("interface_version"));
// The stored protection is used only when _isprotected gives an empty string.
if ((_resultobjaction._protection).equals("")) {
_resultobjaction._protection = _rs.GetString("protection");}
_resultobjaction._sortorder = (int) Double.parseDouble(_rs.GetString("sort_order"));
_resultobjaction._extendcommand = _rs.GetString("extend_command").trim();
_resultobjaction._extrainfo = "";
modextend2._historyvalid = true;
}
// Every entry that was found is tagged as coming from history, whatever its type.
_resultobjaction._source = "HISTORY";
}else {
globals._logmessage(ba,globals._log_wrn,"modHistory.LoadHistory<"+BA.NumberToString(_inthistoryid)+">NOT FOUND!");
}
_rs.Close();
database._sql.Close();
globals._logmessage(ba,globals._log_trc,"modHistory.LoadHistory<"+BA.NumberToString(_inthistoryid)+">"+globals._log_tag_exit);
_resultobjaction._historyid = _inthistoryid;
return _resultobjaction;
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
globals._logexception(ba,globals._log_err,"modHistory.LoadHistory<"+BA.NumberToString(_inthistoryid)+">",Common.LastException(ba).getMessage(),true,true);
// Cleanup has its own try because _rs is still null if the failure came before the query, and
// closing it would then throw.
try {
_rs.Close();
database._closedatabase(ba);
}
catch (Exception e1) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e1);
}
clsaction _emptyaction = new clsaction();
_emptyaction._initialize(ba.processBA != null ? ba.processBA : ba);
return _emptyaction;
}
}
/**
 * Must run before any other method here: it sets the file locations, the lock-state markers and
 * the counter every other method relies on.
 */
public static String _process_globals() throws Exception{
_db_directory = File.getDirRootExternal()+main.vvv13(new byte[]{},476246);
_internal_db_directory = File.getDirInternal()+main.vvv13(new byte[]{},851512);
_db_filename = main.vvv13(new byte[]{},180557);
_history_max_rows = 0;
_history_max_results = 0;
_history_max_result_size = 0;
_history_max_total_result_size = 0;
_unique_run_id = 1;
_history_lockstate_favourite = main.vvv13(new byte[]{},894877);
_history_lockstate_locked = main.vvv13(new byte[]{},563088);
_history_lockstate_unlocked = main.vvv13(new byte[]{},545526);
return "";
}
}
