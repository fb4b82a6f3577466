/*
 * Tracks a multi-level choice for an action. The state is an eight-slot _params array plus
 * _currentlevel, the highest slot in use, and _startlevel, the slot where user input is expected;
 * all of it is static and shared. _initialise or _loadparams seed this state from an action, and
 * _movelevel and _setreplacevar change it as the user steps forward or back. _replacevariables*
 * and _fillactionwithvars read it back into text or into a copied action, and _stop resets it.
 * _process_globals has to run first, because it creates the array and the placeholder action. Most
 * methods log entry and exit, and on an exception they log it and return a fallback.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class modextend2 {
/**
 * Static methods reach _globals and _main through this instance; those fields start as null, so
 * they have to be set before any method that logs is called.
 */
private static modextend2 mostCurrent = new modextend2();
/**
 * The action being extended; _initialise replaces it only when no coded menu click is in progress.
 */
public static syvibex.utility.temefi.clsaction _currentaction = null;
/**
 * Index of the highest slot in _params that is in use; -1 means no extension is active.
 */
public static int _currentlevel = 0;
/**
 * The slot where user input goes, derived by _initialise from the first empty parameter;
 * _movelevel never advances _currentlevel past it.
 */
public static int _startlevel = 0;
public static String _currenttext = "";
/**
 * Slots 0 to 7, indexed directly by _currentlevel and _startlevel, so those must lie in 0..7
 * whenever a slot is read or written.
 */
public static String[] _params = null;
public static int _savedlevel = 0;
/**
 * Cleared at the start of _initialise and of each _movelevel; set only by _movelevel, when the
 * level ends up above _startlevel.
 */
public static boolean _leveladvanced = false;
public static boolean _historyvalid = false;
public Common __c = null;
public syvibex.utility.temefi.main _main = null;
public syvibex.utility.temefi.modhistory _modhistory = null;
public syvibex.utility.temefi.database _database = null;
public syvibex.utility.temefi.modmenubusycolour _modmenubusycolour = null;
public syvibex.utility.temefi.globals _globals = null;
public syvibex.utility.temefi.viewrotation _viewrotation = null;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Active whenever the level is 0 or more; _stop and an empty param1 in _initialise both set it to
 * -1.
 */
public static boolean  _isactive(anywheresoftware.b4a.BA _ba) throws Exception{
if (true) return _currentlevel>-1;
return false;
}
/**
 * Substitutes every slot up to one above the current level, then gives any remaining bare
 * %REPLACE% the caller's text. When inactive, the slot loop is skipped, so "Go %REPLACE%" with "x"
 * becomes "Go x"; when active, slot 0 has already taken the bare placeholder.
 */
public static String  _replacevariables(anywheresoftware.b4a.BA _ba,String _incomingtext,String _replacetext) throws Exception{
String _result = "";
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.DoReplaceVars"+mostCurrent._globals._log_tag_entry);
_result = _replacevariablesupto(_ba,_incomingtext,modextend2._currentlevel+1).replace("%REPLACE%",_replacetext);
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.DoReplaceVars"+mostCurrent._globals._log_tag_exit);
if (true) return _result;
 } 
       catch (Exception e12) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e12);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.DoReplaceVars",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
// Reached only after an exception, so a failure yields "" rather than partly substituted text.
return "";
}
/**
 * Replaces %REPLACE%, %REPLACE0% to %REPLACE7% and the two colour placeholders in one pass over
 * the text.
 */
public static String  _replacevariablesupto(anywheresoftware.b4a.BA _ba,String _incomingtext,int _replacelevel) throws Exception{
int _i = 0;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.DoReplaceVars2"+mostCurrent._globals._log_tag_entry);
// Slot substitution is skipped for empty text, an inactive module, or text with no %REPLACE
// marker; the colour placeholders below are replaced regardless.
if ((_incomingtext.equals("") == false) && _currentlevel>-1 && _incomingtext.contains("%REPLACE")) { 
{
final int step10 = 1;
final int limit10 = 7;
// Always walks all eight slots. With _currentlevel 2, callers pass 3, so %REPLACE0% to %REPLACE3%
// get slot values and %REPLACE4% to %REPLACE7% become "".
for (_i = 0 ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = _i + step10) {
// A bare %REPLACE% is a synonym for slot 0 and is handled once, on the first pass.
if (_i==0) { 
_incomingtext = _incomingtext.replace("%REPLACE%",_params[_i]);
 };
// placeholders above the requested level are blanked out
if (_i<=_replacelevel) { 
_incomingtext = _incomingtext.replace("%REPLACE"+BA.NumberToString(_i)+"%",_params[_i]);
 }else {
_incomingtext = _incomingtext.replace("%REPLACE"+BA.NumberToString(_i)+"%","");
 };
 }
};
 };
// Colour placeholders are filled even while no extension is active.
_incomingtext = _incomingtext.replace("%PAGE_COLOUR%",mostCurrent._globals._html_color_page);
_incomingtext = _incomingtext.replace("%TEXT_COLOUR%",mostCurrent._globals._html_color_text);
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.DoReplaceVars2"+mostCurrent._globals._log_tag_exit);
if (true) return _incomingtext;
 } 
       catch (Exception e15) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e15);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.DoReplaceVars2",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
