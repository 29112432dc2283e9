/*
 * Declares an empty bean with no fields or methods of its own.
 */
package com.raldavik.app.model;

public class BusinessHoursBean {
}
