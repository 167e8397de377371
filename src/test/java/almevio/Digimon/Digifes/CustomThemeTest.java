/*
 * Picks entry 13 of the options theme spinner, which opens the custom dialog, sets its device and
 * sheet spinners and its six sliders, confirms, then restarts and checks the values DigimonService
 * reads back.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.widget.SeekBar;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The custom theme: device, sheet and six colours, each slider within reach, saved and read back on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class CustomThemeTest {
	@Test
	public void aCustomThemeKeepsItsColours() throws Exception {
		Activity a = Device.launch();
		Spinner themes = OptionsMenuTest.pick(a, 5).findViewById(R.id.themeSpinner);
		// Position 13 is the custom entry; the service stores it as theme number 14.
		themes.setSelection(13);
		Device.run(300);
		AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) custom.findViewById(R.id.themeSpinner1)).setSelection(1);
		((Spinner) custom.findViewById(R.id.themeSpinner2)).setSelection(5);
		int[] bars = {R.id.seekBarCustom1, R.id.seekBarCustom2, R.id.seekBarCustom3, R.id.seekBarCustom4, R.id.seekBarCustom5, R.id.seekBarCustom6};
		for (int i = 0; i < 6; i++) {
			SeekBar bar = custom.findViewById(bars[i]);
			// Scrolled into view first so shownWhole judges the slider as a user would see it in
			// the dialog.
			bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true); // scrolled to, as a user would
			assertTrue("slider " + (i + 1) + " shows whole", Device.shownWhole(bar));
			// Slider i gets 10 + i, so the first reads back as r1 = 10 and the sixth as b2 = 15.
			bar.setProgress(10 + i);
		}
		Device.run(300);
		custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Device.run(300);
		assertEquals(14, DigimonService.themeNumber);
		// A restart makes the service read the saved theme again instead of keeping it in memory.
		ThemeTest.restart();
		assertEquals(14, DigimonService.themeNumber);
		assertEquals(1, DigimonService.themeDigivice);
		assertEquals(5, DigimonService.themeSheet);
		assertEquals(10, DigimonService.r1);
		assertEquals(15, DigimonService.b2);
	}
}
