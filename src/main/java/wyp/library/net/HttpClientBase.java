package wyp.library.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * HTTP access for the whole app. All requests share one cookie store, so the session that login
 * opens is sent with every later request of the process.
 */
public class HttpClientBase
{
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/** The one cookie store of the process. */
	private static final CookieManager cookieStore = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	/**
	 * Posts params as an application/x-www-form-urlencoded form to url and returns the response
	 * body. Keys and values are sent as String.valueOf(...) (a JSONObject becomes its JSON text),
	 * encoded and decoded in charset (UTF-8 when null). A non-2xx status throws IOException.
	 */
	public static String execute(String url, Map params, String charset) throws IOException
	{
		if (charset == null || charset.length() == 0)
		{
			charset = "UTF-8";
		}
		StringBuilder form = new StringBuilder();
		if (params != null)
		{
			for (Object object : params.entrySet())
			{
				Map.Entry entry = (Map.Entry) object;
				if (form.length() > 0)
				{
					form.append('&');
				}
				form.append(URLEncoder.encode(String.valueOf(entry.getKey()), charset));
				form.append('=');
				form.append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
			}
		}
		byte[] body = form.toString().getBytes(charset);

		HttpURLConnection conn = open(url);
		try
		{
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try
			{
				out.write(body);
			}
			finally
			{
				out.close();
			}
			InputStream in = receive(conn, url);
			try
			{
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				copy(in, buffer);
				return new String(buffer.toByteArray(), charset);
			}
			finally
			{
				in.close();
			}
		}
		finally
		{
			conn.disconnect();
		}
	}

	/**
	 * Fetches url with GET into dest, replacing it. On failure the partial file is deleted and
	 * IOException is thrown.
	 */
	public static void download(String url, File dest) throws IOException
	{
		HttpURLConnection conn = open(url);
		try
		{
			InputStream in = receive(conn, url);
			File parent = dest.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists())
			{
				parent.mkdirs();
			}
			try
			{
				OutputStream out = new FileOutputStream(dest);
				try
				{
					copy(in, out);
				}
				finally
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				dest.delete();
				throw e;
			}
			finally
			{
				in.close();
			}
		}
		finally
		{
			conn.disconnect();
		}
	}

	/**
	 * Opens a connection and adds the stored cookies for url.
	 */
	private static HttpURLConnection open(String url) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		Map<String, List<String>> cookies = cookieStore.get(toUri(url), conn.getRequestProperties());
		for (Map.Entry<String, List<String>> entry : cookies.entrySet())
		{
			for (String value : entry.getValue())
			{
				conn.addRequestProperty(entry.getKey(), value);
			}
		}
		return conn;
	}

	/**
	 * Reads the status, stores the cookies the server set and returns the body stream of a 2xx
	 * response.
	 */
	private static InputStream receive(HttpURLConnection conn, String url) throws IOException
	{
		int status = conn.getResponseCode();
		cookieStore.put(toUri(url), conn.getHeaderFields());
		if (status < 200 || status >= 300)
		{
			throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + ": " + url);
		}
		return conn.getInputStream();
	}

	/**
	 * The cookie key of url: its parts are quoted, so paths with spaces or Chinese text are accepted.
	 */
	private static URI toUri(String url) throws IOException
	{
		URL u = new URL(url);
		try
		{
			return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), null);
		}
		catch (URISyntaxException e)
		{
			throw new IOException("Bad URL: " + url, e);
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, count);
		}
	}
}
