/*
 * A header entry holding a hot-city list. It keeps the suspension title and index tag the caller
 * gives it. Because isNeedToPinyin returns false and getTarget returns null, DataHelper neither
 * converts nor retags it and sorts it before every pinyin entry.
 */
package com.raldavik.app.indexlib.indexbar.bean;

import com.raldavik.app.model.HotCityListDTO;

import java.util.List;

/**
 * 列表头部(热门城市): its own suspension title and index tag, never sorted.
 */
public class MeituanHeaderBean extends BaseIndexPinyinBean {

    private List<HotCityListDTO> cityList;
    private String suspensionTag;

    public MeituanHeaderBean(List<HotCityListDTO> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        // The index-bar tag is set here because fillInexTag skips beans that need no pinyin.
        setBaseIndexTag(indexBarTag);
    }

    public List<HotCityListDTO> getCityList() {
        return cityList;
    }

    public MeituanHeaderBean setCityList(List<HotCityListDTO> cityList) {
        this.cityList = cityList;
        return this;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
