package syvibex.utility.temefi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsaction extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// The BA is made once per instance. The sub table is static, so it is loaded by reflection
		// only for the first instance and shared by all later ones.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "syvibex.utility.temefi.clsaction");
	        if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
		}
		// In shell mode the globals sub is called by reflection; otherwise it is raised as the
		// class_globals event.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clsaction.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
	 public Common __c = null;
public int _actionid = 0;
public String _actioncode = "";
public String _actionname = "";
public String _actiongroup = "";
public String _text1 = "";
public String _text2 = "";
public String _text3 = "";
public String _text4 = "";
public String _text5 = "";
public long _number6 = 0L;
public long _number7 = 0L;
public long _number0 = 0L;
public String _text11 = "";
public String _actionpath = "";
public String _text12 = "";
public String _text13 = "";
public String _text14 = "";
public String _text15 = "";
public String _text16 = "";
public String _text17 = "";
public String _text10 = "";
public String _text21 = "";
public String _text22 = "";
public String _text23 = "";
public String _text24 = "";
public int _count25 = 0;
public String _text26 = "";
public String _text27 = "";
public int _count20 = 0;
public int _count21 = 0;
public String _text31 = "";
public String _text32 = "";
public String _text33 = "";
public String _text34 = "";
public String _text35 = "";
public boolean _flag36 = false;
public boolean _flag37 = false;
public boolean _flag38 = false;
public String _text39 = "";
public int _count40 = 0;
public String _text41 = "";
public String _text42 = "";
public String _text43 = "";
public boolean _flag44 = false;
public boolean _flag45 = false;
public String _text46 = "";
public String _text47 = "";
public int _count48 = 0;
public String _text49 = "";
public int _count50 = 0;
public String _replacevara = "";
public String _replacevarb = "";
public String _replacevarc = "";
public String _replacevard = "";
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

public String  _class_globals() throws Exception{
_actionid = 0;
_actioncode = "";
_actionname = "";
_actiongroup = "";
_text1 = "";
_text2 = "";
_text3 = "";
_text4 = "";
_text5 = "";
_number6 = 0L;
_number7 = 0L;
_number0 = 0L;
_text11 = "";
_actionpath = "";
_text12 = "";
_text13 = "";
_text14 = "";
_text15 = "";
_text16 = "";
_text17 = "";
_text10 = "";
_text21 = "";
_text22 = "";
_text23 = "";
_text24 = "";
_count25 = 1;
_text26 = "";
_text27 = "N";
_count20 = 1;
_count21 = 1;
_text31 = "N";
_text32 = "A";
_text33 = "";
_text34 = "";
_text35 = "TeMeFI";
_flag36 = false;
_flag37 = false;
_flag38 = false;
_text39 = "";
_count40 = 0;
_text41 = "";
_text42 = "";
_text43 = "";
_flag44 = false;
_flag45 = false;
_text46 = "";
_text47 = "0";
_count48 = -1;
_text49 = "N";
_count50 = 0;
_replacevara = "";
_replacevarb = "";
_replacevarc = "";
_replacevard = "";
return "";
}
/**
 * The copy is initialized with this instance's BA before the fields are written. If an error
 * occurs, the partly filled copy is still returned, not null.
 */
