/*
 * Contract with one data-loading call taking no arguments and returning nothing.
 */
package com.zendatra.ztly;

public interface IPresenter {
    void getData();
}
