/*
 * Holds two longs and a byte, primeCheck, maskedValue and mask, with no methods.
 */
package almevio.Digimon.Digifes;

class Secret {
	protected long primeCheck;
	protected long maskedValue;
	protected byte mask;
}
