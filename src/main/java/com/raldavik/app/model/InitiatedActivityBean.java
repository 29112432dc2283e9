/*
 * Declares an empty class: no fields and no methods, only the implicit constructor.
 */
package com.raldavik.app.model;

public class InitiatedActivityBean {
}
