/*
 * Login-check response whose ResultData object is bound into a UserInfo; userInfo stays null when
 * the response has no ResultData.
 */
package com.oblania.sdk.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.UserInfo;

public class UserInfoCheckLoginResponse extends JobnewResponse {

	private static final long serialVersionUID = 2876044180236507113L;

	/**
	 * 登录成功时的用户信息
	 */
	@JSONField(name="ResultData")
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
