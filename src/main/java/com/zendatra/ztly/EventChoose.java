/*
 * Typed event wrapper with no members of its own, posted through LsfbEvent.
 */
package com.zendatra.ztly;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventChoose<T> extends BaseEvent<T> {

}
