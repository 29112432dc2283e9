package com.raldavik.app.indexlib.indexbar.bean;

/**
 * 索引栏的数据项: getTarget() is the text to index (a city name). IndexBar's data helper fills in its
 * pinyin and its index tag (the pinyin's first letter, or "#"); SuspensionDecoration shows the
 * suspension tag above each group.
 */
public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;//所属的分类（汉语拼音首字母）
    private String baseIndexPinyin;//拼音

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * 悬停的标题
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }

    /**
     * Whether getTarget() is turned into pinyin and sorted; a header keeps its own tag and place.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * 需要转化成拼音的字段
     */
    public abstract String getTarget();
}
