/*
 * Keeps a stack of menu background colours so nested busy phases can each set a colour and restore
 * the previous one. The top of the stack is index 0: _pushcolour inserts there, _popcolour removes
 * it and returns the new top, and _resetcolourstack goes back to the normal colour alone.
 * _initialize fills the list lazily with the normal colour at the bottom, and each stack operation
 * calls it first, so _process_globals must already have created the list. _logcolourstack writes
 * the whole stack to the debug log after each change.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class modmenubusycolour {
private static modmenubusycolour mostCurrent = new modmenubusycolour();
/**
 * Channel levels for the colours below, e.g. RUNNINGSCRIPT is RGB(255, 64, 64).
 */
public static int _colour_rgb_max = 0;
public static int _colour_rgb_high = 0;
public static int _colour_rgb_medium = 0;
public static int _colour_rgb_low = 0;
public static int _colour_rgb_min = 0;
public static int _cmd_menu_colours_normal = 0;
public static int _cmd_menu_colours_runningscript = 0;
public static int _cmd_menu_colours_fillfromlist = 0;
public static int _cmd_menu_colours_fillmenu = 0;
public static int _cmd_menu_colours_buildmenu = 0;
public static int _cmd_menu_colours_database = 0;
/**
 * Top at index 0; after any push, pop or reset it holds at least one entry.
 */
public static List _colourstack = null;
public Common __c = null;
public main _main = null;
public modhistory _modhistory = null;
public database _database = null;
public globals _globals = null;
public modextend2 _modextend2 = null;
public viewrotation _viewrotation = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _initialize(BA ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_colourstack.IsInitialized())) { 
_colourstack.Initialize();
_colourstack.Add(_cmd_menu_colours_normal);
// Logging re-enters _initialize, which then does nothing because the list is already initialized.
_logcolourstack(ba,"Initialize","","");
 };
return "";
}
public static String  _logcolourstack(BA ba,String _action,String _aname,String _bname) throws Exception{
int _stackcount = 0;
String _statuslog = "";
int _c = 0;
String _separator = "";
// Does nothing unless debug logging is on.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._globals._log_dbg_on)) { 
return "";};
_initialize(ba);
_stackcount = _colourstack.getSize();
// Label cases: names "Menu" and "Fill" give Push<Menu.Fill>, only "Menu" gives Push<Menu>, only
// "Fill" gives Push<.Fill>, and neither adds nothing.
if (_aname.equals("") || _bname.equals("")) { 
if (_aname.equals("")) { 
if (!_bname.equals("")) { 
_action = _action+"<."+_bname+">";
 };
 }else {
_action = _action+"<"+_aname+">";
 };
 }else {
_action = _action+"<"+_aname+"."+_bname+">";
 };
_statuslog = _action;
_separator = " ";
{
final int limit8 = _colourstack.getSize()-1;
for (_c = 0;_c <= limit8 ;_c = _c + 1 ) {
_statuslog = _statuslog+_separator;
// Entries are numbered from the size down, so the top gets the highest number, e.g.
// 2=CMD_MENU_COLOURS_RUNNINGSCRIPT, 1=CMD_MENU_COLOURS_NORMAL.
_statuslog = _statuslog+BA.NumberToString((_stackcount-_c))+"="+_colourname(ba,(int) (BA.ObjectToNumber(_colourstack.Get(_c))));
_separator = ", ";
 }
};
mostCurrent._globals._logmessage(ba,mostCurrent._globals._log_dbg,"logColourStack "+_statuslog);
return "";
}
public static String  _colourname(BA ba,int _colour) throws Exception{
String _result = "";
// switchObjectToInt gives the position of the first match, so the normal colour maps to 0 and any
// unlisted colour reaches the default.
switch (BA.switchObjectToInt(_colour,_cmd_menu_colours_normal,_cmd_menu_colours_runningscript,_cmd_menu_colours_fillfromlist,_cmd_menu_colours_fillmenu,_cmd_menu_colours_buildmenu,_cmd_menu_colours_database,_cmd_menu_colours_normal)) {
case 0:
case 6: {
_result = "CMD_MENU_COLOURS_NORMAL";
 break; }
case 1: {
_result = "CMD_MENU_COLOURS_RUNNINGSCRIPT";
 break; }
case 2: {
_result = "CMD_MENU_COLOURS_FILLFROMLIST";
 break; }
case 3: {
_result = "CMD_MENU_COLOURS_FILLMENU";
 break; }
case 4: {
_result = "CMD_MENU_COLOURS_BUILDMENU";
 break; }
case 5: {
_result = "CMD_MENU_COLOURS_DATABASE";
 break; }
default: {
_result = "UNKNOWN_COLOUR";
 break; }
}
;
return _result;
}
public static int  _popcolour(BA ba,String _aname,String _bname) throws Exception{
int _colour = 0;
_initialize(ba);
// If removing the top empties the stack, the normal colour is pushed back, logged as
// Push<Pop.bname>, so the stack never stays empty.
_colourstack.RemoveAt(0);
if (_colourstack.getSize()==0) { 
_colour = _pushcolour(ba,_cmd_menu_colours_normal,"Pop",_bname);
 }else {
_colour = (int) (BA.ObjectToNumber(_colourstack.Get((int) (0))));
 };
_logcolourstack(ba,"Pop",_aname,_bname);
return _colour;
}
public static String  _process_globals() throws Exception{
_colour_rgb_max = 255;
_colour_rgb_high = 223;
_colour_rgb_medium = 192;
_colour_rgb_low = 128;
_colour_rgb_min = 64;
_cmd_menu_colours_normal = anywheresoftware.b4a.keywords.Common.Colors.RGB(_colour_rgb_max,_colour_rgb_max,_colour_rgb_max);
_cmd_menu_colours_runningscript = anywheresoftware.b4a.keywords.Common.Colors.RGB(_colour_rgb_max,_colour_rgb_min,_colour_rgb_min);
_cmd_menu_colours_fillfromlist = anywheresoftware.b4a.keywords.Common.Colors.RGB(_colour_rgb_max,_colour_rgb_high,_colour_rgb_max);
_cmd_menu_colours_fillmenu = anywheresoftware.b4a.keywords.Common.Colors.RGB(_colour_rgb_max,_colour_rgb_max,_colour_rgb_min);
_cmd_menu_colours_buildmenu = anywheresoftware.b4a.keywords.Common.Colors.RGB(_colour_rgb_min,_colour_rgb_medium,_colour_rgb_max);
_cmd_menu_colours_database = anywheresoftware.b4a.keywords.Common.Colors.RGB(_colour_rgb_min,_colour_rgb_max,_colour_rgb_min);
_colourstack = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static int  _pushcolour(BA ba,int _colour,String _aname,String _bname) throws Exception{
anywheresoftware.b4a.objects.collections.List _addstack = null;
_initialize(ba);
_addstack = new anywheresoftware.b4a.objects.collections.List();
_addstack.Initialize();
_addstack.Add(_colour);
// AddAllAt with a one-item list inserts the colour at index 0, the top.
_colourstack.AddAllAt(0,_addstack);
_logcolourstack(ba,"Push",_aname,_bname);
// Returns the pushed colour so callers can apply it directly.
return _colour;
}
public static String  _resetcolourstack(BA ba,String _aname,String _bname) throws Exception{
_initialize(ba);
_logcolourstack(ba,"Reset.Before",_aname,_bname);
// Clears every pushed colour, leaving only the normal colour.
_colourstack.Clear();
_colourstack.Add(_cmd_menu_colours_normal);
_logcolourstack(ba,"Reset",_aname,_bname);
return "";
}
}
