package com.raldavik.app.model;

/**
 * A row of the select-location list, which binds no data.
 */
public class SelectLocationBean {
}
