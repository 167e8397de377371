package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A save whose checksum is broken is not loaded: the pet is reset and the user is told; so is a save that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class SaveTamperTest {
	@Test
	public void aBrokenSaveResetsThePetAndAFailedSaveIsReported() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		DigimonService.goSave = true;
		assertTrue(Device.until(() -> !DigimonService.goSave, 3000));
		Device.run(500); // saveOrload clears goSave before it writes
		String system = new File(a.getFilesDir(), "system").getPath();
		ObjectInputStream in = Installation.decryptFile(system, a);
		@SuppressWarnings("unchecked")
		ArrayList<Object> save = (ArrayList<Object>) in.readObject();
		in.close();
		save.set(55, (Long) save.get(55) + 1);
		Installation.encryptFile(system, save, a);

		DigimonService.setGoLoadTrue();
		assertTrue(Device.until(() -> a.getString(R.string.errorSave).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(0, DigimonService.D_stage);
		assertEquals(0, DigimonService.M_life.GetValue());

		// a save that cannot be written is reported too
		ShadowToast.reset();
		File file = new File(system);
		assertTrue(file.delete() && file.mkdir());
		DigimonService.goSave = true;
		assertTrue(Device.until(() -> a.getString(R.string.errorSave).equals(ShadowToast.getTextOfLatestToast()), 5000));
	}
}
