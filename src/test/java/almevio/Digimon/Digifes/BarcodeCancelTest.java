/*
 * Goes from the idle pet to the scanner with the same DP and presses as BarcodeBattleTest, presses
 * back there, then checks that the pet is idle again, that no battle was counted and that the main
 * activity stays open.
 */
package almevio.Digimon.Digifes;

import static almevio.Digimon.Digifes.BarcodeBattleTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class BarcodeCancelTest {
	@Test
	public void backInTheScannerReturnsThePetToIdle() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.M_dp.SetValue(8);
		Device.openMenu(a, 3);
		press(a, R.id.button1, R.id.button1, R.id.button2);
		// With a null barcode Device.scan presses back, so the scanner ends with RESULT_CANCELED
		// and no SCAN_RESULT.
		Device.scan(a, null);
		assertTrue(Device.until(() -> !DigimonService.running2 && 0 == DigimonService.process_stage && DigimonService.processing, 60000));
		assertTrue(!DigimonService.bar && !DigimonService.enter && !a.isFinishing());
		assertEquals(0, DigimonService.M_battleTotal.GetValue());
	}
}
