/*
 * City entry for the indexed city list, with its name and coordinates kept as strings.
 */
package com.raldavik.app.model;

import com.raldavik.app.indexlib.indexbar.bean.BaseIndexPinyinBean;

/**
 * 城市列表的一项: sorted and indexed by the pinyin of its name.
 */
public class AllCityListDTO extends BaseIndexPinyinBean {

    private String name;
    /**
     * The coordinates are strings and must be parsed before numeric use.
     */
    private String longitude;
    private String latitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The base class reads this value as the text to index. A null name therefore gives it a null
     * target.
     */
    @Override
    public String getTarget() {
        return name;
    }
}
