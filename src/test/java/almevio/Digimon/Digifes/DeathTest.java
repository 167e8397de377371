/*
 * Hatches a pet, moves it to the next stage, then sets its death points past fifteen and follows
 * it through dying to stage 100, the grave, whose picture must be what the screen holds.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Death: past fifteen death points the pet lies dying for half a minute, then its grave shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class DeathTest {
	@Test
	public void tooManyDeathPointsAndNoHelpLeaveAGrave() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.M_life.SetValue(3700);
		assertTrue(Device.until(() -> DigimonService.D_stage == 2 && DigimonService.available, 5000));

		DigimonService.D_deathCount = 16;
		assertTrue(Device.until(() -> DigimonService.D_death && !DigimonService.available, 3000));
		assertTrue(Device.until(() -> DigimonService.D_stage == 100, 40000));
		assertFalse(DigimonService.D_death);
		ArrayList<Byte> grave = new ArrayList<Byte>();
		// The grave is compared as a byte list with DigimonService.past, the row and column pairs
		// last drawn.
		for (byte b : SystemPix.death) grave.add(b);
		assertTrue(Device.until(() -> grave.equals(new ArrayList<Byte>(DigimonService.past)), 2000));
		// A further 1.2 seconds later the pet is still at stage 100.
		Device.run(1200);
		assertEquals(100, DigimonService.D_stage);
	}
}
