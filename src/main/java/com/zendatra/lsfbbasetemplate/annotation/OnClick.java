/*
 * Method annotation that ViewInjectUtils binds as onClick, through setOnClickListener, on each
 * view whose id is in value.
 */
package com.zendatra.lsfbbasetemplate.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@EventBase(listenerSetter = "setOnClickListener", listenerType = View.OnClickListener.class, methodName = "onClick")
public @interface OnClick {
    int[] value();
}
