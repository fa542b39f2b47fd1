/*
 * Product detail reply held in private fields with getters only; nothing in this class writes
 * them, and an unfilled field stays null. Prices are kept as strings, so callers parse them before
 * any arithmetic.
 */
package com.zendatra.ztly.productinfo;

import java.util.List;

/**
 * Product detail reply.
 */
public class ProductInfoBean {
    private String title;
    private String img;
    private String tprice;
    private String price;
    private String traffic;
    private String stay;
    private String xianlu;
    private String tese;
    private String feiy;
    /**
     * Holds the banner images; it stays null, not empty, when unfilled.
     */
    private List<ListImgBean> list;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTprice() {
        return tprice;
    }

    public String getPrice() {
        return price;
    }

    public String getTraffic() {
        return traffic;
    }

    public String getStay() {
        return stay;
    }

    public String getXianlu() {
        return xianlu;
    }

    public String getTese() {
        return tese;
    }

    public String getFeiy() {
        return feiy;
    }

    public List<ListImgBean> getList() {
        return list;
    }
}
