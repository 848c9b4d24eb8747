package hwtweb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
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
		if (path.startsWith("manager/")) {
			return page(path, params);
		}
		HwtWebServer.Reply file = file(path, params);
		if (file != null) {
			return file;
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
		case "GetXSYSY_DBSX":
			return toDoCounts(user, params.get("WY_WYID"));
		case "GetXSYSY_KH":
			return customersReceived(user, params);
		case "GetXSYSY_KX":
			return moneyReceived(user, params);
		case "GetXSYSY_CJ":
			return deals(user, params);
		case "GetXSYSY_JH":
			return salesPlan(user, params);
		case "GetKH_SRXXARRY":
			return birthdays(user, params.get("WY_WYID"));
		case "GetKH_GZXXARRY":
			return followUpsDue(user, params.get("WY_WYID"));
		case "GetQYYQXXARRY":
			return overdueSignings(user, params.get("WY_WYID"), params.get("StartTime"), params.get("EndTime"));
		case "GetDQ_WFXXARRY":
			return payments(user, params.get("WY_WYID"), true);
		case "GetJJDQ_WFXXARRY":
			return payments(user, params.get("WY_WYID"), false);
		case "ModifyHT_LXSTATE":
			return markContacted(params.get("HT_HTID"));
		case "GetZDGLARRY":
			return dictionary(params.get("WY_WYID"), params.get("ZD_ZDID"));
		case "GETDCBXXBYLFFS":
			return questionnaire(params.get("WY_WYID"), params.get("LF_LFFS"), store.find("customers", "id", params.get("KH_KHID")));
		case "KH_JBXXADD":
			return saveCustomer(user, params);
		case "GetKH_JBXXBYID":
			return customerInfo(customer(user, params.get("KH_KHID")));
		case "CustomerValidate":
			return validate(params);
		case "XSY_LDZLF":
			return markVisited(user, params.get("KH_KHID"));
		case "GetKH_KHXXARRY":
			return searchCustomers(user, params);
		case "GetKH_GZXXBYID":
			return trackDetail(customer(user, params.get("KH_KHID")));
		case "TJKH_GZJHXX":
			return updatePlan(user, params);
		case "TJKH_GZXX":
			return addRecord(user, params);
		case "GetKHSCZLFWXX":
			return uploadTargets(user, params.get("YH_YHMC"));
		case "GetHX_HXXX":
			return housePictures(params.get("WY_WYID"));
		case "GetYXHDXSBK":
			return materials(params.get("ZL_ZLLX"));
		case "GetXSPMARRY":
			return ranking(params.get("WY_WYID"), params.get("Year"), params.get("Month"));
		case "GetJLSY":
			return managerHome(params.get("WY_WYID"), params.get("StartTime"), params.get("EndTime"));
		case "GetHXGLARRY":
			return houseTypes(params.get("WY_WYID"));
		case "GetHXFWGLARRY":
			return houseNumbers(params.get("WY_WYID"), params.get("HX_HXID"), params.get("FW_FWBH"));
		case "GetSJ_FWXXBYFWID":
			return house(params.get("FW_FWID"));
		case "GetFKFSARRY":
			return rowsAs("paytypes", "id", "ID", "name", "NAME");
		case "GetAJHKLL":
			return rates(params.get("dK_FLBH"));
		case "GetSJDKXXARRY":
			return loan(params);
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

	// ---------------------------------------------------------------- sales home and to-do lists

	/** Days ahead that the birthday and soon-due lists look. */
	static final int BIRTHDAY_DAYS = 7;
	static final int SOON_DUE_DAYS = 30;

	/** This user's customers in the project. */
	List<JSONObject> customers(JSONObject user, String project) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject customer : rows("customers")) {
			if (user.getString("id").equals(customer.getString("sale")) && customer.getString("project").equals(project)) {
				rows.add(customer);
			}
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	List<JSONObject> rows(String list) {
		return (List<JSONObject>) (List<?>) store.list(list);
	}

	/** This user's contracts in the project. */
	List<JSONObject> contracts(JSONObject user, String project) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject customer : customers(user, project)) {
			for (JSONObject contract : rows("contracts")) {
				if (customer.getString("id").equals(contract.getString("customer"))) {
					result.add(contract);
				}
			}
		}
		return result;
	}

	JSONObject customerOf(JSONObject contract) {
		return store.find("customers", "id", contract.getString("customer"));
	}

	JSONObject houseOf(JSONObject contract) {
		return store.find("houses", "id", contract.getString("house"));
	}

	/** The contract's payments paid in start..end. */
	List<JSONObject> paid(JSONObject contract, String start, String end) {
		List<JSONObject> paid = new ArrayList<>();
		for (JSONObject payment : rows("payments")) {
			if (contract.getString("id").equals(payment.getString("contract")) && within(payment.getString("paid"), start, end)) {
				paid.add(payment);
			}
		}
		return paid;
	}

	/** The user's sales targets in the project for the months that start..end touches. */
	List<JSONObject> targets(JSONObject user, String project, String start, String end) {
		List<JSONObject> targets = new ArrayList<>();
		for (JSONObject target : rows("targets")) {
			String month = target.getString("month");
			if (user.getString("id").equals(target.getString("sale")) && project.equals(target.getString("project"))
					&& (isBlank(start) || month.compareTo(start.substring(0, 7)) >= 0) && (isBlank(end) || month.compareTo(end.substring(0, 7)) <= 0)) {
				targets.add(target);
			}
		}
		return targets;
	}

	static boolean within(String date, String start, String end) {
		return date != null && !date.isEmpty() && (isBlank(start) || date.compareTo(start) >= 0)
				&& (isBlank(end) || date.compareTo(end) <= 0);
	}

	static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}

	static JSONObject item(String name, Object value) {
		JSONObject item = new JSONObject(true);
		item.put("NAME", name);
		item.put("VALUE", String.valueOf(value));
		item.put("LIST", new JSONArray());
		return item;
	}

	static JSONObject combobox(String id, String name) {
		JSONObject entry = new JSONObject(true);
		entry.put("ID", id);
		entry.put("NAME", name);
		entry.put("LIST", new JSONArray());
		return entry;
	}

	static JSONArray one(JSONObject item) {
		JSONArray answer = new JSONArray();
		answer.add(item);
		return answer;
	}

	/** Counts under their names, in order of first appearance, as the block's breakdown. */
	static JSONObject breakdown(String name, Object total, Map<String, ? extends Number> parts) {
		JSONObject block = item(name, total);
		for (Map.Entry<String, ? extends Number> part : parts.entrySet()) {
			block.getJSONArray("LIST").add(item(part.getKey(), money(part.getValue())));
		}
		return block;
	}

	static String money(Number value) {
		return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
	}

	/**
	 * The to-do counts in WaitActivity's row order; each equals the rows its list first shows
	 * (for contracts and payments, those not contacted yet).
	 */
	private JSONArray toDoCounts(JSONObject user, String project) {
		int[] counts = { birthdays(user, project).size(), followUpsDue(user, project).size(),
				notContacted(overdueSignings(user, project, null, null)),
				notContacted(payments(user, project, true)), notContacted(payments(user, project, false)) };
		String[] names = { "客户生日提醒", "跟踪待办", "签约逾期", "到期未付款", "即将到期" };
		JSONObject wait = item("待办事项", counts[0] + counts[1] + counts[2] + counts[3] + counts[4]);
		for (int i = 0; i < names.length; i++) {
			wait.getJSONArray("LIST").add(item(names[i], counts[i]));
		}
		return one(wait);
	}

	static int notContacted(JSONArray rows) {
		int count = 0;
		for (Object row : rows) {
			count += "否".equals(((JSONObject) row).getString("LX_SFLX")) ? 1 : 0;
		}
		return count;
	}

	/** Customers whose visit date lies in the range, by visit type. */
	private JSONArray customersReceived(JSONObject user, Map<String, String> p) {
		Map<String, Integer> byType = new LinkedHashMap<>();
		int total = 0;
		for (JSONObject customer : customers(user, p.get("WY_WYID"))) {
			if (within(customer.getString("visitDate"), p.get("StartTime"), p.get("EndTime"))) {
				byType.merge(customer.getString("visitType"), 1, Integer::sum);
				total++;
			}
		}
		return one(breakdown("来访客户", total, byType));
	}

	/** Money paid in the range, in yuan, by payment item. */
	private JSONArray moneyReceived(JSONObject user, Map<String, String> p) {
		Map<String, BigDecimal> byItem = new LinkedHashMap<>();
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject contract : contracts(user, p.get("WY_WYID"))) {
			for (JSONObject payment : paid(contract, p.get("StartTime"), p.get("EndTime"))) {
				byItem.merge(payment.getString("item"), payment.getBigDecimal("amount"), BigDecimal::add);
				total = total.add(payment.getBigDecimal("amount"));
			}
		}
		return one(breakdown("回款金额", money(total), byItem));
	}

	/** Contracts bought in the range, by house type. */
	private JSONArray deals(JSONObject user, Map<String, String> p) {
		Map<String, Integer> byType = new LinkedHashMap<>();
		int total = 0;
		for (JSONObject contract : contracts(user, p.get("WY_WYID"))) {
			if (within(contract.getString("buyDate"), p.get("StartTime"), p.get("EndTime"))) {
				byType.merge(store.find("houseTypes", "id", houseOf(contract).getString("type")).getString("name"), 1, Integer::sum);
				total++;
			}
		}
		return one(breakdown("成交套数", total, byType));
	}

	/** The house's total price in yuan: area times unit price. */
	static BigDecimal total(JSONObject house) {
		return house.getBigDecimal("area").multiply(house.getBigDecimal("price")).setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * Exactly three entries: the plan (units, amount in 万) of the months the range touches, what
	 * was bought in the range, and the share of the planned amount reached.
	 */
	private JSONArray salesPlan(JSONObject user, Map<String, String> p) {
		String project = p.get("WY_WYID"), start = p.get("StartTime"), end = p.get("EndTime");
		int planUnits = 0, units = 0;
		BigDecimal planAmount = BigDecimal.ZERO, amount = BigDecimal.ZERO;
		for (JSONObject target : targets(user, project, start, end)) {
			planUnits += target.getIntValue("units");
			planAmount = planAmount.add(target.getBigDecimal("amount"));
		}
		for (JSONObject contract : contracts(user, project)) {
			if (within(contract.getString("buyDate"), start, end)) {
				units++;
				amount = amount.add(total(houseOf(contract)));
			}
		}
		BigDecimal wan = new BigDecimal(10000);
		JSONObject plan = item("销售计划", "");
		plan.getJSONArray("LIST").add(item(planUnits + "套", planAmount.divide(wan, 2, RoundingMode.HALF_UP) + "万"));
		plan.getJSONArray("LIST").add(item(units + "套", amount.divide(wan, 2, RoundingMode.HALF_UP) + "万"));
		plan.getJSONArray("LIST").add(item("完成率", planAmount.signum() == 0 ? "0%"
				: amount.multiply(new BigDecimal(100)).divide(planAmount, 0, RoundingMode.HALF_UP) + "%"));
		return one(plan);
	}

	/** Customers whose birthday falls today or in the next BIRTHDAY_DAYS days. */
	private JSONArray birthdays(JSONObject user, String project) {
		JSONArray answer = new JSONArray();
		for (JSONObject customer : customers(user, project)) {
			String birth = customer.getString("birth");
			for (int day = 0; day <= BIRTHDAY_DAYS && birth != null && birth.length() == 10; day++) {
				if (Store.today(day).substring(5).equals(birth.substring(5))) {
					JSONObject row = new JSONObject(true);
					row.put("KH_KHMC", customer.getString("name"));
					row.put("KH_KHXB", customer.getString("sex"));
					row.put("KH_CSRQ", birth);
					row.put("KH_GFZT", customer.getString("tradeState"));
					row.put("KH_YXCD", customer.getString("like"));
					row.put("KH_KHDH", customer.getString("phone"));
					answer.add(row);
				}
			}
		}
		return answer;
	}

	/** Follow-up plans in effect that are due today or earlier. */
	private JSONArray followUpsDue(JSONObject user, String project) {
		JSONArray answer = new JSONArray();
		for (JSONObject customer : customers(user, project)) {
			for (JSONObject plan : rows("plans")) {
				if (customer.getString("id").equals(plan.getString("customer")) && "生效".equals(plan.getString("state"))
						&& plan.getString("date").compareTo(Store.today(0)) <= 0) {
					JSONObject row = customerRow(customer);
					row.put("KH_KHDJ", customer.getString("level"));
					row.put("GZ_GZFS", customer.getString("visitType"));
					row.put("GZ_JHFS", plan.getString("type"));
					row.put("GZ_GZRQ", plan.getString("date"));
					answer.add(row);
				}
			}
		}
		return answer;
	}

	/** The fields of a customer that list rows share. */
	static JSONObject customerRow(JSONObject customer) {
		JSONObject row = new JSONObject(true);
		row.put("KH_KHID", customer.getString("id"));
		row.put("KH_KHMC", customer.getString("name"));
		row.put("KH_KHXB", customer.getString("sex"));
		row.put("KH_KHDH", customer.getString("phone"));
		row.put("KH_LFRQ", customer.getString("visitDate"));
		row.put("KH_ZHGZRQ", customer.getString("lastTrack"));
		return row;
	}

	/** A contract as a SignCustomer row. */
	private JSONObject contractRow(JSONObject contract) {
		JSONObject customer = customerOf(contract), house = houseOf(contract);
		JSONObject row = new JSONObject(true);
		row.put("HT_HTID", contract.getString("id"));
		row.put("KH_KHID", customer.getString("id"));
		row.put("KH_KHMC", customer.getString("name"));
		row.put("KH_KHXB", customer.getString("sex"));
		row.put("HT_DH", customer.getString("phone"));
		row.put("HT_MSR", customer.getString("name"));
		row.put("FW_FWBH", house.getString("no"));
		row.put("LZ_LZMC", house.getString("building"));
		row.put("HT_RGRQ", contract.getString("buyDate"));
		row.put("HT_JHQYRQ", contract.getString("planSignDate"));
		row.put("HT_XSYMC", store.find("users", "id", customer.getString("sale")).getString("saleName"));
		row.put("WY_WYID", customer.getString("project"));
		row.put("WY_WYMC", store.find("projects", "id", customer.getString("project")).getString("name"));
		row.put("LX_SFLX", contract.getString("contacted"));
		return row;
	}

	/** Contracts not yet signed whose planned signing date has passed, within StartTime..EndTime. */
	private JSONArray overdueSignings(JSONObject user, String project, String start, String end) {
		JSONArray answer = new JSONArray();
		for (JSONObject contract : contracts(user, project)) {
			String plan = contract.getString("planSignDate");
			if (isBlank(contract.getString("signDate")) && plan.compareTo(Store.today(0)) < 0
					&& within(plan, start, end)) {
				answer.add(contractRow(contract));
			}
		}
		return answer;
	}

	/** Unpaid payments: due before today, or (soon) due in the next SOON_DUE_DAYS days. */
	private JSONArray payments(JSONObject user, String project, boolean overdue) {
		JSONArray answer = new JSONArray();
		for (JSONObject contract : contracts(user, project)) {
			for (JSONObject payment : rows("payments")) {
				String due = payment.getString("due");
				if (contract.getString("id").equals(payment.getString("contract")) && isBlank(payment.getString("paid"))
						&& (overdue ? due.compareTo(Store.today(0)) < 0 : within(due, Store.today(0), Store.today(SOON_DUE_DAYS)))) {
					JSONObject row = contractRow(contract);
					row.put("KX_KXMC", payment.getString("item"));
					row.put("MX_JE", money(payment.getBigDecimal("amount")));
					row.put("HT_JHQYRQ", due);
					answer.add(row);
				}
			}
		}
		return answer;
	}

	private boolean markContacted(String contractId) {
		JSONObject contract = store.find("contracts", "id", contractId);
		if (contract == null) {
			throw new Refusal("合同不存在");
		}
		contract.put("contacted", "是");
		return true;
	}

	// ---------------------------------------------------------------- customers

	/** One of this user's customers; refuses any other. */
	JSONObject customer(JSONObject user, String id) {
		JSONObject customer = store.find("customers", "id", id);
		if (customer == null || !user.getString("id").equals(customer.getString("sale"))) {
			throw new Refusal("客户不存在");
		}
		return customer;
	}

	/** A dictionary's entries for the project, its default first. */
	private JSONArray dictionary(String project, String dic) {
		JSONArray answer = new JSONArray();
		for (JSONObject dictionary : rows("dictionaries")) {
			if (dictionary.getString("project").equals(project) && dictionary.getString("dic").equals(dic)) {
				JSONArray items = dictionary.getJSONArray("items");
				for (int i = 0; i < items.size(); i++) {
					JSONObject entry = new JSONObject(true);
					entry.put("ID", dic + "-" + (i + 1));
					entry.put("NAME", items.getString(i));
					answer.add(entry);
				}
			}
		}
		return answer;
	}

	/** The project's questionnaire for the visit type, with a known customer's answers marked. */
	private JSONObject questionnaire(String project, String visitType, JSONObject customer) {
		JSONObject found = null;
		for (JSONObject questionnaire : rows("questionnaires")) {
			if (questionnaire.getString("project").equals(project) && questionnaire.getString("visitType").equals(visitType)) {
				found = questionnaire;
			}
		}
		if (found == null) {
			throw new Refusal("该来访方式没有调查问卷");
		}
		JSONObject answers = customer == null ? null : customer.getJSONObject("answers");
		JSONObject question = new JSONObject(true);
		question.put("ZD_WJID", found.getString("id"));
		question.put("ZD_WJMC", found.getString("name"));
		question.put("ZD_LFFS", visitType);
		question.put("BT_SFBT", found.getString("required"));
		JSONArray exams = new JSONArray();
		for (Object e : found.getJSONArray("items")) {
			JSONObject item = (JSONObject) e;
			JSONArray chosen = answers == null ? null : answers.getJSONArray(item.getString("id"));
			JSONObject exam = new JSONObject(true);
			exam.put("ST_STID", item.getString("id"));
			exam.put("ZD_WJID", found.getString("id"));
			exam.put("ST_STBH", item.getString("no"));
			exam.put("ST_STMC", item.getString("name"));
			exam.put("ST_STLX", item.getString("type"));
			exam.put("ST_SFDX", item.getString("multi"));
			exam.put("ST_SFQY", "是");
			exam.put("ST_SFBT", item.getString("need"));
			JSONArray options = new JSONArray();
			for (Object o : item.getJSONArray("options")) {
				JSONObject option = new JSONObject(true);
				option.put("XX_XXID", ((JSONObject) o).getString("id"));
				option.put("ST_STID", item.getString("id"));
				option.put("XX_XXMC", ((JSONObject) o).getString("name"));
				option.put("XX_SFXZ", chosen != null && chosen.contains(option.getString("XX_XXID")) ? "是" : "否");
				options.add(option);
			}
			exam.put("ST_XXARRY", options);
			exams.add(exam);
		}
		question.put("TC_WJST_ARRY", exams);
		return question;
	}

	private static final String[][] CUSTOMER_FIELDS = { { "name", "KH_KHMC" }, { "phone", "KH_KHDH" }, { "sex", "KH_KHXB" },
			{ "birth", "KH_CSRQ" }, { "idcard", "KH_ZJHM" }, { "address", "KH_LXDZ" }, { "type", "KH_KHLX" }, { "level", "KH_KHDJ" },
			{ "like", "KH_YXCD" }, { "visitType", "KH_LFFS" }, { "admitAddress", "KH_JDDD" }, { "recommend", "KH_TJR" }, { "comment", "KH_BZ" } };

	/**
	 * KH_JBXXADD. ModifyStatu "1": a new customer, or an update of the one whose id khxx holds;
	 * "3": that customer's questionnaire answers replaced. Answers in dcbxx are kept with the
	 * customer. Answers the customer's id.
	 */
	private String saveCustomer(JSONObject user, Map<String, String> p) {
		JSONObject form = JSON.parseObject(p.get("khxx"));
		if (form == null || isBlank(form.getString("KH_KHMC")) || isBlank(form.getString("KH_KHDH"))) {
			throw new Refusal("客户姓名和电话不能为空");
		}
		String id = form.getString("KH_KHID");
		JSONObject customer;
		if (isBlank(id)) {
			customer = new JSONObject(true);
			customer.put("id", "C" + (100 + store.list("customers").size()));
			customer.put("project", form.getString("WY_WYID"));
			customer.put("sale", user.getString("id"));
			customer.put("visitDate", Store.today(0));
			customer.put("lastTrack", Store.today(0));
			customer.put("tradeState", "未购房");
			store.list("customers").add(customer);
		} else {
			customer = customer(user, id);
		}
		if (!"3".equals(p.get("ModifyStatu"))) {
			for (String[] field : CUSTOMER_FIELDS) {
				customer.put(field[0], form.getString(field[1]));
			}
			JSONArray linkers = new JSONArray();
			for (Object linker : form.getJSONArray("KH_LXRARRY") == null ? new JSONArray() : form.getJSONArray("KH_LXRARRY")) {
				linkers.add(linker);
			}
			customer.put("linkers", linkers);
		}
		JSONObject survey = isBlank(p.get("dcbxx")) ? null : JSON.parseObject(p.get("dcbxx"));
		if (survey != null) {
			JSONObject answers = new JSONObject(true);
			for (Object e : survey.getJSONArray("TC_WJST_ARRY")) {
				JSONArray chosen = new JSONArray();
				for (Object a : ((JSONObject) e).getJSONArray("TC_DA_ARRY")) {
					chosen.add(((JSONObject) a).getString("ZM_ZMID"));
				}
				answers.put(((JSONObject) e).getString("ST_STID"), chosen);
			}
			customer.put("answers", answers);
		}
		return customer.getString("id");
	}

	private JSONObject customerInfo(JSONObject customer) {
		JSONObject info = new JSONObject(true);
		for (String[] field : CUSTOMER_FIELDS) {
			info.put(field[1], customer.getString(field[0]));
		}
		info.put("KH_ZHGZRQ", customer.getString("lastTrack"));
		info.put("KH_GFZT", customer.getString("tradeState"));
		info.put("KH_LXRARRY", customer.getJSONArray("linkers") == null ? new JSONArray() : customer.getJSONArray("linkers"));
		return info;
	}

	/** The project's customers, of any salesperson, matching the name, phone or ID number given. */
	private JSONArray validate(Map<String, String> p) {
		String name = p.get("KH_KHMC"), phone = p.get("KH_KHDH"), idcard = p.get("KH_ZJHM");
		JSONArray answer = new JSONArray();
		for (JSONObject customer : rows("customers")) {
			if (customer.getString("project").equals(p.get("WY_WYID"))
					&& (!isBlank(name) && customer.getString("name").contains(name.trim()) || !isBlank(phone) && phone.trim().equals(customer.getString("phone"))
							|| !isBlank(idcard) && idcard.trim().equalsIgnoreCase(customer.getString("idcard")))) {
				JSONObject sale = store.find("users", "id", customer.getString("sale"));
				JSONObject row = new JSONObject(true);
				row.put("KH_KHMC", customer.getString("name"));
				row.put("XSY_XSYMC", sale.getString("saleName"));
				row.put("KH_LFFS", customer.getString("visitType"));
				row.put("KH_ZHLFRQ", customer.getString("visitDate"));
				row.put("XSY_XSZB", sale.getString("group"));
				answer.add(row);
			}
		}
		return answer;
	}

	/** Each listed customer (ids joined by commas) who called is now one who visited. */
	private boolean markVisited(JSONObject user, String ids) {
		for (String id : String.valueOf(ids).split(",")) {
			JSONObject customer = customer(user, id.trim());
			if ("来电".equals(customer.getString("visitType"))) {
				customer.put("visitType", "来访");
			}
		}
		return true;
	}

	/**
	 * This user's customers in the project whose name or phone holds the key, whose visit date
	 * is LF_LFRQ, and whose visit date lies in StartTime..EndTime; a blank condition holds for all.
	 * The latest visits come first.
	 */
	private JSONArray searchCustomers(JSONObject user, Map<String, String> p) {
		String name = p.get("KH_KHMC"), phone = p.get("KH_KHDH"), day = p.get("LF_LFRQ");
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject customer : customers(user, p.get("WY_WYID"))) {
			boolean key = isBlank(name) && isBlank(phone) || !isBlank(name) && customer.getString("name").contains(name.trim())
					|| !isBlank(phone) && customer.getString("phone").contains(phone.trim());
			if (key && (isBlank(day) || day.equals(customer.getString("visitDate")))
					&& (isBlank(p.get("StartTime")) && isBlank(p.get("EndTime")) || within(customer.getString("visitDate"), p.get("StartTime"), p.get("EndTime")))) {
				found.add(customer);
			}
		}
		found.sort((a, b) -> b.getString("visitDate").compareTo(a.getString("visitDate")));
		JSONArray answer = new JSONArray();
		for (JSONObject customer : found) {
			JSONObject row = customerRow(customer);
			for (String[] field : CUSTOMER_FIELDS) {
				row.put(field[1], customer.getString(field[0]));
			}
			row.put("KH_SCLFRQ", customer.getString("visitDate"));
			row.put("KH_GFZT", customer.getString("tradeState"));
			answer.add(row);
		}
		return answer;
	}

	// ---------------------------------------------------------------- tracking

	/** The customer's first visit, house, plans in effect and visit records. */
	private JSONObject trackDetail(JSONObject customer) {
		String id = customer.getString("id");
		JSONObject detail = new JSONObject(true);
		detail.put("KH_LFFS", customer.getString("visitType"));
		detail.put("KH_LFRQ", customer.getString("visitDate"));
		JSONObject contract = store.find("contracts", "customer", id);
		detail.put("FW_FWBH", contract == null ? "" : store.find("houses", "id", contract.getString("house")).getString("no"));
		JSONArray plans = new JSONArray(), records = new JSONArray();
		int visits = 0, calls = 0;
		for (JSONObject plan : rows("plans")) {
			if (id.equals(plan.getString("customer")) && "生效".equals(plan.getString("state"))) {
				JSONObject row = customerRow(customer);
				row.put("GZ_GZFS", plan.getString("type"));
				row.put("GZ_GZRQ", plan.getString("date"));
				plans.add(row);
			}
		}
		for (JSONObject record : rows("records")) {
			if (id.equals(record.getString("customer"))) {
				JSONObject row = new JSONObject(true);
				row.put("KG_ID", record.getString("id"));
				row.put("KH_KHID", id);
				row.put("KG_LFFS", record.getString("type"));
				row.put("KG_LFRQ", record.getString("date"));
				row.put("KG_LFSJ", record.getString("time"));
				row.put("KG_LFXM", customer.getString("name"));
				row.put("KG_LFNR", record.getString("content"));
				row.put("LR_LRRQ", record.getString("date"));
				records.add(row);
				visits += "现场".equals(record.getString("type")) ? 1 : 0;
				calls += "电话".equals(record.getString("type")) ? 1 : 0;
			}
		}
		detail.put("KH_DFJL", visits);
		detail.put("KH_DHHF", calls);
		detail.put("GZ_GZJHARRY", plans);
		detail.put("GZ_GZHFARRY", records);
		return detail;
	}

	/** TrackDetailActivity encodes its values before the request encodes them again. */
	static String decodeOnceMore(String value) {
		try {
			return value == null ? "" : URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** "2024-3-5" as "2024-03-05". */
	static String day(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date));
		} catch (ParseException e) {
			throw new Refusal("日期格式错误：" + date);
		}
	}

	/** GZ_SFSX 生效 adds a follow-up plan; 失效 voids the plan of that customer, date and type. */
	private boolean updatePlan(JSONObject user, Map<String, String> p) {
		JSONObject customer = customer(user, p.get("KH_KHID"));
		String state = decodeOnceMore(p.get("GZ_SFSX")), date = day(decodeOnceMore(p.get("KH_GZRQ"))), type = decodeOnceMore(p.get("KH_GZFS"));
		if ("生效".equals(state)) {
			JSONObject plan = new JSONObject(true);
			plan.put("customer", customer.getString("id"));
			plan.put("date", date);
			plan.put("type", type);
			plan.put("state", state);
			store.list("plans").add(plan);
			return true;
		}
		for (JSONObject plan : rows("plans")) {
			if (customer.getString("id").equals(plan.getString("customer")) && date.equals(plan.getString("date"))
					&& type.equals(plan.getString("type")) && "生效".equals(plan.getString("state"))) {
				plan.put("state", state);
				return true;
			}
		}
		return false;
	}

	/** A visit record dated today; the customer's last follow-up becomes today. */
	private boolean addRecord(JSONObject user, Map<String, String> p) {
		JSONObject customer = customer(user, p.get("KH_KHID"));
		JSONObject record = new JSONObject(true);
		record.put("id", "R" + (store.list("records").size() + 1));
		record.put("customer", customer.getString("id"));
		record.put("type", decodeOnceMore(p.get("KG_LFFS")));
		record.put("date", Store.today(0));
		record.put("time", new SimpleDateFormat("HH:mm").format(new Date()));
		record.put("content", decodeOnceMore(p.get("KG_LFNR")));
		store.list("records").add(record);
		customer.put("lastTrack", Store.today(0));
		return true;
	}

	// ---------------------------------------------------------------- manager

	/** The project's salespeople (every user of the project but the managers). */
	List<JSONObject> salespeople(String project) {
		List<JSONObject> sales = new ArrayList<>();
		for (JSONObject user : rows("users")) {
			if (user.getJSONArray("projects").contains(project) && !"全部".equals(user.getString("group")) && !"".equals(user.getString("group"))) {
				sales.add(user);
			}
		}
		return sales;
	}

	/**
	 * The manager's home for the project and range, four groups: [0] the figures, [1] house types
	 * with the houses bought, [2] customers by level, [3] salespeople with "actual|plan" units.
	 */
	private JSONArray managerHome(String project, String start, String end) {
		int visitors = 0, deals = 0;
		BigDecimal amount = BigDecimal.ZERO, received = BigDecimal.ZERO;
		Map<String, Integer> byType = new LinkedHashMap<>(), byLevel = new LinkedHashMap<>();
		for (JSONObject type : rows("houseTypes")) {
			if (type.getString("project").equals(project)) {
				byType.put(type.getString("name"), 0);
			}
		}
		JSONObject sales = combobox("销售员", "实际|计划");
		for (JSONObject user : salespeople(project)) {
			int units = 0, planned = 0;
			for (JSONObject customer : customers(user, project)) {
				if (within(customer.getString("visitDate"), start, end)) {
					visitors++;
					byLevel.merge(customer.getString("level"), 1, Integer::sum);
				}
			}
			for (JSONObject contract : contracts(user, project)) {
				if (within(contract.getString("buyDate"), start, end)) {
					units++;
					amount = amount.add(total(houseOf(contract)));
					byType.merge(store.find("houseTypes", "id", houseOf(contract).getString("type")).getString("name"), 1, Integer::sum);
				}
				for (JSONObject payment : paid(contract, start, end)) {
					received = received.add(payment.getBigDecimal("amount"));
				}
			}
			for (JSONObject target : targets(user, project, start, end)) {
				planned += target.getIntValue("units");
			}
			deals += units;
			sales.getJSONArray("LIST").add(combobox(user.getString("saleName"), units + "|" + planned));
		}
		JSONObject figures = combobox("汇总", "");
		figures.getJSONArray("LIST").add(combobox("来访客户", visitors + "人"));
		figures.getJSONArray("LIST").add(combobox("成交套数", deals + "套"));
		figures.getJSONArray("LIST").add(combobox("成交金额", money(amount) + "元"));
		figures.getJSONArray("LIST").add(combobox("回款金额", money(received) + "元"));
		JSONObject types = combobox("户型", "");
		for (Map.Entry<String, Integer> type : byType.entrySet()) {
			types.getJSONArray("LIST").add(combobox(type.getKey(), type.getValue() + "套"));
		}
		JSONObject levels = combobox("客户等级", "");
		for (Map.Entry<String, Integer> level : byLevel.entrySet()) {
			levels.getJSONArray("LIST").add(combobox(level.getKey(), level.getValue() + "人"));
		}
		JSONArray answer = new JSONArray();
		answer.addAll(Arrays.asList(figures, types, levels, sales));
		return answer;
	}

	/** The manager's report pages: customers, sales, payments of the user's projects, as HTML. */
	private HwtWebServer.Reply page(String path, Map<String, String> p) {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
		try {
			JSONObject manager = user(p);
			for (Object id : manager.getJSONArray("projects")) {
				String project = (String) id;
				html.append("<h3>").append(store.find("projects", "id", project).getString("name")).append("</h3><table border=\"1\">");
				for (JSONObject user : salespeople(project)) {
					if (path.equals("manager/customer.aspx")) {
						for (JSONObject c : customers(user, project)) {
							row(html, c.getString("name"), user.getString("saleName"), c.getString("visitType"), c.getString("visitDate"), c.getString("level"));
						}
					} else {
						for (JSONObject contract : contracts(user, project)) {
							JSONObject house = houseOf(contract), customer = customerOf(contract);
							if (path.equals("manager/sale_stat.aspx")) {
								row(html, user.getString("saleName"), customer.getString("name"), house.getString("no"), contract.getString("buyDate"), money(total(house)));
							} else {
								for (JSONObject payment : rows("payments")) {
									if (contract.getString("id").equals(payment.getString("contract"))) {
										row(html, customer.getString("name"), payment.getString("item"), money(payment.getBigDecimal("amount")),
												payment.getString("due"), isBlank(payment.getString("paid")) ? "未付" : "已付 " + payment.getString("paid"));
									}
								}
							}
						}
					}
				}
				html.append("</table>");
			}
		} catch (Refusal refusal) {
			html.append("<p>").append(refusal.getMessage()).append("</p>");
		}
		return new HwtWebServer.Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	static void row(StringBuilder html, String... cells) {
		html.append("<tr>");
		for (String cell : cells) {
			html.append("<td>").append(cell).append("</td>");
		}
		html.append("</tr>");
	}

	// ---------------------------------------------------------------- tools

	/** The house-type pictures and material files the seed names, and the picture upload. */
	private HwtWebServer.Reply file(String path, Map<String, String> p) {
		if ("WebService.asmx/FileUpload".equals(path)) {
			try {
				return json(upload(user(p), p));
			} catch (Refusal refusal) {
				JSONObject answer = new JSONObject(true);
				answer.put("ResultCode", false);
				answer.put("ResultMessage", refusal.getMessage());
				return json(answer);
			}
		}
		if (store.find("houseTypes", "picture", path) != null) {
			try (InputStream in = Store.class.getResourceAsStream(path)) {
				return new HwtWebServer.Reply(200, "image/png", HwtWebServer.readAll(in));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		JSONObject material = store.find("materials", "path", path);
		return material == null ? null
				: new HwtWebServer.Reply(200, "text/plain; charset=utf-8", material.getString("content").getBytes(StandardCharsets.UTF_8));
	}

	/** Keeps the Base64 picture (bytestr) with the customer (KH_KHID) and answers its size. */
	private JSONObject upload(JSONObject user, Map<String, String> p) {
		JSONObject customer = customer(user, p.get("KH_KHID"));
		byte[] picture = Base64.getMimeDecoder().decode(String.valueOf(p.get("bytestr")));
		if (picture.length == 0) {
			throw new Refusal("图片为空");
		}
		JSONObject file = new JSONObject(true);
		file.put("name", p.get("FJ_FJMC"));
		file.put("house", p.get("KH_KHMC"));
		file.put("size", picture.length);
		file.put("data", Base64.getEncoder().encodeToString(picture));
		if (customer.getJSONArray("files") == null) {
			customer.put("files", new JSONArray());
		}
		customer.getJSONArray("files").add(file);
		JSONObject answer = new JSONObject(true);
		answer.put("ResultCode", true);
		answer.put("ResultData", picture.length);
		return answer;
	}

	/** This user's customers' contracted houses whose customer name or house number holds the key. */
	private JSONArray uploadTargets(JSONObject user, String key) {
		JSONArray answer = new JSONArray();
		for (JSONObject project : rows("projects")) {
			for (JSONObject contract : contracts(user, project.getString("id"))) {
				JSONObject customer = customerOf(contract), house = houseOf(contract);
				if (isBlank(key) || customer.getString("name").contains(key.trim()) || house.getString("no").contains(key.trim())) {
					JSONObject row = new JSONObject(true);
					row.put("HT_HTID", contract.getString("id"));
					row.put("KH_KHID", customer.getString("id"));
					row.put("FW_FWID", house.getString("id"));
					row.put("FW_FWBH", house.getString("no"));
					answer.add(row);
				}
			}
		}
		return answer;
	}

	private JSONArray housePictures(String project) {
		JSONArray answer = new JSONArray();
		for (JSONObject type : rows("houseTypes")) {
			if (type.getString("project").equals(project)) {
				JSONObject row = new JSONObject(true);
				row.put("HX_HXMC", type.getString("name"));
				row.put("HX_TPLJ", "/" + type.getString("picture"));
				answer.add(row);
			}
		}
		return answer;
	}

	/** The material files of a kind: the file's name as ID, its path under /HWT.WEB as NAME. */
	private JSONArray materials(String type) {
		JSONArray answer = new JSONArray();
		for (JSONObject material : rows("materials")) {
			if (material.getString("type").equals(type)) {
				answer.add(combobox(material.getString("title"), material.getString("path")));
			}
		}
		return answer;
	}

	/**
	 * The project's salespeople ranked for the month: by deals, customers received and money
	 * received. Each group's entries: "rank. name" as ID, the figure as NAME.
	 */
	private JSONArray ranking(String project, String year, String month) {
		String prefix = String.format("%s-%02d", year, Integer.parseInt(month));
		String start = prefix + "-01", end = prefix + "-31";
		Map<String, BigDecimal[]> figures = new LinkedHashMap<>();
		for (JSONObject user : salespeople(project)) {
			BigDecimal deals = BigDecimal.ZERO, visitors = BigDecimal.ZERO, money = BigDecimal.ZERO;
			for (JSONObject customer : customers(user, project)) {
				visitors = visitors.add(within(customer.getString("visitDate"), start, end) ? BigDecimal.ONE : BigDecimal.ZERO);
			}
			for (JSONObject contract : contracts(user, project)) {
				deals = deals.add(within(contract.getString("buyDate"), start, end) ? BigDecimal.ONE : BigDecimal.ZERO);
				for (JSONObject payment : paid(contract, start, end)) {
					money = money.add(payment.getBigDecimal("amount"));
				}
			}
			figures.put(user.getString("saleName"), new BigDecimal[] { deals, visitors, money });
		}
		String[] groups = { "成交套数排行", "来访客户排行", "回款金额排行" }, units = { "套", "人", "元" };
		JSONArray answer = new JSONArray();
		for (int g = 0; g < groups.length; g++) {
			final int column = g;
			List<Map.Entry<String, BigDecimal[]>> ranked = new ArrayList<>(figures.entrySet());
			ranked.sort((a, b) -> b.getValue()[column].compareTo(a.getValue()[column]));
			JSONObject group = combobox(groups[g], prefix);
			for (int i = 0; i < ranked.size(); i++) {
				group.getJSONArray("LIST").add(combobox((i + 1) + ". " + ranked.get(i).getKey(), money(ranked.get(i).getValue()[g]) + units[g]));
			}
			answer.add(group);
		}
		return answer;
	}

	// ---------------------------------------------------------------- houses and prices

	/** The rows of a seed list with the fields renamed: pairs of seed name, answer name. */
	JSONArray rowsAs(String list, String... names) {
		JSONArray answer = new JSONArray();
		for (JSONObject source : rows(list)) {
			JSONObject row = new JSONObject(true);
			for (int i = 0; i < names.length; i += 2) {
				row.put(names[i + 1], source.getString(names[i]));
			}
			answer.add(row);
		}
		return answer;
	}

	private JSONArray houseTypes(String project) {
		JSONArray answer = new JSONArray();
		for (JSONObject type : rows("houseTypes")) {
			if (type.getString("project").equals(project)) {
				JSONObject row = new JSONObject(true);
				row.put("HX_HXID", type.getString("id"));
				row.put("HX_HXMC", type.getString("name"));
				answer.add(row);
			}
		}
		return answer;
	}

	/** The project's houses of a type, or whose number holds the key, grouped by building. */
	private JSONArray houseNumbers(String project, String type, String key) {
		Map<String, JSONObject> buildings = new LinkedHashMap<>();
		for (JSONObject house : rows("houses")) {
			if (house.getString("project").equals(project) && (isBlank(type) || type.equals(house.getString("type")))
					&& (isBlank(key) || house.getString("no").contains(key.trim()))) {
				JSONObject building = buildings.computeIfAbsent(house.getString("building"), name -> combobox(name, name));
				building.getJSONArray("LIST").add(combobox(house.getString("id"), house.getString("no")));
			}
		}
		return new JSONArray(new ArrayList<Object>(buildings.values()));
	}

	private JSONObject house(String id) {
		JSONObject house = store.find("houses", "id", id);
		if (house == null) {
			throw new Refusal("房屋不存在");
		}
		JSONObject row = new JSONObject(true);
		row.put("FW_JZMJ", money(house.getBigDecimal("area")));
		row.put("FW_TNMJ", money(house.getBigDecimal("innerArea")));
		row.put("FW_DJ", money(house.getBigDecimal("price")));
		row.put("FW_ZJ", money(total(house)));
		return row;
	}

	/** Terms and annual rates (in percent) of a loan kind: 01 bank, 02 housing fund. */
	private JSONArray rates(String kind) {
		JSONArray answer = new JSONArray();
		for (JSONObject rate : rows("rates")) {
			if (rate.getString("kind").equals(kind)) {
				JSONObject row = new JSONObject(true);
				row.put("DK_FLBH", kind);
				row.put("DK_FLMC", rate.getString("name"));
				row.put("DK_ISGJJ", rate.getString("fund"));
				row.put("DK_NX", rate.getString("years"));
				row.put("DK_NLV", rate.getBigDecimal("rate"));
				answer.add(row);
			}
		}
		return answer;
	}

	static BigDecimal number(String text) {
		return isBlank(text) ? BigDecimal.ZERO : new BigDecimal(text.trim());
	}

	/**
	 * The repayment rows of one loan: equal instalments (等额本息) or equal principal (等额本金),
	 * the monthly rate being the annual rate (percent) over 12 and the months the years times 12.
	 * An amount or term of zero is a loan not taken: no rows.
	 */
	static List<BigDecimal[]> schedule(BigDecimal amount, String years, String annualRate, String type) {
		List<BigDecimal[]> rows = new ArrayList<>();
		int months = number(years).intValue() * 12;
		if (amount.signum() <= 0 || months <= 0) {
			return rows;
		}
		MathContext mc = MathContext.DECIMAL64;
		BigDecimal r = number(annualRate).divide(new BigDecimal(1200), mc);
		BigDecimal left = amount, instalment = null;
		if (!"等额本金".equals(type)) {
			BigDecimal grow = BigDecimal.ONE.add(r).pow(months, mc);
			instalment = r.signum() == 0 ? amount.divide(new BigDecimal(months), mc)
					: amount.multiply(r).multiply(grow).divide(grow.subtract(BigDecimal.ONE), mc);
		}
		for (int month = 1; month <= months; month++) {
			BigDecimal interest = left.multiply(r, mc);
			BigDecimal principal = instalment == null ? amount.divide(new BigDecimal(months), mc) : instalment.subtract(interest);
			left = month == months ? BigDecimal.ZERO : left.subtract(principal);
			rows.add(new BigDecimal[] { principal.add(interest), interest, principal, left });
		}
		return rows;
	}

	static BigDecimal cents(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * GetSJDKXXARRY: the house total (HT_FKZJ) times the discount (ZKD) less the bank (SDJE) and
	 * fund (GJJJE) loans is the down payment; each loan's schedule, its totals, and the rows as
	 * SJMX = [bank rows, fund rows].
	 */
	private JSONObject loan(Map<String, String> p) {
		BigDecimal price = number(p.get("HT_FKZJ")).multiply(isBlank(p.get("ZKD")) ? BigDecimal.ONE : number(p.get("ZKD")));
		BigDecimal bank = number(p.get("SDJE")), fund = number(p.get("GJJJE"));
		List<BigDecimal[]> bankRows = schedule(bank, p.get("SDNX"), p.get("SYLV"), p.get("DKLX"));
		List<BigDecimal[]> fundRows = schedule(fund, p.get("GJJNX"), p.get("GJJLV"), p.get("GJJDKLX"));
		int months = Math.max(bankRows.size(), fundRows.size());
		BigDecimal repay = BigDecimal.ZERO, interest = BigDecimal.ZERO, first = BigDecimal.ZERO;
		JSONArray detail = new JSONArray();
		for (List<BigDecimal[]> loanRows : Arrays.asList(bankRows, fundRows)) {
			JSONArray rows = new JSONArray();
			for (int i = 0; i < loanRows.size(); i++) {
				BigDecimal[] month = loanRows.get(i);
				repay = repay.add(month[0]);
				interest = interest.add(month[1]);
				first = i == 0 ? first.add(month[0]) : first;
				JSONObject row = new JSONObject(true);
				row.put("SJ_QC", i + 1);
				row.put("SJ_CHBX", cents(month[0]));
				row.put("SJ_CHLX", cents(month[1]));
				row.put("SJ_CHBJ", cents(month[2]));
				row.put("SJ_SYBJ", cents(month[3]));
				row.put("SJ_SDJE", cents(loanRows == bankRows ? bank : BigDecimal.ZERO));
				row.put("SJ_GJJJE", cents(loanRows == fundRows ? fund : BigDecimal.ZERO));
				rows.add(row);
			}
			detail.add(rows);
		}
		JSONObject total = new JSONObject(true);
		total.put("QS", String.valueOf(months));
		total.put("YJHKE", months == 0 ? "0.00" : cents(repay.divide(new BigDecimal(months), MathContext.DECIMAL64)).toPlainString());
		total.put("SYHKE", cents(first).toPlainString());
		total.put("ZDKJE", cents(bank.add(fund)).toPlainString());
		total.put("GJJJE", cents(fund).toPlainString());
		total.put("SFKJE", cents(price.subtract(bank).subtract(fund)).toPlainString());
		total.put("LX", cents(interest).toPlainString());
		total.put("SDJE", cents(bank).toPlainString());
		total.put("ZHKJE", cents(repay).toPlainString());
		total.put("SJMX", detail);
		return total;
	}

	// ---------------------------------------------------------------- login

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
