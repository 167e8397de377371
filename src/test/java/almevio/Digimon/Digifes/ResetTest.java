/*
 * Exercises the reset button R on a hatched pet. A plain click only shows the reset0 hint and
 * leaves the pet at stage 1. A long press leads through two confirmation dialogs to the reset3
 * toast, and then to a pet at stage 0 with the logo bytes back in the screen buffer.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Reset: a tap on R only hints; a long press asks twice, then the logo and an empty pet are back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class ResetTest {
	/**
	 * Checks the text of the newest alert dialog and accepts it with its positive button. It then
	 * runs the device for 300 ms so the next dialog or step can appear.
	 */
	static void confirm(String message, Activity a) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(message, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.run(300);
	}

	@Test
	public void aLongPressAndTwoConfirmationsBringBackTheLogoAndAnEmptyPet() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		ImageView callIcon = a.findViewById(R.id.menu8image);
		// Waits for the call icon to reach full opacity after hatching, so its drop to 40 at the
		// end can only come from the reset.
		assertTrue(Device.until(() -> callIcon.getImageAlpha() == 255, 3000));
		a.findViewById(R.id.buttonR).performClick();
		Device.run(300);
		assertEquals(a.getString(R.string.reset0), ShadowToast.getTextOfLatestToast());
		assertEquals(1, DigimonService.D_stage);

		a.findViewById(R.id.buttonR).performLongClick();
		Device.run(300);
		confirm(a.getString(R.string.reset1), a);
		confirm(a.getString(R.string.reset2), a);
		assertEquals(a.getString(R.string.reset3), ShadowToast.getTextOfLatestToast());
		Device.run(1500);
		ArrayList<Byte> logo = new ArrayList<Byte>();
		for (byte b : SystemPix2.logo) logo.add(b);
		assertEquals(logo, new ArrayList<Byte>(DigimonService.past));
		assertEquals(0, DigimonService.D_stage);
		assertEquals(0, DigimonService.M_life.GetValue());
		assertEquals(0, DigimonService.M_shit.GetValue() + DigimonService.M_hungry.GetValue() + DigimonService.D_penalty);
		assertTrue(DigimonService.pastEvo.isEmpty());
		assertEquals(40, callIcon.getImageAlpha());
	}
}