// Unlike _replacevariables, a failure here returns the text as far as it had been substituted.
if (true) return _incomingtext;
 }
;
return "";
}
public static String  _replacevariableslast(anywheresoftware.b4a.BA _ba,String _incomingtext) throws Exception{
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.DoreplaceVarsLast"+mostCurrent._globals._log_tag_entry);
// The exit trace is written before the work below runs, so the two trace lines do not bracket it.
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.DoreplaceVarsLast"+mostCurrent._globals._log_tag_exit);
// Same substitution as _replacevariables, but with no fallback for a bare %REPLACE%.
if (true) return _replacevariablesupto(_ba,_incomingtext,modextend2._currentlevel+1);
 } 
       catch (Exception e8) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e8);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.DoreplaceVarsLast",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
/**
 * Works on the object returned by _copy: it clears the four replace vars and sets param1 to
 * param7, while param0 keeps the copied value.
 */
public static syvibex.utility.temefi.clsaction  _fillactionwithvars(anywheresoftware.b4a.BA _ba,syvibex.utility.temefi.clsaction _action) throws Exception{
syvibex.utility.temefi.clsaction _newaction = null;
// Pre-created so that, if _copy throws, the catch still returns a non-null action.
_newaction = new syvibex.utility.temefi.clsaction();
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.FillActionWithVars"+mostCurrent._globals._log_tag_entry);
_newaction = _action._copy();
_newaction._replacevara = "";
_newaction._replacevarb = "";
_newaction._replacevarc = "";
_newaction._replacevard = "";
// only extend actions take over the collected parameters
if ((_action._actiontype).equals(mostCurrent._main._action_type_extend)) { 
_newaction._param1 = _getparam(_ba,1);
_newaction._param2 = _getparam(_ba,2);
_newaction._param3 = _getparam(_ba,3);
_newaction._param4 = _getparam(_ba,4);
_newaction._param5 = _getparam(_ba,5);
_newaction._param6 = _getparam(_ba,6);
_newaction._param7 = _getparam(_ba,7);
 }else {
_newaction._param1 = "";
_newaction._param2 = "";
_newaction._param3 = "";
_newaction._param4 = "";
_newaction._param5 = "";
_newaction._param6 = "";
_newaction._param7 = "";
 };
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.FillActionWithVars"+mostCurrent._globals._log_tag_exit);
if (true) return _newaction;
 } 
       catch (Exception e24) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e24);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.FillActionWithVars",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
if (true) return _newaction;
 }
;
return null;
}
/**
 * Joins the trimmed, non-blank slots from 0 up to the current level, each prefixed with ">". For
 * example, ["", "A", " B "] at level 2 gives ">A>B".
 */
public static String  _getchoicestring(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
String _result = "";
String _s = "";
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.GetChoiceString"+mostCurrent._globals._log_tag_entry);
{
final int step4 = 1;
// When the level is -1 the loop runs zero times and "" is returned.
final int limit4 = _currentlevel;
for (_i = 0 ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = _i + step4) {
_s = _params[_i].trim();
if ((_s.equals("") == false)) { 
_result = _result+">"+_s;
 };
 }
};
_result = _result.trim();
if ((_result).equals(">")) { 
_result = "";
 }else if(_result.length()>1 && (_result.substring(0,1)).equals(">")==false) { 
_result = ">"+_result;
 };
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.GetChoiceString"+mostCurrent._globals._log_tag_exit);
if (true) return _result;
 } 
       catch (Exception e21) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e21);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.GetChoiceString",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
/**
 * Builds a multi-line debug text: a header, then one line per slot, joined with Chr(10).
 */
public static String  _getdesc(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
String _s = "";
String _star = "";
// Set before the try, so an exception part-way still returns the lines built so far.
_s = "CurrentLevel: "+BA.NumberToString(_currentlevel);
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.GetDesc"+mostCurrent._globals._log_tag_entry);
{
final int step4 = 1;
final int limit4 = 7;
for (_i = 0 ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = _i + step4) {
_star = "";
// parameters above the current level are marked with (*)
if (_i>_currentlevel) { 
_star = "(*)";
 };
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Param"+BA.NumberToString(_i)+_star+": "+modextend2._params[_i];
 }
};
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.GetDesc"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.GetDesc",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
if (true) return _s;
return "";
}
/**
 * Reads one slot without range checks; an index such as -1 throws, is logged by the catch, and ""
 * is returned.
 */
