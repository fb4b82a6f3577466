/*
 * Manages one SQLite database file for the app through static state. _process_globals sets the
 * directory, file name, date format and expected version, and must run first because _db_core is
 * null until then. _ensureopen opens the file lazily, after _validatedatabasefile has copied the
 * bundled copy from the assets when the file is missing, or deleted and recreated it when it is
 * empty or outdated. _queryscalar, _getdbversion and _setdbversion each open the database, run
 * their statements and close it again. _buildactionsql only returns SQL text for the caller to
 * run.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class database {
private static database mostCurrent = new database();
/**
 * Connection used by every method here; _process_globals replaces it with an unopened SQL object
 * and _ensureopen opens it.
 */
public static SQL _db_core = null;
public static SQL _sql = null;
/**
 * Failure counter shared by _ensureopen and _validatedatabasefile and not reset in this class, so
 * failures in either method count toward the same limit of five.
 */
public static int _errorcount = 0;
/**
 * Set while _ensureopen runs, so nested calls, such as _validatedatabasefile reaching
 * _getdbversion, return at once.
 */
public static boolean _initializing = false;
public static String _dirassets = "";
public static String _dirinternal = "";
public static String _dbfilename = "";
public static String _dateformat = "";
public static float _current_db_version = 0.0F;
/**
 * Counts _validatedatabasefile calls, recursive ones included; the version-based recreate needs it
 * at most 1, so it happens once per run of _process_globals.
 */
public static int _upgradeattempts = 0;
public Common __c = null;
public main _main = null;
public modhistory _modhistory = null;
public modmenubusycolour _modmenubusycolour = null;
public globals _globals = null;
public modextend2 _modextend2 = null;
public viewrotation _viewrotation = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Blanks check_valid where it is exactly '%MAGISK_CHECK%' or '%ROOT_CHECK%' (IN compares
 * literally, so % is no wildcard) and maps root_method BARE to NONE and WRAPPED to WRAPPED_NOROOT.
 * Rows with protection 'Y' are skipped, and rows with NULL protection also fail the != test in
 * SQL. Errors are logged, not rethrown, and the connection stays open.
 */
public static String  _applyskiproot(BA ba) throws Exception{
try {
mostCurrent._globals._logmessage(ba,mostCurrent._globals._log_dbg,"ActionSkipRoot IS ON");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("WARNING: SKIP ROOT IS SET TO ON!"),anywheresoftware.b4a.keywords.Common.True);
_ensureopen(ba);
_db_core.ExecNonQuery("UPDATE action SET check_valid='' WHERE check_valid IN ('%MAGISK_CHECK%', '%ROOT_CHECK%') AND protection!='Y';");
_db_core.ExecNonQuery("UPDATE action SET root_method=(CASE root_method WHEN 'WRAPPED' THEN 'WRAPPED_NOROOT' WHEN 'BARE' THEN 'NONE' END) WHERE root_method IN ('BARE', 'WRAPPED') AND protection!='Y';");
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);
mostCurrent._globals._logmessage(ba,mostCurrent._globals._log_err,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public static String  _ensureopen(BA ba) throws Exception{
try {
// prevents recursive initialization
if (_initializing) {
return "";};
_initializing = anywheresoftware.b4a.keywords.Common.True;
// Trace: _validatedatabasefile calls _getdbversion, whose _ensureopen returns early on the flag,
// so _getdbversion opens the file itself.
if (anywheresoftware.b4a.keywords.Common.Not(_db_core.IsInitialized())) {
_validatedatabasefile(ba);
_db_core.Initialize(_getdbdirectory(ba),_dbfilename,anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e17) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
// Trace of repeated failures: counts 1 and 2 delete the file and retry in the internal directory,
// 3 moves to external storage and retries, 4 retries again, and from 5 the error is only logged.
_errorcount = _errorcount+1;
if (_errorcount==3) { 
// fall back to external storage
_dirinternal = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 };
if (_errorcount<5) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_getdbdirectory(ba),_dbfilename);
_validatedatabasefile(ba);
// The flag must be cleared before the retry, or the nested _ensureopen would return without
// opening anything.
_initializing = anywheresoftware.b4a.keywords.Common.False;
_ensureopen(ba);
 };
 };
_initializing = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _deletedatabase(BA ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_getdbdirectory(ba),_dbfilename)) {
anywheresoftware.b4a.keywords.Common.File.Delete(_getdbdirectory(ba),_dbfilename);};
return "";
}
public static String  _closedatabase(BA ba) throws Exception{
// Close errors are recorded as the last exception and swallowed, so callers can close without
// checking.
if (_db_core.IsInitialized()) { 
try {
_db_core.Close();
 } 
       catch (Exception e6) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e6);
 };
 };
