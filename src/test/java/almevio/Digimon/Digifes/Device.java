package almevio.Digimon.Digifes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the device for the app under Robolectric: launches, starts services, runs time and shows the screen. */
public class Device {
	static Activity top;
	static ActivityController<? extends Activity> shown;

	/** Launches the manifest's launcher activity on a device with an ANDROID_ID, as the home screen would. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c71b0d4e685");
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		ComponentName launcher = new ComponentName(app, found.get(0).activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getClassName());
		show((shown = Robolectric.buildActivity(cls, main.setComponent(launcher)).setup()).get());
		for (long end = System.currentTimeMillis() + 20000; !DigimonService.available && System.currentTimeMillis() < end;) run(100);
		return top;
	}

	/** Chooses the first egg with button 1, starts it with button 2 and lets it hatch (its life moved to the hatching second). */
	static void hatch(Activity a) {
		a.findViewById(R.id.button1).performClick();
		run(600);
		a.findViewById(R.id.button2).performClick();
		run(600);
		DigimonService.M_life.SetValue(61);
		for (long end = System.currentTimeMillis() + 20000; (DigimonService.D_stage != 1 || !DigimonService.available)
				&& System.currentTimeMillis() < end;) run(100);
	}

	/** Opens the activity the app asked for within ms, pausing the one on top as the system would. */
	static Activity next(long ms) throws Exception {
		Intent i = null;
		for (long end = System.currentTimeMillis() + ms; i == null && System.currentTimeMillis() < end; run(50))
			i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null) throw new AssertionError("no activity was started");
		if (!shown.get().isFinishing()) shown.pause().stop();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		show((shown = Robolectric.buildActivity(cls, i).setup()).get());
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

	/** Lets ms of real time pass, running the main thread and starting the services that were asked for. */
	static void run(long ms) {
		long end = System.currentTimeMillis() + ms, last = System.currentTimeMillis();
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
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
			last = now;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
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
			canvas.drawBitmap(vw.tempCanvas, at[0], at[1], null);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
