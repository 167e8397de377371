/*
 * Runs menu 5: cleaning clears two droppings, then a press sequence turns the light off. A last
 * button 2 press must still be handled and move to process stage 5.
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
public class Menu5ToiletLightTest {
	@Test
	public void cleaningTakesThePoopAndTheLightGoesOffWithButtonTwoStillWorking() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		// Two droppings are placed so that a single clean can be seen to clear more than one.
		DigimonService.M_shit.SetValue(2);
		Device.openMenu(a, 5);
		Device.press(a, R.id.button2);
		// The wait lasts until processing turns on; the dropping count is then expected to be 0.
		Device.until(() -> DigimonService.processing, 20000);
		assertEquals(0, DigimonService.M_shit.GetValue());
		// This sequence of presses leaves the cleaning and reaches the light toggle, turning the
		// light off.
		Device.press(a, R.id.button2);
		Device.press(a, R.id.button1);
		Device.press(a, R.id.button2);
		Device.press(a, R.id.button1);
		Device.press(a, R.id.button2);
		assertFalse(DigimonService.D_light);
		Device.press(a, R.id.button2);
		// Stage 5 shows button 2 still moved the process on after the light went off.
		assertEquals(5, DigimonService.process_stage);
	}
}
