/*
 * Checks the egg screen and hatching. Button 1 steps the shown egg number from 24 to 25. Hatching
 * gives stage 1 with number 321. Its life counter then grows over 2.5 seconds while the dot screen
 * shows lit dots.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class EggTest {
	@Test
	public void buttonOneCyclesTheEggsAndButtonTwoHatchesOneThatLivesAndAges() throws Exception {
		Activity a = Device.launch();
		// Each click is followed by 300 ms of device time so the service can update the number
		// before it is read.
		a.findViewById(R.id.button1).performClick();
		Device.run(300);
		assertEquals(24, DigimonService.M_number.GetValue());
		a.findViewById(R.id.button1).performClick();
		Device.run(300);
		assertEquals(25, DigimonService.M_number.GetValue());
		// Hatching the egg chosen last, 25, yields number 321 at stage 1.
		Device.hatch(a);
		assertEquals(1, DigimonService.D_stage);
		assertEquals(321, DigimonService.M_number.GetValue());
		long life = DigimonService.M_life.GetValue();
		// Life is read before and after 2500 ms; only a strict increase passes.
		Device.run(2500);
		assertTrue(DigimonService.M_life.GetValue() > life);
		// The dot screen renders lit dots as '#', so any '#' means the pet is being drawn.
		assertTrue(Device.lcd().contains("#"));
	}
}
