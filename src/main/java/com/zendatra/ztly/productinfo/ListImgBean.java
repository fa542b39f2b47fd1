package com.zendatra.ztly.productinfo;

/**
 * One banner image of a product.
 */
public class ListImgBean {
    private String img;

    public String getImg() {
        return img;
    }
}