return "";
}
public static String  _validatedatabasefile(BA ba) throws Exception{
try {
_upgradeattempts = _upgradeattempts+1;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_getdbdirectory(ba),_dbfilename))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirassets,_dbfilename)) { 
// copy the bundled database out of the assets
anywheresoftware.b4a.keywords.Common.File.Copy(_dirassets,_dbfilename,_dirinternal,_dbfilename);
// Each branch re-enters the method to check the new state. Trace for an outdated file: delete,
// recurse, copy from assets, recurse, and the copy passes because _upgradeattempts is now above 1.
_validatedatabasefile(ba);
 };
 }else 
{
// A zero-byte file is treated like a missing one and replaced.
if (anywheresoftware.b4a.keywords.Common.File.Size(_getdbdirectory(ba),_dbfilename)==0) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_getdbdirectory(ba),_dbfilename);
_validatedatabasefile(ba);
 }else if(_getdbversion(ba)<_current_db_version && _upgradeattempts<=1) { 
// outdated database: delete and recreate it
anywheresoftware.b4a.keywords.Common.File.Delete(_getdbdirectory(ba),_dbfilename);
_validatedatabasefile(ba);
 };
 };
 } 
       catch (Exception e23) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e23);
// Same failure policy and counter as _ensureopen: the third failure switches to external storage,
// and deletes and retries stop at five.
_errorcount = _errorcount+1;
if (_errorcount==3) { 
_dirinternal = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 };
if (_errorcount<5) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_getdbdirectory(ba),_dbfilename);
_validatedatabasefile(ba);
 };
 };
return "";
}
/**
 * Called only after sqlite_master shows no db_version table; IF NOT EXISTS keeps a repeat call
 * harmless.
 */
