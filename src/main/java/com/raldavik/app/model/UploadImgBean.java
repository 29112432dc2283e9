/*
 * Describes one uploaded attachment: its path, its type, the owning bsId and bsTypeId, a cover
 * image path and a sort position. Values are stored without checks, and every field is a String or
 * int, so Java serialization can handle it.
 */
package com.raldavik.app.model;

import java.io.Serializable;

public class UploadImgBean implements Serializable {
    private String annexPath;
    private String annexType;
    private String bsId;
    private int bsTypeId;
    private String coverImgPath;
    /**
     * Defaults to 0 when never set, as does bsTypeId, and no uniqueness or range is enforced
     * across a list of uploads.
     */
    private int sort;

    public String getAnnexPath() {
        return annexPath;
    }

    public String getAnnexType() {
        return annexType;
    }

    public String getBsId() {
        return bsId;
    }

    public int getBsTypeId() {
        return bsTypeId;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public int getSort() {
        return sort;
    }

    public void setAnnexPath(String annexPath) {
        this.annexPath = annexPath;
    }

    public void setAnnexType(String annexType) {
        this.annexType = annexType;
    }

    public void setBsId(String bsId) {
        this.bsId = bsId;
    }

    public void setBsTypeId(int bsTypeId) {
        this.bsTypeId = bsTypeId;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
