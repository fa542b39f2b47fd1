/*
 * Untyped BaseEvent that Poputils fills with the picked count shown in tv_ernumber.
 */
package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventChooseETnumber extends BaseEvent {


}
