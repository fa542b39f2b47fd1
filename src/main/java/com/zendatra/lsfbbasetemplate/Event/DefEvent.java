package com.zendatra.lsfbbasetemplate.Event;

/**
 * Base-wide event with a code; 12288 is a failed request.
 */
public class DefEvent {
    private int code;

    public DefEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
