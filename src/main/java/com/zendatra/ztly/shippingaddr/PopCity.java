/*
 * Declares a no-argument initPopWindow method whose body is empty.
 */
package com.zendatra.ztly.shippingaddr;

public class PopCity {


    public void initPopWindow() {
    }

}
