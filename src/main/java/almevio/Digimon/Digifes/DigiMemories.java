/*
 * Serializable holder of two long counters, countDown and tranning.
 */
package almevio.Digimon.Digifes;

import java.io.Serializable;

class DigiMemories implements Serializable{
	long countDown;
	long tranning;
}
