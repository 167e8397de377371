package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A theme picked in the preferences repaints the device and is read back on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, so the preferences dialog lays out as on a phone
public class ThemeTest {
	@Test
	public void aThemeChangesTheSkinAndSurvivesANewStart() throws Exception {
		Activity a = Device.launch();
		Object skin = a.findViewById(R.id.showTheme).getBackground();
		Spinner themes = OptionsMenuTest.pick(a, 5).findViewById(R.id.themeSpinner);
		assertEquals(14, themes.getAdapter().getCount());
		assertTrue(Device.shownWhole(themes));
		themes.setSelection(2);
		Device.run(300);
		assertEquals(3, DigimonService.themeNumber);
		assertTrue(skin != a.findViewById(R.id.showTheme).getBackground());
		restart();
		assertEquals(3, DigimonService.themeNumber);
	}

	/** Leaves the app, lets the service save, then starts it again as a new process would read its settings. */
	static void restart() throws Exception {
		Device.leave();
		Device.run(2000);
		DigimonService.themeNumber = 0;
		DigimonService.tamerName = null;
		DigimonService.r1 = DigimonService.b2 = DigimonService.themeDigivice = DigimonService.themeSheet = 0;
		Device.launch();
	}
}
