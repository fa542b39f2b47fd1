package com.zendatra.ztly.feedback;

/**
 * Reply to a feedback: num "2" stored, "1" failed, other repeated.
 */
public class FeedbackBean {
    private String num;

    public String getNum() {
        return num;
    }
}
