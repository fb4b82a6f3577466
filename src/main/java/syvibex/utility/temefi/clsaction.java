/*
 * Holds one action record as public fields and wraps it in the B4A class lifecycle. _initialize
 * calls innerInitialize, which creates the BA context, loads the shared sub table and runs the
 * class_globals defaults; _initialize then overwrites several of those defaults. _copy builds a
 * second initialized instance and copies fields into it. _isempty and _isequal inspect fields,
 * _setallreplacevars fills parameters from modextend2, and _deriveactionpath builds a
 * '>'-separated path by querying the action table through database. The bodies of _copy,
 * _deriveactionpath, _initialize, _isempty, _isequal and _setallreplacevars catch exceptions,
 * record them on ba and log them through globals rather than rethrowing.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsaction extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection for the first instance only and then reused
     * by every later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// The ba check makes repeated initialization reuse the existing context, but the class
		// globals below still run on every call.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "syvibex.utility.temefi.clsaction");
	        if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
		}
		// In shell mode the defaults are applied by a reflective call; otherwise they are applied
		// by raising the class_globals event through ba.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clsaction.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
	 /**
	  * Gives access to the B4A keywords such as True and False; the methods read __c.True and
	  * __c.False from it.
	  */
	 public Common __c = null;
public int _actionid = 0;
public String _actioncode = "";
public String _actionname = "";
public String _actiongroup = "";
public String _actiontype = "";
public String _deepactiontype = "";
public String _explanation = "";
public String _actiontypedesc = "";
public String _checkvalid = "";
public long _number6 = 0L;
public long _number7 = 0L;
public long _number0 = 0L;
public String _param0 = "";
public String _actionpath = "";
public String _param1 = "";
public String _param2 = "";
public String _param3 = "";
public String _param4 = "";
public String _param5 = "";
public String _param6 = "";
public String _param7 = "";
public String _menuprefix = "";
public String _messagebefore = "";
public String _messagebeforetype = "";
public String _commandtext = "";
public int _version = 0;
public String _extendactionprefix = "";
public String _autorefresh = "";
public int _interfaceversion = 0;
public int _sortorder = 0;
public String _protection = "";
public String _status = "";
public String _createdate = "";
public String _updatedate = "";
public String _source = "";
public boolean _isloaded = false;
public boolean _flag37 = false;
public boolean _flag38 = false;
public String _extendcommand = "";
public int _listindex = 0;
public String _rootmethod = "";
public String _execdate = "";
public String _extrainfo = "";
public boolean _isemptyflag = false;
public boolean _flag45 = false;
public String _actiontypeoverride = "";
public String _text47 = "";
public int _historyid = 0;
public String _locked = "";
public int _count50 = 0;
public String _replacevara = "";
public String _replacevarb = "";
public String _replacevarc = "";
public String _replacevard = "";
/**
 * References to other modules; no shown method assigns them, and the calls go through the static
 * members of those classes.
 */
public main _main = null;
public modhistory _modhistory = null;
public database _database = null;
public modmenubusycolour _modmenubusycolour = null;
public globals _globals = null;
public modextend2 _modextend2 = null;
public viewrotation _viewrotation = null;

/** Doubles single quotes so a value can be placed inside an SQL string literal. */
private static String escapeSql(String value) {
return value == null ? null : value.replace("'", "''");
}

/**
 * Sets the field defaults. Note _text47 starts as "0" and _historyid starts as -1, and _initialize
 * later changes several of these values.
 */
