/*
 * Reply to the SMS-code request: rands is the code that typed input is compared against, and num 2
 * is the only value RegisterActivity accepts.
 */
package com.zendatra.ztly.register;

public class RegCodeBean {

    private String rands;
    private int num;

    public String getRands() {
        return rands;
    }

    public void setRands(String rands) {
        this.rands = rands;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
