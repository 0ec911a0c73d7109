// Stand-in for the app's server: one HTTP request as the stand-in server reads it (request line,
// headers, body) with its host, path and parameters from the query and a form or multipart body.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {

	private static final Pattern ABSOLUTE = Pattern.compile("(?i)https?://([^/?#]*)(.*)");
	private static final Pattern NAME = Pattern.compile("(?i)name=\"([^\"]*)\"(?:.*filename=\"([^\"]*)\")?");

	public final String method, target, version;
	public final Map<String, String> headers = new LinkedHashMap<>();
	public final Map<String, String> params = new LinkedHashMap<>();
	public String host = "", path = "/";
	public byte[] body = new byte[0];

	private Call(String method, String target, String version) {
		this.method = method;
		this.target = target;
		this.version = version;
	}

	/** Reads one request; null at the end of the stream. */
	static Call read(InputStream in, String tunnelHost) throws IOException {
		String line = readLine(in);
		while (line != null && line.isEmpty()) {
			line = readLine(in);
		}
		if (line == null) return null;
		String[] parts = line.split(" ");
		if (parts.length < 2) throw new IOException("bad request line " + line);
		Call c = new Call(parts[0].toUpperCase(Locale.ROOT), parts[1], parts.length > 2 ? parts[2] : "HTTP/1.0");
		for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
			int i = h.indexOf(':');
			if (i > 0) {
				// A repeated header keeps only its last value here, whereas HTTP reads repeats of
				// a list-valued header as one comma-joined value.
				c.headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
			}
		}
		if (!"CONNECT".equals(c.method)) {
			c.body = readBody(in, c);
			c.parse(tunnelHost);
		}
		return c;
	}

	public String header(String name) {
		return headers.get(name.toLowerCase(Locale.ROOT));
	}

	/** A parameter's value, or "" when absent. */
	public String param(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	public String bodyText() {
		return new String(body, StandardCharsets.UTF_8);
	}

	private void parse(String tunnelHost) {
		String rest = target;
		Matcher m = ABSOLUTE.matcher(target);
		if (m.matches()) {
			host = m.group(1);
			rest = m.group(2);
		} else {
			host = header("host") != null ? header("host") : tunnelHost != null ? tunnelHost : "";
		}
		host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
		int q = rest.indexOf('?');
		path = decode((q < 0 ? rest : rest.substring(0, q)).replace("+", "%2B"));
		if (path.isEmpty()) {
			path = "/";
		}
		if (q >= 0) {
			form(rest.substring(q + 1));
		}
		String type = header("content-type") == null ? "" : header("content-type").toLowerCase(Locale.ROOT);
		if (type.startsWith("application/x-www-form-urlencoded")) {
			form(bodyText());
		} else if (type.startsWith("multipart/form-data")) {
			multipart(header("content-type").replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
		}
	}

	private void form(String query) {
		for (String pair : query.split("&")) {
			if (!pair.isEmpty()) {
				int i = pair.indexOf('=');
				params.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
			}
		}
	}

	/**
	 * Text parts become parameters; a file part gives its file name and, as name_size, its length. A
	 * body without its closing delimiter (--boundary--) is cut short and gives none.
	 */
	private void multipart(String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		if (!all.contains("--" + boundary + "--")) return;
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			Matcher m = NAME.matcher(part.substring(0, split));
			if (!m.find()) continue;
			String value = part.substring(split + 4).replaceFirst("\r\n$", "");
			if (m.group(2) != null) {
				params.put(m.group(1), m.group(2));
				params.put(m.group(1) + "_size", String.valueOf(value.length()));
			} else {
				params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static byte[] readBody(InputStream in, Call c) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Only a Transfer-Encoding of exactly "chunked" is unchunked, so a value such as "gzip,
		// chunked" reads no body, though HTTP/1.1 has the receiver decode chunked whenever it is
		// the final coding.
		if ("chunked".equalsIgnoreCase(c.header("transfer-encoding"))) {
			for (int n; (n = Integer.parseInt(readLine(in).replaceFirst(";.*", "").trim(), 16)) > 0; readLine(in)) {
				out.write(in.readNBytes(n));
			}
			for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
				// trailers
			}
		} else if (c.header("content-length") != null) {
			out.write(in.readNBytes(Integer.parseInt(c.header("content-length").trim())));
		}
		return out.toByteArray();
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0 && b != '\n') {
			line.write(b);
		}
		if (b < 0 && line.size() == 0) return null;
		return line.toString(StandardCharsets.UTF_8).replaceFirst("\r$", "");
	}
}
