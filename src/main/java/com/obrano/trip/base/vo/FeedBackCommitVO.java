/*
 * Holds a numeric result code and a message for a submitted feedback.
 */
package com.obrano.trip.base.vo;

public class FeedBackCommitVO {

    private int code;
    private String msg;//反馈提交消息
}
