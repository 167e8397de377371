/*
 * Opening menu 6 on a hatched pet shows only the soon toast.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class Menu6SoonTest {
	@Test
	public void menuSixSaysSoon() throws Exception {
		Activity a = Device.launch();
		Device.hatch(a);
		Device.openMenu(a, 6);
		// The toast text is compared with the app's own soon string resource.
		assertEquals(a.getString(R.string.soon), ShadowToast.getTextOfLatestToast());
	}
}