public String  _class_globals() throws Exception{
_actionid = 0;
_actioncode = "";
_actionname = "";
_actiongroup = "";
_actiontype = "";
_deepactiontype = "";
_explanation = "";
_actiontypedesc = "";
_checkvalid = "";
_number6 = 0L;
_number7 = 0L;
_number0 = 0L;
_param0 = "";
_actionpath = "";
_param1 = "";
_param2 = "";
_param3 = "";
_param4 = "";
_param5 = "";
_param6 = "";
_param7 = "";
_menuprefix = "";
_messagebefore = "";
_messagebeforetype = "";
_commandtext = "";
_version = 1;
_extendactionprefix = "";
_autorefresh = "N";
_interfaceversion = 1;
_sortorder = 1;
_protection = "N";
_status = "A";
_createdate = "";
_updatedate = "";
_source = "TeMeFI";
_isloaded = false;
_flag37 = false;
_flag38 = false;
_extendcommand = "";
_listindex = 0;
_rootmethod = "";
_execdate = "";
_extrainfo = "";
_isemptyflag = false;
_flag45 = false;
_actiontypeoverride = "";
_text47 = "0";
_historyid = -1;
_locked = "N";
_count50 = 0;
_replacevara = "";
_replacevarb = "";
_replacevarc = "";
_replacevard = "";
return "";
}
/**
 * Produces an independent instance that carries the same field values, so that one can be changed
 * without touching the other.
 */
public syvibex.utility.temefi.clsaction  _copy() throws Exception{
syvibex.utility.temefi.clsaction _action = null;
_action = new syvibex.utility.temefi.clsaction();
try {
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Copy"+globals._log_tag_entry);
// The copy gets its own context on this instance's ba before any field is assigned, so its
// Initialize values are overwritten by the assignments that follow.
_action._initialize /*String*/ (ba);
// The four _replacevar fields are not in this list, so the copy keeps its default values for them.
// If an exception is thrown partway through, the copy is still returned with the remaining fields
// at their Initialize values.
_action._actionid /*int*/  = _actionid;
_action._actioncode /*String*/  = _actioncode;
_action._actionname /*String*/  = _actionname;
_action._actiongroup /*String*/  = _actiongroup;
_action._actiontype /*String*/  = _actiontype;
_action._deepactiontype /*String*/  = _deepactiontype;
_action._explanation /*String*/  = _explanation;
_action._actiontypedesc /*String*/  = _actiontypedesc;
_action._checkvalid /*String*/  = _checkvalid;
_action._number6 /*long*/  = _number6;
_action._number7 /*long*/  = _number7;
_action._number0 /*long*/  = _number0;
_action._param0 /*String*/  = _param0;
_action._actionpath /*String*/  = _actionpath;
_action._param1 /*String*/  = _param1;
_action._param2 /*String*/  = _param2;
_action._param3 /*String*/  = _param3;
_action._param4 /*String*/  = _param4;
_action._param5 /*String*/  = _param5;
_action._param6 /*String*/  = _param6;
_action._param7 /*String*/  = _param7;
_action._menuprefix /*String*/  = _menuprefix;
_action._messagebefore /*String*/  = _messagebefore;
_action._messagebeforetype /*String*/  = _messagebeforetype;
_action._commandtext /*String*/  = _commandtext;
_action._version /*int*/  = _version;
_action._extendactionprefix /*String*/  = _extendactionprefix;
_action._autorefresh /*String*/  = _autorefresh;
_action._interfaceversion /*int*/  = _interfaceversion;
_action._sortorder /*int*/  = _sortorder;
_action._protection /*String*/  = _protection;
_action._status /*String*/  = _status;
_action._createdate /*String*/  = _createdate;
_action._updatedate /*String*/  = _updatedate;
_action._source /*String*/  = _source;
_action._isloaded /*boolean*/  = _isloaded;
_action._flag37 /*boolean*/  = _flag37;
_action._flag38 /*boolean*/  = _flag38;
_action._extendcommand /*String*/  = _extendcommand;
_action._listindex /*int*/  = _listindex;
_action._rootmethod /*String*/  = _rootmethod;
_action._execdate /*String*/  = _execdate;
_action._extrainfo /*String*/  = _extrainfo;
_action._isemptyflag /*boolean*/  = _isemptyflag;
_action._flag45 /*boolean*/  = _flag45;
_action._actiontypeoverride /*String*/  = _actiontypeoverride;
_action._text47 /*String*/  = _text47;
_action._historyid /*int*/  = _historyid;
_action._locked /*String*/  = _locked;
_action._count50 /*int*/  = _count50;
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Copy"+globals._log_tag_exit);
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.Copy",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.True);
 };
return _action;
}
/**
 * Returns the description of every ancestor of _actioncode from the outermost inward, joined by
 * '>', followed by the leaf text. It returns "UNKNOWN" when the action has no parent code, and ""
 * after an exception.
 */
