package com.zendatra.ztly.shopcar;

/**
 * A shop car row that was checked or unchecked, with its price.
 */
public class EventCheckBox {
    private String id;
    private double price;
    private boolean check;

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
