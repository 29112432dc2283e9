/*
 * Carries a discover item's updated comment count, kudos count and isKudos value. The constructor
 * takes discoverId last.
 */
package com.raldavik.app.event;

public class FindRefreshItemEvent {
    public String discoverId;
    public int commentNum;
    public int kudosNum;
    public int isKudos;

    public FindRefreshItemEvent(int commentNum, int kudosNum, int isKudos, String discoverId) {
        this.commentNum = commentNum;
        this.kudosNum = kudosNum;
        this.isKudos = isKudos;
        this.discoverId = discoverId;
    }
}
