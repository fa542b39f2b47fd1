/*
 * Data-free BaseEvent posted after the user-center tap has finished the activities above
 * MainActivity.
 */
package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventUC<T> extends BaseEvent<T> {
}
