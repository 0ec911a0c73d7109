// Stand-in for the app's server: the calls that keep state, held in memory (users, logins, passwords,
// second passwords, phones, profiles (name, region, birthday, sex, signature), delivery addresses,
// merchant applications, each user's balances), answered in the shape the app's request classes parse.
// Any call that carries a second password is refused when it is wrong. As the app's screens expect,
// code 1 is success; -9 means "not logged in", other negative codes are refusals.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

public final class Accounts {

	public static final String DEMO_PHONE = "13800138000", DEMO_PASSWORD = "123456", DEMO_PAY_PASSWORD = "654321";
	/** A second demo account that is also a merchant (company) and a manager (enterprise). */
	public static final String MERCHANT_PHONE = "13800138888";

	/** The fields of a merchant application (cpapply) that cp_apply answers back. */
	private static final String[] COMPANY = { "company_name", "legal_person", "legal_person_idcard", "provincename",
			"cityname", "areaname", "company_address", "phone", "telphone", "email", "centent" };

	public static final class User {
		public String id, phone, password, payPassword = "", name = "";
		/** The profile besides the name (nick) that userinfo update keeps; sex "1" is male, "2" female. */
		public String region = "", birthday = "", sex = "", sing = "";
		public String companyId = "0", managerId = "0";
		/** Phone-fee balance and the merchant's and manager's subsidy balances. */
		public String phoneFee = "0.00", cpMoney = "0.00", mnMoney = "0.00";
		public final List<Map<String, Object>> addresses = new ArrayList<>();
		/** The merchant application that cpapply sent, or null. */
		public Map<String, Object> company;
	}

	private final Map<String, User> byPhone = new LinkedHashMap<>();
	private final Map<String, User> byToken = new HashMap<>();
	private int nextUser = 10001, nextAddress = 1;

	Accounts() {
		User demo = add(DEMO_PHONE, DEMO_PASSWORD);
		demo.payPassword = DEMO_PAY_PASSWORD;
		demo.name = "演示用户";
		demo.region = "广东 深圳";
		demo.birthday = "1990-05-20";
		demo.sex = "1";
		demo.sing = "打电话更省钱";
		demo.phoneFee = "36.50";
		User merchant = add(MERCHANT_PHONE, DEMO_PASSWORD);
		merchant.payPassword = DEMO_PAY_PASSWORD;
		merchant.name = "演示商家";
		merchant.companyId = "3001";
		merchant.managerId = "4001";
		merchant.phoneFee = "88.00";
		merchant.cpMoney = "360.00";
		merchant.mnMoney = "120.00";
	}

