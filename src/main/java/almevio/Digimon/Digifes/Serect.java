package almevio.Digimon.Digifes;

class Serect {
	protected long primeCheck;
	protected long maskedValue;
	protected byte mask;
}
