/*
 * Callback returning the chosen express company as one bean.
 */
package com.raldavik.app.listener;

import com.raldavik.app.model.ExpressCompanyBean;

/**
 * 返回选择的快递公司
 */
public interface OnSelectExpressCompanyListener {
    void onSelect(ExpressCompanyBean bean);
}
