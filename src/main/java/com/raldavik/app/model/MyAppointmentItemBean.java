/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.raldavik.app.model;

public class MyAppointmentItemBean {
}
