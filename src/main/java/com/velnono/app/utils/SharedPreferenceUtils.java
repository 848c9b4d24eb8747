/*
 * Wraps one private preferences file, opened from the application context, behind typed setters
 * and getters plus helpers for the user's project, login details and server addresses. Every
 * setter commits at once. Every getter returns a fixed default (null, 0, 0.0 or false) when the
 * key is absent or reading throws, since exceptions are only printed. Objects are stored as
 * strings produced by SerializeUtils and turned back on read; getUserInfo and getPassword build on
 * that path.
 */
package com.velnono.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.oblania.sdk.model.UserInfo;

/*
 * 文件存储
 * 当前用户数据：加载的项目名称(User也有项目)
 */
public class SharedPreferenceUtils {
	
	private static final String PREFERENCE_NAME = "app_info";
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	
	@SuppressLint("CommitPrefEdits")
	public SharedPreferenceUtils(Context context) {
		preferences = context
				.getApplicationContext()
				.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// One editor is kept for the instance's lifetime and shared by every setter, each of which
		// commits straight after its put.
		editor = preferences.edit();
	}

	// ///// 存储数据 ////////
	public void set(String key, Object value) {
		try {
			// Any failure, including in serializing, is printed and nothing is stored.
			String sValue = SerializeUtils.serialize(value);
			editor.putString(key, sValue).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void set(String key, String value) {
		try {
			editor.putString(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void set(String key, int value) {
		try {
			editor.putInt(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void set(String key, boolean value) {
		try {
			editor.putBoolean(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void set(String key, float value) {
		try {
			editor.putFloat(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void set(String key, long value) {
		try {
			editor.putLong(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// ///// 获取数据 ////////
	public Object getObject(String key) {
		Object result = null;
		try {
			String value = this.preferences.getString(key, null);
			// A missing or blank value returns null without attempting to deserialize it.
			if (!StringUtils.isNotBlank(value)) {
				return null;
			}
			// If deserializing throws, result stays null.
			result = SerializeUtils.deSerialization(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public String getString(String key) {
		String value = null;
		try {
			value = this.preferences.getString(key, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public int getInt(String key) {
		int value = 0;
		try {
			value = this.preferences.getInt(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public boolean getBoolean(String key) {
		boolean value = false;
		try {
			value = this.preferences.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public float getFloat(String key) {
		float value = 0.0f;
		try {
			value = this.preferences.getFloat(key, 0.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public long getLong(String key) {
		long value = 0l;
		try {
			value = this.preferences.getLong(key, 0l);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public String getLoginProject() {
		String baseUrl = null;
		try {
			baseUrl = this.getString(Constants.Preference.PROJECT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseUrl;
	}
	/**
	 * 升级服务器地址，未设置时为默认地址
	 */
	public String getUpdateServer() {
		String server = this.getString(Constants.Preference.UPDATE_SERVER);
		// When the stored value is missing or blank, the fixed fallback address is returned.
		return StringUtils.isNotBlank(server) ? server : "203.0.113.10";
	}
	public String getBaseUrl() {
		// With no stored project, getLoginProject returns null and concatenation puts the text
		// null into the host part.
		String baseUrl = "http://" + getLoginProject() + "/HWT.WEB";
		return baseUrl;
	}

	
	public String getProjectId() {
		return this.getString(Constants.Preference.PROJECT_ID);
	}
	public String getProjectName() {
		return this.getString(Constants.Preference.PROJECT_NAME);
	}

	
	public String getUsername() {
		return this.getString(Constants.Preference.USERNAME);
	}
	public String getPassword() {
		String pwd = this.getString(Constants.Preference.PASSWORD);
		// Falls back to the password kept inside the stored UserInfo when nothing usable is saved
		// under the password key.
		if (!StringUtils.isNotBlank(pwd)) {
			UserInfo userInfo = this.getUserInfo();
			pwd = userInfo != null ? userInfo.getUserPwd() : null;
		}
		return pwd;
	}
	public UserInfo getUserInfo() {
		Object outUser = getObject(Constants.Preference.USERINFO);
		// Anything stored under the key that is not a UserInfo is treated as absent.
		if (outUser == null || !(outUser instanceof UserInfo))
			outUser = null;
		return (UserInfo) outUser;
	}
	
}
