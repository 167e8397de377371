/*
 * Launching must give a live DigimonActivity whose service runs with no selection (-1) and has
 * drawn the logo.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class StartTest {
	@Test
	public void launcherOpensTheDeviceAndTheServiceDrawsTheLogo() throws Exception {
		Activity a = Device.launch();
		Device.run(1500);
		assertTrue(a instanceof DigimonActivity);
		assertTrue(!a.isFinishing());
		assertTrue(DigimonService.running && DigimonService.available);
		assertEquals(-1, DigimonService.selection);
		// The logo byte array is boxed into a list so that assertEquals compares it element by
		// element with the past collection.
		ArrayList<Byte> logo = new ArrayList<Byte>();
		for (byte b : SystemPix2.logo) logo.add(b);
		assertEquals(logo, new ArrayList<Byte>(DigimonService.past));
	}
}
