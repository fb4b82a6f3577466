// Stand-in for the B4A runtime (not the maker's code): B4A's wrapper of an Android View.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * The body is empty here. B4A's View wrapper has the view's properties and methods.
 */
public class ConcreteViewWrapper extends AbsObjectWrapper<View> {
}
