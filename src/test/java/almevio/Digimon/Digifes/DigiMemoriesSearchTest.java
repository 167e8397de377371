/*
 * Checks that a barcode battle started with a stored memory fights as that memory: a pet is
 * hatched, a memory with 3000 training is put under key 5, menu 7 is opened and the code FES-00006
 * is scanned. After one battle has been counted, the test expects memory mode, selection 5 and the
 * 8 DP it set.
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
public class DigiMemoriesSearchTest {
	@Test
	public void searchingWithAStoredMemoryBattlesAsThatMemory() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.M_dp.SetValue(8);
		DigiMemories memory = new DigiMemories();
		memory.tranning = 3000;
		// The key is a short, so the literal is cast to match the map's key type.
		DigimonService.digiMemories.put((short) 5, memory);
		Device.openMenu(a, 7);
		press(a, R.id.button2, R.id.button2);
		Device.scan(a, "FES-00006");
		// A finished battle is seen as the battle total reaching 1; the wait allows up to 60
		// seconds of device time.
		assertTrue(Device.until(() -> 1 == DigimonService.M_battleTotal.GetValue(), 60000));
		assertTrue(DigimonService.dm);
		assertEquals(5, DigimonService.select);
		// DP is set to 8 before the battle and asserted to be 8 after it.
		assertEquals(8, DigimonService.M_dp.GetValue());
	}
}
