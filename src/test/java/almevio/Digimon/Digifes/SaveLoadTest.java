/*
 * Leaves the game, ends the process and launches it again, then checks that the pet comes back
 * from the files the pause wrote. Life and the poop timer keep counting while the service runs, so
 * they are checked within a small range rather than exactly.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** Saving and loading: the game is left, the process ends, the game starts again with the same pet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class SaveLoadTest {
	@Test
	public void theSamePetAfterTheGameAndTheServiceStartAgain() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.M_shit.SetValue(2);
		DigimonService.M_money.SetValue(1234);
		DigimonService.D_penalty = 3;
		DigimonService.M_tranning0.SetValue(4321);
		DigimonService.shitTimer = 777;
		Device.run(1200);
		long life = DigimonService.M_life.GetValue();
		long type = DigimonService.M_Type.GetValue();

		// the user leaves the game: it is saved
		Device.show(Robolectric.buildActivity(Activity.class).setup().get());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
		File files = a.getFilesDir();
		assertTrue(Device.until(() -> new File(files, "system").exists() && new File(files, "ETC").exists(), 5000));

		// the process ends: its threads stop and what it held in memory is gone
		DigimonService.running = false;
		// The wait gives the service loops time to notice running=false before reset() clears the
		// statics, which the next launch must then refill from the files.
		Device.run(2500);
		DigimonService.reset();
		DigimonService.available = false;

		Activity b = Device.launch();
		// The pet is back once its stage reads 1; its number, type and every value set above must
		// then match the saved ones.
		assertTrue(Device.until(() -> DigimonService.D_stage == 1, 3000));
		assertEquals(705, DigimonService.M_number.GetValue());
		assertEquals(type, DigimonService.M_Type.GetValue());
		// Life may gain a few ticks between the save and this check, hence the allowance of up to
		// 9 above the saved value. shitTimer likewise gets up to 22 over 777.
		assertTrue(DigimonService.M_life.GetValue() >= life && DigimonService.M_life.GetValue() < life + 10);
		assertEquals(2, DigimonService.M_shit.GetValue());
		assertEquals(1234, DigimonService.M_money.GetValue());
		assertEquals(3, DigimonService.D_penalty);
		assertEquals(4321, DigimonService.M_tranning0.GetValue());
		assertTrue(DigimonService.shitTimer >= 777 && DigimonService.shitTimer < 800);
		assertEquals(180, DigimonService.callCycle);
		long now = DigimonService.M_life.GetValue();
		// Life still rising shows that the reloaded pet is running again, not merely restored.
		assertTrue(Device.until(() -> DigimonService.M_life.GetValue() > now, 3000));
		assertTrue(!b.isFinishing());
	}
}
