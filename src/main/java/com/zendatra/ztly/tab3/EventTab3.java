/*
 * Adds nothing to BaseEvent; its own type marks tab3Fragment's page result.
 */
package com.zendatra.ztly.tab3;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventTab3<T> extends BaseEvent<T> {
}
