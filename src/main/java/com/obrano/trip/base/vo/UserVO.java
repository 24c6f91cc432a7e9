/*
 * Plain property holder for the signed-in account: id, login token, nickname, mobile number and
 * avatar address, all strings with no checks, so any of them is null until set. Being Serializable
 * through its base class, an instance can be written out and read back whole.
 */
package com.obrano.trip.base.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * 登录用户
 *
 * Kept by TripApplication while signed in; Serializable through BaseSerializableVO.
 */
public class UserVO extends BaseSerializableVO {

    private String userId; // 用户ID
    private String token; // 登录令牌
    private String username; // 昵称
    private String mobile; // 手机号
    private String avatar; // 头像地址

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
