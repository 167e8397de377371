/*
 * Drives the Digifes code dialog from the info menu item against a local server. A malformed code
 * gives a toast and keeps the positive button disabled. A spaced, lowercase code enables the
 * button, and after sending it the test waits for the server's refusal. The field is then expected
 * to show the code upper-cased and dashed, and no reg.dat file is written.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class DigifesCodeTest {
	/** The digimon info asks for the Digifes code: a malformed code is refused by the dialog, a well-formed one by the server. */
	@Test
	public void infoAsksForTheCodeAndTheServerRefusesIt() throws Exception {
		// The server must be up before launch so that sending the code gets an answer.
		Peer.server();
		Activity a = Device.launch();
		shadowOf(a).clickMenuItem(3);
		EditText code = codeField();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Five characters with one dash fail the XXXX-XXXX-XXXX-XXXX check shown in the toast.
		code.setText("12-34");
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Digifes code must be XXXX-XXXX-XXXX-XXXX ", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

		code.setText("abcd efgh ijkl mnop");
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Device.until(() -> "This code is wrong.".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals("ABCD-EFGH-IJKL-MNOP", codeField().getText().toString());
		// A refused code leaves no registration file in the app's files directory.
		assertFalse(new File(a.getFilesDir(), "reg.dat").exists());
	}

	/**
	 * Polls for up to 5 seconds, advancing the device 100 ms per turn, until the latest dialog is
	 * showing and holds the regTV field. If that never happens it throws an AssertionError.
	 */
	static EditText codeField() {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Device.run(100)) {
			// The dialog may not exist yet, so the null check comes before the view lookup.
			EditText et = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.regTV);
			if (et != null && ShadowDialog.getLatestDialog().isShowing()) return et;
		}
		throw new AssertionError("no code dialog");
	}
}
