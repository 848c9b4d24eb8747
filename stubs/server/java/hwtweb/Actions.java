package hwtweb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the HWT.WEB stand-in: computes the answer to each request from the store.
 * A JSON answer is {"ResultCode": true|false, "ResultMessage": ..., "ResultData": ...}.
 */
public class Actions {

	final Store store;

	Actions(Store store) {
		this.store = store;
	}

	/** A request that is refused with a message (ResultCode false). */
	static class Refusal extends RuntimeException {
		Refusal(String message) {
			super(message);
		}
	}

	HwtWebServer.Reply serve(String host, String path, Map<String, String> params) {
		JSONObject update = store.root.getJSONObject("update");
		if (path.equals(update.getString("file"))) {
			return new HwtWebServer.Reply(200, "application/vnd.android.package-archive", updatePackage(update));
		}
		if (!"index.aspx".equals(path)) {
			return new HwtWebServer.Reply(404, "text/plain", new byte[0]);
		}
		if ("CheckUpdate".equals(params.get("ActionModel"))) {
			return json(checkUpdate(host, update, params.get("Verison")));
		}
		JSONObject answer = new JSONObject(true);
		try {
			Object data = run(params.get("ActionModel"), params);
			answer.put("ResultCode", true);
			answer.put("ResultMessage", "");
			answer.put("ResultData", data);
		} catch (Refusal refusal) {
			answer.put("ResultCode", false);
			answer.put("ResultMessage", refusal.getMessage());
		}
		return json(answer);
	}

	static HwtWebServer.Reply json(Object answer) {
		return new HwtWebServer.Reply(200, "application/json; charset=utf-8",
				JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
	}

	private Object run(String action, Map<String, String> params) {
		JSONObject user = user(params);
		switch (String.valueOf(action)) {
		case "CheckLoginUserInfo":
			return userInfo(user);
		default:
			throw new Refusal("未知的请求：" + action);
		}
	}

	/**
	 * CheckUpdate needs no user: a newer version than the one sent gives the package's address in
	 * ResultData and its description, URL-encoded, in ResultMessage; otherwise ResultData is empty.
	 */
	private JSONObject checkUpdate(String host, JSONObject update, String version) {
		JSONObject answer = new JSONObject(true);
		answer.put("ResultCode", true);
		boolean newer = compareVersions(update.getString("version"), version == null ? "" : version) > 0;
		answer.put("ResultMessage", newer ? encode(update.getString("desc")) : "");
		answer.put("ResultData", newer ? "http://" + host + "/HWT.WEB/" + update.getString("file") : "");
		return answer;
	}

	static int compareVersions(String a, String b) {
		String[] left = a.split("\\."), right = b.split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int x = i < left.length && left[i].matches("\\d+") ? Integer.parseInt(left[i]) : 0;
			int y = i < right.length && right[i].matches("\\d+") ? Integer.parseInt(right[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/** The update package's bytes: its version's text repeated up to the size the seed gives. */
	private static byte[] updatePackage(JSONObject update) {
		byte[] unit = ("package " + update.getString("version") + "\n").getBytes(StandardCharsets.UTF_8);
		byte[] body = new byte[update.getIntValue("size")];
		for (int i = 0; i < body.length; i++) {
			body[i] = unit[i % unit.length];
		}
		return body;
	}

	static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user whose UserName and UserPwd are sent; refuses any other request. */
	JSONObject user(Map<String, String> params) {
		JSONObject user = store.find("users", "name", params.get("UserName"));
		if (user == null || !user.getString("pwd").equals(params.get("UserPwd"))) {
			throw new Refusal("用户名或密码错误");
		}
		return user;
	}

	private JSONObject userInfo(JSONObject user) {
		JSONObject info = new JSONObject(true);
		info.put("YH_YHID", user.getString("id"));
		info.put("YH_DLMC", user.getString("name"));
		info.put("YH_DLMM", user.getString("pwd"));
		info.put("XSY_XSYID", user.getString("saleId"));
		info.put("XSY_XSYMC", user.getString("saleName"));
		info.put("XSY_XSZB", user.getString("group"));
		info.put("WY_WYJC", user.getString("estate"));
		JSONArray projects = new JSONArray();
		for (Object id : user.getJSONArray("projects")) {
			JSONObject project = store.find("projects", "id", id);
			JSONObject row = new JSONObject(true);
			row.put("WY_WYID", project.getString("id"));
			row.put("WY_WYMC", project.getString("name"));
			projects.add(row);
		}
		info.put("WY_WYARRY", projects);
		return info;
	}
}
