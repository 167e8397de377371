/*
 * Checks the sounds the activity's SoundPool plays for service events: e18 on hatching, e03 for a
 * call soon after, and e09 once the poop timer is moved to 1151.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/** The sounds the service's broadcasts ask the game for: hatching, a call, pooping. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class SoundTest {
	@Test
	public void theServicesBroadcastsPlayTheirSounds() throws Exception {
		DigimonActivity a = (DigimonActivity) Device.launch();
		Device.run(500);
		ShadowSoundPool pool = shadowOf(a.pool);
		// Each sound is first asserted unplayed, so a later pass can only come from the event just
		// triggered.
		assertFalse(pool.wasResourcePlayed(R.raw.e18));
		Device.hatch(a);
		assertTrue(pool.wasResourcePlayed(R.raw.e18));
		assertTrue(Device.until(() -> pool.wasResourcePlayed(R.raw.e03), 3000));
		assertFalse(pool.wasResourcePlayed(R.raw.e09));
		DigimonService.shitTimer = 1151;
		assertTrue(Device.until(() -> pool.wasResourcePlayed(R.raw.e09), 3000));
	}
}
