/*
 * Runs menu 2 care: meat raises hunger to 1, a capsule raises strength to 1, and then both cures
 * are tried until they succeed. Each action waits for running2 to clear before the next, so a new
 * press does not land on an animation that is still playing.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class Menu2CareTest {
	@Test
	public void meatCapsuleAndBothCures() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		// The step counters are set to 1000, which keeps hunger and strength from falling during
		// the test and altering the asserted values.
		DigimonService.D_hungryCount = DigimonService.D_strengthCount = 1000;
		Device.openMenu(a, 2);
		Device.press(a, R.id.button2);
		Device.until(() -> !DigimonService.running2, 20000);
		// One meat from an empty meter gives exactly 1.
		assertEquals(1, DigimonService.M_hungry.GetValue());
		// Button 1 moves to the next item and button 2 uses it.
		Device.press(a, R.id.button1);
		Device.press(a, R.id.button2);
		Device.until(() -> !DigimonService.running2, 20000);
		assertEquals(1, DigimonService.M_strength.GetValue());
		// a cure works by chance: button 2 tries, and while a failed try plays it stops it for the next
		DigimonService.D_disease = true;
		Device.press(a, R.id.button1);
		// At most 60 tries; the assert after the loop fails if chance never cures within them.
		for (int i = 0; i < 60 && DigimonService.D_disease; i++) Device.press(a, R.id.button2);
		assertFalse(DigimonService.D_disease);
		Device.until(() -> !DigimonService.running2, 20000);
		// Injury is cured like sickness, starting with button 1 to move to the next item.
		DigimonService.D_kega = true;
		Device.press(a, R.id.button1);
		for (int i = 0; i < 60 && DigimonService.D_kega; i++) Device.press(a, R.id.button2);
		assertFalse(DigimonService.D_kega);
	}
}
