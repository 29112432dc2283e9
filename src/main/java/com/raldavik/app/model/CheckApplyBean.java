/*
 * Holds one page of applications to the user's activities: paging counters plus
 * activityApplyVoList. Each entry links a userId to an activityId and carries the applicant's
 * avatar, name, phone, application time, remark and review status code.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 活动报名审核列表（getMyActivityApplyList）
 */
public class CheckApplyBean {

    /**
     * The paging counters are set independently of the list, and nothing ties them together.
     */
    private int currentPage;
    private int pageCount;
    private int totalCount;
    /**
     * The list has a different name from pageBreakList in the other paged beans, so it needs its
     * own getter.
     */
    private List<ActivityApplyVoListDTO> activityApplyVoList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ActivityApplyVoListDTO> getActivityApplyVoList() {
        return activityApplyVoList;
    }

    public void setActivityApplyVoList(List<ActivityApplyVoListDTO> activityApplyVoList) {
        this.activityApplyVoList = activityApplyVoList;
    }

    /**
     * 一条报名：status 0 待审核，1 已同意，2 已拒绝
     */
    public static class ActivityApplyVoListDTO {
        /**
         * Each entry carries both userId and activityId, so an action on one entry can name the
         * applicant and the activity.
         */
        private String userId;
        private String activityId;
        private String avatarPath;
        private String name;
        /**
         * tel is a plain string, and no format is checked here.
         */
        private String tel;
        /**
         * createTime is kept as a raw string.
         */
        private String createTime;
        private String remark;
        /**
         * Any value other than the three codes has no meaning given here.
         */
        private int status;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
