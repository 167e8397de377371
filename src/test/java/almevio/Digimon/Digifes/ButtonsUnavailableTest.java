/*
 * Clears DigimonService.available after launch and checks that presses on both buttons leave
 * selection at -1 and life at 0, then sets it back and checks that one press of button 1 moves
 * selection to 1.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class ButtonsUnavailableTest {
	@Test
	public void pressesDoNothingWhileTheServiceIsNotAvailable() throws Exception {
		Activity a = Device.launch();
		Device.run(1000);
		DigimonService.available = false;
		Device.press(a, R.id.button1);
		Device.press(a, R.id.button2);
		assertEquals(-1, DigimonService.selection);
		assertEquals(0, DigimonService.M_life.GetValue());
		DigimonService.available = true;
		Device.press(a, R.id.button1);
		assertEquals(1, DigimonService.selection);
	}
}
