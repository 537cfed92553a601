/*
 * Builds a view binding for a generic base class. bind() asks findBindingClass() which class the
 * subclass gave as the base's first type argument, then calls that class's public static
 * bind(View) by reflection on the inflated root. Every failure becomes an IllegalStateException,
 * so a wrong declaration fails as soon as the binding is built.
 */
package com.a3733.cwbgamebox.ui.base;

import android.view.View;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the view-binding object of a generic base (BaseVBActivity&lt;VB&gt; etc.): finds the class
 * given for VB in the subclass declaration and calls its static bind(View).
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * @param type the concrete class (getClass() of the activity, fragment or dialog)
     * @param base the generic base whose first type argument is the binding class
     * @param root the inflated layout
     */
    @SuppressWarnings("unchecked")
    public static <VB> VB bind(Class<?> type, Class<?> base, View root) {
        Class<?> vbClass = findBindingClass(type, base);
        if (vbClass == null) {
            throw new IllegalStateException(type.getName() + " does not name its binding class as type argument of " + base.getSimpleName());
        }
        try {
            Method bind = vbClass.getMethod("bind", View.class);
            return (VB) bind.invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // An InvocationTargetException wraps what bind itself threw, so that cause is passed
            // on; a missing method has no cause and is passed on as it is.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalStateException("cannot bind " + vbClass.getName(), cause);
        }
    }

    /**
     * Walks up from type. For BarDialog extends FooDialog extends BaseVBDialog<DialogFooBinding>,
     * BarDialog's superclass has no type arguments, so the walk moves to FooDialog and yields
     * DialogFooBinding. Reaching Object gives null.
     */
    static Class<?> findBindingClass(Class<?> type, Class<?> base) {
        Class<?> c = type;
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) sup;
                if (pt.getRawType() == base) {
                    Type arg = pt.getActualTypeArguments()[0];
                    if (arg instanceof Class) return (Class<?>) arg;
                    // A parameterized argument gives its raw class. A type variable, as in Mid<T>
                    // extends BaseVBDialog<T>, gives null, and bind() then throws.
                    if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
                    return null;
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
