package com.zendatra.ztly.shopcar;

/**
 * One row of the shop car.
 */
public class ShopCarBean {
    private String id;
    private String img;
    private String appname;
    private String title;
    private double price;
    /**
     * Whether the row is checked on screen; not part of the reply.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getAppname() {
        return appname;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
