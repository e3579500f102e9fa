/*
 * A small working replacement of the merchant's .NET SOAP web service (namespace http://www.518app.com/,
 * seven .asmx endpoints), which can't be had, written from the app's callers: it parses each SOAP 1.1 request and
 * answers, like the original, one JSON string
 * in <{op}Response><{op}Result>. Its catalogue (home template, products, news, promotions, albums, videos, branches,
 * seed users and orders) is the data file beside it, catalogue.json, read from the working directory; "{root}" in it
 * becomes the server's own root. Users, orders and guestbook entries live in memory for the life of the process.
 * It also serves over GET a placeholder for every file the catalogue names (one PNG for all images).
 * Runs on the JDK's com.sun.net.httpserver: main(args[0] = port [, args[1] = home template]) or start(...) in-process.
 * setTemplate(path) swaps the home template of a running server (null: the catalogue's own).
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebServiceServer {
	private static final String CATALOGUE = "stubs/webservice/catalogue.json";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	/** endpoint file (lower case, without .asmx) → its methods */
	private static final Map<String, String> ENDPOINTS = new HashMap<String, String>();
	/** placeholder files by extension: content type and bytes */
	private static final Map<String, Object[]> KINDS = new HashMap<String, Object[]>();
	static {
		ENDPOINTS.put("newsws", " get_app_dynamic_home_menus_v2 get_news_both_tab get_news_details ");
		ENDPOINTS.put("appinfows", " get_alipay_info get_app_info ");
		ENDPOINTS.put("productws", " get_product_details get_product_content product_search get_products_list_bytype get_product_type_list ");
		ENDPOINTS.put("preferentialws", " get_preferential_content get_preferential_details get_preferential_list ");
		ENDPOINTS.put("commonws", " get_branch_list add_guestbook get_media_details get_images_by_album get_album_list get_video_list contact_us ");
		ENDPOINTS.put("userws", " register user_login ");
		ENDPOINTS.put("bookws", " add_book get_my_book_list get_book_details cancel_order update_pay_status ");
		KINDS.put("png", new Object[] { "image/png", Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4Y2wMAAMBATP6P6i/AAAAAElFTkSuQmCC") });
		KINDS.put("mp4", new Object[] { "video/mp4", new byte[] { 0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm' } });
		KINDS.put("apk", new Object[] { "application/vnd.android.package-archive", new byte[] { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } });
		KINDS.put("html", new Object[] { "text/html; charset=utf-8", "<html><body><p>placeholder</p></body></html>".getBytes(StandardCharsets.UTF_8) });
	}

	private final HttpServer http;
	private final String root;
	private final JSONObject cat, home;
	private final Set<String> files = new HashSet<String>();
	private final Map<Integer, Integer> parents = new HashMap<Integer, Integer>();
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final List<JSONObject> guestbook = new ArrayList<JSONObject>();
	private int nextUid = 1001, nextOrder = 5001;

	public static WebServiceServer start(int port) {
		return start(port, null);
	}

	public static WebServiceServer start(int port, String templatePath) {
		try {
			return new WebServiceServer(port, templatePath);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) {
		System.out.println(start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null).getRoot());
	}

	private WebServiceServer(int port, String templatePath) throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		cat = new JSONObject(load(CATALOGUE));
		home = cat.getJSONObject("home");
		setTemplate(templatePath);
		// 支付宝密钥：每次启动新生成的 RSA 密钥对，绝非商家的真实密钥
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		cat.getJSONObject("alipay").put("RSA_PRIVATE", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()))
				.put("RSA_ALIPAY_PUBLIC", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
		// 补齐目录中省略的字段
		JSONObject app = cat.getJSONObject("app"), contact = cat.getJSONObject("contact");
		for (JSONObject n : list("news")) {
			JSONObject t = find("newsTypes", "TypeID", n.getInt("I_TypeID"));
			def(n, "SmallLogo", n.get("Logo")).def(n, "Description", n.get("Title"))
					.def(n, "Content", "<p>" + n.get("Description") + "</p>").def(n, "TypeName", t.get("TypeName")).def(n, "Flag", t.get("Flag"));
		}
		for (JSONObject t : list("types")) {
			JSONArray subs = t.getJSONArray("SubList");
			for (int k = 0; k < subs.length(); k++) {
				parents.put(subs.getJSONObject(k).getInt("TypeID"), t.getInt("TypeID"));
			}
		}
		for (JSONObject p : list("products")) {
			def(p, "MaxCount", 100).def(p, "Brief", p.get("Name")).def(p, "imgs", new JSONArray().put(p.get("ImgUrl")))
					.def(p, "Content", "<p>" + p.get("Brief") + "</p><img src='" + p.get("ImgUrl") + "'/>")
					.def(p, "ThemeID", 0).def(p, "StarId", app.get("T_SID")).def(p, "Remark", contact.get("Tel"));
		}
		for (JSONObject a : list("promotions")) {
			def(a, "Address", contact.get("Address")).def(a, "X", contact.get("X")).def(a, "Y", contact.get("Y"))
					.def(a, "Number", contact.get("Tel")).def(a, "StarID", app.get("T_SID")).def(a, "Brief", "<p>" + a.get("Name") + "</p>")
					.def(a, "Content", a.get("Brief")).def(a, "imgs", new JSONArray().put(a.get("ImgUrl")));
		}
		for (JSONObject a : list("albums")) {
			def(a, "Src", "");
			JSONArray images = a.getJSONArray("images");
			for (int k = 0; k < images.length(); k++) {
				JSONObject i = images.getJSONObject(k);
				def(i, "Src", i.get("Ico")).def(i, "Addtime", a.get("Addtime"));
			}
		}
		for (JSONObject v : list("videos")) {
			def(v, "Clicks", 0).def(v, "Remark", v.get("Name"));
		}
		for (JSONObject u : list("users")) {
			register(u.getString("UserName"), u.getString("Email"), u.getString("Password")).put("Mobile", u.get("Mobile")).put("RealName", u.get("RealName"));
		}
		for (JSONObject o : list("orders")) {
			Map<String, String> p = new HashMap<String, String>();
			for (Iterator<String> k = o.keys(); k.hasNext();) {
				String key = k.next();
				p.put(key, o.getString(key));
			}
			addBook(p);
			orders.get(orders.size() - 1).put("order_status", o.getInt("order_status"));
		}
		http.createContext("/", this::handle);
		http.start();
	}

	/** serves the home template of the given file from now on; null: the catalogue's own */
	public void setTemplate(String templatePath) {
		try {
			cat.put("home", templatePath == null ? home : new JSONObject(load(templatePath)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getRoot() {
		return root;
	}

	/** the guestbook entries received so far (add_guestbook), oldest first */
	public List<JSONObject> getGuestbook() {
		return guestbook;
	}

	/** reads a data file, notes the files it names and puts in the real root */
	private String load(String path) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("\\{root\\}([^\"'\\\\<>\\s]+)").matcher(text);
		while (m.find()) {
			files.add(m.group(1));
		}
		return text.replace("{root}", root);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		int status = 200;
		String type = "text/xml; charset=utf-8";
		byte[] body;
		String ops = name.endsWith(".asmx") ? ENDPOINTS.get(name.substring(0, name.length() - 5)) : null;
		// Only POST reaches the methods. A GET of an .asmx file gets 404 here, unlike ASMX, which
		// answers with its help page, or with the WSDL for ?WSDL.
		if (ops != null && "POST".equals(ex.getRequestMethod())) {
			String method = null, xml;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Node body0 = factory.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0);
				Element op = firstElement(body0.getFirstChild());
				// The method is taken from the body element's name, and the SOAPAction header is
				// never read, unlike ASMX, which routes by that header by default.
				method = op.getLocalName();
				Map<String, String> p = new HashMap<String, String>();
				for (Element e = firstElement(op.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
					boolean nil = "true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"));
					p.put(e.getLocalName(), nil ? null : e.getTextContent());
				}
				if (!ops.contains(" " + method + " ")) {
					throw new IllegalArgumentException("服务器无法识别请求的方法: " + method);
				}
				String json = answer(method, p).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
				xml = "<soap:Body><" + method + "Response xmlns=\"http://www.518app.com/\"><" + method + "Result>" + json
						+ "</" + method + "Result></" + method + "Response></soap:Body>";
			} catch (Exception e) {
				status = 500;
				String text = String.valueOf(e.getMessage()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
				xml = "<soap:Body><soap:Fault><faultcode>soap:" + (e instanceof IllegalArgumentException ? "Client" : "Server")
						+ "</faultcode><faultstring>" + text + "</faultstring></soap:Fault></soap:Body>";
			}
			body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + xml + "</soap:Envelope>")
					.getBytes(StandardCharsets.UTF_8);
		} else {
			Object[] kind = KINDS.get(name.substring(name.lastIndexOf('.') + 1));
			if (kind != null && files.contains(path.substring(1))) {
				type = (String) kind[0];
				body = (byte[]) kind[1];
			} else {
				status = 404;
				type = "text/plain; charset=utf-8";
				body = ("404 Not Found: " + path).getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static Element firstElement(Node n) {
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	/** one SOAP method: the JSON object or array it answers */
	private synchronized Object answer(String m, Map<String, String> p) throws Exception {
		String news = "InforID Title Logo SmallLogo I_TypeID CreateTime Description TypeName Flag";
		String product = "AID Name ImgUrl MaxCount Sale", image = "Ico MediaID Name Src Addtime";
		String keywords = p.get("keywords") == null ? "" : p.get("keywords").trim();
		JSONObject r = new JSONObject(), o;
		switch (m) {
		// newsws
		case "get_app_dynamic_home_menus_v2":
			return cat.getJSONObject("home");
		case "get_news_both_tab":
			JSONArray tabAds = new JSONArray();
			for (JSONObject a : ads()) {
				tabAds.put(new JSONObject().put("Title", a.get("Title")).put("ModuleID", a.get("InforID")).put("ImgUrl", a.get("Logo")));
			}
			return r.put("list", page(where("news", n -> n.optInt("I_TypeID") == i(p, "news_type")), p, news)).put("ads", tabAds);
		case "get_news_details":
			int flag = i(p, "flag"), id = i(p, "news_id");
			// 单页栏目（3/6/19）传来的是栏目 id：取该栏目的那一篇
			List<JSONObject> found = where("news", n -> n.optInt(flag == 3 || flag == 6 || flag == 19 ? "I_TypeID" : "InforID") == id);
			return r.put("content", found.isEmpty() ? "" : pick(found.get(0), "InforID Title SmallLogo Logo I_TypeID Content CreateTime TypeName"));
		// appInfoWS
		case "get_alipay_info":
			return cat.getJSONObject("alipay");
		case "get_app_info": // 只有比客户端新的版本才返回
			o = cat.getJSONObject("app");
			return r.put("content", i(p, "version_num") < o.getInt("VersionNum") ? o : "");
		// productWS
		case "get_product_details":
			o = find("products", "AID", i(p, "product_id"));
			return o == null ? r.put("content", "").put("imgs", new JSONArray())
					: r.put("content", pick(o, "AID Name ThemeID ImgUrl Sale Remark StarId Brief")).put("imgs", o.get("imgs"));
		case "get_product_content":
			o = find("products", "AID", i(p, "product_id"));
			return r.put("content", o == null ? "" : o.get("Content"));
		case "product_search":
			return r.put("content", page(where("products", q -> q.optString("Name").toLowerCase().contains(keywords.toLowerCase())), p, product));
		case "get_products_list_bytype":
			return r.put("content", page(where("products", q -> inType(q, i(p, "product_type"))), p, product));
		case "get_product_type_list":
			JSONArray typeList = new JSONArray();
			for (JSONObject t : list("types")) {
				if (i(p, "type_id") == 0) {
					typeList.put(pick(t, "TypeID TypeName ImgUrl Remark SubList"));
				} else if (t.getInt("TypeID") == i(p, "type_id")) { // 某一级分类下的二级分类
					JSONArray subs = t.getJSONArray("SubList");
					for (int k = 0; k < subs.length(); k++) {
						typeList.put(pick(subs.getJSONObject(k), "TypeID TypeName ImgUrl").put("Remark", "").put("SubList", new JSONArray()));
					}
				}
			}
			return typeList;
		// preferentialWS
		case "get_preferential_list":
			return r.put("content", page(list("promotions"), p, "AID Name CreateTime ImgUrl"));
		case "get_preferential_details":
			o = find("promotions", "AID", i(p, "activity_id"));
			return o == null ? r.put("content", "").put("imgs", new JSONArray())
					: r.put("content", pick(o, "AID Name Address BeginTime EndTime X Y Brief StarID Number")).put("imgs", o.get("imgs"));
		case "get_preferential_content":
			o = find("promotions", "AID", i(p, "activity_id"));
			return r.put("content", o == null ? "" : o.get("Content"));
		// commonWS
		case "get_branch_list":
			double x = d(p, "x"), y = d(p, "y");
			List<JSONObject> branches = new ArrayList<JSONObject>();
			for (JSONObject b : list("branches")) {
				double km = distance(x, y, b.getDouble("X"), b.getDouble("Y"));
				branches.add(pick(b, "Name Address Tel Email X Y").put("km", km).put("Distance", x == 0 && y == 0 ? ""
						: km < 1 ? Math.round(km * 1000) + "m" : Math.round(km * 10) / 10.0 + "km"));
			}
			if (x != 0 || y != 0) { // 由近及远
				branches.sort((a, b) -> Double.compare(a.optDouble("km"), b.optDouble("km")));
			}
			return r.put("list", page(branches, 1, 1000, "Name Address Tel Email X Y Distance"));
		case "add_guestbook":
			if (p.get("content") == null || p.get("content").trim().isEmpty()) {
				return err(false, "留言内容不能为空", 0, "");
			}
			o = new JSONObject();
			for (String k : new String[] { "user_id", "realName", "mobile", "address", "email", "content", "qq" }) {
				o.put(k, p.get(k) == null ? "" : p.get(k));
			}
			guestbook.add(o);
			return err(true, "留言成功", 0, String.valueOf(guestbook.size()));
		case "get_media_details":
			o = find("videos", "MediaID", i(p, "media_id"));
			return r.put("content", o == null ? "" : pick(o, "Ico MediaID Name Src Clicks Remark Addtime"));
		case "get_images_by_album":
			o = find("albums", "MediaID", i(p, "album_id"));
			return r.put("list", page(o == null ? new ArrayList<JSONObject>() : list(o.getJSONArray("images")), p, image));
		case "get_album_list":
			return r.put("list", page(list("albums"), p, image));
		case "get_video_list":
			return r.put("list", page(list("videos"), p, image));
		case "contact_us":
			return r.put("content", cat.getJSONObject("contact"));
		// userws
		case "register":
			if (user(p.get("name")) != null) {
				return err(false, "用户名已存在", 0, "");
			}
			o = register(p.get("name"), p.get("email"), p.get("password"));
			return err(true, "注册成功", o.getInt("UID"), o.getString("UID"));
		case "user_login":
			o = user(p.get("user_name"));
			if (o == null || !o.getString("Password").equals(p.get("password"))) {
				return r.put("content", "");
			}
			return r.put("content", pick(o, "UID UserName MyToken Diminutive RealName Mobile Email Age Avatar Sign"))
					.put("collection", new JSONObject().put("product", 0).put("activity", 0).put("brand", 0));
		// bookws
		case "add_book":
			return addBook(p);
		case "get_my_book_list":
			List<JSONObject> mine = new ArrayList<JSONObject>();
			int tab = i(p, "status"); // 0 进行中, 1 已完成, 2 未付款
			for (int k = orders.size() - 1; k >= 0; k--) {
				int s = (o = orders.get(k)).getInt("order_status");
				if (o.getInt("user_id") == i(p, "user_id") && (tab == 0 ? s >= 1 && s <= 5 : tab == 1 ? s >= 6 : s == 1)) {
					mine.add(o);
				}
			}
			return page(mine, p, "order_id order_sn order_amount add_time order_status");
		case "get_book_details":
			o = order(p);
			if (o == null) {
				return err(false, "订单不存在", 0, "");
			}
			return r.put("product_list", o.get("product_list")).put("order",
					pick(o, "to_buyer address contact order_amount order_status postscript delivery_time").put("order_sn", o.getString("order_sn")));
		case "cancel_order":
			o = order(p);
			if (o == null || o.getInt("order_status") != 1) {
				return err(false, o == null ? "订单不存在" : "该订单不能取消", 0, "");
			}
			o.put("order_status", 7);
			return err(true, "订单已取消", 0, o.getString("order_id"));
		case "update_pay_status":
			o = order(p);
			if (o == null || o.getInt("order_status") != 1) {
				return err(false, o == null ? "订单不存在" : "该订单不需要支付", 0, "");
			}
			o.put("order_status", 2);
			return err(true, "支付成功", 0, o.getString("order_id"));
		default:
			throw new IllegalArgumentException("服务器无法识别请求的方法: " + m);
		}
	}

	private JSONObject register(String name, String email, String password) throws JSONException {
		int uid = nextUid++;
		JSONObject u = new JSONObject().put("UID", uid).put("UserName", name).put("Password", password).put("MyToken", "T" + uid)
				.put("Diminutive", name).put("RealName", "").put("Mobile", "").put("Email", email).put("Age", "").put("Avatar", "").put("Sign", "");
		users.add(u);
		return u;
	}

	/** 下单：product_data 是单引号的类 JSON（org.json 宽松解析），金额按目录价计算 */
	private JSONObject addBook(Map<String, String> p) throws JSONException {
		JSONArray items = new JSONArray(p.get("product_data")), lines = new JSONArray();
		Date now = new Date();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		long sn = Long.parseLong(new SimpleDateFormat("yyMMddHHmmss").format(now) + String.valueOf(1000 + nextOrder % 1000).substring(1));
		double amount = 0;
		for (int k = 0; k < items.length(); k++) {
			JSONObject item = items.getJSONObject(k), product = find("products", "AID", item.getInt("goods_id"));
			if (product == null) {
				return err(false, "商品不存在: " + item.get("goods_id"), 0, "0");
			}
			amount += product.getDouble("Sale") * item.getInt("goods_number");
			lines.put(new JSONObject().put("goods_id", product.get("AID")).put("goods_number", item.getInt("goods_number"))
					.put("goods_name", product.get("Name")).put("sale_price", product.get("Sale")).put("imgurl", product.get("ImgUrl"))
					.put("add_time", time).put("order_sn", sn));
		}
		if (lines.length() == 0) {
			return err(false, "订单中没有商品", 0, "0");
		}
		JSONObject o = new JSONObject().put("order_id", nextOrder++).put("user_id", i(p, "user_id")).put("order_sn", sn)
				.put("order_amount", Math.round(amount * 100) / 100.0).put("add_time", time).put("order_status", 1).put("product_list", lines);
		for (String k : new String[] { "to_buyer", "contact", "address", "postscript", "delivery_time" }) {
			o.put(k, p.get(k) == null ? "" : p.get(k));
		}
		orders.add(o);
		return err(true, "下单成功", 0, o.get("order_id"));
	}

	private JSONObject user(String name) throws JSONException {
		for (JSONObject u : users) {
			if (u.getString("UserName").equalsIgnoreCase(name)) {
				return u;
			}
		}
		return null;
	}

	private JSONObject order(Map<String, String> p) throws JSONException {
		for (JSONObject o : orders) {
			if (o.getInt("order_id") == i(p, "order_id")) {
				return o;
			}
		}
		return null;
	}

	/** the ads (Ads_* modules) of the home template, in its order */
	private List<JSONObject> ads() throws JSONException {
		JSONObject home = cat.getJSONObject("home");
		List<JSONArray> modules = new ArrayList<JSONArray>();
		modules.add(home.getJSONArray("Middle"));
		for (JSONObject footer : list(home.getJSONArray("Footer"))) {
			modules.add(footer.getJSONArray("Middle"));
		}
		List<JSONObject> ads = new ArrayList<JSONObject>();
		for (JSONArray module : modules) {
			for (JSONObject mo : list(module)) {
				if (mo.getString("Module_id").startsWith("Ads_")) {
					for (JSONObject a : list(mo.getJSONArray("Data"))) {
						ads.add(a);
					}
				}
			}
		}
		return ads;
	}

	private boolean inType(JSONObject product, int type) {
		int t = product.optInt("TypeID");
		return t == type || Integer.valueOf(type).equals(parents.get(t));
	}

	private static double distance(double x1, double y1, double x2, double y2) {
		double a = Math.pow(Math.sin(Math.toRadians(y2 - y1) / 2), 2)
				+ Math.cos(Math.toRadians(y1)) * Math.cos(Math.toRadians(y2)) * Math.pow(Math.sin(Math.toRadians(x2 - x1) / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static JSONObject err(boolean ok, String message, int code, Object value) throws JSONException {
		return new JSONObject().put("IsTrue", ok).put("ErrMessage", message).put("Code", code).put("Value", value);
	}

	private static int i(Map<String, String> p, String k) {
		return (int) d(p, k);
	}

	private static double d(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
	}

	private JSONArray page(List<JSONObject> l, Map<String, String> p, String keys) throws JSONException {
		return page(l, i(p, "page_index"), i(p, "page_size"), keys);
	}

	/** page index is 1-based; past the end gives [] */
	private static JSONArray page(List<JSONObject> l, int index, int size, String keys) throws JSONException {
		JSONArray a = new JSONArray();
		for (int k = (Math.max(index, 1) - 1) * size; k < l.size() && k < Math.max(index, 1) * size; k++) {
			a.put(pick(l.get(k), keys));
		}
		return a;
	}

	/** the listed keys of o; a missing key is an error (the app reads them all) */
	private static JSONObject pick(JSONObject o, String keys) throws JSONException {
		JSONObject r = new JSONObject();
		for (String k : keys.split(" ")) {
			r.put(k, o.get(k));
		}
		return r;
	}

	private WebServiceServer def(JSONObject o, String k, Object v) throws JSONException {
		if (!o.has(k)) {
			o.put(k, v);
		}
		return this;
	}

	private List<JSONObject> list(String key) throws JSONException {
		return list(cat.getJSONArray(key));
	}

	private static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int k = 0; k < a.length(); k++) {
			l.add(a.getJSONObject(k));
		}
		return l;
	}

	private List<JSONObject> where(String key, Predicate<JSONObject> f) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : list(key)) {
			if (f.test(o)) {
				l.add(o);
			}
		}
		return l;
	}

	private JSONObject find(String key, String idKey, int id) throws JSONException {
		for (JSONObject o : list(key)) {
			if (o.getInt(idKey) == id) {
				return o;
			}
		}
		return null;
	}
}