public static String  _createversiontable(BA ba) throws Exception{
// table that keeps the database file's current version
_db_core.ExecNonQuery("CREATE TABLE IF NOT EXISTS [db_version] (id INT PRIMARY KEY, version FLOAT)");
return "";
}
public static String  _getdbdirectory(BA ba) throws Exception{
// All file paths resolve through here, so moving _dirinternal to external storage redirects every
// later read, copy and delete.
return _dirinternal;
}
public static String  _countrows(BA ba,String _tablename,String _whereclause) throws Exception{
// COUNT(*) is passed as the field, so the count comes back as text, e.g. "3".
return _queryscalar(ba,"COUNT(*)",_tablename,_whereclause);
}
public static String  _queryscalar(BA ba,String _field,String _tablename,String _whereclause) throws Exception{
String _sql = "";
String _result = "";
_ensureopen(ba);
// A blank or whitespace-only clause drops WHERE. Field, table and clause go in as raw SQL, so
// callers quote their own values.
if (_whereclause.trim().equals("")) { 
_sql = "SELECT IFNULL("+_field+", '') FROM "+_tablename;
 }else {
_sql = "SELECT IFNULL("+_field+", '') FROM "+_tablename+" WHERE "+_whereclause;
 };
_sql = _sql+" "+"LIMIT 1;";
// Concatenating with "" turns a null result (no row) into "null", which the next check maps to an
// empty string.
_result = ""+_db_core.ExecQuerySingleResult(_sql);
if (_result.toLowerCase().equals("null")) { 
_result = "";};
// Closes after every query, so the next helper call reopens through _ensureopen and validation.
_closedatabase(ba);
return _result;
}
public static String  _getcurrentdate(BA ba) throws Exception{
// Sets the shared DateTime format, so later Date calls elsewhere also use it until changed.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
return anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
}
public static float  _getdbversion(BA ba) throws Exception{
String _retval = "";
_ensureopen(ba);
// Needed because a nested call from _validatedatabasefile finds _ensureopen blocked by its flag.
if (_db_core.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_db_core.Initialize(_getdbdirectory(ba),_dbfilename,anywheresoftware.b4a.keywords.Common.False);};
if ((int)(Double.parseDouble(_db_core.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='db_version'")))>0) { 
_retval = _db_core.ExecQuerySingleResult("SELECT MAX(version) FROM db_version");
// database anomaly
if (_retval==null) { 
// MAX over an empty table yields null, so a row with version 1.0 is inserted and reported.
_db_core.ExecNonQuery("INSERT INTO db_version (id, version) VALUES (1, 1.0)");
_retval = BA.NumberToString(1.0);
 };
 }else {
_createversiontable(ba);
_db_core.ExecNonQuery("INSERT INTO db_version (id, version) VALUES (1, 1.0)");
_retval = BA.NumberToString(1.0);
 };
_closedatabase(ba);
return (float)(Double.parseDouble(_retval));
}
/**
 * Builds, without executing, an UPDATE of row _id_newvalue when it is positive, else a conditional
 * INSERT; the intent lookup leaves the connection closed.
 */
public static String  _buildactionsql(BA ba,String _intent_newvalue,String _script_newvalue,String _param_newvalue,int _pass_data_newvalue,int _su_newvalue,int _logit_newvalue,String _status_newvalue,int _id_newvalue) throws Exception{
String _intent_insertstring = "";
String _script_insertstring = "";
String _param_insertstring = "";
int _pass_data_insertvalue = 0;
int _su_insertvalue = 0;
int _logit_insertvalue = 0;
String _status_insertstring = "";
String _sql = "";
String _value_intent_id = "";
String _now = "";
_intent_insertstring = _escapesql(ba,_intent_newvalue.trim());
_script_insertstring = _escapesql(ba,_script_newvalue.trim());
// Keeps only the first letter, uppercased, e.g. "active" becomes "A"; an empty or blank status
// throws here.
_status_insertstring = _status_newvalue.trim().toUpperCase().substring(0,1);
// A blank param becomes SQL NULL; otherwise it is quoted with single quotes doubled, e.g. it's
// becomes 'it''s'.
if (_param_newvalue.trim().equals("")) { 
_param_insertstring = "NULL";
 }else {
_param_insertstring = "'"+_param_newvalue.trim().replace("'","''")+"'";
 };
// Flags become 0 or 1, so any non-zero input, such as -1, is stored as 1.
if (_pass_data_newvalue!=0) { 
_pass_data_insertvalue = 1;}
else {
_pass_data_insertvalue = 0;};
if (_su_newvalue!=0) { 
_su_insertvalue = 1;}
else {
_su_insertvalue = 0;};
if (_logit_newvalue!=0) { 
_logit_insertvalue = 1;}
else {
_logit_insertvalue = 0;};
_now = _getcurrentdate(ba);
_status_insertstring = _status_insertstring.toUpperCase().trim();
// Takes the id of an active intent row (status 'A') with the same text; no match gives NULL.
_value_intent_id = _value_intent_id+_queryscalar(ba,"id","intent","intent='"+_intent_insertstring+"' AND status='A'");
if (_value_intent_id.equals("")) { 
_value_intent_id = "NULL";};
if (_id_newvalue>0) { 
_sql = "UPDATE action  ";
_sql = _sql+"SET Intent='"+_intent_insertstring+"', intent_id="+_value_intent_id+", script='"+_script_insertstring+"', param="+_param_insertstring+", pass_data="+BA.NumberToString(_pass_data_insertvalue)+", su="+BA.NumberToString(_su_insertvalue)+", logit="+BA.NumberToString(_logit_insertvalue)+", updatetime='"+_now+"', status='"+_status_insertstring+"' "+"WHERE id="+BA.NumberToString(_id_newvalue);
 }else {
// The WHERE on the row count makes the INSERT add nothing when an action with the same intent and
// script exists, so duplicates are skipped without error.
_sql = "INSERT INTO action (intent, intent_id, script, param, pass_data, su, logit, createtime, updatetime, status) "+"SELECT '"+_intent_insertstring+"' AS intent, "+_value_intent_id+" AS intent_id, '"+_script_insertstring+"' AS script, "+_param_insertstring+" AS param, "+BA.NumberToString(_pass_data_insertvalue)+" AS pass_data, "+BA.NumberToString(_su_insertvalue)+" AS su, "+BA.NumberToString(_logit_insertvalue)+" AS logit, '"+_now+"' AS createtime, '"+_now+"' AS updatetime, '"+_status_insertstring+"' "+"WHERE 0 = (SELECT COUNT(*) FROM action WHERE intent = '"+_intent_insertstring+"' AND script='"+_script_insertstring+"')";
 };
return _sql;
}
public static String  _process_globals() throws Exception{
_db_core = new anywheresoftware.b4a.sql.SQL();
_sql = new anywheresoftware.b4a.sql.SQL();
_errorcount = 0;
_initializing = anywheresoftware.b4a.keywords.Common.False;
_dirassets = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_dirinternal = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_dbfilename = main.vvv13(new byte[]{}, 582119);
_dateformat = main.vvv13(new byte[]{}, 608272);
_current_db_version = 1.0F;
_upgradeattempts = 0;
return "";
}
public static String  _setdbversion(BA ba,float _version) throws Exception{
String _result = "";
_ensureopen(ba);
int _tablecount = (int)(Double.parseDouble(_db_core.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='db_version'")));
if (_tablecount>0) { 
_result = _db_core.ExecQuerySingleResult("SELECT version FROM db_version WHERE id = 1");
// database anomaly
if (_result==null) { 
_db_core.ExecNonQuery("INSERT INTO db_version (id, version) VALUES (1, "+BA.NumberToString(_version)+")");
 }else {
// Only row 1 is updated, while _getdbversion reads MAX(version) across all rows.
_db_core.ExecNonQuery2("UPDATE db_version SET version = ? WHERE id = 1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_version}));
 };
 }else {
_createversiontable(ba);
_db_core.ExecNonQuery("INSERT INTO db_version (id, version)  VALUES (1, "+BA.NumberToString(_version)+")");
 };
_closedatabase(ba);
return "";
}
public static String  _round(BA ba,String _expression,int _places) throws Exception{
// Returns SQL text: the expression is scaled by 10 to the power places and cast to INT, which in
// SQLite drops the fraction toward zero instead of rounding, then divided back.
return "(CAST(CAST("+" ("+_expression+")"+" * "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Power(10,_places))+" AS INT)"+" / "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Power(10,_places))+" AS FLOAT))";
}
public static String  _formattime(BA ba,String _time) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
// _time must be a millisecond tick count as text; a non-numeric string throws in the parse.
return anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(_time)));
}
public static String  _escapesql(BA ba,String _message) throws Exception{
// Doubles single quotes so text fits inside a '...' SQL literal, e.g. don't becomes don''t.
return _message.replace("'","''");
}
}
