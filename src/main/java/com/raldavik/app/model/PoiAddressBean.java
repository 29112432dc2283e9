package com.raldavik.app.model;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 周边地址: a place near the map's centre (name, address, location).
 */
public class PoiAddressBean extends PoiInfo {
}
