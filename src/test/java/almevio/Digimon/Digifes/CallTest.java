package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ImageView;
import org.robolectric.shadows.ShadowInstrumentation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Menu 8's call icon lights with the pet's calls; while the game is away a call goes to the status bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class CallTest {
	static int callIcon(Activity a) {
		return ((ImageView) a.findViewById(R.id.menu8image)).getImageAlpha();
	}

	@Test
	public void callsLightMenuEightAndReachTheStatusBarWhileTheGameIsAway() throws Exception {
		Activity a = Device.launch();
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		Device.hatch(a);
		// the new-born is hungry at once: the call icon lights, no notice while the game is on top
		assertTrue(Device.until(() -> callIcon(a) == 255, 3000));
		assertTrue(DigimonService.D_alarmHungry2);
		assertNull(shadowOf(nm).getNotification(1));
		// fed: the call ends
		DigimonService.eatcheck = true;
		assertTrue(Device.until(() -> callIcon(a) == 40, 3000));

		// the user goes home; the pet calls for strength: a notice in the status bar
		Device.show(Robolectric.buildActivity(Activity.class).setup().get());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
		DigimonService.D_strengthCount = 0;
		assertTrue(Device.until(() -> shadowOf(nm).getNotification(1) != null, 3000));
		assertTrue(DigimonService.D_alarmStrength2);

		// back to the game: the notice goes, the call icon is lit
		Activity b = Device.launch();
		assertNull(shadowOf(nm).getNotification(1));
		assertEquals(255, callIcon(b));
	}
}
