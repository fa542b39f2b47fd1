/*
 * Typed event wrapper carrying the category list to AllType.
 */
package com.zendatra.ztly.allType;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventAllType<T> extends BaseEvent<T> {


}
