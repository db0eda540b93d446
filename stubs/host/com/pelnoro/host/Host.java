/*
 * Host stand-in: the start of the app here. It starts the replacement server on a free port, points
 * bjcp.baseUrl at it, launches LaunchActivity under Robolectric and reads plain commands on standard
 * input: show, tap <id or text>, type <id> <text>, back, shot <file.png>, quit.
 * With --no-server the base URL points at a port where nothing listens; with --update none|optional|required
 * the server advertises (and serves) an update of that kind.
 */
package com.pelnoro.host;

import com.pelnoro.server.BjcpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A common phone's screen, 720 x 1280 pixels at xhdpi: the app's pixel sizes were written for it.
@Config(shadows = ActiveInputMethodManager.class, qualifiers = "w360dp-h640dp-xhdpi")
public class Host {

	/** Set once the session is over, so that only an exit of the app's own is reported. */
	private static volatile boolean quit;

	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("--no-server")) {
			try (ServerSocket closed = new ServerSocket(0)) {
				System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
			}
		} else {
			BjcpServer server = BjcpServer.start(0);
			if (args.length > 1 && args[0].equals("--update")) {
				server.setUpdateMode(args[1]);
			}
			System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + server.port() + "/");
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			if (!quit) {
				System.out.println("(the app has ended)");
			}
		}));
		boolean ok = new JUnitCore().run(Request.method(Host.class, "session")).wasSuccessful();
		quit = true;
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		Driver driver = new Driver();
		driver.log = line -> System.out.println("> " + line);
		System.out.println("server: " + System.getProperty("bjcp.baseUrl"));
		driver.start();
		System.out.print(driver.show());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!driver.ended() && (line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+", 3);
			String command = words[0];
			if (command.isEmpty()) {
				continue;
			}
			System.out.println("$ " + line.trim());
			if (command.equals("quit")) {
				break;
			} else if (command.equals("show")) {
				// Work of the app's own threads (the scanner's decoder) may have come in since.
				driver.settle();
				System.out.print(driver.show());
			} else if (command.equals("tap") && words.length > 1) {
				String key = line.trim().substring(4).trim();
				System.out.print(driver.tap(key) ? driver.show() : "no view shows " + key + "\n");
			} else if (command.equals("type") && words.length > 2) {
				System.out.print(driver.type(words[1], words[2]) ? driver.show() : "no field " + words[1] + "\n");
			} else if (command.equals("back")) {
				driver.back();
				System.out.print(driver.show());
			} else if (command.equals("shot") && words.length > 1) {
				driver.shot(words[1]);
				System.out.println("saved " + words[1]);
			} else {
				System.out.println("commands: show, tap <id or text>[#N], type <id>[#N] <text>, back, shot <file.png>, quit (#N: the N-th match)");
			}
		}
	}
}
