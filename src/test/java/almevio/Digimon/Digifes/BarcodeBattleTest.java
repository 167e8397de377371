package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Objects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class BarcodeBattleTest {
	@Test
	public void aScannedBarcodeBattlesAndTheSameOneWithin3HoursFails() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.M_dp.SetValue(8);
		Device.openMenu(a, 3);
		press(a, R.id.button1, R.id.button1, R.id.button2);
		Device.scan(a, "FES-00006");
		assertTrue(Device.until(() -> 1 == DigimonService.M_battleTotal.GetValue(), 60000));
		assertTrue(Device.until(() -> DigimonService.available && 0 == DigimonService.process_stage && !DigimonService.doingBattle, 60000));
		DigimonService.D_kega = false; // a lost battle injures the pet 1 time in 10, and an injured pet can't battle

		Device.openMenu(a, 3);
		press(a, R.id.button1, R.id.button1, R.id.button2);
		Device.scan(a, "FES-00006");
		// a copy, as the service adds to the list from its own thread; a slot it is still filling reads null
		assertTrue(Device.until(() -> new ArrayList<Intent>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()).stream()
				.filter(Objects::nonNull).map(Intent::getAction).anyMatch(DigimonService.DIGIMON_REFUSAL::equals), 60000));
		assertTrue(Device.until(() -> DigimonService.available && 0 == DigimonService.process_stage, 60000));
		assertEquals(1, DigimonService.M_battleTotal.GetValue());
		assertTrue(DigimonService.result.isEmpty());
	}

	/** Presses the device buttons in turn. */
	static void press(Activity a, int... buttons) {
		for (int id : buttons) Device.press(a, id);
	}
}
