/*
 * Sets the tamer name through the preferences dialog's Set button and the name editor's Done
 * action. It checks the 16-byte cut and the "No name" fallback, then reads the name back after a
 * restart.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tamer name in the preferences: set, cut at 16 bytes, "No name" when empty, read back on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class TamerNameTest {
	@Test
	public void aTamerNameIsKeptAndAnEmptyOneShowsNoName() throws Exception {
		Activity a = Device.launch();
		AlertDialog pref = OptionsMenuTest.pick(a, 5);
		TextView current = pref.findViewById(R.id.currentTamer);
		assertEquals("No name", current.getText().toString());
		pref.findViewById(R.id.set).performClick();
		Device.run(200);
		EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.titleText);
		// Done in the editor commits the name to both the dialog's current-name text and
		// DigimonService.tamerName.
		name.setText("Tai");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Device.run(200);
		assertEquals("Tai", current.getText().toString());
		assertEquals("Tai", DigimonService.tamerName);
		// A name longer than 16 bytes is cut by the ByteCalc filter.
		pref.findViewById(R.id.set).performClick();
		Device.run(200);
		name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.titleText);
		name.setText("ABCDEFGHIJKLMNOPQRSTU");
		assertEquals("ABCDEFGHIJKLMNOP", name.getText().toString());
		// An empty name is stored as "No name", not as empty text.
		name.setText("");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Device.run(200);
		assertEquals("No name", DigimonService.tamerName);
		// No device run follows this Done. restart() runs the device for two seconds before it
		// clears tamerName, so a "Tai" afterwards must come from the saved settings.
		name.setText("Tai");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ThemeTest.restart();
		assertEquals("Tai", DigimonService.tamerName);
	}
}
