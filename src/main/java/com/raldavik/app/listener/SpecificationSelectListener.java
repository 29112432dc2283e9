/*
 * Callback passing the chosen specification as bsId and its text.
 */
package com.raldavik.app.listener;

/**
 * 选择规格
 */
public interface SpecificationSelectListener {
    void select(String bsId, String specification);
}
