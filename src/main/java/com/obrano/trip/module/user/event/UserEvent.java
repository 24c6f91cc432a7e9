/*
 * Pairs a UserVO with an Action tag for a name change or a logout; only the action has accessors,
 * so the user can be set only through the constructor.
 */
package com.obrano.trip.module.user.event;

import com.obrano.trip.base.vo.UserVO;

public class UserEvent {
    private Action action;
    private UserVO user;

    public enum Action {
        UPDATE_NAME_SUCCESS,//修改用户名成功
        USER_LOGOUT
    }

    public UserEvent(Action action, UserVO user) {
        this.action = action;
        this.user = user;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
    
}
