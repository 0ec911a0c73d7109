// Stand-in for the app's server: a small local HTTP(S) proxy-style server. The JVM's proxy settings
// point every host the app calls at it; https tunnels (CONNECT) are answered with the certificate in
// server.p12, which the trust store trust.p12 makes the JVM accept. Answers come from Answers.
package stubserver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {

	public static final String STORE_PASSWORD = "changeit";
	/** Relative to the working directory (the project root). */
	public static final String SERVER_STORE = "stubs/stubserver/server.p12";
	public static final String TRUST_STORE = "stubs/stubserver/trust.p12";
	public static final String DATA_DIR = "stubs/data";

	private final ServerSocket server;
	private final ExecutorService pool;
	private final SSLSocketFactory tls;
	private final Answers answers;

	private StubServer(int port) throws Exception {
		tls = context(SERVER_STORE, true).getSocketFactory();
		answers = new Answers(Paths.get(System.getProperty("stubserver.data", DATA_DIR)).toAbsolutePath());
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		pool.execute(this::acceptLoop);
	}

	/** Starts on an ephemeral port and points the JVM's proxy and trust store settings at it. */
	public static StubServer start() {
		return start(0);
	}

	public static StubServer start(int port) {
		try {
			StubServer s = new StubServer(port);
			String p = String.valueOf(s.port());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", p);
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", p);
			System.setProperty("javax.net.ssl.trustStore", Paths.get(TRUST_STORE).toAbsolutePath().toString());
			System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			// In case the JVM's default SSL context was already built before the properties were set.
			HttpsURLConnection.setDefaultSSLSocketFactory(context(TRUST_STORE, false).getSocketFactory());
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("stubserver: cannot start", e);
		}
	}

	public int port() {
		return server.getLocalPort();
	}

	/** The answering side, for tests that want to look at or seed the in-memory state. */
	public Answers answers() {
		return answers;
	}

	public void stop() {
		pool.shutdownNow();
		try {
			server.close();
		} catch (IOException ignored) {
		}
		String p = String.valueOf(port());
		for (String k : new String[] { "http", "https" }) {
			if (p.equals(System.getProperty(k + ".proxyPort"))) System.clearProperty(k + ".proxyHost");
		}
	}

	public static void main(String[] args) throws InterruptedException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stubserver: listening on 127.0.0.1:" + s.port());
		Thread.currentThread().join();
	}

	private static SSLContext context(String name, boolean server) throws Exception {
		KeyStore ks = KeyStore.getInstance(Paths.get(name).toAbsolutePath().toFile(), STORE_PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		if (server) {
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, STORE_PASSWORD.toCharArray());
			ctx.init(kmf.getKeyManagers(), null, null);
		} else {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			ctx.init(null, tmf.getTrustManagers(), null);
		}
		return ctx;
	}

	private void acceptLoop() {
		try {
			while (true) {
				Socket s = server.accept();
				pool.execute(() -> serve(s));
			}
		} catch (IOException | RuntimeException e) {
			// closed by stop()
		}
	}

	private void serve(Socket sock) {
		try (Socket s = sock) {
			s.setSoTimeout(60000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			Call first = Call.read(in, null);
			if (first == null || !"CONNECT".equals(first.method)) {
				exchange(first, in, s.getOutputStream(), null);
				return;
			}
			s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			s.getOutputStream().flush();
			String host = first.target.replaceFirst(":\\d+$", "");
			try (SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, s.getPort(), true)) {
				ssl.setUseClientMode(false);
				ssl.startHandshake();
				InputStream tin = new BufferedInputStream(ssl.getInputStream());
				exchange(Call.read(tin, host), tin, ssl.getOutputStream(), host);
			}
		} catch (IOException | RuntimeException e) { // the client went away or spoke something else
			if (e instanceof RuntimeException) System.err.println("stubserver: " + e);
		}
	}

	/** Answers requests on one connection until the client closes it or asks to. */
	private void exchange(Call call, InputStream in, OutputStream out, String tunnelHost) throws IOException {
		for (; call != null; call = Call.read(in, tunnelHost)) {
			Answers.Reply r = answers.answer(call);
			boolean close = "close".equalsIgnoreCase(call.header("connection"))
					|| ("HTTP/1.0".equals(call.version) && !"keep-alive".equalsIgnoreCase(call.header("connection")));
			String head = "HTTP/1.1 " + r.status() + (r.status() == 200 ? " OK" : " Error") + "\r\nContent-Type: "
					+ r.type() + "\r\nContent-Length: " + r.body().length + "\r\nConnection: "
					+ (close ? "close" : "keep-alive") + "\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.ISO_8859_1));
			if (!"HEAD".equals(call.method)) {
				out.write(r.body());
			}
			out.flush();
			if (close) return;
		}
	}
}
