package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.function.BooleanSupplier;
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
		until(() -> 1 == DigimonService.M_battleTotal.GetValue());
		until(() -> DigimonService.available && 0 == DigimonService.process_stage && !DigimonService.doingBattle);

		Device.openMenu(a, 3);
		press(a, R.id.button1, R.id.button1, R.id.button2);
		Device.scan(a, "FES-00006");
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.map(Intent::getAction).anyMatch("almevio.Digimon.Digifes.Refusal"::equals));
		until(() -> DigimonService.available && 0 == DigimonService.process_stage);
		assertEquals(1, DigimonService.M_battleTotal.GetValue());
		assertTrue(DigimonService.result.isEmpty());
	}

	/** Presses the device buttons in turn. */
	static void press(Activity a, int... buttons) {
		for (int id : buttons) {
			a.findViewById(id).performClick();
			Device.run(300);
		}
	}

	/** Lets time pass until done holds (at most 60 s). */
	static void until(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end;) Device.run(100);
		assertTrue(done.getAsBoolean());
	}
}
