/*
 * Typed event wrapper carrying a productBean page result.
 */
package com.zendatra.ztly.collection;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventCollectlist<T> extends BaseEvent<T> {



}
