/*
 * More pictures built once at class load with SystemPix.box, in the same alternating row and
 * column bytes.
 */
package almevio.Digimon.Digifes;

import static almevio.Digimon.Digifes.SystemPix.box;

/**
 * Placeholder pixel art, second set: one solid shape each, in the (row, col) pairs of SystemPix.
 */
public class SystemPix2 {
	// full screens (16 x 32)
	public static final byte[] TL = box(0, 18, 16, 2);
	public static final byte[] battle = box(0, 0, 16, 4);
	public static final byte[] search = box(0, 28, 16, 4);
	public static final byte[] error = box(6, 0, 4, 32);
	public static final byte[] evo = box(0, 8, 2, 16);
	public static final byte[] champ = box(0, 0, 6, 32);
	public static final byte[] moneyInfo = box(0, 24, 2, 8);
	/**
	 * Opposite quarters of the screen: top-left 8 by 16, then bottom-right from (8,16).
	 */
	public static final byte[] battleEffect0 = box(0, 0, 8, 16);
	public static final byte[] battleEffect1 = box(8, 16, 8, 16);
	public static final byte[] jogress1 = box(0, 0, 16, 12);
	public static final byte[] jogress2 = box(0, 20, 16, 12);
	public static final byte[] mismatch = box(6, 6, 4, 20);
	/**
	 * megahit2 to megahit5 are 8-column strips at columns 0, 8, 16 and 24 that together cover the
	 * 32 columns; megahit6 and megahit7 are the top and bottom 4-row bands.
	 */
	public static final byte[] megahit2 = box(0, 0, 16, 8);
	public static final byte[] megahit3 = box(0, 8, 16, 8);
	public static final byte[] megahit4 = box(0, 16, 16, 8);
	public static final byte[] megahit5 = box(0, 24, 16, 8);
	public static final byte[] megahit6 = box(0, 0, 4, 32);
	public static final byte[] megahit7 = box(12, 0, 4, 32);

	// 8 x 8 icons
	public static final byte[] cantEvo = box(0, 0, 8, 2);
	public static final byte[] dpGage = box(0, 0, 2, 8);
	public static final byte[] type4 = box(0, 0, 8, 8);
	public static final byte[] nullAtk = box(3, 3, 2, 2);

	// 16 x 16 sprites
	public static final byte[] logo = box(2, 2, 12, 12);
	/**
	 * Both end on row 15 (6 + 10, 8 + 8), the bottom of a 16-row sprite.
	 */
	public static final byte[] nullMon = box(6, 4, 10, 8);
	public static final byte[] nullMon2 = box(8, 5, 8, 6);
}
