package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Evolution by the code's tree: a stage's life runs out and the next form follows from training and penalties. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class EvolutionTest {
	@Test
	public void aStagesLifeRunsOutAndTheTreeChoosesTheNextForm() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		assertEquals(705, DigimonService.M_number.GetValue());

		// some training, the baby's hour is up: the evolution plays and a Baby II stands there
		DigimonService.D_tranningCount = 4;
		DigimonService.M_life.SetValue(3600);
		assertTrue(Device.until(() -> DigimonService.evo, 3000));
		assertTrue(Device.until(() -> DigimonService.M_number.GetValue() == 90 && DigimonService.available, 25000));
		assertEquals(2, DigimonService.D_stage);
		assertTrue(DigimonService.M_life.GetValue() < 30);
		assertEquals(0, DigimonService.D_tranningCount);
		assertEquals(21600, DigimonService.M_EVOTIME.GetValue());
		assertTrue(new File(a.getFilesDir(), "backup").exists());

		// a Baby II with some penalties whose time ran out while nobody looked: the next form at once
		DigimonService.D_penalty = 4;
		DigimonService.M_life.SetValue(DigimonService.M_EVOTIME.GetValue() + 60);
		assertTrue(Device.until(() -> DigimonService.M_number.GetValue() == 92, 5000));
		assertEquals(3, DigimonService.D_stage);
		assertEquals((Short) (short) 90, DigimonService.pastEvo.get((byte) 2));
		assertEquals((Short) (short) 92, DigimonService.pastEvo.get((byte) 3));
	}
}
