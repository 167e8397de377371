package almevio.Digimon.Digifes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Plays the device for the app under Robolectric: launches, starts services, runs time and shows the screen. */
public class Device {
	static Activity top;
	static ActivityController<? extends Activity> screen;

	/** Launches the manifest's launcher activity on a device with an ANDROID_ID, as the home screen would. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c71b0d4e685");
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		ComponentName launcher = new ComponentName(app, found.get(0).activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getClassName());
		screen = Robolectric.buildActivity(cls, main.setComponent(launcher)).setup();
		show(screen.get());
		until(() -> DigimonService.available, 20000);
		return top;
	}

	/** The user leaves the app: its screen is paused and stopped. */
	static void leave() {
		screen.pause().stop();
		run(500);
	}

	/** Chooses the first egg with button 1, starts it with button 2 and lets it hatch (its life moved to the hatching second). */
	static void hatch(Activity a) {
		a.findViewById(R.id.button1).performClick();
		run(600);
		a.findViewById(R.id.button2).performClick();
		run(600);
		DigimonService.M_life.SetValue(60);
		until(() -> DigimonService.D_stage == 1 && DigimonService.available, 20000);
		run(500); // the new form is set up just after the stage turns 1
	}

	/** Presses the device button id on a and lets 300 ms pass. */
	static void press(Activity a, int id) {
		a.findViewById(id).performClick();
		run(300);
	}

	/** From the pet's idle screen, highlights menu n with button 1 (after any pending timeout reset) and opens it with button 2. */
	static void openMenu(Activity a, int n) {
		press(a, R.id.button1);
		for (int i = 0; i < 9 && DigimonService.select_menu != n; i++) press(a, R.id.button1);
		press(a, R.id.button2);
	}

	/** Tells whether v is laid out with all the height it asks for and shows whole in its window. */
	static boolean shownWhole(View v) {
		int h = v.getHeight();
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		android.graphics.Rect seen = new android.graphics.Rect();
		return h > 0 && h >= v.getMeasuredHeight() && v.getGlobalVisibleRect(seen) && seen.height() == h && seen.width() == v.getWidth();
	}

	/** Opens the activity the app asked for within ms, pausing the one on top as the system would. */
	static Activity next(long ms) throws Exception {
		Intent i = null;
		for (long end = System.currentTimeMillis() + ms; i == null && System.currentTimeMillis() < end; run(50))
			i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null) throw new AssertionError("no activity was started");
		if (!screen.get().isFinishing()) screen.pause().stop();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		screen = Robolectric.buildActivity(cls, i).setup();
		show(screen.get());
		return top;
	}

	/** Makes a as the activity on top, as the window manager reports it. */
	static void show(Activity a) {
		top = a;
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = a.getComponentName();
		ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	static long realStart, fakeStart;
	static Application clockOf;

	/**
	 * Lets ms of real time pass, running the main thread and starting the services that were asked for.
	 * The device clock keeps pace with real time, a tenth fast, so that each of the service's ticks
	 * (a pause of a little over a second, counted in whole seconds of SystemClock) counts as on a phone.
	 */
	static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		if (clockOf != RuntimeEnvironment.getApplication()) { // a new test: a new device clock
			clockOf = RuntimeEnvironment.getApplication();
			realStart = System.currentTimeMillis();
			fakeStart = android.os.SystemClock.uptimeMillis();
		}
		do {
			Intent service;
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
					Robolectric.buildService(cls, service).create().startCommand(0, 1);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			long ahead = fakeStart + (System.currentTimeMillis() - realStart) * 11 / 10 - android.os.SystemClock.uptimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, ahead)));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the device until done holds or ms have passed; tells whether it holds. */
	static boolean until(java.util.function.BooleanSupplier done, long ms) {
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end;) run(100);
		return done.getAsBoolean();
	}

	/** The dot screen as text: '#' for a dark dot, '.' for a light one, rows 0-15, columns -8 to 23. */
	static String lcd() {
		char[][] cells = new char[16][32];
		for (char[] row : cells) java.util.Arrays.fill(row, '.');
		synchronized (DigimonService.past) {
			for (int i = 0; i + 1 < DigimonService.past.size(); i += 2) {
				int r = DigimonService.past.get(i), c = DigimonService.past.get(i + 1) + 8;
				if (r >= 0 && r < 16 && c >= 0 && c < 32) cells[r][c] = '#';
			}
		}
		StringBuilder sb = new StringBuilder();
		for (char[] row : cells) sb.append(row).append('\n');
		return sb.toString();
	}

	/** Draws the window, with the dot screen's surface in place, into a PNG file. */
	static File screenshot(Activity a, File file) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		root.draw(canvas);
		View lcd = ((android.view.ViewGroup) a.findViewById(R.id.am)).getChildAt(0);
		if (lcd instanceof ActivityView) {
			ActivityView vw = (ActivityView) lcd;
			vw.drawBack();
			int[] at = new int[2];
			vw.getLocationInWindow(at);
			canvas.drawBitmap(vw.frame, at[0], at[1], null);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Answers the scanner a started for a result: a pauses, the activity the intent resolves to
	 * runs and its camera shows the Code 128 barcode in a preview frame (back is pressed when
	 * barcode is null), then its result goes back to a, which resumes.
	 */
	static void scan(Activity a, String barcode) throws Exception {
		ShadowActivity.IntentForResult asked = null;
		for (long end = System.currentTimeMillis() + 20000; asked == null && System.currentTimeMillis() < end;) {
			run(100);
			asked = shadowOf(a).getNextStartedActivityForResult();
		}
		ActivityInfo found = a.getPackageManager().resolveActivity(asked.intent, 0).activityInfo;
		Instrumentation phone = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		phone.callActivityOnPause(a);
		ActivityController<? extends Activity> scanner = Robolectric.buildActivity(
				Class.forName(found.name).asSubclass(Activity.class), new Intent(asked.intent).setClassName(a, found.name)).setup();
		Activity s = scanner.get();
		if (barcode == null) s.onBackPressed();
		else {
			java.lang.reflect.Field field = s.getClass().getDeclaredField("camera");
			field.setAccessible(true);
			Camera camera = (Camera) field.get(s);
			Camera.Size size = camera.getParameters().getPreviewSize();
			BitMatrix bars = new Code128Writer().encode(barcode, BarcodeFormat.CODE_128, size.width / 2, size.height / 4);
			byte[] nv21 = new byte[size.width * size.height * 3 / 2];
			java.util.Arrays.fill(nv21, (byte) 128);
			for (int y = 0; y < size.height; y++)
				for (int x = 0; x < size.width; x++) {
					int bx = x - size.width / 4, by = y - size.height * 3 / 8;
					boolean dark = bx >= 0 && by >= 0 && bx < bars.getWidth() && by < bars.getHeight() && bars.get(bx, by);
					nv21[y * size.width + x] = (byte) (dark ? 0 : 255);
				}
			shadowOf(camera).invokePreviewCallback(nv21);
		}
		scanner.pause().stop().destroy();
		shadowOf(a).receiveResult(asked.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		phone.callActivityOnResume(a);
		show(a);
	}
}
