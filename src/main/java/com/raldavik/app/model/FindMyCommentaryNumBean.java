/*
 * Wraps a single int count with one getter and one setter; an unset count reads 0.
 */
package com.raldavik.app.model;

public class FindMyCommentaryNumBean {


    /**
     * myCommentaryNum : 0
     */

    private int myCommentaryNum;

    public int getMyCommentaryNum() {
        return myCommentaryNum;
    }

    public void setMyCommentaryNum(int myCommentaryNum) {
        this.myCommentaryNum = myCommentaryNum;
    }
}
