/*
 * SetValue accepts a new value only while the stored check still matches the current decoded
 * value; otherwise it calls DigimonService.reset. GetValue returns 0 when the check is not a
 * multiple of primeKey or does not match the decoded value.
 */
package almevio.Digimon.Digifes;

import java.util.Random;

// Keeps a value XOR-masked in memory, guarded by a multiple of 929;
// a mismatch between the two resets the service.
public class MemCheck {

	protected static Random Rand = new Random();
	Secret s = new Secret();

	public MemCheck(long value) {
		Init(value);
	}

	public void Init(long value) {
		// The mask is one random character from the first 62 of DigimonService.words.
		s.mask = (byte) DigimonService.words
				.charAt(Rand.nextInt(62));
		SetValue(value);
	}

	public void SetValue(long value) {
		long prevValue = GetValue();
		if (s.primeCheck == prevValue * DigimonService.primeKey) {
			s.primeCheck = value * DigimonService.primeKey;
			try{
				s.maskedValue = s.mask ^ value;
			}catch(Exception e){}
		} else {
			DigimonService.reset();
		}
	}

	public long GetValue() {
		if (0 == s.primeCheck % DigimonService.primeKey) {
			try{
				long l = s.maskedValue ^ s.mask;
				if (s.primeCheck == l * DigimonService.primeKey) {
					return l;
				} else {
					return 0;
				}
			}catch(Exception e){
				return 0;
			}
		} else {
			return 0;
		}
	}
	public void AddValue(long value){
		// Goes through GetValue and SetValue, so a store that no longer matches triggers a reset
		// instead of an addition.
		SetValue(GetValue()+value);
	}
}
