package com.raldavik.app.event;

/**
 * 选择小区: the chosen community or address, shown by the mall and service tabs.
 */
public class SelectCommunityEvent {
    private String community;

    public SelectCommunityEvent(String community) {
        this.community = community;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }
}