	public synchronized User add(String phone, String password) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.phone = phone;
		u.password = password;
		byPhone.put(phone, u);
		return u;
	}

	public synchronized User user(String phone) {
		return byPhone.get(phone);
	}

	/** A new token for the user, as a login gives. */
	public synchronized String token(User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		byToken.put(token, u);
		return token;
	}

	/**
	 * The call's parameters plus the calling user's figures (user.phone, user.name, user.region,
	 * user.birthday, user.sex, user.sing, user.phone_fee, user.is_notice, user.notice_message,
	 * user.cpmoney, user.mnmoney) that data files fill in as ${user.…}.
	 */
	synchronized Map<String, String> withUser(Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return p;
		boolean low = Double.parseDouble(u.phoneFee) < 5;
		Map<String, String> m = new LinkedHashMap<>(p);
		m.put("user.phone", u.phone);
		m.put("user.name", u.name);
		m.put("user.region", u.region);
		m.put("user.birthday", u.birthday);
		m.put("user.sex", u.sex);
		m.put("user.sing", u.sing);
		m.put("user.phone_fee", u.phoneFee);
		m.put("user.is_notice", low ? "1" : "0");
		m.put("user.notice_message", low ? "您的话费余额不足5元，请及时充值" : "");
		m.put("user.cpmoney", u.cpMoney);
		m.put("user.mnmoney", u.mnMoney);
		return m;
	}

	/** The JSON answer of a stateful call, or null when the call is not one of them. */
	synchronized String answer(String key, String op, Map<String, String> p) {
		boolean check = key.equals("Api2/check_passwordtwo");
		Map<String, Object> checked = check || p.containsKey("passwordtwo") ? checkPasswordTwo(p) : null;
		if (checked != null && (check || !checked.get("code").equals(1))) return json(checked);
		Map<String, Object> r = switch (key) {
			case "Api2/login" -> login(p);
			case "Api2/regbyphone" -> register(p);
			case "Api2/dopassword1", "Api2/dopassword2" -> changePassword(p, key.endsWith("2"));
			case "Api2/getpasswordok" -> findPassword(p);
			case "Api2/changepsw" -> changePsw(p);
			case "Api2/findpsw" -> byPhone.containsKey(g(p, "msisdn")) ? ok("密码已通过短信发送", 1) : fail(-1, "该手机号未注册");
			case "Api2/check_phone2", "Api2/check_phone3" ->
				byPhone.containsKey(g(p, "phone")) ? ok("验证码已发送") : fail(-1, "该手机号未注册");
			case "Api2/user" -> "changemobile".equals(op) ? changeMobile(p, g(p, "newmobile"), g(p, "pass")) : null;
			case "Api2/addphone" -> changeMobile(p, g(p, "phone"), g(p, "password"));
			case "Api2/menu" -> "cp_apply".equals(op) ? company(p) : null;
			case "Api2/cpapply" -> apply(p);
			case "Api2/userinfo" -> "update".equals(op) ? profile(p) : null;
			case "Api2/address" -> List.of("display", "post", "remove", "default").contains(op) ? address(op, p) : null;
			default -> null;
		};
		return r == null ? null : json(r);
	}

	private Map<String, Object> login(Map<String, String> p) {
		User u = byPhone.get(g(p, "username"));
		if (u == null) return fail(-3, "该手机号未注册");
		if (!u.password.equals(g(p, "password"))) return fail(-1, "密码错误");
		return data(ok("登录成功"), u, p);
	}

	private Map<String, Object> register(Map<String, String> p) {
		String phone = g(p, "phone");
		if (!phone.matches("1\\d{10}")) return fail(-1, "手机号格式不正确");
		if (byPhone.containsKey(phone)) return fail(-93, "该手机号已注册，请直接登录");
		if (g(p, "password").isEmpty()) return fail(-1, "密码不能为空");
		return data(ok("注册成功"), add(phone, g(p, "password")), p);
	}

	private Map<String, Object> data(Map<String, Object> r, User u, Map<String, String> p) {
		String weid = g(p, "weid").isEmpty() ? "1" : g(p, "weid");
		r.put("data", obj("u_id", u.id, "access_token", token(u), "consumer_id", u.id, "company_id", u.companyId,
				"manager_id", u.managerId, "member_id", u.id, "weid", weid, "from_user", "stub_" + u.id, "phone", u.phone,
				"tj_user", obj("avatar", "http://www.platform.example/attachment/avatar/" + u.id + ".png")));
		return r;
	}

	/** dopassword1 changes the login password, dopassword2 the second (payment) password. */
	private Map<String, Object> changePassword(Map<String, String> p, boolean pay) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		if (!g(p, "phone").isEmpty() && !g(p, "phone").equals(u.phone)) return fail(-1, "手机号与当前账号不符");
		String old = g(p, "oldpassword") + g(p, "old_password") + g(p, "oldpsw") + g(p, "oldpwd");
		if (!old.isEmpty() && !old.equals(pay ? u.payPassword : u.password)) return fail(-1, "原密码错误");
		Map<String, Object> refused = checkNew(p, g(p, "valid"));
		if (refused != null) return refused;
		if (pay) {
			u.payPassword = g(p, "password");
		} else {
			u.password = g(p, "password");
		}
		return ok("修改成功");
	}

	/** check_passwordtwo compares the second password with the one dopassword2 set. */
	private Map<String, Object> checkPasswordTwo(Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		return u.payPassword.equals(g(p, "passwordtwo")) ? ok("验证成功") : fail(-1, "二级密码错误");
	}

	/** changepsw answers code 0 for success, unlike the dopassword calls. */
	private Map<String, Object> changePsw(Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		if (!u.password.equals(g(p, "oldpassword"))) return fail(-1, "原密码错误");
		if (g(p, "password").isEmpty()) return fail(-1, "密码不能为空");
		u.password = g(p, "password");
		return ok("修改成功", 0);
	}

	private Map<String, Object> findPassword(Map<String, String> p) {
		User u = byPhone.get(g(p, "phone"));
		if (u == null) return fail(-1, "该手机号未注册");
		Map<String, Object> refused = checkNew(p, g(p, "verify"));
		if (refused != null) return refused;
		u.password = g(p, "password");
		return ok("密码已重置");
	}

	/** Any non-empty verification code is accepted (no SMS is sent). */
	private static Map<String, Object> checkNew(Map<String, String> p, String code) {
		if (code.isEmpty()) return fail(-1, "请输入验证码");
		if (g(p, "password").isEmpty()) return fail(-1, "密码不能为空");
		return g(p, "password").equals(g(p, "repassword")) ? null : fail(-1, "两次输入的密码不一致");
	}

	/** changemobile (newmobile, pass) and addphone (phone, password) move the caller to a new phone. */
	private Map<String, Object> changeMobile(Map<String, String> p, String mobile, String password) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		if (!u.password.equals(password)) return fail(-1, "密码错误");
		if (!mobile.matches("1\\d{10}")) return fail(-1, "手机号格式不正确");
		if (byPhone.containsKey(mobile)) return fail(-1, "该手机号已注册");
		byPhone.remove(u.phone);
		u.phone = mobile;
		byPhone.put(mobile, u);
		return ok("手机号修改成功");
	}

	/**
	 * menu cp_apply: a merchant's company comes from the data file (approved); anyone else gets the
	 * application that cpapply kept, or an empty one (is_check "0": not applied).
	 */
	private Map<String, Object> company(Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		if (!u.companyId.equals("0")) return null;
		Map<String, Object> r = ok("获取成功");
		r.put("data", obj("company", u.company != null ? u.company : application(Map.of()), "cpprotocol",
				"http://www.merchant.example/app/cpprotocol.html"));
		return r;
	}

	private Map<String, Object> apply(Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		u.company = application(p);
		return ok("提交成功，请等待审核");
	}

	/** An application awaiting review (is_check "0") with the fields sent. */
	private static Map<String, Object> application(Map<String, String> p) {
		Map<String, Object> c = obj("is_check", "0", "check_remark", "");
		for (String k : COMPANY) {
			c.put(k, g(p, k));
		}
		return c;
	}

	/** userinfo update keeps the profile sent (nick is the name), answering code 0 for success; display fills it in. */
	private Map<String, Object> profile(Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		u.name = g(p, "nick");
		u.region = g(p, "region");
		u.birthday = g(p, "birthday");
		u.sex = g(p, "sex");
		u.sing = g(p, "sing");
		return ok("保存成功", 0);
	}

	/** act=address with op display (list), post (add, or edit when id is given), remove, default. */
	private Map<String, Object> address(String op, Map<String, String> p) {
		User u = byToken.get(g(p, "token"));
		if (u == null) return fail(-9, "请先登录");
		String id = g(p, "id");
		Map<String, Object> a = u.addresses.stream().filter(x -> x.get("id").equals(id)).findFirst().orElse(null);
		Map<String, Object> r = ok(op.equals("display") ? "获取成功" : op.equals("post") ? "保存成功"
				: op.equals("remove") ? "删除成功" : "设置成功");
		if (op.equals("display")) {
			r.put("data", u.addresses);
			return r;
		}
		if (a == null && !(op.equals("post") && id.isEmpty())) return fail(-1, "收货地址不存在");
		if (op.equals("post")) {
			if (g(p, "realname").isEmpty() || g(p, "mobile").isEmpty() || g(p, "address").isEmpty())
				return fail(-1, "请填写完整的收货信息");
			if (a == null) {
				a = obj("id", String.valueOf(nextAddress++), "weid", g(p, "weid").isEmpty() ? "1" : g(p, "weid"),
						"openid", "stub_" + u.id, "isdefault", u.addresses.isEmpty() ? "1" : "0", "deleted", "0");
				u.addresses.add(a);
			}
			for (String k : new String[] { "realname", "mobile", "province", "city", "area", "address" }) {
				a.put(k, g(p, k));
			}
			r.put("info", a.get("id"));
		} else if (op.equals("remove")) {
			u.addresses.remove(a);
			if ("1".equals(a.get("isdefault")) && !u.addresses.isEmpty()) u.addresses.get(0).put("isdefault", "1");
			r.put("id", id);
			r.put("info", r.get("msg"));
		} else {
			for (Map<String, Object> x : u.addresses) {
				x.put("isdefault", x == a ? "1" : "0");
			}
		}
		return r;
	}

	private static String g(Map<String, String> p, String key) {
		return p.getOrDefault(key, "");
	}

	private static Map<String, Object> ok(String msg) {
		return ok(msg, 1);
	}

	private static Map<String, Object> ok(String msg, int code) {
		return obj("code", code, "msg", msg);
	}

	private static Map<String, Object> fail(int code, String msg) {
		return obj("code", code, "msg", msg);
	}

	public static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return m;
	}

	/** Maps, lists, numbers, booleans, null and strings (anything else as its string) to JSON text. */
	public static String json(Object v) {
		if (v == null || v instanceof Number || v instanceof Boolean) return String.valueOf(v);
		StringJoiner j;
		if (v instanceof Map<?, ?> m) {
			j = new StringJoiner(",", "{", "}");
			m.forEach((k, x) -> j.add(json(String.valueOf(k)) + ":" + json(x)));
		} else if (v instanceof List<?> l) {
			j = new StringJoiner(",", "[", "]");
			l.forEach(x -> j.add(json(x)));
		} else {
			return "\"" + escape(v.toString()) + "\"";
		}
		return j.toString();
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return sb.toString();
	}
}
