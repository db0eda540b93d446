package com.pelnoro.server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement server's data: the seed tables (seed.txt, rows as column maps) with relative
 * times resolved against the start time, the taxpayer table and what clients have stored.
 */
final class ServerData {

	static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	private static final String SEED = "stubs/server/com/pelnoro/server/seed.txt";
	private static final Pattern RELATIVE = Pattern.compile("([+-])(\\d+)([dhm])(?:@(\\d{1,2}):(\\d{2}))?");

	final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
	final Map<String, Map<String, String>> taxpayers = new LinkedHashMap<>();
	private final Map<String, List<Map<String, String>>> stored = new LinkedHashMap<>();

	/** Reads the seed from -Dbjcp.server.seed, the class path or the source tree. */
	static ServerData load(LocalDateTime now) throws IOException {
		String file = System.getProperty("bjcp.server.seed");
		InputStream in = file != null ? new FileInputStream(file) : ServerData.class.getResourceAsStream("seed.txt");
		if (in == null) in = new FileInputStream(SEED);
		ServerData data = new ServerData();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			data.read(reader);
		}
		data.resolve(now);
		return data;
	}

	private void read(BufferedReader reader) throws IOException {
		String[] columns = null;
		List<Map<String, String>> rows = null;
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			if (line.startsWith("[")) {
				int end = line.indexOf(']');
				columns = line.substring(end + 1).trim().split("\\|");
				rows = tables.computeIfAbsent(line.substring(1, end), k -> new ArrayList<>());
				continue;
			}
			String[] cells = line.split("\\|", -1);
			if (cells.length != columns.length) throw new IOException("seed row has " + cells.length + " cells: " + line);
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < columns.length; i++) {
				row.put(columns[i], cells[i].replace("\\n", "\n"));
			}
			rows.add(row);
		}
	}

	/** Turns relative times into yyyy-MM-dd'T'HH:mm:ss and calendar rows into type 1004 articles. */
	private void resolve(LocalDateTime now) {
		for (Map<String, String> a : table("article")) a.put("time", time(now, a.get("time")));
		for (Map<String, String> c : table("course")) {
			c.put("time", time(now, c.get("time")));
			c.put("stop", time(now, c.get("stop")));
		}
		for (Map<String, String> c : table("calendar")) {
			LocalDate month = now.toLocalDate().withDayOfMonth(1).plusMonths(Integer.parseInt(c.get("month")));
			int day = Math.min(Integer.parseInt(c.get("day")), month.lengthOfMonth());
			Map<String, String> event = new LinkedHashMap<>();
			event.put("id", c.get("id"));
			event.put("type", "1004");
			event.put("time", month.withDayOfMonth(day).atTime(9, 0).format(ISO));
			event.put("title", c.get("title"));
			event.put("content", c.get("content"));
			event.put("orgs", "");
			table("article").add(event);
		}
		for (Map<String, String> t : table("taxpayer")) taxpayers.put(t.get("nsrxxsbh"), t);
	}

	private static String time(LocalDateTime now, String value) {
		Matcher m = RELATIVE.matcher(value);
		if (!m.matches()) throw new IllegalArgumentException("seed time " + value);
		long n = Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
		LocalDateTime t = m.group(3).equals("d") ? now.plusDays(n) : m.group(3).equals("h") ? now.plusHours(n) : now.plusMinutes(n);
		if (m.group(4) != null) t = t.withHour(Integer.parseInt(m.group(4))).withMinute(Integer.parseInt(m.group(5))).withSecond(0);
		return t.format(ISO);
	}

	List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	Map<String, String> find(String table, String id) {
		for (Map<String, String> row : table(table)) {
			if (row.get("id").equals(id)) return row;
		}
		return null;
	}

	void store(String kind, Map<String, String> row) {
		stored.computeIfAbsent(kind, k -> new ArrayList<>()).add(row);
	}

	List<Map<String, String>> stored(String kind) {
		return stored.computeIfAbsent(kind, k -> new ArrayList<>());
	}
}