public String  _deriveactionpath(String _candidate) throws Exception{
String _parent_code = "";
String _leaf = "";
String _path = "";
String _description = "";
String _result = "";
int _pkt = 0;
try {
globals._logmessage(getActivityBA(),globals._log_trc,"DeriveActionPath<"+_actionpath+", "+_candidate+">"+globals._log_tag_entry);
// The parent code is read by this action's own code, so the current _actionpath field is used only
// in the log text.
_parent_code = database._queryscalar /*String*/ (getActivityBA(),"parent_code","action","action_code='"+escapeSql(_actioncode)+"'");
if ((_parent_code).equals("")) { 
_result = "UNKNOWN";
 }else {
// An empty candidate means the leaf text is this action's stored description; otherwise the
// caller's text is used as it stands.
_leaf = (_candidate).equals("") ? database._queryscalar /*String*/ (getActivityBA(),"description","action","action_code='"+escapeSql(_actioncode)+"'") : _candidate;
 // walk up the parent chain (at most 100 levels), prefixing each ancestor's description
while (true) {
// Stops when the parent chain runs out or after 100 steps, which bounds a cyclic parent chain. The
// final query appends the description of whatever code remains, even when that code is empty.
if ((_parent_code).equals("") || _pkt>=100) {
_result = _path+database._queryscalar /*String*/ (getActivityBA(),"description","action","action_code='"+escapeSql(_parent_code)+"'")+">"+_leaf;
break;
 };
// The ROOT row is excluded from this query, so reaching ROOT gives an empty description, and that
// clears the parent code and ends the walk.
_description = database._queryscalar /*String*/ (getActivityBA(),"description","action","action_code='"+escapeSql(_parent_code)+"' AND action_code!='ROOT'").trim();
if ((_description).equals("") == false) { 
// Each ancestor is prepended to the path. If the parent is "Tools" and its parent is "Main", the
// path goes from "Tools>" to "Main>Tools>", so the outermost ancestor comes first.
_path = _description+">"+_path.trim();
_parent_code = database._queryscalar /*String*/ (getActivityBA(),"parent_code","action","action_code='"+escapeSql(_parent_code)+"'");
 }else {
_parent_code = "";
 };
// Counts every pass, including the pass that empties the parent code, so the 100-step limit
// applies to the whole walk.
_pkt = _pkt+1;
 }
;
 };
globals._logmessage(getActivityBA(),globals._log_trc,"DeriveActionPath<"+_actionpath+", "+_candidate+">"+globals._log_tag_exit);
// Collapses a doubled separator. For example, with path "Main>Tools>", an empty final description
// and leaf "Copy", the raw "Main>Tools>>Copy" becomes "Main>Tools>Copy".
return _result.replace(">>",">");
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"DeriveActionPath<"+_actionpath+", "+_candidate+">",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.True);
 };
return "";
}
/**
 * innerInitialize runs the class_globals defaults first, and the assignments below then overwrite
 * several of them. For example, the action id becomes -1 instead of 0, _interfaceversion, _sortorder
 * and _count50 become -1, _status becomes "U" instead of "A", and _isemptyflag becomes true.
 * Initialize's values are the ones an initialized instance starts with.
 */
