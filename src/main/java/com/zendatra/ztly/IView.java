/*
 * Callback contract for handing a list of tab1ItemBean items to a view.
 */
package com.zendatra.ztly;

import com.zendatra.ztly.tab1.tab1ItemBean;

import java.util.List;

public interface IView {
    void setList(List<tab1ItemBean> list);
}
