/*
 * Every picture is built once at class load by one of two helpers: box fills a rectangle row by
 * row, digit fills cells from the bottom row upward. Each array alternates a row and a column
 * byte, so its length is twice its cell count. The fields hold no other state, and the screen code
 * takes them as they are.
 */
package almevio.Digimon.Digifes;

/**
 * Placeholder pixel art for the dot screen: each picture is one solid shape, a flat list of
 * (row, col) pairs as DigimonService.enterArray and addArray take them. Screens are 16 rows by
 * 32 columns, icons 8 by 8, digits fill as many cells as their value plus one.
 */
public class SystemPix {

	/** A filled rectangle of rows by cols cells whose top-left cell is (row, col). */
	static byte[] box(int row, int col, int rows, int cols) {
		// Two bytes per cell: box(0, 0, 2, 6) gives 12 cells in 24 bytes, (0,0) to (1,5); zero
		// rows or columns give an empty array.
		byte[] pix = new byte[rows * cols * 2];
		int k = 0;
		for (int r = row; r < row + rows; r++) {
			for (int c = col; c < col + cols; c++) {
				// Coordinates are cast to byte, so values outside -128 to 127 would wrap; every
				// caller here stays within 0 to 31.
				pix[k++] = (byte) r;
				pix[k++] = (byte) c;
			}
		}
		return pix;
	}

	/** The first count cells of a box of width cols and the given rows, filled from the bottom. */
	static byte[] digit(int count, int cols, int rows) {
		byte[] pix = new byte[count * 2];
		for (int i = 0; i < count; i++) {
			// Row counts up from the bottom every cols cells: digit(4, 3, 5) gives (4,0), (4,1),
			// (4,2), then (3,0).
			pix[i * 2] = (byte) (rows - 1 - i / cols);
			// Column restarts at 0 for each new row, so every row fills left to right.
			pix[i * 2 + 1] = (byte) (i % cols);
		}
		return pix;
	}

	// full screens (16 x 32)
	public static final byte[] hungry = box(0, 0, 2, 6);
	public static final byte[] strength = box(0, 0, 2, 10);
	public static final byte[] dpStatus = box(0, 26, 2, 6);
	public static final byte[] battleRatio = box(0, 14, 2, 10);
	public static final byte[] etc = box(0, 0, 2, 14);
	public static final byte[] status = box(0, 0, 1, 32);
	public static final byte[] power = box(0, 0, 2, 4);
	public static final byte[] BJ = box(0, 12, 16, 2);
	public static final byte[] select = box(0, 0, 16, 2);
	public static final byte[] tranningReady = box(4, 4, 8, 24);
	public static final byte[] tranningCount = box(6, 10, 4, 12);
	public static final byte[] tranningEffect0 = box(0, 0, 16, 6);
	public static final byte[] tranningEffect1 = box(4, 0, 8, 12);
	public static final byte[] rock = box(4, 0, 12, 8);
	public static final byte[] rockBroken = box(12, 0, 4, 8);
	public static final byte[] megahit = box(0, 0, 8, 32);
	public static final byte[] superhit = box(8, 0, 8, 32);
	public static final byte[] battle1 = box(2, 2, 12, 12);
	public static final byte[] battle2 = box(2, 18, 12, 12);
	public static final byte[] battleOk = box(5, 5, 6, 22);
	public static final byte[] lightoff = box(0, 0, 16, 32);
	public static final byte[] sleeping0 = box(0, 0, 16, 28);
	public static final byte[] sleeping1 = box(0, 4, 16, 28);
	public static final byte[] cleaning = box(0, 0, 16, 2);
	public static final byte[] death = box(4, 3, 12, 10);