public String  _initialize(BA _ba) throws Exception{
// Runs outside the try, so a failure while building the context or running the defaults propagates
// to the caller instead of being logged here.
innerInitialize(_ba);
try {
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Initialize"+globals._log_tag_entry);
_actionid = -1;
_actioncode = "";
_actionname = "";
_actiongroup = "";
_actiontype = "";
_deepactiontype = "";
_explanation = "";
_actiontypedesc = "";
_checkvalid = "";
_number6 = 0L;
_number7 = 0L;
_number0 = 0L;
_param0 = "";
_actionpath = "";
_param1 = "";
_param2 = "";
_param3 = "";
_param4 = "";
_param5 = "";
_param6 = "";
_param7 = "";
_menuprefix = "";
_messagebefore = "";
_messagebeforetype = "";
_commandtext = "";
_version = 1;
_extendactionprefix = "";
_autorefresh = "N";
_interfaceversion = -1;
_sortorder = -1;
_protection = "N";
_status = "U";
_createdate = "";
_updatedate = "";
_source = "TeMeFI";
_isloaded = __c.False;
_flag37 = __c.False;
_flag38 = __c.False;
_extendcommand = "";
_listindex = 0;
_rootmethod = "";
_execdate = "";
_extrainfo = "";
_isemptyflag = __c.True;
_flag45 = __c.False;
_actiontypeoverride = "";
_text47 = "0";
_historyid = -1;
_locked = "N";
_count50 = -1;
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Initialize"+globals._log_tag_exit);
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.Initialize",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.True);
 };
return "";
}
/**
 * Only _actioncode, _param1 and _commandtext are checked; any other field may be set and the action
 * still counts as empty. An exception makes it return true.
 */
public boolean  _isempty() throws Exception{
try {
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEmpty<"+_actioncode+">.ENTRY");
// Each non-empty field returns false at once, so the exit log below is written only when all three
// fields are empty.
if ((_actioncode).equals("") == false) { 
return __c.False;};
if ((_param1).equals("") == false) { 
return __c.False;};
if ((_commandtext).equals("") == false) { 
return __c.False;};
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEmpty<"+_actioncode+">.EXIT=TRUE");
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.IsEmpty<"+_actioncode+">",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.False);
 };
return __c.True;
}
/**
 * Compares a fixed subset of fields. _extendcommand, _listindex, _rootmethod, _execdate, _extrainfo,
 * _isemptyflag, _actiontypeoverride, _historyid, _locked and _count50 are ignored. A null argument,
 * or a null String field on the argument, throws inside the try and yields false.
 */
