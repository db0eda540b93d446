package com.pelnoro.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Minimal JSON writer and reader for the replacement server (JDK only): objects are Maps, arrays
 * Lists, numbers Long or Double.
 */
final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object value) {
		if (value == null || value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else if (value instanceof Map || value instanceof List) {
			boolean map = value instanceof Map;
			sb.append(map ? '{' : '[');
			int i = 0;
			for (Object item : map ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
				if (i++ > 0) sb.append(',');
				if (map) {
					write(sb, String.valueOf(((Map.Entry<?, ?>) item).getKey()));
					sb.append(':');
					item = ((Map.Entry<?, ?>) item).getValue();
				}
				write(sb, item);
			}
			sb.append(map ? '}' : ']');
		} else {
			sb.append('"');
			for (char c : value.toString().toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c == '\n') sb.append("\\n");
				else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
			sb.append('"');
		}
	}

	/** Parses JSON text; throws IllegalArgumentException on malformed input. */
	static Object parse(String text) {
		Json parser = new Json(text);
		Object value = parser.value();
		if (parser.next() != 0) throw parser.error();
		return value;
	}

	private Object value() {
		char c = next();
		pos++;
		if (c == '{' || c == '[') {
			Map<String, Object> map = new LinkedHashMap<>();
			List<Object> list = new ArrayList<>();
			char close = c == '{' ? '}' : ']';
			if (next() == close) {
				pos++;
			} else {
				do {
					if (c == '[') {
						list.add(value());
						continue;
					}
					Object key = value();
					if (!(key instanceof String) || next() != ':') throw error();
					pos++;
					map.put((String) key, value());
				} while (accept(','));
				if (!accept(close)) throw error();
			}
			return c == '{' ? map : list;
		}
		if (c == '"') {
			StringBuilder sb = new StringBuilder();
			while (true) {
				if (pos >= text.length()) throw error();
				c = text.charAt(pos++);
				if (c == '"') return sb.toString();
				if (c == '\\' && pos < text.length()) {
					c = text.charAt(pos++);
					int escape = "nrtbf".indexOf(c);
					if (c == 'u' && pos + 4 <= text.length()) {
						c = (char) Integer.parseInt(text.substring(pos, pos += 4), 16);
					} else if (escape >= 0) {
						c = "\n\r\t\b\f".charAt(escape);
					}
				}
				sb.append(c);
			}
		}
		int start = --pos;
		while (pos < text.length() && "+-0123456789.eEtruefalsn".indexOf(text.charAt(pos)) >= 0) pos++;
		String word = text.substring(start, pos);
		if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
		if (word.equals("null")) return null;
		try {
			return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : Double.valueOf(word);
		} catch (NumberFormatException e) {
			throw error();
		}
	}

	/** The next non-space character without taking it, 0 at the end. */
	private char next() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private boolean accept(char c) {
		if (next() != c) return false;
		pos++;
		return true;
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("bad JSON at " + pos);
	}
}
