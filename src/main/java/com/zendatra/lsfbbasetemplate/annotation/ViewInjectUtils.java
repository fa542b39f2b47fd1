/*
 * Wires an object to its views by reflection. inject(Activity) first sets the layout named by
 * ContentView. The second inject then fills each ViewInject field with the view of that id. For
 * each method carrying an annotation that is itself marked with EventBase, it builds one proxy
 * listener and installs it on every listed view. Only fields and methods declared by the target's
 * own class are scanned.
 */
package com.zendatra.lsfbbasetemplate.annotation;

import android.app.Activity;
import android.view.View;

import com.zendatra.lsfbbasetemplate.LsfbActivity;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts the @ContentView layout in place, fills @ViewInject fields and binds the methods marked
 * with an annotation that carries @EventBase.
 */
public class ViewInjectUtils {

    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        // The cast throws unless the activity is an LsfbActivity. The layout must be in place
        // before the lookups, so the decor view holds the views.
        if (contentView != null) {
            ((LsfbActivity) activity).setLayout(contentView.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object target, View root) {
        try {
            for (Field field : target.getClass().getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject != null) {
                    field.setAccessible(true);
                    // An id with no matching view leaves the field null rather than failing.
                    field.set(target, root.findViewById(viewInject.value()));
                }
            }
            for (Method method : target.getClass().getDeclaredMethods()) {
                for (Annotation annotation : method.getAnnotations()) {
                    EventBase base = annotation.annotationType().getAnnotation(EventBase.class);
                    if (base == null) {
                        continue;
                    }
                    // Each such annotation needs an int[] value(); if it lacks one, the
                    // IllegalStateException below is thrown.
                    int[] ids = (int[]) annotation.annotationType().getMethod("value").invoke(annotation);
                    Object listener = listener(target, method, base);
                    for (int id : ids) {
                        View view = root.findViewById(id);
                        // Ids not found under root are skipped silently.
                        if (view != null) {
                            view.getClass().getMethod(base.listenerSetter(), base.listenerType()).invoke(view, listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflective failure, including one from a setter, becomes unchecked, with the
            // original as its cause.
            throw new IllegalStateException("注入失败", e);
        }
    }

    private static Object listener(final Object target, final Method method, final EventBase base) {
        method.setAccessible(true);
        return Proxy.newProxyInstance(base.listenerType().getClassLoader(), new Class<?>[]{base.listenerType()},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method called, Object[] args) throws Throwable {
                        // Only the named callback reaches the target method, with the arguments
                        // unchanged, so its parameters must match, a View for onClick.
                        if (called.getName().equals(base.methodName())) {
                            return method.invoke(target, args);
                        }
                        // Object methods such as equals and hashCode run on the handler, giving
                        // the proxy working identity; other interface methods do nothing.
                        return called.getDeclaringClass() == Object.class ? called.invoke(this, args) : null;
                    }
                });
    }
}
