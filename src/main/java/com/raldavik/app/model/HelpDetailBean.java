/*
 * Holds one help entry as six fields that mirror the keys listed in the comment, with plain
 * getters and setters and no checks.
 */
package com.raldavik.app.model;

public class HelpDetailBean {
    /**
     * "searchId":int,
     * "title":"string",
     * "content":"string",
     * "helpServiceId":int,
     * "isUnfold":int,
     * "browseNum":int
     */
    private int searchId;
    private String title;
    private String content;
    private int helpServiceId;
    /**
     * isUnfold is an int, not a boolean; any int is stored unchanged, and an unset value reads 0.
     */
    private int isUnfold;
    /**
     * browseNum is stored as given and nothing here increments it, so it changes only through
     * setBrowseNum.
     */
    private int browseNum;

    public int getBrowseNum() {
        return browseNum;
    }

    public String getContent() {
        return content;
    }

    public int getHelpServiceId() {
        return helpServiceId;
    }



    public int getIsUnfold() {
        return isUnfold;
    }

    public int getSearchId() {
        return searchId;
    }

    public String getTitle() {
        return title;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setHelpServiceId(int helpServiceId) {
        this.helpServiceId = helpServiceId;
    }

    public void setIsUnfold(int isUnfold) {
        this.isUnfold = isUnfold;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
