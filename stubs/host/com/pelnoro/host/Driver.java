/*
 * Host stand-in: drives the app under Robolectric as a phone would. It starts each activity the app
 * asks for (Robolectric only records them), hands results back to the opener, records intents that
 * leave the app, and lets the main looper and background tasks run until they settle.
 */
package com.pelnoro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnoro.bjcp.view.LaunchActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public final class Driver {

	/** One started activity, and where its result goes. */
	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Screen opener;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, Screen opener, int requestCode) {
			this.controller = controller;
			this.opener = opener;
			this.requestCode = requestCode;
		}
	}

	private final List<Screen> stack = new ArrayList<>();
	private final AtomicInteger running = new AtomicInteger();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private int toastsSeen;
	/** Intents that left the app (call, map, mail, installer ...), as "action data". */
	public final List<String> outside = new ArrayList<>();
	/** Told at once of what happens besides the screen: intents out, toasts, the app's end. */
	public java.util.function.Consumer<String> log = line -> { };

	public Driver() {
		// The phone's map finds the seed organizations' addresses; its speaker plays any sound.
		if (System.getProperty("bjcp.geocodeData") == null) {
			System.setProperty("bjcp.geocodeData", "stubs/server/com/pelnoro/server/geocode.txt");
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			pool.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
	}

	/** Launches the app as the launcher does and waits until the splash is over. */
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		open(new Intent(app, LaunchActivity.class), null, -1);
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end && top() instanceof LaunchActivity && dialog() == null) {
			settle();
		}
	}

	public boolean ended() {
		return stack.isEmpty();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** The dialog on top, if one is showing. */
	public Dialog dialog() {
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				found = d;
			}
		}
		return found;
	}

	private View root() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	/** Runs the main looper and background tasks until nothing moves, then follows activity changes. */
	public void settle() {
		int quiet = 0;
		long end = System.currentTimeMillis() + 20000;
		while (quiet < 4 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			boolean moved = follow();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			quiet = (moved || running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) ? 0 : quiet + 1;
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			log.accept("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
	}

	/** Starts what the app asked for and closes what it finished; true when anything changed. */
	private boolean follow() {
		boolean moved = false;
		while (!stack.isEmpty()) {
			IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
			if (next == null) {
				break;
			}
			moved = true;
			Class<? extends Activity> target = appActivity(next.intent);
			if (target == null) {
				String line = "intent: " + next.intent.getAction() + " " + next.intent.getDataString()
						+ (next.intent.getType() != null ? " " + next.intent.getType() : "")
						+ (next.intent.hasExtra(Intent.EXTRA_EMAIL) ? " to " + String.join(",", next.intent.getStringArrayExtra(Intent.EXTRA_EMAIL)) : "");
				outside.add(line);
				log.accept(line);
			} else {
				Screen below = stack.get(stack.size() - 1);
				below.controller.pause();
				open(next.intent, below, next.requestCode);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (!s.controller.get().isFinishing()) {
				continue;
			}
			moved = true;
			stack.remove(i);
			Activity done = s.controller.get();
			if (s.opener != null && s.requestCode >= 0 && stack.contains(s.opener)) {
				shadowOf(s.opener.controller.get()).callOnActivityResult(s.requestCode,
						shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			}
			if (i == stack.size() && !stack.isEmpty()) {
				stack.get(stack.size() - 1).controller.resume();
			}
			if (stack.isEmpty()) {
				log.accept("app ended");
			}
			s.controller.pause().stop().destroy();
		}
		return moved;
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> appActivity(Intent intent) {
		if (intent.getComponent() == null) {
			return null;
		}
		try {
			Class<?> c = Class.forName(intent.getComponent().getClassName());
			return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private void open(Intent intent, Screen opener, int requestCode) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(appActivity(intent), intent);
		stack.add(new Screen(c, opener, requestCode));
		c.setup();
		createSurfaces(c.get().getWindow().getDecorView());
	}

	/** Robolectric never creates a SurfaceView's surface: its callbacks are told, as a phone does once the window shows. */
	private static void createSurfaces(View v) {
		if (v instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				createSurfaces(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** The screen as text: activity, visible texts, ids of clickable and editable views, field errors, web pages. */
	public String show() {
		StringBuilder sb = new StringBuilder();
		if (stack.isEmpty()) {
			return "(app ended)\n";
		}
		Activity a = top();
		sb.append("activity: ").append(a.getClass().getSimpleName()).append('\n');
		describe(a.getWindow().getDecorView(), sb, "  ");
		Dialog d = dialog();
		if (d != null) {
			sb.append("dialog:\n");
			describe(d.getWindow().getDecorView(), sb, "  ");
		}
		return sb.toString();
	}

	private void describe(View v, StringBuilder sb, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = idName(v);
		boolean edit = v instanceof EditText;
		boolean click = v.isClickable() && v.isEnabled() && !edit;
		String text = null;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t.length() == 0 && edit && ((TextView) v).getHint() != null) {
				t = "(" + ((TextView) v).getHint() + ")";
			}
			text = t.toString().trim();
		}
		if (v instanceof WebView) {
			sb.append(indent).append("web: ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
		}
		if ((text != null && !text.isEmpty()) || (id != null && (click || edit))) {
			sb.append(indent);
			if (text != null && !text.isEmpty()) {
				sb.append('"').append(text.replace('\n', ' ')).append("\" ");
			}
			if (id != null) {
				sb.append('#').append(id).append(' ');
			}
			if (click) {
				sb.append("[tap]");
			}
			if (edit) {
				sb.append("[type]");
			}
			if (v instanceof TextView && ((TextView) v).getError() != null) {
				sb.append(" error: ").append(((TextView) v).getError().toString().trim());
			}
			sb.append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), sb, indent);
			}
		}
	}

	private static String idName(View v) {
		if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Finds a shown view by id name, then by its exact text, then by text it contains; where none
	 * shows, the pages of a pager and the rows of a list are scrolled through, as a person swipes.
	 * A key ending in #N picks the N-th such view in screen order (e.g. right_view#2).
	 */
	public View find(String key) {
		int nth = 1;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(key);
		if (m.matches()) {
			key = m.group(1);
			nth = Integer.parseInt(m.group(2));
		}
		View v = findShown(key, nth);
		if (v == null) {
			v = scrollTo(root(), key, nth);
		}
		return v;
	}

	private View findShown(String key, int nth) {
		for (int mode = 0; mode < 3; mode++) {
			List<View> found = new ArrayList<>();
			find(root(), key, mode, found);
			if (!found.isEmpty()) {
				return found.size() >= nth ? found.get(nth - 1) : null;
			}
		}
		return null;
	}

	private View scrollTo(View v, String key, int nth) {
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
			ViewPager pager = (ViewPager) v;
			for (int i = 0; i < pager.getAdapter().getCount(); i++) {
				pager.setCurrentItem(i, false);
				settle();
				View f = findShown(key, nth);
				if (f != null) {
					return f;
				}
			}
		} else if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
			AbsListView list = (AbsListView) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				list.setSelection(i);
				settle();
				View f = findShown(key, nth);
				if (f != null) {
					return f;
				}
			}
		} else if (v instanceof ViewGroup && v.isShown()) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = scrollTo(g.getChildAt(i), key, nth);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private void find(View v, String key, int mode, List<View> found) {
		// A pager keeps the pages beside the current one laid out off the screen.
		if (!v.isShown() || (v.getParent() instanceof ViewPager && !v.getGlobalVisibleRect(new Rect()))) {
			return;
		}
		if (mode == 0 && key.equals(idName(v))) {
			found.add(v);
		}
		if (mode > 0 && v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (mode == 1 ? t.equals(key) : t.contains(key)) {
				found.add(v);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				find(g.getChildAt(i), key, mode, found);
			}
		}
	}

	/** Taps a view, list row or grid cell named by id or text; false when nothing matches. */
	public boolean tap(String key) {
		View v = find(key);
		if (v == null) {
			return false;
		}
		View cur = v;
		while (cur != null) {
			ViewParent p = cur.getParent();
			if (cur.isClickable() || cur.hasOnClickListeners()) {
				cur.performClick();
				break;
			}
			if (p instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p;
				int pos = list.getPositionForView(cur);
				list.performItemClick(cur, pos, list.getItemIdAtPosition(pos));
				break;
			}
			cur = p instanceof View ? (View) p : null;
		}
		settle();
		return true;
	}

	public boolean type(String key, String text) {
		View v = find(key);
		if (!(v instanceof EditText)) {
			return false;
		}
		EditText field = (EditText) v;
		field.requestFocus();
		// Typed through the field's text, as a keyboard does: this also clears an error shown on it.
		field.getText().replace(0, field.length(), text);
		// The keyboard's action key (search, go, done) is pressed after the text, as a person does.
		int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
		if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
			field.onEditorAction(action);
		}
		settle();
		return true;
	}

	public void back() {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	/** A picture of the top window (and the dialog over it), drawn by Robolectric's graphics. */
	public void shot(String file) throws IOException {
		View page = top().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		page.draw(canvas);
		Dialog d = dialog();
		if (d != null) {
			View over = d.getWindow().getDecorView();
			canvas.save();
			canvas.translate((b.getWidth() - over.getWidth()) / 2f, (b.getHeight() - over.getHeight()) / 2f);
			over.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
