/*
 * Stands in for the feedback web service (ConstantsEnum.URL, port 9071, and DEMOURL, port 8071):
 * a SOAP 1.1 endpoint at /service.asmx on 127.0.0.1, over HTTPS, that dispatches on the operation element of
 * the request body and answers <OpResponse><OpResult>JSON</OpResult></OpResponse>, or a SOAP Fault
 * for an operation it does not have. Its data is loaded from a JSON file (see FeedbackData).
 *
 * Tests: FeedbackService service = FeedbackService.start(path); ... service.stop();
 * By itself: java feedbackservice.FeedbackService [data file] (or -Dfeedback.data=...,
 * default stubs/feedback-data.json).
 * HTTPS uses the JVM's default SSL context: its key store (-Djavax.net.ssl.keyStore) holds the
 * service's key, which the build makes for feedback.example in target/feedback-service.p12; the
 * app's side trusts the same file (-Djavax.net.ssl.trustStore).
 */
package feedbackservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FeedbackService {

	public static final int PORT = 9071;
	public static final int DEMO_PORT = 8071;
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final FeedbackData data;
	private final FeedbackOperations operations;
	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	private FeedbackService(FeedbackData data) {
		this.data = data;
		this.operations = new FeedbackOperations(data);
	}

	/** Loads the data file and answers on both ports until stop. */
	public static FeedbackService start(Path dataFile) throws IOException {
		FeedbackService service = new FeedbackService(FeedbackData.load(dataFile));
		try {
			for (int port : new int[] {PORT, DEMO_PORT}) {
				HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
				server.createContext("/service.asmx", exchange -> service.handle(exchange, port));
				server.start();
				service.servers.add(server);
			}
		} catch (IOException e) {
			service.stop();
			throw e;
		} catch (java.security.NoSuchAlgorithmException e) {
			service.stop();
			throw new IOException(e);
		}
		return service;
	}

	/** Stops answering; both ports are free when it returns. */
	public void stop() {
		for (HttpServer server : servers)
			server.stop(0);
		servers.clear();
	}

	public static void main(String[] args) throws IOException {
		Path file = Paths.get(args.length > 0 ? args[0] : System.getProperty("feedback.data", "stubs/feedback-data.json"));
		start(file);
		System.out.println("Feedback service on https://127.0.0.1:" + PORT + " and :" + DEMO_PORT + "/service.asmx with " + file);
	}

	// What the app sends and has no read operation for, for tests to read.

	/** ContactUsJSON messages, each its parameters by name. */
	public synchronized List<Map<String, String>> contactMessages() {
		return new ArrayList<Map<String, String>>(data.contactMessages);
	}

	/** LogDeviceMessageJson reports, each its parameters by name. */
	public synchronized List<Map<String, String>> deviceLogs() {
		return new ArrayList<Map<String, String>>(data.deviceLogs);
	}

	/** ChangeNotificationStatusJson's Status ("true" / "false") per TokenId. */
	public synchronized Map<String, String> notificationStatus() {
		return new LinkedHashMap<String, String>(data.notificationStatus);
	}

	/** The device tokens LoginUserJson stored, each with its user name. */
	public synchronized Map<String, String> deviceTokens() {
		return new LinkedHashMap<String, String>(data.deviceTokens);
	}

	/** The mails ForgotPasswordJson sent (address and new password). */
	public synchronized List<String> mails() {
		return new ArrayList<String>(data.mails);
	}

	/** Every call received, as "port operation", in order. */
	public synchronized List<String> calls() {
		return new ArrayList<String>(data.calls);
	}

	/** A customer submits feedback: one report in the data file's format; returns its id. */
	public synchronized String addReport(String reportJson) {
		return data.add(JsonParser.parseString(reportJson).getAsJsonObject()).id;
	}

	private void handle(HttpExchange exchange, int port) throws IOException {
		int status = 200;
		String answer;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
			Element body = (Element) document.getElementsByTagNameNS("*", "Body").item(0);
			Element request = firstElement(body);
			Map<String, String> params = new LinkedHashMap<String, String>();
			for (Element e = firstElement(request); e != null; e = nextElement(e))
				params.put(e.getLocalName(), "true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"))
						? null : e.getTextContent());
			String operation = request.getLocalName();
			JsonObject result;
			synchronized (this) {
				data.calls.add(port + " " + operation);
				result = operations.call(operation, params);
			}
			if (result == null) {
				status = 500;
				answer = fault("Server did not recognize the operation " + operation + ".");
			} else {
				answer = "<soap:Body><" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result>"
						+ escape(gson.toJson(result)) + "</" + operation + "Result></" + operation + "Response></soap:Body>";
			}
		} catch (Exception e) {
			status = 500;
			answer = fault(String.valueOf(e));
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + answer + "</soap:Envelope>")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String fault(String message) {
		return "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(message)
				+ "</faultstring></soap:Fault></soap:Body>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Element firstElement(Node parent) {
		Node node = parent.getFirstChild();
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}

	private static Element nextElement(Node node) {
		node = node.getNextSibling();
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}
}
