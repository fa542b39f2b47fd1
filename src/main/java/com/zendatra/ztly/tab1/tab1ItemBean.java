/*
 * One recommended or special-offer row, read through getters only; price is kept as a string, not
 * a number.
 */
package com.zendatra.ztly.tab1;

/**
 * A recommended or special-offer row.
 */
public class tab1ItemBean {
    private String id;
    private String title;
    private String msg;
    private String price;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }
}
