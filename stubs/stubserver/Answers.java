// Stand-in for the app's server: decides the answer to one call. Stateful calls go to Accounts; the
// rest come from data files under stubs/data keyed by path and action (see key()), a page past a
// list's data (…/p/2, or page, pindex, pagenow, csp/cpp/mnp/mbp/tbp past the first page, see laterPage())
// gets its first page with the lists emptied, a list's rows follow the call's search word, filters and
// sort (see select(); a mall goods list's path segments count as parameters, see GOODS_LIST), images
// and pages get plain placeholders
// (an .apk an empty archive), the number-location SOAP service is computed, anything else is refused.
package stubserver;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class Answers {

	public record Reply(int status, String type, byte[] body) {
		static Reply of(String type, String text) {
			return new Reply(200, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static final String[][] TYPES = { { ".json", "application/json" }, { ".xml", "text/xml" },
			{ ".html", "text/html" } };
	/** The client's own version (PlatformConfig.CLIENT_VERSION), which the home answer announces by default. */
	private static final String CLIENT_VERSION = "1.0";
	/** The installer package served for any .apk address: an empty zip archive. */
	private static final byte[] APK = { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");
	/** A page after the first in a list's path (…/p/2, …/p/3/cid/1). */
	private static final Pattern LATER_PAGE = Pattern.compile("/p/(?!1(?:/|$))\\d+(/|$)");
	/** Page parameters that count from 1 (see laterPage()). */
	private static final String[] PAGE_PARAMS = { "page", "pindex", "csp", "cpp", "mnp", "mbp", "tbp" };
	/** Parameters that keep the rows whose field of that name lists the value (see keeps()). */
	private static final String[] FILTERS = { "cat_id", "cat_name", "area_id", "state", "status", "cid", "is_discount",
			"is_wifi", "is_park" };
	/** Search word parameters, looked for in a row's name, title or address. */
	private static final String[] WORDS = { "shop_name", "keyword", "searchkey", "k" };
	private static final String[] TEXTS = { "name", "title", "address" };
	/**
	 * order_name and sort values and the row field they sort by, highest first when it starts with "-"
	 * (see order()).
	 */
	private static final Map<String, String> ORDERS = Map.of("好评优先", "-avg", "离我最近", "distance", "hot", "-volume",
			"rate", "-avg");
	/**
	 * A mall goods list: index.php/MODULE/cate/index/SORT/new/p/PAGE, then k/WORD or cid/CATEGORY. Its
	 * segments are taken as the parameters sort, page and k or cid, and all such lists share the data
	 * file index.php/cate/index.
	 */
	private static final Pattern GOODS_LIST = Pattern.compile("(index\\.php)/\\w+/(cate/index)/(\\w+)/new/p/(\\d+)(?:/(k|cid)(?:/(.*))?)?");
	private static final Pattern MOBILE_CODE = Pattern.compile("<(?:\\w+:)?mobileCode[^>]*>\\s*([^<]*?)\\s*<");

	private final Path dataDir;
	private final Accounts accounts = new Accounts();
	private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
	private byte[] png;

	Answers(Path dataDir) {
		this.dataDir = dataDir;
	}

	public Accounts accounts() {
		return accounts;
	}

	/** The parameters of the latest call with this key (see key()), or null: what the server was sent. */
	public Map<String, String> received(String key) {
		return received.get(key);
	}

	/**
	 * The data file name of a call: its path without leading and trailing slashes (host ignored),
	 * then "/" + the act parameter if there is one. With an op (or domenu, or window_type) parameter,
	 * key + "." + its value is tried first, then with an id parameter key + "/" + the id.
	 */
	public static String key(String path, String act) {
		String key = path.replaceAll("^/+|/+$", "");
		return act.isEmpty() ? key : key.isEmpty() ? act : key + "/" + act;
	}

	Reply answer(Call c) {
		String key = key(c.path, c.param("act")), op = c.param("op");
		Matcher list = GOODS_LIST.matcher(key);
		if (list.matches()) {
			key = list.group(1) + "/" + list.group(2);
			c.params.put("sort", list.group(3));
			c.params.put("page", list.group(4));
			if (list.group(5) != null) c.params.put(list.group(5), Objects.toString(list.group(6), ""));
		}
		if (op.isEmpty()) op = c.param("domenu");
		if (op.isEmpty()) op = c.param("window_type");
		received.put(key, c.params);
		System.out.println("stubserver: " + c.method + " " + c.host + " " + key + (op.isEmpty() ? "" : " op=" + op));
		String lower = c.path.toLowerCase(Locale.ROOT);
		if (lower.endsWith("mobilecodews.asmx") || String.valueOf(c.header("soapaction")).contains("getMobileCodeInfo")) {
			return mobileCode(c);
		}
		String state = accounts.answer(key, op, c.params);
		if (state != null) return Reply.of("application/json", state);
		if (!key.contains("..")) {
			Map<String, String> params = new LinkedHashMap<>(accounts.withUser(c.params));
			params.put("stub.version", System.getProperty("stub.version", CLIENT_VERSION));
			Reply r = op.isEmpty() ? null : dataFile(key + "." + op, params);
			r = r != null || !c.param("id").matches("\\w+") ? r : dataFile(key + "/" + c.param("id"), params);
			r = r != null ? r : dataFile(key, params);
			boolean found = r != null;
			if (found && r.type().startsWith("application/json") && selects(c)) {
				r = Reply.of("application/json", select(new String(r.body(), StandardCharsets.UTF_8), c));
			}
			Matcher page = LATER_PAGE.matcher(key);
			r = found || !page.find() ? r : dataFile(page.replaceFirst("/p/1$1"), params);
			if (r != null && (!found || laterPage(c)) && r.type().startsWith("application/json")) {
				return Reply.of("application/json", emptyLists(new String(r.body(), StandardCharsets.UTF_8)));
			}
			if (found) return r;
		}
		if (lower.matches(".*\\.(jpe?g|png|gif)$")) return new Reply(200, "image/png", png());
		if (lower.endsWith(".apk")) return new Reply(200, "application/vnd.android.package-archive", APK.clone());
		if (lower.matches(".*\\.html?$")) {
			return Reply.of("text/html", "<html><head><meta charset=\"UTF-8\"><title>" + xml(c.path)
					+ "</title></head><body><p>Placeholder page for " + xml(c.host + c.path) + "</p></body></html>");
		}
		System.err.println("stubserver: unknown " + key + " " + c.params);
		return Reply.of("application/json", Accounts.json(Accounts.obj("code", 404, "msg", "unknown call " + key)));
	}

	private Reply dataFile(String name, Map<String, String> params) {
		for (String[] t : TYPES) {
			Path file = dataDir.resolve(name + t[0]);
			if (Files.isRegularFile(file)) {
				try {
					return Reply.of(t[1], fill(Files.readString(file, StandardCharsets.UTF_8), params, t[0].equals(".json")));
				} catch (IOException e) {
					return new Reply(500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		return null;
	}

	/**
	 * Whether the call's page parameter asks past the data: page or pindex above 1, the pagenow offset
	 * above 0, or a csp/cpp/mnp/mbp/tbp figure above 1 (first answers give 1, which the more_… files answer).
	 */
	private static boolean laterPage(Call c) {
		for (String name : PAGE_PARAMS) {
			if (figure(c.param(name)) > 1) return true;
		}
		return figure(c.param("pagenow")) > 0;
	}

	private static int figure(String s) {
		return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
	}

	private static boolean selects(Call c) {
		return order(c) != null
				|| Stream.of(WORDS, FILTERS).flatMap(Arrays::stream).anyMatch(f -> !wanted(c, f).isEmpty());
	}

	/** What a search word or filter asks for: empty when not sent, and for a flag (is_…) when 0. */
	private static String wanted(Call c, String name) {
		return name.startsWith("is_") && c.param(name).equals("0") ? "" : c.param(name);
	}

	/**
	 * The row field a list is sorted by, highest first when it starts with "-": order_name's or sort's
	 * (see ORDERS), else on the free-exchange list the one that field names, highest first (on the
	 * other goods_special lists field names the zone); null when none.
	 */
	private static String order(Call c) {
		String order = ORDERS.getOrDefault(c.param("order_name"), ORDERS.get(c.param("sort")));
		boolean byField = c.param("act").equals("goods_special_freedui") && !c.param("field").isEmpty();
		return order == null && byField ? "-" + c.param("field") : order;
	}

	/** The answer with each list's rows kept by keeps() and sorted by order(). */
	private static String select(String json, Call c) {
		try {
			return select(new JSONTokener(json).nextValue(), c).toString();
		} catch (JSONException e) {
			return json;
		}
	}

	private static Object select(Object v, Call c) throws JSONException {
		if (v instanceof JSONObject o) {
			for (Iterator<String> names = o.keys(); names.hasNext();) {
				String name = names.next();
				o.put(name, select(o.get(name), c));
			}
		} else if (v instanceof JSONArray a) {
			List<Object> rows = new ArrayList<>();
			for (int i = 0; i < a.length(); i++) {
				Object row = select(a.get(i), c);
				if (!(row instanceof JSONObject o) || keeps(o, c)) rows.add(row);
			}
			String order = order(c);
			if (order != null) {
				String field = order.replace("-", "");
				Comparator<Object> by = Comparator.comparingDouble(
						row -> row instanceof JSONObject o ? o.optDouble(field, 0) : 0);
				rows.sort(order.startsWith("-") ? by.reversed() : by);
			}
			return new JSONArray(rows);
		}
		return v;
	}

	/**
	 * Whether a row stays: for each filter sent (not empty, a flag is_… not 0) that the row has as a
	 * field, the field (one value or several, comma-separated) holds the value; for each search word,
	 * the row's name, title or address (those it has) holds the word.
	 */
	private static boolean keeps(JSONObject row, Call c) {
		for (String f : FILTERS) {
			String want = wanted(c, f);
			if (want.isEmpty() || !row.has(f)) continue;
			if (!Arrays.asList(row.optString(f).split(",")).contains(want)) return false;
		}
		for (String w : WORDS) {
			String word = c.param(w);
			if (word.isEmpty() || Arrays.stream(TEXTS).noneMatch(row::has)) continue;
			if (Arrays.stream(TEXTS).noneMatch(t -> row.optString(t).contains(word))) return false;
		}
		return true;
	}

	/** A page past the data: page 1's answer with every list emptied, as the server answers it. */
	static String emptyLists(String json) {
		StringBuilder sb = new StringBuilder();
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < json.length(); i++) {
			char ch = json.charAt(i);
			if (!quoted && ch == ']') depth--;
			if (depth == 0) sb.append(ch);
			if (ch == '\\') {
				if (depth == 0 && i + 1 < json.length()) sb.append(json.charAt(i + 1));
				i++;
			} else if (ch == '"') {
				quoted = !quoted;
			} else if (!quoted && ch == '[') {
				depth++;
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces ${name} by the request parameter's value (empty when absent), escaped for the file type;
	 * ${user.…} are the caller's figures (Accounts.withUser), ${stub.version} the announced version.
	 */
	static String fill(String text, Map<String, String> params, boolean json) {
		Matcher m = PLACEHOLDER.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			String v = params.getOrDefault(m.group(1), "");
			m.appendReplacement(sb, Matcher.quoteReplacement(json ? Accounts.escape(v) : xml(v)));
		}
		return m.appendTail(sb).toString();
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private synchronized byte[] png() {
		if (png == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), 0xC0C0C0);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", out);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			png = out.toByteArray();
		}
		return png;
	}

	/** The number-location SOAP service: "NUMBER：PLACE CARRIER" for the mobileCode sent. */
	private Reply mobileCode(Call c) {
		Matcher m = MOBILE_CODE.matcher(c.bodyText());
		String number = m.find() ? m.group(1) : c.param("mobileCode");
		String result = !number.matches("1\\d{10}") ? "手机号码错误"
				: number + "：" + place(number) + " " + carrier(number.substring(0, 3));
		return Reply.of("text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body><getMobileCodeInfoResponse xmlns=\"http://WebXml.com.cn/\"><getMobileCodeInfoResult>"
				+ xml(result) + "</getMobileCodeInfoResult></getMobileCodeInfoResponse></soap:Body></soap:Envelope>");
	}

	/** Longest matching number prefix in data/WebServices/mobilecode.txt ("prefix place" lines, "*" = default). */
	private String place(String number) {
		int best = -1;
		String place = "未知地区";
		try {
			List<String> lines = Files.readAllLines(dataDir.resolve("WebServices/mobilecode.txt"), StandardCharsets.UTF_8);
			for (String line : lines) {
				String[] f = line.trim().split("\\s+", 2);
				if (f.length == 2 && !f[0].startsWith("#")) {
					String prefix = f[0].equals("*") ? "" : f[0];
					if (number.startsWith(prefix) && prefix.length() > best) {
						best = prefix.length();
						place = f[1];
					}
				}
			}
		} catch (IOException e) {
			// no table: unknown place
		}
		return place;
	}

	private static String carrier(String p) {
		String[][] table = { { "中国移动卡", "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198" },
				{ "中国联通卡", "130 131 132 145 155 156 166 167 171 175 176 185 186 196" },
				{ "中国电信卡", "133 149 153 173 174 177 180 181 189 190 191 193 199" } };
		for (String[] row : table) {
			if (row[1].contains(p)) return row[0];
		}
		return "未知运营商";
	}
}
