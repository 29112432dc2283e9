/*
 * Declares no fields or methods, so instances only have Object's members.
 */
package com.raldavik.app.model;

public class RefundCenterBean {
}
