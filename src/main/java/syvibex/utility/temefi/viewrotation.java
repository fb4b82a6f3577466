/*
 * reads and sets a view's pivot and rotation by calling the wrapped view's methods by name through
 * a JavaObject. Each static method wraps the view anew, makes one getter or setter call, and
 * returns the float result or an empty string. No state is kept between calls, and the _ba
 * argument is never read. The pivot values set here decide the point that later rotations turn
 * about.
 */
package syvibex.utility.temefi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

public class viewrotation 
{
  private static viewrotation mostCurrent = new viewrotation();
/**
 * a code module has no instance to hand out, so this always throws.
 */
public static Object getObject()
  {
    throw new RuntimeException("Code module does not support this method.");
}
 /**
  * these module references stay null and are not read by any method here.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public modhistory _modhistory = null;
public database _database = null;
public modmenubusycolour _modmenubusycolour = null;
public globals _globals = null;
public modextend2 _modextend2 = null;

/**
 * getPivotX returns a float, which ObjectToNumber turns into a double that is then narrowed back
 * to float.
 */
public static float  _getviewpivotx(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
// wrap the underlying android.view.View so its methods can be called by name
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
// Common.Null cast to Object[] calls the method with no arguments.
return (float) (BA.ObjectToNumber(_viewobject.RunMethod("getPivotX",(Object[])(Common.Null))));
}
public static float  _getviewpivoty(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
return (float) (BA.ObjectToNumber(_viewobject.RunMethod("getPivotY",(Object[])(Common.Null))));
}
/**
 * there are no process globals to set up, so this just returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setviewpivotx(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _pivotx) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
// the float is boxed as a Float inside the argument array for the call by name.
_viewobject.RunMethod("setPivotX",new Object[]{_pivotx});
return "";
}
public static String  _setviewpivoty(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _pivoty) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_viewobject.RunMethod("setPivotY",new Object[]{_pivoty});
return "";
}
/**
 * sets the angle in degrees about the axis facing the screen, turning around the current pivot.
 */
public static String  _setviewrotation(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _rotation) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_viewobject.RunMethod("setRotation",new Object[]{_rotation});
return "";
}
/**
 * tilts the view about its horizontal axis, unlike the flat turn set by _setviewrotation.
 */
public static String  _setviewrotationx(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _rotationx) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_viewobject.RunMethod("setRotationX",new Object[]{_rotationx});
return "";
}
public static String  _setviewrotationy(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _rotationy) throws Exception{
anywheresoftware.b4j.object.JavaObject _viewobject = null;
_viewobject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_viewobject.RunMethod("setRotationY",new Object[]{_rotationy});
return "";
}
}
