/*
 * Holds the layout and display data for one menu button, namely position, caption, tag, size,
 * placement, colour and visibility, as public fields that callers read and write directly.
 * _initialize sets up the BA and then resets every field through _class_globals.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsmenubutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "syvibex.utility.temefi.clsmenubutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsmenubutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _position = 0;
public String _caption = "";
public String _tag = "";
public int _width = 0;
public int _height = 0;
public int _left = 0;
public int _top = 0;
public int _colour = 0;
public int _visibility = 0;
public syvibex.utility.temefi.main _main = null;
public syvibex.utility.temefi.modhistory _modhistory = null;
public syvibex.utility.temefi.database _database = null;
public syvibex.utility.temefi.modmenubusycolour _modmenubusycolour = null;
public syvibex.utility.temefi.globals _globals = null;
public syvibex.utility.temefi.modextend2 _modextend2 = null;
public syvibex.utility.temefi.viewrotation _viewrotation = null;
/**
 * Resets each field to zero or the empty string, so reinitializing an instance discards earlier
 * values.
 */
public String  _class_globals() throws Exception{
_position = 0;
_caption = "";
_tag = "";
_width = 0;
_height = 0;
_left = 0;
_top = 0;
_colour = 0;
_visibility = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Stores the sender and answers SubNotFound for every name, so this class handles no subs
 * dynamically.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