	// 8 x 8 icons
	public static final byte[] arrow = box(2, 3, 4, 3);
	/**
	 * meat1 to meat4 lose two rows from the top each, 8, 6, 4 then 2 rows, all ending on row 7,
	 * the icon's bottom.
	 */
	public static final byte[] meat = box(1, 1, 6, 6);
	public static final byte[] meat1 = box(0, 0, 8, 8);
	public static final byte[] meat2 = box(2, 0, 6, 8);
	public static final byte[] meat3 = box(4, 0, 4, 8);
	public static final byte[] meat4 = box(6, 0, 2, 8);
	/**
	 * The capsules shrink the same way, 6, 4 then 2 rows, each ending on row 6.
	 */
	public static final byte[] capsule1 = box(1, 2, 6, 4);
	public static final byte[] capsule2 = box(3, 2, 4, 4);
	public static final byte[] capsule3 = box(5, 2, 2, 4);
	public static final byte[] diseaseMenu = box(2, 2, 4, 4);
	public static final byte[] disease = box(0, 0, 3, 3);
	public static final byte[] kega = box(0, 5, 3, 3);
	public static final byte[] delight = box(0, 0, 2, 8);
	public static final byte[] rage0 = box(0, 0, 4, 4);
	public static final byte[] rage1 = box(0, 4, 4, 4);
	public static final byte[] shit0 = box(4, 1, 4, 6);
	public static final byte[] shit1 = box(3, 2, 5, 4);
	public static final byte[] sleep0 = box(0, 4, 2, 2);
	public static final byte[] sleep1 = box(2, 6, 2, 2);
	public static final byte[] heartFull = box(0, 1, 6, 6);
	public static final byte[] heartEmpty = box(2, 3, 2, 2);
	public static final byte[] okay = box(0, 0, 6, 6);
	public static final byte[] no = box(2, 2, 2, 2);
	public static final byte[] on = box(1, 1, 6, 6);
	public static final byte[] off = box(3, 3, 2, 2);
	public static final byte[] type1 = box(0, 0, 2, 8);
	public static final byte[] type2 = box(0, 0, 4, 8);
	public static final byte[] type3 = box(0, 0, 6, 8);
	public static final byte[] percent = box(0, 0, 5, 5);
	public static final byte[] classical = box(0, 0, 5, 10);
	public static final byte[] pendulum = box(0, 0, 5, 3);
	public static final byte[] multi = box(0, 0, 4, 8);
	public static final byte[] hp = box(0, 0, 4, 2);
	public static final byte[] bar = box(0, 0, 3, 2);

	// digits: small in a 3 x 5 box, big in a 6 x 7 box
	public static final byte[] smallNumber0 = digit(1, 3, 5);
	public static final byte[] smallNumber1 = digit(2, 3, 5);
	public static final byte[] smallNumber2 = digit(3, 3, 5);
	public static final byte[] smallNumber3 = digit(4, 3, 5);
	public static final byte[] smallNumber4 = digit(5, 3, 5);
	public static final byte[] smallNumber5 = digit(6, 3, 5);
	public static final byte[] smallNumber6 = digit(7, 3, 5);
	public static final byte[] smallNumber7 = digit(8, 3, 5);
	public static final byte[] smallNumber8 = digit(9, 3, 5);
	public static final byte[] smallNumber9 = digit(10, 3, 5);
	/**
	 * Big digits take four times value plus one cells in a 6-wide box: bigNumber0 has 4 cells on
	 * row 6, and bigNumber9 has 40, its last cell (39) on row 6 - 39/6 = 0.
	 */
	public static final byte[] bigNumber0 = digit(4, 6, 7);
	public static final byte[] bigNumber1 = digit(8, 6, 7);
	public static final byte[] bigNumber2 = digit(12, 6, 7);
	public static final byte[] bigNumber3 = digit(16, 6, 7);
	public static final byte[] bigNumber4 = digit(20, 6, 7);
	public static final byte[] bigNumber5 = digit(24, 6, 7);
	public static final byte[] bigNumber6 = digit(28, 6, 7);
	public static final byte[] bigNumber7 = digit(32, 6, 7);
	public static final byte[] bigNumber8 = digit(36, 6, 7);
	public static final byte[] bigNumber9 = digit(40, 6, 7);
}
