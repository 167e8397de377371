package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pet's life in the service: hunger and strength, poop, injury, sickness and sleep with the light. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class LifeTest {
	/** Whether the dot screen shows pix drawn at column offset x, row offset y. */
	static boolean shows(byte[] pix, int x, int y) {
		String[] rows = Device.lcd().split("\n");
		for (int i = 0; i < pix.length; i += 2)
			if (rows[pix[i] + y].charAt(pix[i + 1] + x + 8) != '#') return false;
		return true;
	}

	@Test
	public void hungerAndStrengthFallPoopSicknessAndSleepComeAndTheLightPutsThePetToSleep() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		Device.run(1500);
		int cycle = DigimonService.callCycle;
		assertTrue(cycle > 0);

		// one hunger step per callCycle, one strength step per two
		DigimonService.M_hungry.SetValue(4);
		DigimonService.M_strength.SetValue(4);
		DigimonService.D_hungryCount = 1;
		DigimonService.D_strengthCount = 1;
		assertTrue(Device.until(() -> DigimonService.M_hungry.GetValue() == 3 && DigimonService.M_strength.GetValue() == 3, 4000));
		assertTrue(DigimonService.D_hungryCount > cycle - 5 && DigimonService.D_hungryCount <= cycle);
		assertTrue(DigimonService.D_strengthCount > 2 * cycle - 5 && DigimonService.D_strengthCount <= 2 * cycle);

		// the poop timer runs out: the pet poops once, and the dropping shows beside it
		DigimonService.shitTimer = 1151;
		assertTrue(Device.until(() -> DigimonService.M_shit.GetValue() == 1 && !DigimonService.shitting, 8000));
		assertTrue(Device.until(() -> shows(SystemPix.shit0, 16, 8) || shows(SystemPix.shit1, 16, 8), 2000));

		// injured: the injury icon; sick as well: the sickness icon instead
		DigimonService.D_kega = true;
		assertTrue(Device.until(() -> shows(SystemPix.kega, 8, 0), 2000));
		DigimonService.diseaseTemp = 1851;
		assertTrue(Device.until(() -> DigimonService.D_disease && shows(SystemPix.disease, 8, 0), 3000));

		// sleepy: it falls asleep with the light on and calls; the light off ends the call
		DigimonService.sleepTemp = 2401;
		assertTrue(Device.until(() -> DigimonService.D_sleep && DigimonService.D_alarmSleep2, 3000));
		assertTrue(Device.until(() -> shows(SystemPix.sleep0, 8, 0) || shows(SystemPix.sleep1, 8, 0), 2000));
		DigimonService.D_light = false;
		DigimonService.threadCancel = true;
		assertTrue(Device.until(() -> !DigimonService.D_alarmSleep2 && (shows(SystemPix.sleeping0, -8, 0) || shows(SystemPix.sleeping1, -8, 0)), 3000));
		short hungry = DigimonService.D_hungryCount;
		Device.run(2200);
		assertEquals(hungry, DigimonService.D_hungryCount);

		// the nap ends: awake in the dark
		DigimonService.sleepTemp2 = 0;
		assertTrue(Device.until(() -> !DigimonService.D_sleep, 3000));
		assertTrue(Device.until(() -> shows(SystemPix.lightoff, -8, 0), 2000));
		assertFalse(DigimonService.D_death);
	}
}