public syvibex.utility.temefi.clsaction  _copy() throws Exception{
syvibex.utility.temefi.clsaction _action = null;
_action = new syvibex.utility.temefi.clsaction();
try {
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Copy"+globals._log_tag_entry);
_action._initialize /*String*/ (ba);
_action._actionid /*int*/  = _actionid;
_action._actioncode /*String*/  = _actioncode;
_action._actionname /*String*/  = _actionname;
_action._actiongroup /*String*/  = _actiongroup;
_action._text1 /*String*/  = _text1;
_action._text2 /*String*/  = _text2;
_action._text3 /*String*/  = _text3;
_action._text4 /*String*/  = _text4;
_action._text5 /*String*/  = _text5;
_action._number6 /*long*/  = _number6;
_action._number7 /*long*/  = _number7;
_action._number0 /*long*/  = _number0;
_action._text11 /*String*/  = _text11;
_action._actionpath /*String*/  = _actionpath;
_action._text12 /*String*/  = _text12;
_action._text13 /*String*/  = _text13;
_action._text14 /*String*/  = _text14;
_action._text15 /*String*/  = _text15;
_action._text16 /*String*/  = _text16;
_action._text17 /*String*/  = _text17;
_action._text10 /*String*/  = _text10;
_action._text21 /*String*/  = _text21;
_action._text22 /*String*/  = _text22;
_action._text23 /*String*/  = _text23;
_action._text24 /*String*/  = _text24;
_action._count25 /*int*/  = _count25;
_action._text26 /*String*/  = _text26;
_action._text27 /*String*/  = _text27;
_action._count20 /*int*/  = _count20;
_action._count21 /*int*/  = _count21;
_action._text31 /*String*/  = _text31;
_action._text32 /*String*/  = _text32;
_action._text33 /*String*/  = _text33;
_action._text34 /*String*/  = _text34;
_action._text35 /*String*/  = _text35;
_action._flag36 /*boolean*/  = _flag36;
_action._flag37 /*boolean*/  = _flag37;
_action._flag38 /*boolean*/  = _flag38;
_action._text39 /*String*/  = _text39;
_action._count40 /*int*/  = _count40;
_action._text41 /*String*/  = _text41;
_action._text42 /*String*/  = _text42;
_action._text43 /*String*/  = _text43;
_action._flag44 /*boolean*/  = _flag44;
_action._flag45 /*boolean*/  = _flag45;
_action._text46 /*String*/  = _text46;
_action._text47 /*String*/  = _text47;
_action._count48 /*int*/  = _count48;
_action._text49 /*String*/  = _text49;
_action._count50 /*int*/  = _count50;
_action._text35 /*String*/  = _text35;
_action._actionid /*int*/  = _actionid;
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Copy"+globals._log_tag_exit);
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.Copy",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.True);
 };
return _action;
}
/**
 * Builds a ">"-separated path of ancestor descriptions ending in the candidate or the action's
 * description. On any error it logs and returns "".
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
_parent_code = database._queryscalar /*String*/ (getActivityBA(),"parent_code","action","action_code='"+escapeSql(_actioncode)+"'");
// An action with no parent code, or no matching row, gives "UNKNOWN" and skips the walk.
if ((_parent_code).equals("")) { 
_result = "UNKNOWN";
 }else {
// An empty candidate means the action's own stored description is used as the last segment.
_leaf = (_candidate).equals("") ? database._queryscalar /*String*/ (getActivityBA(),"description","action","action_code='"+escapeSql(_actioncode)+"'") : _candidate;
 // walk up the parent chain (at most 100 levels), prefixing each ancestor's description
while (true) {
// Stops when the chain has run out or after 100 steps, which ends a parent cycle. On the cap, the
// current parent's description is added here without having been put into the path.
if ((_parent_code).equals("") || _pkt>=100) {
_result = _path+database._queryscalar /*String*/ (getActivityBA(),"description","action","action_code='"+escapeSql(_parent_code)+"'")+">"+_leaf;
break;
 };
// Excluding ROOT makes its description come back empty, so the walk treats ROOT as the end of the
// chain and never shows it in the path.
_description = database._queryscalar /*String*/ (getActivityBA(),"description","action","action_code='"+escapeSql(_parent_code)+"' AND action_code!='ROOT'").trim();
if ((_description).equals("") == false) { 
// Ancestors are put in front, so the path reads from the top ancestor down to the action.
_path = _description+">"+_path.trim();
_parent_code = database._queryscalar /*String*/ (getActivityBA(),"parent_code","action","action_code='"+escapeSql(_parent_code)+"'");
 }else {
_parent_code = "";
 };
_pkt = _pkt+1;
 }
;
 };
