/*
 * Declares AllProductsBean, a class with no fields or methods.
 */
package com.raldavik.app.model;

public class AllProductsBean {
}
