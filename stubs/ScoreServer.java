/*
 * Stand-in for the game's score server (not to be had here), run with `java stubs/ScoreServer.java`.
 * It listens on 127.0.0.1:80; stubs/hosts points scores.example and www.scores.example at it.
 *   /ToiletMan/dod.php        POST Name and v: stores the score, answers OK
 *   /ToiletMan/pok.php        the scores, best (lowest time) first, joined by |
 *   /ToiletMan/Service1.asmx  SOAP 1.1: InsertScore(name, value) and GetTopScores, on the same scores
 * The scores are kept in memory until it stops.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScoreServer {
	static class Score {
		final String name;
		final int value;

		Score(String name, int value) {
			this.name = name;
			this.value = value;
		}
	}

	static final List<Score> scores = new ArrayList<Score>();

	static synchronized void add(String name, int value) {
		scores.add(new Score(name, value));
		scores.sort((a, b) -> Integer.compare(a.value, b.value));
	}

	static synchronized String top() {
		List<String> lines = new ArrayList<String>();
		for (Score s : scores) lines.add(s.name + " " + String.format("%02d:%02d", s.value / 100, s.value % 100));
		return String.join("|", lines);
	}

	static void answer(HttpExchange exchange, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static String soap(String method, String result) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\">" + result + "</" + method + "Response></soap:Body></soap:Envelope>";
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/ToiletMan/dod.php", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			add(form.get("Name"), Integer.parseInt(form.get("v")));
			answer(exchange, "text/plain", "OK");
		});
		server.createContext("/ToiletMan/pok.php", exchange -> answer(exchange, "text/plain", top()));
		server.createContext("/ToiletMan/Service1.asmx", exchange -> {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Document doc = factory.newDocumentBuilder().parse(exchange.getRequestBody());
				Element call = (Element) doc.getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
				if ("InsertScore".equals(call.getLocalName())) {
					add(call.getElementsByTagNameNS("*", "name").item(0).getTextContent(),
						Integer.parseInt(call.getElementsByTagNameNS("*", "value").item(0).getTextContent()));
					answer(exchange, "text/xml; charset=utf-8", soap("InsertScore", ""));
				} else {
					String list = top().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
					answer(exchange, "text/xml; charset=utf-8", soap("GetTopScores", "<GetTopScoresResult>" + list + "</GetTopScoresResult>"));
				}
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		});
		server.start();
	}
}
