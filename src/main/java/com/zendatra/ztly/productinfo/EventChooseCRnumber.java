/*
 * Untyped BaseEvent that Poputils fills with the picked adult count for onEventCRChoose.
 */
package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventChooseCRnumber extends BaseEvent {
}
