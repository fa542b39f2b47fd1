/*
 * Marks listener annotations for ViewInjectUtils, naming the view's setter, the listener interface
 * and the interface method to route.
 */
package com.zendatra.lsfbbasetemplate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBase {
    String methodName();
    String listenerSetter();
    Class<?> listenerType();
}
