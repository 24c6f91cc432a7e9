/*
 * Plain holder. counts and commentList are set separately, so nothing ties counts to
 * commentList.size().
 */
package com.obrano.trip.base.vo;

import java.util.List;

/**
 * 点评列表结果
 */
public class CommentListVO {

    private String label; // 标签
    private int counts; // 点评总数
    private List<CommentListItemVO> commentList; // 点评列表

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<CommentListItemVO> getCommentList() {
        return commentList;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getCommentList.
     */
    public void setCommentList(List<CommentListItemVO> commentList) {
        this.commentList = commentList;
    }
}
