/*
 * Stand-in for the sign-up server at https://signup-host.example/infusionsoft/index.php, which
 * can't be had here. An HTTPS server on 127.0.0.1 with a self-signed certificate for
 * signup-host.example (stubs/signup-host.p12). It parses the posted JSON contact, keeps the
 * contacts of each ?action= in memory keyed by email, and answers {"status": ...}.
 * stubs/hosts points signup-host.example at this machine.
 */
package signup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupServer
{
	private static final String KEYSTORE = "stubs/signup-host.p12";
	private static final char[] PASSWORD = "changeit".toCharArray();

	private final Map<String, Map<String, JSONObject>> contacts = new HashMap<>();
	private final HttpsServer server;

	public SignupServer(int port) throws Exception
	{
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE))
		{
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(managers.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/infusionsoft/index.php", this::handle);
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String action = "";
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
			if (pair.startsWith("action="))
				action = pair.substring("action=".length());

		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] reply = ("{\"status\":" + JSONObject.quote(signUp(action, body)) + "}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(reply);
		}
	}

	private synchronized String signUp(String action, String body)
	{
		JSONObject contact;
		try
		{
			contact = new JSONObject(body);
		}
		catch (JSONException e)
		{
			return "Invalid contact";
		}
		String email = contact.optString("email").trim();
		if (email.isEmpty())
			return "Email is required";
		Map<String, JSONObject> list = contacts.computeIfAbsent(action, a -> new HashMap<>());
		return list.put(email, contact) == null ? "Contact added successfully" : "Contact updated successfully";
	}

	public synchronized JSONObject contact(String action, String email)
	{
		return contacts.getOrDefault(action, new HashMap<>()).get(email);
	}

	public static void main(String[] args) throws Exception
	{
		new SignupServer(443);
		System.out.println("Sign-up stand-in listening on https://127.0.0.1:443/infusionsoft/index.php");
	}
}
