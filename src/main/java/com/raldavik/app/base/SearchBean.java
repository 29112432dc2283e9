/*
 * Declares SearchBean, a class with no fields, methods or constructors.
 */
package com.raldavik.app.base;

public class SearchBean {
}