globals._logmessage(getActivityBA(),globals._log_trc,"DeriveActionPath<"+_actionpath+", "+_candidate+">"+globals._log_tag_exit);
// Example: with a parent described "Tools" whose own parent is ROOT, the ROOT lookup gives no
// description, so the parent code is cleared. The final lookup on the cleared code can then add an
// empty description, giving "Tools>>Leaf". This replace turns that into "Tools>Leaf". It merges
// doubled separators in pairs only.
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
 * several of them. For example, the action id becomes -1 instead of 0, _count20, _count21 and
 * _count50 become -1, _text32 becomes "U" instead of "A", and _flag44 becomes true. Initialize's
 * values are the ones an initialized instance starts with.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
try {
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.Initialize"+globals._log_tag_entry);
_actionid = -1;
_actioncode = "";
_actionname = "";
_actiongroup = "";
_text1 = "";
_text2 = "";
_text3 = "";
_text4 = "";
_text5 = "";
_number6 = 0L;
_number7 = 0L;
_number0 = 0L;
_text11 = "";
_actionpath = "";
_text12 = "";
_text13 = "";
_text14 = "";
_text15 = "";
_text16 = "";
_text17 = "";
_text10 = "";
_text21 = "";
_text22 = "";
_text23 = "";
_text24 = "";
_count25 = 1;
_text26 = "";
_text27 = "N";
_count20 = -1;
_count21 = -1;
_text31 = "N";
_text32 = "U";
_text33 = "";
_text34 = "";
_text35 = "TeMeFI";
_flag36 = __c.False;
_flag37 = __c.False;
_flag38 = __c.False;
_text39 = "";
_count40 = 0;
_text41 = "";
_text42 = "";
_text43 = "";
_flag44 = __c.True;
_flag45 = __c.False;
_text46 = "";
_text47 = "0";
_count48 = -1;
_text49 = "N";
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
 * Only _actioncode, _text12 and _text24 are checked; any other field may be set and the action
 * still counts as empty. An exception makes it return true.
 */
public boolean  _isempty() throws Exception{
try {
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEmpty<"+_actioncode+">.ENTRY");
if ((_actioncode).equals("") == false) { 
return __c.False;};
if ((_text12).equals("") == false) { 
return __c.False;};
if ((_text24).equals("") == false) { 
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
 * Compares a fixed subset of fields. _text39, _count40, _text41 to _text43, _flag44, _text46,
 * _count48, _text49 and _count50 are ignored. A null argument, or a null String field on the
 * argument, throws inside the try and yields false.
 */
public boolean  _isequal(syvibex.utility.temefi.clsaction _action) throws Exception{
try {
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEqual<"+_action._actioncode /*String*/ +">.ENTRY");
if (_action._actionid /*int*/ !=_actionid) { 
return __c.False;};
if ((_action._actioncode /*String*/ ).equals(_actioncode) == false) { 
return __c.False;};
if ((_action._actionname /*String*/ ).equals(_actionname) == false) { 
return __c.False;};
if ((_action._actiongroup /*String*/ ).equals(_actiongroup) == false) { 
return __c.False;};
if ((_action._text1 /*String*/ ).equals(_text1) == false) { 
return __c.False;};
if ((_action._text2 /*String*/ ).equals(_text2) == false) { 
return __c.False;};
if ((_action._text3 /*String*/ ).equals(_text3) == false) { 
return __c.False;};
if ((_action._text4 /*String*/ ).equals(_text4) == false) { 
return __c.False;};
if ((_action._text5 /*String*/ ).equals(_text5) == false) { 
return __c.False;};
if (_action._number6 /*long*/ !=_number6) { 
return __c.False;};
if (_action._number7 /*long*/ !=_number7) { 
return __c.False;};
if (_action._number0 /*long*/ !=_number0) { 
return __c.False;};
if ((_action._text11 /*String*/ ).equals(_text11) == false) { 
return __c.False;};
if ((_action._actionpath /*String*/ ).equals(_actionpath) == false) { 
return __c.False;};
if ((_action._text12 /*String*/ ).equals(_text12) == false) { 
return __c.False;};
if ((_action._text13 /*String*/ ).equals(_text13) == false) { 
return __c.False;};
if ((_action._text14 /*String*/ ).equals(_text14) == false) { 
return __c.False;};
if ((_action._text15 /*String*/ ).equals(_text15) == false) { 
return __c.False;};
if ((_action._text16 /*String*/ ).equals(_text16) == false) { 
return __c.False;};
if ((_action._text17 /*String*/ ).equals(_text17) == false) { 
return __c.False;};
if ((_action._text10 /*String*/ ).equals(_text10) == false) { 
return __c.False;};
if ((_action._text21 /*String*/ ).equals(_text21) == false) { 
return __c.False;};
if ((_action._text22 /*String*/ ).equals(_text22) == false) { 
return __c.False;};
if ((_action._text23 /*String*/ ).equals(_text23) == false) { 
return __c.False;};
if ((_action._text24 /*String*/ ).equals(_text24) == false) { 
return __c.False;};
if (_action._count25 /*int*/ !=_count25) { 
return __c.False;};
if ((_action._text26 /*String*/ ).equals(_text26) == false) { 
return __c.False;};
if ((_action._text27 /*String*/ ).equals(_text27) == false) { 
return __c.False;};
if (_action._count20 /*int*/ !=_count20) { 
return __c.False;};
if (_action._count21 /*int*/ !=_count21) { 
return __c.False;};
if ((_action._text31 /*String*/ ).equals(_text31) == false) { 
return __c.False;};
if ((_action._text32 /*String*/ ).equals(_text32) == false) { 
return __c.False;};
if ((_action._text33 /*String*/ ).equals(_text33) == false) { 
return __c.False;};
if ((_action._text34 /*String*/ ).equals(_text34) == false) { 
return __c.False;};
if ((_action._text35 /*String*/ ).equals(_text35) == false) { 
return __c.False;};
if (_action._flag36 /*boolean*/ !=_flag36) { 
return __c.False;};
if (_action._flag37 /*boolean*/ !=_flag37) { 
return __c.False;};
if (_action._flag38 /*boolean*/ !=_flag38) { 
return __c.False;};
if ((_action._text47 /*String*/ ).equals(_text47) == false) { 
return __c.False;};
if (_action._flag45 /*boolean*/ !=_flag45) { 
return __c.False;};
globals._logmessage(getActivityBA(),globals._log_inf,"clsAction.IsEqual<"+_action._actioncode /*String*/ +">.EXIT=TRUE");
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.IsEqual<"+_actioncode+">",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.False);
return __c.False;
 }
}
public String  _setallreplacevars() throws Exception{
try {
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.SetAllReplaceVars"+globals._log_tag_entry);
// Parameters 1 to 6 go to _text12 through _text17, and parameter 7 goes to _text10.
_text12 = modextend2._getparam /*String*/ (getActivityBA(),1);
_text13 = modextend2._getparam /*String*/ (getActivityBA(),2);
_text14 = modextend2._getparam /*String*/ (getActivityBA(),3);
_text15 = modextend2._getparam /*String*/ (getActivityBA(),4);
_text16 = modextend2._getparam /*String*/ (getActivityBA(),5);
_text17 = modextend2._getparam /*String*/ (getActivityBA(),6);
_text10 = modextend2._getparam /*String*/ (getActivityBA(),7);
globals._logmessage(getActivityBA(),globals._log_trc,"clsAction.SetAllReplaceVars"+globals._log_tag_exit);
 } 
       catch (Exception e) {
			ba.setLastException(e);
globals._logexception(getActivityBA(),globals._log_err,"clsAction.SetAllReplaceVars",Common.LastException(getActivityBA()).getMessage(),__c.True,__c.True);
 };
return "";
}
/**
 * Stores the sender, then reports that no sub is handled here by name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