public boolean  _isequal(syvibex.utility.temefi.clsaction _action) throws Exception{
try {
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEqual<"+_action._actioncode /*String*/ +">.ENTRY");
// The checks run in declaration order and the first mismatch returns false without writing the
// exit log. Numbers and flags are compared with != and strings with equals.
if (_action._actionid /*int*/ !=_actionid) { 
return __c.False;};
if ((_action._actioncode /*String*/ ).equals(_actioncode) == false) { 
return __c.False;};
if ((_action._actionname /*String*/ ).equals(_actionname) == false) { 
return __c.False;};
if ((_action._actiongroup /*String*/ ).equals(_actiongroup) == false) { 
return __c.False;};
if ((_action._actiontype /*String*/ ).equals(_actiontype) == false) { 
return __c.False;};
if ((_action._deepactiontype /*String*/ ).equals(_deepactiontype) == false) { 
return __c.False;};
if ((_action._explanation /*String*/ ).equals(_explanation) == false) { 
return __c.False;};
if ((_action._actiontypedesc /*String*/ ).equals(_actiontypedesc) == false) { 
return __c.False;};
if ((_action._checkvalid /*String*/ ).equals(_checkvalid) == false) { 
return __c.False;};
if (_action._number6 /*long*/ !=_number6) { 
return __c.False;};
if (_action._number7 /*long*/ !=_number7) { 
return __c.False;};
if (_action._number0 /*long*/ !=_number0) { 
return __c.False;};
if ((_action._param0 /*String*/ ).equals(_param0) == false) { 
return __c.False;};
if ((_action._actionpath /*String*/ ).equals(_actionpath) == false) { 
return __c.False;};
if ((_action._param1 /*String*/ ).equals(_param1) == false) { 
return __c.False;};
if ((_action._param2 /*String*/ ).equals(_param2) == false) { 
return __c.False;};
if ((_action._param3 /*String*/ ).equals(_param3) == false) { 
return __c.False;};
if ((_action._param4 /*String*/ ).equals(_param4) == false) { 
return __c.False;};
if ((_action._param5 /*String*/ ).equals(_param5) == false) { 
return __c.False;};
if ((_action._param6 /*String*/ ).equals(_param6) == false) { 
return __c.False;};
if ((_action._param7 /*String*/ ).equals(_param7) == false) { 
return __c.False;};
if ((_action._menuprefix /*String*/ ).equals(_menuprefix) == false) { 
return __c.False;};
if ((_action._messagebefore /*String*/ ).equals(_messagebefore) == false) { 
return __c.False;};
if ((_action._messagebeforetype /*String*/ ).equals(_messagebeforetype) == false) { 
return __c.False;};
if ((_action._commandtext /*String*/ ).equals(_commandtext) == false) { 
return __c.False;};
if (_action._version /*int*/ !=_version) { 
return __c.False;};
if ((_action._extendactionprefix /*String*/ ).equals(_extendactionprefix) == false) { 
return __c.False;};
if ((_action._autorefresh /*String*/ ).equals(_autorefresh) == false) { 
return __c.False;};
if (_action._interfaceversion /*int*/ !=_interfaceversion) { 
return __c.False;};
if (_action._sortorder /*int*/ !=_sortorder) { 
return __c.False;};
if ((_action._protection /*String*/ ).equals(_protection) == false) { 
return __c.False;};
if ((_action._status /*String*/ ).equals(_status) == false) { 
return __c.False;};
if ((_action._createdate /*String*/ ).equals(_createdate) == false) { 
return __c.False;};
if ((_action._updatedate /*String*/ ).equals(_updatedate) == false) { 
return __c.False;};
if ((_action._source /*String*/ ).equals(_source) == false) { 
return __c.False;};
if (_action._isloaded /*boolean*/ !=_isloaded) { 
return __c.False;};
if (_action._flag37 /*boolean*/ !=_flag37) { 
return __c.False;};
if (_action._flag38 /*boolean*/ !=_flag38) { 
return __c.False;};
// _text47 is compared before _flag45, which reverses their declaration order; the result is the
// same because all checks must pass.
if ((_action._text47 /*String*/ ).equals(_text47) == false) { 
return __c.False;};
if (_action._flag45 /*boolean*/ !=_flag45) { 
return __c.False;};
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEqual<"+_action._actioncode /*String*/ +">.EXIT=TRUE");
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
// This log uses this instance's own code, not the argument's, because the argument may be null
// when the exception is thrown.
globals._logexception(getActivityBA(),globals._log_err,"clsAction.IsEqual<"+_actioncode+">",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.False);
return __c.False;
 }
}
/**
 * Fills _param1 through _param7 from modextend2 positions 1 to 7. _param0 and the four _replacevar
 * fields are left unchanged.
 */
public String  _setallreplacevars() throws Exception{
try {
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.SetAllReplaceVars"+globals._log_tag_entry);
// Each slot is assigned separately, so an exception in one call leaves the earlier slots updated
// and the later ones at their previous values.
_param1 = modextend2._getparam /*String*/ (getActivityBA(),1);
_param2 = modextend2._getparam /*String*/ (getActivityBA(),2);
_param3 = modextend2._getparam /*String*/ (getActivityBA(),3);
_param4 = modextend2._getparam /*String*/ (getActivityBA(),4);
_param5 = modextend2._getparam /*String*/ (getActivityBA(),5);
_param6 = modextend2._getparam /*String*/ (getActivityBA(),6);
_param7 = modextend2._getparam /*String*/ (getActivityBA(),7);
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.SetAllReplaceVars"+globals._log_tag_exit);
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.SetAllReplaceVars",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.True);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
