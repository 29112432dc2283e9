/*
 * Pairs a numeric seekId with a name and orders instances by seekId in ascending order, so sorting
 * a list of them arranges the entries by id.
 */
package com.raldavik.app.news.bean;

public class ChatOnlineServiceListBean implements Comparable<ChatOnlineServiceListBean> {

    private int seekId;
    private String seekName;

    public int getSeekId() {
        return seekId;
    }

    public String getSeekName() {
        return seekName;
    }

    public void setSeekId(int seekId) {
        this.seekId = seekId;
    }

    public void setSeekName(String seekName) {
        this.seekName = seekName;
    }

    @Override
    public int compareTo(ChatOnlineServiceListBean ChatOnlineServiceListBean) {
        // A negative result puts this entry first: for ids 3 and 7 the result is -4.
        return this.seekId - ChatOnlineServiceListBean.seekId;
    }
}
