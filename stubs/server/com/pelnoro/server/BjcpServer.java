/*
 * Replacement for the app's server. The backend at the app's base URL can't be had, so this small
 * JDK HTTP server answers every endpoint the app calls (paths, params and JSON keys as the client
 * classes read them) with real work on its own seed data (seed.txt beside this class): accounts
 * and cookie sessions, paged and filtered lists, new-item counts, stored appointments, answers,
 * feedback and course applications, article pages, organization images and the update file.
 */
package com.pelnoro.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class BjcpServer implements HttpHandler {

	private static final int PAGE_SIZE = 10;
	private static final String COOKIE = "JSESSIONID";
	private static final String APK_NAME = "bjcp.apk";
	/** versionCode of the installed app; an advertised update is one higher. */
	private static final int APP_VERSION = 1;

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final ServerData data;
	private final Map<String, String> sessions = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private String updateMode;

	private BjcpServer(int port) throws IOException {
		data = ServerData.load(LocalDateTime.now().withNano(0));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts the server on the given port (0 = a free port). */
	public static BjcpServer start(int port) throws IOException {
		return new BjcpServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/**
	 * none | optional | required, or optional-missing | required-missing (advertised, but its file is not
	 * served); overrides the system property bjcp.server.update.
	 */
	public synchronized void setUpdateMode(String mode) {
		if (!mode.matches("none|(optional|required)(-missing)?")) {
			throw new IllegalArgumentException("update mode " + mode);
		}
		updateMode = mode;
	}

	/** Ends every login session, as when they expire. */
	public synchronized void dropSessions() {
		sessions.clear();
	}

	/** Copies of what clients stored: appointment, answer, feedback, application, mark, sign, taxpayer. */
	public synchronized List<Map<String, String>> stored(String kind) {
		List<Map<String, String>> rows = "taxpayer".equals(kind) ? new ArrayList<>(data.taxpayers.values()) : data.stored(kind);
		List<Map<String, String>> copy = new ArrayList<>();
		for (Map<String, String> row : rows) copy.add(new LinkedHashMap<>(row));
		return copy;
	}

	public static void main(String[] args) throws IOException {
		BjcpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
		System.out.println("http://127.0.0.1:" + server.port() + "/");
	}

	/** A reply that is not JSON. */
	private static final class Raw {
		final int status;
		final String type;
		final byte[] body;

		Raw(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Object reply;
		try {
			Map<String, String> p = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0 && (type == null || !type.contains("multipart"))) {
				parseForm(new String(body, StandardCharsets.UTF_8), p);
			}
			synchronized (this) {
				reply = route(ex.getRequestURI().getPath().substring(1), p, ex);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = result(500, "服务器内部错误");
		}
		if (reply == null) reply = new Raw(404, "text/html;charset=utf-8", html("Not Found", "<p>Not Found</p>\n"));
		Raw raw = reply instanceof Raw ? (Raw) reply
				: new Raw(200, "application/json;charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
		ex.getResponseHeaders().set("Content-Type", raw.type);
		ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(raw.body);
		}
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private Object route(String path, Map<String, String> p, HttpExchange ex) {
		String user = sessionUser(ex);
		Map<String, Object> expired = result(300, "登录已超时，请重新登录");
		switch (path) {
		case "mainActionPhone_login.do": return login(p, ex);
		case "mainActionPhone_userRegistration.do": return register(p);
		case "mainActionPhone_updatePwd.do": return user == null ? expired : updatePwd(p, user);
		case "mainActionPhone_loginout.do": return user == null ? expired : logout(ex);
		case "nsfwPhone/mainActionPhone_loadDate.do": return loadDate(p, ex);
		case "nsfwPhone/mainActionPhone_xxcx_qyxxcx.do": return user == null ? expired : taxpayerInfo(user);
		case "nsfwPhone/mainActionPhone_yyfw_one.do": return result(200, "", "fpmc_list", names(data.table("invoice")));
		case "nsfwPhone/mainActionPhone_yyfw_two.do": return user == null ? expired : appointment(p, user);
		case "nsfwPhone/mainActionPhone_questionnaire_list.do": return questionnaires("survey");
		case "nsfwPhone/mainActionPhone_jxpgnaire_list.do": return questionnaires("jxpg");
		case "nsfwPhone/mainActionPhone_questionnaire_confirm.do": return user == null ? expired : answers(p, user);
		case "ggfw/ggfw_course_list.do": return courses();
		case "ggfw/ggfw_course_apply.do": return user == null ? expired : apply(p, user);
		case "ggfw/ggfw_course_mark.do": return user == null ? expired : mark(p, user);
		case "ggfw/ggfw_course_sign.do": return user == null ? expired : sign(p, user);
		case "nsfwPhone/mainActionPhone_get_Organization_list.do": return organizations(p);
		case "nsfwPhone/mainActionPhone_get_zcfg_list.do": return news(p);
		case "nsfwPhone/mainActionPhone_get_bszn_type.do": return categories(p);
		case "nsfwPhone/mainActionPhone_get_zqrl_list.do": return calendar(p);
		case "nsfwPhone/mainActionPhone_feedback.do": return feedback(p, user);
		case "nsfwPhone/newsDetail.do": return articlePage(p.get("id"));
		default:
			if (path.startsWith("download/")) return download(path.substring(9));
			return path.startsWith("images/") ? image(path) : null;
		}
	}

	// ---- account and session

	private String sessionUser(HttpExchange ex) {
		String token = cookie(ex);
		String user = token == null ? null : sessions.get(token);
		return user != null && data.taxpayers.containsKey(user) ? user : null;
	}

	private static String cookie(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
			for (String part : header.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
			}
		}
		return null;
	}

	private Object login(Map<String, String> p, HttpExchange ex) {
		Map<String, String> t = data.taxpayers.get(p.getOrDefault("nsrxxsbh", ""));
		if (t == null || !t.get("phone").equals(p.get("phone")) || !t.get("password").equals(p.get("password"))) {
			return result(400, "纳税人识别号、手机号码或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, t.get("nsrxxsbh"));
		ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
		return result(200, "登录成功", "nsrxxsbh", t.get("nsrxxsbh"), "phone", t.get("phone"), "name", t.get("name"));
	}

	private Object register(Map<String, String> p) {
		String id = p.getOrDefault("nsrxxsbh", "").trim();
		String name = p.getOrDefault("name", "").trim();
		String phone = p.getOrDefault("phone", "").trim();
		if (!id.matches("[a-zA-Z0-9]{15,20}")) return result(400, "纳税人识别号应为15至20位字母或数字");
		if (name.isEmpty()) return result(400, "请输入纳税人名称");
		if (!phone.matches("1\\d{10}")) return result(400, "手机号码格式不正确");
		if (data.taxpayers.containsKey(id)) return result(400, "该纳税人识别号已注册");
		List<Map<String, String>> offices = data.table("office");
		Map<String, String> office = offices.get(Math.floorMod(id.hashCode(), offices.size()));
		Map<String, String> t = row("nsrxxsbh", id, "name", name, "phone", phone, "password", String.format("%06d", random.nextInt(1000000)),
				"swjgmc", office.get("swjgmc"), "gly", office.get("gly"));
		data.taxpayers.put(id, t);
		return result(200, "注册成功，初始密码为" + t.get("password") + "，请登录后修改密码");
	}

	private Object updatePwd(Map<String, String> p, String user) {
		Map<String, String> t = data.taxpayers.get(user);
		String newPwd = p.getOrDefault("newpwd", "");
		if (!t.get("password").equals(p.get("oldpwd"))) return result(400, "原密码错误");
		if (newPwd.length() < 6) return result(400, "新密码不能少于6位");
		if (newPwd.equals(t.get("password"))) return result(400, "新密码不能与原密码相同");
		t.put("password", newPwd);
		return result(200, "密码修改成功");
	}

	private Object logout(HttpExchange ex) {
		sessions.remove(cookie(ex));
		ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
		return result(200, "注销成功");
	}

	private Object taxpayerInfo(String user) {
		Map<String, String> t = data.taxpayers.get(user);
		// the client reads nsrxxs as a string and parses it again
		String info = Json.write(row("nsrsbh", t.get("nsrxxsbh"), "nsrmc", t.get("name"), "gly", t.get("gly"), "swjgmc", t.get("swjgmc")));
		return result(200, "", "nsrxxs", info);
	}

	// ---- start-up: update information and new-item counts

	private Object loadDate(Map<String, String> p, HttpExchange ex) {
		Object request = parseJson(p.get("jsonString"));
		Object requested = request instanceof Map ? ((Map<?, ?>) request).get("new_list") : null;
		if (!(requested instanceof List)) return result(400, "请求参数错误");
		List<Object> counts = new ArrayList<>();
		for (Object item : (List<?>) requested) {
			if (!(item instanceof Map)) continue;
			Object id = ((Map<?, ?>) item).get("id");
			String since = isoTime(String.valueOf(((Map<?, ?>) item).get("time")));
			int size = 0;
			for (Map<String, String> a : articlesOf(String.valueOf(id))) {
				if (since != null && a.get("time").compareTo(since) > 0) size++;
			}
			counts.add(obj("id", id, "size", size));
		}
		String mode = updateMode();
		Map<String, Object> update = obj("apkname", APK_NAME, "verCode", String.valueOf("none".equals(mode) ? APP_VERSION : APP_VERSION + 1),
				"updateTag", mode.startsWith("required") ? "1" : "0", "dowLowdApp", baseUrl(ex) + "download/" + APK_NAME);
		return result(200, "", "updateSoftInfo", update, "new_list", counts);
	}

	/** yyyy-MM-dd HH:mm:ss or yy-MM-dd HH:mm:ss as yyyy-MM-dd'T'HH:mm:ss, null if neither. */
	private static String isoTime(String time) {
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yy-MM-dd HH:mm:ss" }) {
			try {
				return LocalDateTime.parse(time.trim(), DateTimeFormatter.ofPattern(pattern)).format(ServerData.ISO);
			} catch (DateTimeParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	private String updateMode() {
		return updateMode != null ? updateMode : System.getProperty("bjcp.server.update", "none");
	}

	private String baseUrl(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
	}

	private Object download(String name) {
		if (!updateMode().matches("optional|required") || !APK_NAME.equals(name)) return null;
		// The body is a zip holding only a text META-INF/MANIFEST.MF. An Android package needs a
		// compiled AndroidManifest.xml and code, so an installer cannot install this file. Only
		// its name, type and Version-Code line carry the update.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			zip.write(("Manifest-Version: 1.0\nVersion-Code: " + (APP_VERSION + 1) + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
	}

	// ---- articles, categories, calendar

	/** Articles of a type code or category id (a type code also takes its categories' articles), newest first. */
	private List<Map<String, String>> articlesOf(String menuId) {
		List<String> ids = new ArrayList<>();
		ids.add(menuId);
		for (Map<String, String> c : data.table("category")) {
			if (c.get("type").equals(menuId)) ids.add(c.get("id"));
		}
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> a : data.table("article")) {
			if (menuId == null || ids.contains(a.get("type"))) list.add(a);
		}
		list.sort((a, b) -> b.get("time").compareTo(a.get("time")));
		return list;
	}

	private Object news(Map<String, String> p) {
		String keyword = p.getOrDefault("journallsm.journailsmTitle", "").trim();
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> a : articlesOf(p.get("journallsm.journailsmMenuId"))) {
			if (!"1004".equals(a.get("type")) && a.get("title").contains(keyword)) found.add(a);
		}
		return page("news_list", found, p, this::article);
	}

	private Object categories(Map<String, String> p) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> c : data.table("category")) {
			if (c.get("type").equals(p.get("nsfw.id"))) found.add(c);
		}
		return page("category_list", found, p, c -> {
			List<Object> articles = new ArrayList<>();
			for (Map<String, String> a : articlesOf(c.get("id"))) articles.add(article(a));
			return obj("id", c.get("id"), "title", c.get("title"), "news_list", articles);
		});
	}

	private Object calendar(Map<String, String> p) {
		List<Object> items = new ArrayList<>();
		for (Map<String, String> a : articlesOf(p.getOrDefault("type", "1004"))) items.add(0, article(a));
		return result(200, "", "news_list", items);
	}

	private Map<String, Object> article(Map<String, String> a) {
		Map<String, Object> m = obj("id", a.get("id"), "title", a.get("title"), "content", a.get("content"), "time", a.get("time"),
				"type", a.get("type"));
		if (!a.get("orgs").isEmpty()) {
			List<Object> orgs = new ArrayList<>();
			for (String id : a.get("orgs").split(",")) orgs.add(organization(data.find("org", id)));
			m.put("Organization_lsit", orgs);
		}
		return m;
	}

	private Object articlePage(String id) {
		Map<String, String> a = id == null ? null : data.find("article", id);
		if (a == null) return new Raw(404, "text/html;charset=utf-8", html("文章不存在", "<p>未找到该文章。</p>\n"));
		StringBuilder body = new StringBuilder("<h2>" + escape(a.get("title")) + "</h2>\n");
		body.append("<p class=\"time\">").append(a.get("time").replace('T', ' '), 0, 16).append("</p>\n");
		for (String para : a.get("content").split("\n")) body.append("<p>").append(escape(para)).append("</p>\n");
		if (!a.get("orgs").isEmpty()) body.append("<h3>联系方式</h3>\n");
		for (String orgId : a.get("orgs").split(",")) {
			Map<String, String> o = data.find("org", orgId);
			if (o != null) body.append("<p>").append(escape(o.get("name") + "：" + o.get("address") + " " + o.get("tel"))).append("</p>\n");
		}
		return new Raw(200, "text/html;charset=utf-8", html(a.get("title"), body.toString()));
	}

	private static byte[] html(String title, String body) {
		return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + escape(title) + "</title></head>\n<body>\n" + body + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- organizations

	private Object organizations(Map<String, String> p) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> o : data.table("org")) {
			if (o.get("parent").isEmpty() && o.get("type").equals(p.get("company.type"))) found.add(o);
		}
		return page("Organization_lsit", found, p, this::organization);
	}

	/** Empty fields are left out; sub-units go into companyMxList. */
	private Map<String, Object> organization(Map<String, String> o) {
		Map<String, Object> m = obj("id", o.get("id"), "companyname", o.get("name"));
		for (String key : new String[] { "address", "tel", "email", "webUrl", "weibo", "path", "content" }) {
			if (!o.get(key).isEmpty()) m.put(key, o.get(key));
		}
		List<Object> children = new ArrayList<>();
		for (Map<String, String> child : data.table("org")) {
			if (child.get("parent").equals(o.get("id"))) children.add(organization(child));
		}
		if (!children.isEmpty()) m.put("companyMxList", children);
		return m;
	}

	/** A picture of a building, coloured per organization, for the organization whose path this is. */
	private Object image(String path) {
		for (Map<String, String> o : data.table("org")) {
			if (!o.get("path").equals(path)) continue;
			BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.getHSBColor(Math.floorMod(o.get("id").hashCode(), 360) / 360f, 0.35f, 0.9f));
			g.fillRect(0, 0, 240, 160);
			g.setColor(new Color(90, 90, 110));
			g.fillRect(60, 30, 120, 130);
			g.setColor(new Color(250, 240, 200));
			for (int i = 0; i < 12; i++) g.fillRect(75 + i % 3 * 35, 45 + i / 3 * 25, 16, 14);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", png);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return new Raw(200, "image/png", png.toByteArray());
		}
		return null;
	}

	// ---- appointments and questionnaires

	private Object appointment(Map<String, String> p, String user) {
		Object form = parseJson(p.get("JsonString"));
		if (!(form instanceof Map)) return result(400, "请求参数错误");
		Map<String, String> row = row("nsrxxsbh", user);
		for (String key : new String[] { "fpmc", "fpsl", "name", "tel", "time" }) {
			Object value = ((Map<?, ?>) form).get(key);
			row.put(key, value == null ? "" : String.valueOf(value).trim());
		}
		if (!names(data.table("invoice")).contains(row.get("fpmc"))) return result(400, "请选择领用发票名称");
		if (!row.get("fpsl").matches("[1-9]\\d{0,3}")) return result(400, "请输入正确的发票份数");
		if (row.get("name").isEmpty()) return result(400, "请输入联系人");
		if (!row.get("tel").matches("1\\d{10}")) return result(400, "联系电话格式不正确");
		try {
			if (LocalDate.parse(row.get("time")).isBefore(LocalDate.now())) return result(400, "领用时间不能早于今天");
		} catch (DateTimeParseException e) {
			return result(400, "领用时间格式不正确");
		}
		data.store("appointment", row);
		return result(200, "预约成功");
	}

	private Object questionnaires(String kind) {
		List<Object> items = new ArrayList<>();
		for (Map<String, String> q : data.table("questionnaire")) {
			if (!q.get("kind").equals(kind)) continue;
			List<Object> questions = new ArrayList<>();
			for (Map<String, String> question : data.table("question")) {
				if (!question.get("questionnaire").equals(q.get("id"))) continue;
				Map<String, Object> qm = obj("id", question.get("id"), "title", question.get("title"), "type", question.get("type"));
				List<Object> options = new ArrayList<>();
				for (String option : question.get("data").split(";")) {
					String[] vt = option.split(":", 2);
					if (vt.length == 2) options.add(obj("text", vt[1], "value", vt[0]));
				}
				if (!options.isEmpty()) qm.put("data", options);
				questions.add(qm);
			}
			items.add(obj("questionnaire_id", q.get("id"), "questionnaire_title", q.get("title"), "questionnaire_content", q.get("content"),
					"question_list", questions));
		}
		return result(200, "", "questionnaire_list", items);
	}

	private Object answers(Map<String, String> p, String user) {
		Object form = parseJson(p.get("jsonString"));
		if (!(form instanceof Map)) return result(400, "请求参数错误");
		String qnId = String.valueOf(((Map<?, ?>) form).get("questionnaire_id"));
		Object answers = ((Map<?, ?>) form).get("question_list");
		if (answers instanceof String) answers = parseJson((String) answers);
		if (data.find("questionnaire", qnId) == null) return result(400, "问卷不存在");
		if (!(answers instanceof List) || ((List<?>) answers).isEmpty()) return result(400, "请至少回答一个问题");
		for (Map<String, String> a : data.stored("answer")) {
			if (a.get("nsrxxsbh").equals(user) && a.get("questionnaire_id").equals(qnId)) return result(400, "您已提交过该问卷");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Object item : (List<?>) answers) {
			Map<?, ?> a = item instanceof Map ? (Map<?, ?>) item : Collections.emptyMap();
			Map<String, String> question = data.find("question", String.valueOf(a.get("id")));
			String value = a.get("value") == null ? "" : String.valueOf(a.get("value")).trim();
			if (question == null || !question.get("questionnaire").equals(qnId)) return result(400, "问题不属于该问卷");
			if (!validAnswer(question, value)) return result(400, "“" + question.get("title") + "”的答案无效");
			rows.add(row("nsrxxsbh", user, "questionnaire_id", qnId, "question_id", question.get("id"), "type", question.get("type"),
					"value", value));
		}
		for (Map<String, String> row : rows) data.store("answer", row);
		return result(200, "提交成功");
	}

	/** single: one option; multiple: "[a, b]" of options; options match by value or text. */
	private static boolean validAnswer(Map<String, String> question, String value) {
		if (value.isEmpty()) return false;
		String type = question.get("type");
		if (!type.equals("single") && !type.equals("multiple")) return true;
		List<String> chosen = type.equals("single") ? Collections.singletonList(value)
				: Arrays.asList(value.replaceAll("^\\[|\\]$", "").split("\\s*,\\s*"));
		List<String> options = new ArrayList<>();
		for (String option : question.get("data").split(";")) options.addAll(Arrays.asList(option.split(":", 2)));
		return options.containsAll(chosen);
	}

	// ---- training courses

	private Object courses() {
		List<Object> items = new ArrayList<>();
		for (Map<String, String> c : data.table("course")) {
			int limit = Integer.parseInt(c.get("limit"));
			items.add(obj("id", Long.valueOf(c.get("id")), "course_name", c.get("name"), "course_time", c.get("time"), "stop_time", c.get("stop"),
					"limit", limit, "available", limit - applicants(c.get("id")), "alert", c.get("alert"), "course_interval", c.get("interval"),
					"course_address", c.get("address"), "course_teacher", c.get("teacher"), "course_content", c.get("content")));
		}
		return result(200, "", "course_list", items);
	}

	private int applicants(String courseId) {
		int n = 0;
		for (Map<String, String> a : data.stored("application")) {
			if (a.get("course_id").equals(courseId)) n++;
		}
		return n;
	}

	/** Whether the user has a stored row of this kind (application, mark, sign) for the course. */
	private boolean done(String kind, String user, Map<String, String> course) {
		for (Map<String, String> row : data.stored(kind)) {
			if (row.get("nsrxxsbh").equals(user) && row.get("course_id").equals(course.get("id"))) return true;
		}
		return false;
	}

	/** The course named by the param courseId (or id, course_id). */
	private Map<String, String> course(Map<String, String> p) {
		return data.find("course", p.getOrDefault("courseId", p.getOrDefault("id", p.getOrDefault("course_id", ""))).trim());
	}

	private Object apply(Map<String, String> p, String user) {
		Map<String, String> c = course(p);
		if (c == null) return result(400, "课程不存在");
		if (done("application", user, c)) return result(400, "您已报名该课程");
		if (c.get("stop").compareTo(now()) < 0) return result(400, "该课程报名已截止");
		if (applicants(c.get("id")) >= Integer.parseInt(c.get("limit"))) return result(400, "该课程名额已满");
		data.store("application", row("nsrxxsbh", user, "course_id", c.get("id"), "time", now()));
		return result(200, "报名成功：" + c.get("name"));
	}

	private Object mark(Map<String, String> p, String user) {
		Map<String, String> c = course(p);
		String mark = p.getOrDefault("mark", p.getOrDefault("score", "")).trim();
		if (c == null) return result(400, "课程不存在");
		if (!done("application", user, c)) return result(400, "您未报名该课程，不能评分");
		if (!mark.matches("[1-5]")) return result(400, "评分应为1至5分");
		if (done("mark", user, c)) return result(400, "您已评价过该课程");
		data.store("mark", row("nsrxxsbh", user, "course_id", c.get("id"), "mark", mark, "content", p.getOrDefault("content", "")));
		return result(200, "评分成功");
	}

	private Object sign(Map<String, String> p, String user) {
		Map<String, String> c = course(p);
		if (c == null) return result(400, "课程不存在");
		if (!done("application", user, c)) return result(400, "您未报名该课程");
		if (done("sign", user, c)) return result(400, "您已签到");
		data.store("sign", row("nsrxxsbh", user, "course_id", c.get("id"), "time", now()));
		return result(200, "签到成功：" + c.get("name"));
	}

	private Object feedback(Map<String, String> p, String user) {
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) return result(400, "请输入反馈内容");
		if (content.length() > 500) return result(400, "反馈内容不能超过500字");
		data.store("feedback", row("nsrxxsbh", user == null ? "" : user, "content", content, "time", now()));
		return result(200, "感谢您的反馈，我们会尽快处理");
	}

	// ---- helpers

	private static String now() {
		return LocalDateTime.now().withNano(0).format(ServerData.ISO);
	}

	/** A reply with returnCode, returnMsg and further key, value pairs. */
	private static Map<String, Object> result(int code, String msg, Object... more) {
		Map<String, Object> r = obj("returnCode", code, "returnMsg", msg);
		r.putAll(obj(more));
		return r;
	}

	/** A JSON object from key, value pairs. */
	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** A stored row from key, value pairs. */
	private static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	private static List<Object> names(List<Map<String, String>> rows) {
		List<Object> names = new ArrayList<>();
		for (Map<String, String> row : rows) names.add(row.get("name"));
		return names;
	}

	/** Page pageNum (1-based) of the rows under key, with page_num, total_page and total_number. */
	private static Map<String, Object> page(String key, List<Map<String, String>> rows, Map<String, String> p,
			Function<Map<String, String>, Object> toJson) {
		String num = p.getOrDefault("pageNum", "1").trim();
		int pageNum = num.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(num)) : 1;
		int from = Math.min(rows.size(), (pageNum - 1) * PAGE_SIZE);
		List<Object> items = new ArrayList<>();
		for (Map<String, String> row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) items.add(toJson.apply(row));
		return result(200, "", "page_num", pageNum, "total_page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE,
				"total_number", rows.size(), key, items);
	}

	private static Object parseJson(String text) {
		try {
			return text == null ? null : Json.parse(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
