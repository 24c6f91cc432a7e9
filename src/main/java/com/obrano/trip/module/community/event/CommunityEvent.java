/*
 * Event object carrying one Action, either TO_LOGIN or GET_USER_INFO; the action can be replaced
 * after construction.
 */
package com.obrano.trip.module.community.event;

/**
 * 社区的事件。
 */

public class CommunityEvent {
    private Action action;

    public CommunityEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public enum Action {
        TO_LOGIN,
        GET_USER_INFO
    }
}
