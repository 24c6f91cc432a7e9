/*
 * Event object that LoginActivity both receives and posts on the default EventBus. The code
 * constructor carries an authorization code for THIRD_LOGIN_SUCCESS, which LoginActivity turns
 * into a third-party login request. The user constructor carries the logged-in user for
 * LOGIN_SUCCESS, with fromQr set afterwards. Whatever the chosen constructor leaves out stays
 * null, or false for fromQr.
 */
package com.obrano.trip.module.user.event;

import com.obrano.trip.base.vo.UserVO;

public class LoginEvent {
    private boolean fromQr;
    private Action action;
    private UserVO user;
    private String code;

    public boolean isFromQr() {
        return fromQr;
    }

    public void setFromQr(boolean fromQr) {
        this.fromQr = fromQr;
    }

    public enum Action {
        LOGIN_SUCCESS,
        THIRD_LOGIN_SUCCESS
    }

    public LoginEvent(Action action, String code) {
        this.action = action;
        this.code = code;
    }

    public LoginEvent(Action action, UserVO user) {
        this.action = action;
        this.user = user;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public UserVO getUser() {
        return user;
    }

    public void setUser(UserVO user) {
        this.user = user;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
