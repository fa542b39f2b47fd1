/*
 * Generic BaseEvent subtype with no members that LoginActivity uses for the login request and its
 * reply.
 */
package com.zendatra.ztly.login;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventLogin<T> extends BaseEvent<T> {
}