public static String  _getparam(anywheresoftware.b4a.BA _ba,int _level) throws Exception{
String _s = "";
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.GetParam"+mostCurrent._globals._log_tag_entry);
_s = _params[_level];
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.GetParam"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.GetParam",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
if (true) return _s;
return "";
}
/**
 * Seeds a new run from an action. During a coded menu click only _leveladvanced is cleared, and
 * the current action, slots and levels are kept.
 */
public static String  _initialise(anywheresoftware.b4a.BA _ba,syvibex.utility.temefi.clsaction _action) throws Exception{
int _i = 0;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.Initialise"+mostCurrent._globals._log_tag_entry);
_leveladvanced = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._globals._coded_menu_click==anywheresoftware.b4a.keywords.Common.False) { 
_currentaction = _action;
_startlevel = -1;
{
final int step6 = 1;
final int limit6 = 7;
for (_i = 0 ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = _i + step6) {
// Slots are cleared here; _loadparams refills them afterwards when it is the caller.
_params[_i] = "";
 }
};
// Default for every case except an empty param1.
_currentlevel = 1;
// the start level is the position of the first empty parameter;
// an empty param1 means there is nothing to extend
switch (BA.switchObjectToInt("",_currentaction._param1,_currentaction._param2,_currentaction._param3,_currentaction._param4,_currentaction._param5,_currentaction._param6,_currentaction._param7,"")) {
case 0: {
_currentlevel = -1;
_startlevel = 0;
 break; }
case 1: {
_startlevel = 1;
 break; }
case 2: {
_startlevel = 2;
 break; }
case 3: {
_startlevel = 3;
 break; }
case 4: {
_startlevel = 4;
 break; }
case 5: {
_startlevel = 5;
 break; }
case 6: {
_startlevel = 6;
 break; }
case 7: {
_startlevel = 7;
 break; }
}
;
 };
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.Initialise"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e23) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e23);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.Initialise",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
public static boolean  _hasaction(anywheresoftware.b4a.BA _ba) throws Exception{
// Reads _currentaction directly, so it relies on _process_globals having created it.
if (true) return ((_currentaction._commandtext).equals("") == false);
return false;
}
/**
 * Runs _initialise first, which sets _startlevel from the action and blanks the slots, then copies
 * all eight parameters, including param0, into the slots.
 */
