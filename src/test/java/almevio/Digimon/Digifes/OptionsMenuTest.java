/*
 * Opens items of the options menu through the pref button and checks their dialogs. Info shows the
 * version, thanks lists 25 credit rows, and the power-save checkbox toggles powerSave. While
 * powerSave is on, sound 1 does not play e01 through the activity's sound pool; once it is off, it
 * does.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options menu, reached from the main screen's pref button: info, preferences, themes and thanks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class OptionsMenuTest {
	/** Opens the options menu with the pref button and picks the item with the given id. */
	static AlertDialog pick(Activity a, int item) {
		// The pref button opens the options menu, whose item is then clicked by id.
		a.findViewById(R.id.prefbutton).performClick();
		shadowOf(a).clickMenuItem(item);
		// The 300 ms let the dialog appear, so the latest alert dialog is the one the item opened.
		Device.run(300);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void infoShowsTheVersion() throws Exception {
		Activity a = Device.launch();
		AlertDialog d = pick(a, 2);
		assertEquals("1.0 version", ((TextView) d.findViewById(R.id.tv2)).getText().toString());
	}

	@Test
	public void thanksListsTheCreditRows() throws Exception {
		Activity a = Device.launch();
		ListView rows = pick(a, 6).findViewById(R.id.thanks);
		// Item 6 shows the thanks list; its first row is " [Dot art]", with a leading space.
		assertEquals(25, rows.getAdapter().getCount());
		assertEquals(" [Dot art]", rows.getAdapter().getItem(0));
	}

	@Test
	public void powerSaveMutesTheSounds() throws Exception {
		Activity a = Device.launch();
		// Item 5 opens the preferences dialog, which holds the currentPow checkbox.
		CheckBox power = pick(a, 5).findViewById(R.id.currentPow);
		power.performClick();
		assertTrue(DigimonService.powerSave && power.isChecked());
		((DigimonActivity) a).sound(1);
		// With power save on, sound(1) must not play the e01 resource.
		assertFalse(shadowOf(((DigimonActivity) a).pool).wasResourcePlayed(R.raw.e01));
		power.performClick();
		assertFalse(DigimonService.powerSave);
		((DigimonActivity) a).sound(1);
		// With power save off again, the same call plays e01.
		assertTrue(shadowOf(((DigimonActivity) a).pool).wasResourcePlayed(R.raw.e01));
	}
}
