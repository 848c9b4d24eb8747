package hwtweb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * Part of the HWT.WEB stand-in: the data it answers from, loaded from seed.json beside it and
 * changed by what the app stores. A date written as "+3d" or "-3d" in the seed means that many
 * days from today, so the lists that depend on today stay filled.
 */
public class Store {

	final JSONObject root;

	private Store(JSONObject root) {
		this.root = root;
	}

	static Store load() throws IOException {
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			String text = new String(HwtWebServer.readAll(in), StandardCharsets.UTF_8);
			JSONObject root = JSON.parseObject(text);
			resolveDates(root);
			return new Store(root);
		}
	}

	JSONArray list(String name) {
		return root.getJSONArray(name);
	}

	/** The first row of a list whose field has the value, or null. */
	JSONObject find(String list, String field, Object value) {
		for (Object row : list(list)) {
			if (value != null && value.toString().equals(((JSONObject) row).getString(field))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	static String today(int offsetDays) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	private static void resolveDates(Object node) {
		if (node instanceof JSONObject) {
			for (Map.Entry<String, Object> entry : ((JSONObject) node).entrySet()) {
				Object value = entry.getValue();
				if (value instanceof String && ((String) value).matches("(\\d{4})?[+-]\\d+d")) {
					// "1985+2d": the day two days from today, in 1985 (a birthday)
					String text = (String) value;
					int sign = Math.max(text.indexOf('+'), text.indexOf('-'));
					String date = today(Integer.parseInt(text.substring(text.charAt(sign) == '+' ? sign + 1 : sign, text.length() - 1)));
					entry.setValue(sign == 0 ? date : text.substring(0, sign) + date.substring(4));
				} else {
					resolveDates(value);
				}
			}
		} else if (node instanceof JSONArray) {
			for (Object item : (JSONArray) node) {
				resolveDates(item);
			}
		}
	}
}
