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
public class Menu1StatusTest {
	/** Whether the screen's page was started from pic, drawn 8 columns left as the status pages are (overlays come first in past). */
	static boolean page(byte[] pic) {
		int n = DigimonService.past.size() - pic.length;
		for (int i = 0; i < pic.length; i++)
			if (n < 0 || DigimonService.past.get(n + i) != (byte) (pic[i] - (i % 2) * 8)) return false;
		return true;
	}

	@Test
	public void buttonsOneAndTwoPageThroughTheStatus() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.D_hungryCount = DigimonService.D_strengthCount = 1000;
		DigimonService.M_hungry.SetValue(2);
		DigimonService.M_strength.SetValue(3);
		Device.openMenu(a, 1);
		assertTrue(page(SystemPix.status));
		byte[][] pages = {SystemPix.hungry, SystemPix.strength, SystemPix.dpStatus, SystemPix.battleRatio, SystemPix.etc,
				SystemPix2.evo, SystemPix2.moneyInfo, SystemPix.status};
		for (int i = 0; i < pages.length; i++) {
			Device.press(a, i % 2 == 0 ? R.id.button1 : R.id.button2);
			assertTrue("page " + (i + 1), page(pages[i]));
			// a full heart's top row is row 9 (six dots); empty hearts start lower
			if (i < 2) assertEquals((i == 0 ? 2 : 3) * 6, Device.lcd().split("\n")[9].replace(".", "").length());
		}
	}
}
