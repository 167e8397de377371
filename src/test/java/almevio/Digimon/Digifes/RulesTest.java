/*
 * Checks three game rules: a guarded value changed outside its setter, a data record whose
 * checksum no longer matches the list, and the 16-byte tamer-name filter.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the game rests on: guarded values, the game data's checksums and the tamer name's byte limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class RulesTest {
	@Test
	public void aValueChangedBehindTheGamesBackReadsZeroAndItsNextChangeResetsThePet() throws Exception {
		Device.hatch(Device.launch());
		DigimonService.M_money.SetValue(500);
		// Flipping one bit of the masked value breaks its match, so GetValue reads 0 and the next
		// AddValue resets the pet.
		DigimonService.M_money.s.maskedValue ^= 64;
		assertEquals(0, DigimonService.M_money.GetValue());
		DigimonService.M_money.AddValue(1);
		assertEquals(0, DigimonService.D_stage);
		assertEquals(0, DigimonService.M_life.GetValue());
	}

	@Test
	public void aRecordWhoseChecksumDiffersFromTheListIsRefused() throws Exception {
		Device.launch();
		assertNotNull(DigimonService.loadDigimonInfo(705));
		// set returns the old checksum, which is put back so that record still loads afterwards.
		long check = DigimonService.allCheck.set(705, 929L);
		assertNull(DigimonService.loadDigimonInfo(705));
		DigimonService.allCheck.set(705, check);
		assertEquals(3, DigimonService.loadDigimonInfo(91).stage);
	}

	@Test
	public void theTamerNameTakesSixteenBytesOfKoreanOrLatinLetters() {
		Editable name = new SpannableStringBuilder();
		name.setFilters(new InputFilter[] {new ByteCalc(16, "KSC5601")});
		// KSC5601 takes two bytes per Hangul syllable, so nine syllables would need 18 bytes and
		// the ninth is refused. With Tai, 3 + 6 × 2 = 15 bytes fit, and the seventh syllable would
		// make 17.
		for (char c : "가나다라마바사아자".toCharArray()) name.append(c);
		assertEquals("가나다라마바사아", name.toString());
		name.clear();
		for (char c : "Tai가나다라마바사".toCharArray()) name.append(c);
		assertEquals("Tai가나다라마바", name.toString());
	}
}