public static String  _loadparams(anywheresoftware.b4a.BA _ba,syvibex.utility.temefi.clsaction _action) throws Exception{
int _i = 0;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.LoadParams"+mostCurrent._globals._log_tag_entry);
_initialise(_ba,_action);
_params[0] = _action._param0;
_params[1] = _action._param1;
_params[2] = _action._param2;
_params[3] = _action._param3;
_params[4] = _action._param4;
_params[5] = _action._param5;
_params[6] = _action._param6;
_params[7] = _action._param7;
// the current level is the highest filled parameter
{
// Scans downward and stops at the first non-empty slot. For example, param0 "x" and param1 "y"
// with the rest empty give level 1. If all slots are empty, the level _initialise left stays.
final int step12 = -1;
final int limit12 = 0;
for (_i = 7 ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = _i + step12) {
if ((_params[_i].equals("") == false)) { 
_currentlevel = _i;
if (true) break;
 };
 }
};
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.LoadParams"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.LoadParams",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
/**
 * A byamount of -1 steps back, 0 stores the text in the current slot, and 1 stores it and
 * advances; blank text is ignored for 0 and 1.
 */
public static String  _movelevel(anywheresoftware.b4a.BA _ba,int _byamount,String _text) throws Exception{
String _oldtext = "";
int _i = 0;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.MoveLevel"+mostCurrent._globals._log_tag_entry);
_oldtext = _text.trim();
if (_byamount==-1) { 
// From level 0 this reaches -1, and _stop below resets everything.
_params[_currentlevel] = "";
_currentlevel = _currentlevel-1;
 }else if(_byamount==0 && _oldtext.equals("") == false) { 
_params[_currentlevel] = _oldtext;
 }else if(_byamount==1 && _oldtext.equals("") == false) { 
// Advances only while below _startlevel; at _startlevel it only stores. With _startlevel 2 and
// level 1, "B" goes to slot 1 and the level becomes 2; a following "C" goes to slot 2 and the
// level stays 2.
if (_currentlevel<_startlevel) { 
_setreplacevar(_ba,_oldtext);
_currentlevel = _currentlevel+1;
 }else if(_currentlevel==_startlevel) { 
_setreplacevar(_ba,_oldtext);
 };
 }else if(_byamount==1 && _oldtext.equals("")) { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_err,"modExtend.MoveLevel Called with +ve direction and no value");
 };
_leveladvanced = anywheresoftware.b4a.keywords.Common.False;
// stepped back past the first level
if (_currentlevel==-1) { 
_stop(_ba);
if (true) return "";
 };
// Only a level above the start counts as advanced, for example one that _loadparams set from a
// fuller action.
if (_currentlevel>_startlevel) { 
_leveladvanced = anywheresoftware.b4a.keywords.Common.True;
 };
{
final int step41 = 1;
final int limit41 = 7;
// Blanks every slot above the current level; at level 7 the loop does not run.
for (_i = _currentlevel+1 ; (step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41); _i = _i + step41) {
_params[_i] = "";
 }
};
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.MoveLevel"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e42) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e42);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.MoveLevel",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
public static String  _getparentcode(anywheresoftware.b4a.BA _ba) throws Exception{
String _parentcode = "";
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.ParentCode"+mostCurrent._globals._log_tag_entry);
// Gives "" when the current action has no command text.
if (_hasaction(_ba)) { 
_parentcode = _currentaction._actiongroup;};
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.ParentCode"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.ParentCode",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
if (true) return _parentcode;
return "";
}
/**
 * Sets up every static field: an eight-slot array of "", a placeholder action, and levels of -1 so
 * the module starts inactive.
 */
public static String  _process_globals() throws Exception{
_currentaction = new syvibex.utility.temefi.clsaction();
_currentlevel = -1;
_startlevel = -1;
_currenttext = "";
_params = new String[8];
java.util.Arrays.fill(_params,"");
_savedlevel = -1;
_leveladvanced = false;
_historyvalid = false;
return "";
}
/**
 * Jumps back to _startlevel and stores the value there even when it is empty, unlike
 * _setreplacevar, then blanks every slot above it.
 */
public static String  _setlastreplacevar(anywheresoftware.b4a.BA _ba,syvibex.utility.temefi.clsaction _action,String _value) throws Exception{
int _i = 0;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.SetLastReplaceVar"+mostCurrent._globals._log_tag_entry);
_currentlevel = _startlevel;
_params[_currentlevel] = _value;
{
final int step3 = 1;
final int limit3 = 7;
for (_i = _currentlevel+1 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = _i + step3) {
_params[_i] = "";
 }
};
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.SetLastReplaceVar"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.SetLastReplaceVar",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
/**
 * Stores a value in the current slot. When the module is inactive, it re-runs _initialise with a
 * fresh action instead, and the value is discarded.
 */
public static String  _setreplacevar(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
syvibex.utility.temefi.clsaction _emptyaction = null;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.SetReplaceVar"+mostCurrent._globals._log_tag_entry);
if (_currentlevel==-1) { 
_emptyaction = new syvibex.utility.temefi.clsaction();
_emptyaction._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_initialise(_ba,_emptyaction);
 }else {
// Trimming first makes a whitespace-only value count as empty for the check below.
_value = _value.trim();
// an empty value only overwrites an empty slot
if (_params[_currentlevel].equals("") || (_value.equals("") == false)) { 
_params[_currentlevel] = _value;
 };
 };
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.SetReplaceVar"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e26) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e26);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.SetReplaceVar",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
public static String  _stop(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
syvibex.utility.temefi.clsaction _emptyaction = null;
try { 
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.Stop"+mostCurrent._globals._log_tag_entry);
// Read before _initialise swaps in the empty action, because that swap would lose the group.
mostCurrent._main._last_menu_tree = _currentaction._actiongroup;
// clear the current action
_emptyaction = new syvibex.utility.temefi.clsaction();
_emptyaction._initialize(_ba.processBA == null ? _ba : _ba.processBA);
// _initialise skips the reset during a coded menu click, so the lines below force the inactive
// state and blank slots in either case.
_initialise(_ba,_emptyaction);
_currentlevel = -1;
_startlevel = 0;
{
final int step8 = 1;
final int limit8 = 7;
for (_i = 0 ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = _i + step8) {
_params[_i] = "";
 }
};
mostCurrent._globals._logmessage(_ba,mostCurrent._globals._log_trc,"modExtend2.Stop"+mostCurrent._globals._log_tag_exit);
 } 
       catch (Exception e18) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e18);
mostCurrent._globals._logexception(_ba,mostCurrent._globals._log_err,"modExtend2.Stop",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }
;
return "";
}
}
