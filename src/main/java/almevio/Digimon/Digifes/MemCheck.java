package almevio.Digimon.Digifes;

import java.util.Random;

// Keeps a value XOR-masked in memory, guarded by a multiple of 929;
// a mismatch between the two resets the service.
public class MemCheck {

	protected static Random Rand = new Random();
	Serect s = new Serect();

	public MemCheck(long value) {
		Init(value);
	}

	public void Init(long value) {
		s.mask = (byte) "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
				.charAt(Rand.nextInt(62));
		SetValue(value);
	}

	public void SetValue(long value) {
		long prevValue = GetValue();
		if (s.primeCheck == prevValue * 929) {
			s.primeCheck = value * 929;
			try{
				s.maskedValue = s.mask ^ value;
			}catch(Exception e){}
		} else {
			DigimonService.reset();
		}
	}

	public long GetValue() {
		if (0 == s.primeCheck % 929) {
			try{
				long l = s.maskedValue ^ s.mask;
				if (s.primeCheck == l * 929) {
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
		long tmp = GetValue();
		SetValue(tmp+value);
	}
}
