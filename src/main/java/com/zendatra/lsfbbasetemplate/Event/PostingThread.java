/*
 * Holds a queue of event objects plus main-thread and posting flags.
 */
package com.zendatra.lsfbbasetemplate.Event;

import java.util.ArrayList;
import java.util.List;

class PostingThread {
    boolean isMainThread;
    List<Object> mEventQueue=new ArrayList<>();
    boolean isPosting;
}
