// Stand-in for the match-data SOAP service (http://www.matchdata.example/WebService.asmx), which can't
// be had here. JDK only. It answers the five methods the app calls, computing each reply from a CSV data
// file (one match a row) that it reads again on every request.
// Run: java stubs/matchdata/MatchDataServer.java PORT DATAFILE
package matchdata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MatchDataServer {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("match data on port " + server.getAddress().getPort());
	}

	/** Serves /WebService.asmx on the loopback address; port 0 takes a free port. */
	public static HttpServer start(int port, Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/WebService.asmx", exchange -> {
			int status = 200;
			String body;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Node soapBody = factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS(ENV, "Body").item(0);
				Element call = firstElement(soapBody);
				Element param = firstElement(call);
				String method = call.getLocalName();
				body = "<" + method + "Response xmlns=\"http://tempuri.org/\">"
						+ answer(method, param == null ? null : param.getTextContent(), data)
						+ "</" + method + "Response>";
			} catch (Exception e) {
				status = 500;
				body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e))
						+ "</faultstring></soap:Fault>";
			}
			byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
					+ "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return server;
	}

	/**
	 * The Result element for one call, or "" (no Result) when no match fits. Columns: team, match
	 * number, venue, status, then goals, tries, penalties, drop goals of RC and of the opponent.
	 */
	static String answer(String method, String param, Path data) throws IOException {
		List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
		for (String line : lines.subList(1, lines.size())) {
			String[] r = line.split(",");
			if (r.length < 12)
				continue;
			String result = switch (method) {
				case "getMatcheStatus" -> r[3].equals("Not Played") || r[3].equals("Finished") ? null : escape(r[0]);
				case "getMatchResultInList" -> r[0].equals(param) ? strings(points(r, 4), points(r, 8), r[3]) : null;
				case "getMatcheInfo" -> r[0].equals(param) ? strings(r[1], r[2], r[3]) : null;
				case "getRCScore" -> r[1].equals(param) ? strings("Royal College", r[4], r[5], r[6], r[7]) : null;
				case "getOPScore" -> r[1].equals(param) ? strings(r[0], r[8], r[9], r[10], r[11]) : null;
				default -> throw new IllegalArgumentException("unknown method " + method);
			};
			if (result != null)
				return "<" + method + "Result>" + result + "</" + method + "Result>";
		}
		return "";
	}

	/** Goals count 7, tries 5, penalties and drop goals 3 each. */
	static String points(String[] r, int from) {
		int[] worth = { 7, 5, 3, 3 };
		int total = 0;
		for (int i = 0; i < 4; i++)
			total += worth[i] * Integer.parseInt(r[from + i].trim());
		return String.valueOf(total);
	}

	static String strings(String... values) {
		StringBuilder items = new StringBuilder();
		for (String value : values)
			items.append("<string>").append(escape(value.trim())).append("</string>");
		return items.toString();
	}

	static Element firstElement(Node parent) {
		Node node = parent == null ? null : parent.getFirstChild();
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
