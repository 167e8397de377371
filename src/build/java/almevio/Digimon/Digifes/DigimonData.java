package almevio.Digimon.Digifes;

import static almevio.Digimon.Digifes.SystemPix.box;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes the game data that DigimonService.loadDigimonInfo reads from the assets: Digimon.DB (the
 * checksum of every number) and DigimonN.DB (one DigimonDB each), encrypted with the loader's key.
 * Run by the build before aapt packages the assets: java DigimonData outputFolder.
 */
public class DigimonData {
	/** Numbers by stage, as the evolution code reaches them: eggs, Baby I, Baby II, Child, Adult, Perfect, Ultimate, Super Ultimate. */
	static final short[][] STAGES = {
			{24, 25, 227, 228, 736},
			{110, 218, 321, 705},
			{90, 111, 133, 219, 251, 322, 347, 393, 704, 710, 726, 728},
			{5, 77, 91, 92, 93, 112, 113, 114, 134, 163, 164, 194, 204, 220, 233, 242, 252, 256, 293, 305,
			309, 323, 335, 339, 348, 353, 382, 386, 394, 399, 654, 709, 716, 719, 721, 729, 730, 731, 732},
			{6, 7, 8, 10, 11, 12, 34, 56, 58, 74, 80, 82, 83, 94, 95, 96, 97, 98, 99, 115, 116, 117, 118, 119,
			120, 121, 135, 136, 137, 142, 150, 151, 152, 153, 154, 159, 165, 166, 167, 168, 170, 175, 195,
			205, 221, 234, 236, 243, 253, 257, 282, 286, 294, 302, 306, 310, 313, 324, 328, 331, 336, 340,
			343, 349, 354, 371, 374, 377, 383, 387, 390, 395, 400, 403, 410, 414, 464, 469, 472, 655, 675,
			679, 682, 683, 684, 706, 708, 712, 720, 725},
			{13, 14, 15, 17, 18, 41, 62, 64, 65, 66, 67, 68, 84, 86, 87, 100, 101, 102, 103, 104, 105, 122,
			123, 124, 125, 126, 127, 128, 139, 143, 144, 155, 156, 161, 172, 173, 176, 179, 197, 198, 201,
			206, 215, 222, 235, 237, 244, 254, 258, 267, 283, 287, 295, 300, 303, 307, 311, 325, 329, 332,
			337, 341, 344, 350, 355, 369, 370, 372, 375, 378, 380, 384, 388, 391, 396, 401, 404, 411, 415,
			417, 419, 465, 467, 470, 476, 658, 676, 680, 685, 715, 717, 733, 735},
			{20, 21, 22, 23, 69, 70, 71, 72, 106, 107, 108, 109, 129, 130, 131, 132, 177, 178, 180, 181, 183,
			184, 185, 186, 188, 189, 190, 192, 193, 199, 202, 203, 207, 212, 223, 238, 245, 255, 259, 268,
			284, 288, 296, 301, 304, 308, 312, 314, 326, 330, 333, 338, 342, 345, 351, 356, 364, 373, 376,
			379, 381, 385, 389, 392, 397, 402, 405, 406, 412, 416, 418, 420, 466, 468, 471, 661, 681, 689,
			691, 692, 699, 701, 702, 703, 707, 711, 713, 714, 718, 722, 727, 734},
			{200}};

	// Per stage: seconds per hunger step, seconds of life before the next form, bedtime hour,
	// maximum DP (shown halved), the giga floor, the hunger cap for feeding and the megahit period.
	static final short[] CALL_CYCLE = {180, 180, 600, 1800, 2700, 3600, 3600, 3600};
	static final int[] LIFE = {60, 3600, 21600, 86400, 172800, 259200, 345600, 432000};
	static final byte[] SLEEP_TIME = {20, 20, 20, 21, 21, 22, 22, 23};
	static final short[] MAX_DP = {0, 8, 10, 16, 20, 30, 40, 40};
	static final byte[] MIN_GIGA = {0, 5, 10, 15, 20, 30, 40, 40};
	static final byte[] MAX_GIGA = {8, 8, 8, 8, 8, 8, 8, 8};
	static final byte[] MEGAHIT = {3, 3, 3, 4, 5, 6, 7, 8};

	public static void main(String[] args) throws Exception {
		byte[] key = new byte[16];
		for (int i = 0; i < 16; i++) key[i] = (byte) (i * DigimonService.primeKey);
		SecretKeySpec skey = new SecretKeySpec(key, "AES");
		ArrayList<Long> checks = new ArrayList<Long>();
		for (short n = 0; n <= DigimonService.MAX_DIGIMON; n++) {
			DigimonDB db = record(n);
			checks.add(db.checkSum);
			write(args[0] + "/Digimon" + n + ".DB", db, skey);
		}
		write(args[0] + "/Digimon.DB", checks, skey);
	}

	static DigimonDB record(short n) {
		DigimonDB db = new DigimonDB();
		db.number = n;
		db.checkSum = DigimonService.primeKey * (n + 1L);
		int stage = -1;
		for (int s = 0; s < STAGES.length; s++)
			for (short m : STAGES[s]) if (m == n) stage = s;
		boolean inTree = stage >= 0;
		if (!inTree) stage = 0;
		db.stage = (byte) stage;
		db.type = (byte) (stage <= 1 ? 0 : 1 + n % 3); // Baby I keeps the type 0 that hatching gives
		db.callCycle = CALL_CYCLE[stage];
		db.life = LIFE[stage];
		db.sleeptime = SLEEP_TIME[stage];
		db.maxDp = MAX_DP[stage];
		db.minGiga = MIN_GIGA[stage];
		db.maxGiga = MAX_GIGA[stage];
		db.megahit = MEGAHIT[stage];
		db.battle = inTree && stage >= 3;
		db.jogress = inTree && stage == 4;
		// Placeholder sprites, one solid shape each, growing with the stage: standing, stepping,
		// crouching, crying, battle stance, jumping for joy, bristling, attacking, sick, asleep.
		int h = Math.min(14, 4 + stage * 2), w = Math.min(12, 4 + stage), c = 8 - w / 2;
		db.move0 = box(16 - h, c, h, w);
		db.move1 = box(16 - h, c + 1, h, w);
		db.move2 = box(17 - h, c - 1, h - 1, w + 2);
		db.cry = box(16 - h, c + 1, h, w - 2);
		db.bu = box(16 - h, c, h, w + 2);
		db.happy = box(14 - h, c, h, w);
		db.angry = box(16 - h, c - 1, h, w + 2);
		db.attack = box(16 - h, c - 2, h, w);
		db.weapon = box(3, 1, 2, 6);
		db.disease0 = box(18 - h, c, h - 2, w);
		db.disease1 = box(18 - h, c + 1, h - 2, w);
		db.sleep0 = box(16 - w / 2, c - 2, w / 2, w + 4);
		db.sleep1 = box(15 - w / 2, c - 2, w / 2 + 1, w + 4);
		return db;
	}

	static void write(String file, Object data, SecretKeySpec skey) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skey);
		try (ObjectOutputStream out = new ObjectOutputStream(new CipherOutputStream(new FileOutputStream(file), cipher))) {
			out.writeObject(data);
		}
	}
}
