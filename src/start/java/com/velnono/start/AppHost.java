package com.velnono.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's host under Robolectric: starts the launcher activity the manifest names, then builds
 * each activity the app starts from the intent it sends, and lets the main looper run the app's
 * requests and delayed messages.
 */
public class AppHost {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity that answers the manifest's MAIN/LAUNCHER intent, started as a launcher does. */
	public static Activity launch() throws Exception {
		// setPackage limits the query to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("the manifest names no launcher activity");
		}
		// The first match is taken when several activities answer. NEW_TASK is set as a launcher
		// sets it.
		main.setClassName(app(), found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return start(main);
	}

	/** Builds and shows the activity an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws ClassNotFoundException {
		// Only explicit intents work here: an intent without a component throws at this point.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, resume and visible, so the activity has a window that can be
		// drawn.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper for a while: answers arriving from the server, delayed messages. */
	public static void run(long millis) throws InterruptedException {
		// Real time passes so background threads can reply. Each 10 ms step also advances the
		// looper clock by 10 ms, so delayed messages come due.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		// The limit is ten seconds of wall time. A condition that already holds returns at once,
		// without idling.
		for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** The next activity the given one started (null when none), built and shown. */
	public static Activity next(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the queue, so each started activity is
		// returned only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Waits for the given activity to start another one, then builds it. */
	public static Activity follow(final Activity from) throws Exception {
		// A one-element array lets the anonymous class hand the intent out.
		final Intent[] intent = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				intent[0] = shadowOf(from).getNextStartedActivity();
				return intent[0] != null;
			}
		});
		return start(intent[0]);
	}

	/** The texts of the shown text views under a view, in screen order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Invisible and gone views are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out. Buttons and edit texts count as text views too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's window into a PNG under target/screens. */
	public static File screenshot(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// The size is at least 1 by 1, because createBitmap rejects zero sizes before layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		// A white base makes transparent areas come out white in the PNG.
		bitmap.eraseColor(Color.WHITE);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and a file of the same name is
		// overwritten.
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Saves and prints what the screen shows. */
	public static void show(Activity activity, String name) throws IOException {
		File file = screenshot(activity, name);
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
		System.out.println("   " + texts(activity.getWindow().getDecorView()));
	}
}
