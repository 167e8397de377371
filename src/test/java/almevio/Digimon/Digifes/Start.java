/*
 * Launches the app with native graphics at xhdpi and lets it run for the "seconds" system
 * property, 3 by default. It saves a screenshot to target/screen.png and prints the activity, the
 * service flags, the stage, the theme and the dot screen as text.
 */
package almevio.Digimon.Digifes;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the app as a user opens it and shows its screen (README: the start command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h300dp-land-xhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		Activity a = Device.launch();
		Device.run(Long.getLong("seconds", 3) * 1000);
		File png = Device.screenshot(a, new File("target/screen.png"));
		System.out.println("Screen: " + png.getAbsolutePath());
		// isFinishing shows whether the launched activity went on to close itself.
		System.out.println("Activity: " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : " (on screen)"));
		System.out.println("Service running: " + DigimonService.running + ", available: " + DigimonService.available
				+ ", stage " + DigimonService.D_stage + ", theme " + DigimonService.themeNumber);
		System.out.println("Dot screen:\n" + Device.lcd());
	}
}
