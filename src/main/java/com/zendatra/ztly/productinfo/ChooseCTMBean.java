package com.zendatra.ztly.productinfo;

/**
 * A departure city (type 1) or a date with adult and child prices (type 2), posted itself when chosen.
 */
public class ChooseCTMBean {
    private int id;
    private String city;
    private double price;
    private double prices;
    private int type;

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public double getPrice() {
        return price;
    }

    public double getPrices() {
        return prices;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
