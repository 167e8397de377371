package almevio.Digimon.Digifes;
import android.app.Service;
import android.content.Intent;
import java.util.HashMap;

/**
 * Every field is static. All instances of this service, and any thread calling evolution, share
 * one set of care counters and one history map.
 */
public class DigimonService extends Service {
	public static MemCheck M_MaxDP, M_life, M_giga, M_dp;

	public static boolean D_drool, D_alarmHungry2, D_alarmStrength2;
	public static byte D_tranningCount, D_penalty, D_penaltySleep, D_deathCount, D_maxMotion;
	public static short D_hungryCount, D_strengthCount;
	/**
	 * This amount is added to the life value at the next reset, then cleared.
	 */
	public static long lifeTemp;
	/**
	 * Keys are Byte, so every lookup casts its index to byte. A plain int key would box to
	 * Integer, never equal a Byte key, and get would return null.
	 */
	public static HashMap<Byte, Short> pastEvo;
	/**
	 * minGiga is set from M_giga at each reset, truncated to a byte.
	 */
	static byte minGiga, process_stage;
	/**
	 * callCycle is the starting value for D_strengthCount on each reset.
	 */
	static short callCycle;
	private static final Intent evolution;
	/**
	 * While this is true, evolution waits before acting.
	 */
	static boolean enter;
	/**
	 * This flag is read by the wait loop in evolution. Once it is true, it releases a waiting
	 * caller even while enter is still set.
	 */
	public static boolean running;
	
	/**
	 * Advances the form given by digimon by at most one step. The target is chosen from the care
	 * counters and the forms kept in pastEvo. Codes not listed fall through every branch and leave
	 * all state unchanged. Most later stages step only when advanceEvo() returns true; a false
	 * result keeps the current form, except for 233.
	 */
	public void evolution(short digimon) {
		// 진입 중이면 서비스가 실행될 때까지 대기
		while(enter) {
			// The loop blocks the calling thread in 1 ms sleeps. It ends when running becomes true
			// or when enter is cleared. If neither happens, it never returns.
			try {
				if(running) break;
				Thread.sleep(1);
			} catch(InterruptedException e) {
				// An interrupt is only printed and the loop keeps waiting. Sleep clears the
				// thread's interrupted status when it throws, so callers further up do not see the
				// interrupt.
				e.printStackTrace();
			}
		}

		// 알: 첫 형태로 바꾸고 돌봄 상태 초기화
		if(24 == digimon) {
			// Forms 24, 25, 227, 228 and 736 share this reset and differ only in the form set
			// here. 24 and 736 both lead to 705. Keep the five blocks in step when changing one.
			setDigimon(705);
			// This must run before lifeTemp is cleared at the end of the block, or the
			// carried-over amount is lost. Example: lifeTemp 40 gives a life value of 41.
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			// The strength count restarts at callCycle, while the hunger count restarts at 0.
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			// This counter is decremented, not reset, so its value carries over from the previous
			// form. As a byte, it wraps from -128 to 127.
			D_penaltySleep--;
			// The cast keeps only the low 8 bits. A value of 300 is stored as 44, and 200 as -56.
			minGiga = (byte) M_giga.GetValue();
			// The current value is refilled to the maximum as read at this moment.
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			// lifeTemp is cleared last, after M_life has taken it into account.
			lifeTemp = 0;
		} else if(25 == digimon) {
			setDigimon(110);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(227 == digimon) {
			setDigimon(321);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(228 == digimon) {
			setDigimon(218);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(736 == digimon){
			setDigimon(705);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(705 == digimon){
			// D_tranningCount is a signed byte. 6 or more selects the first form, 3 to 5 the
			// second, and anything lower, including negatives, the third. Example: a count of 4
			// gives 90.
			if(5 < D_tranningCount) {
				evolution2((short) 133);
			} else if(2 < D_tranningCount) {
				evolution2((short) 90);
			} else {
				evolution2((short) 726);
			}
		} else if(110 == digimon){
			// The thresholds are the same as for 705; only the three targets differ.
			if(5 < D_tranningCount) {
				evolution2((short) 111);
			} else if(2 < D_tranningCount) {
				evolution2((short) 251);
			} else {
				evolution2((short) 710);
			}
		} else if(321 == digimon){
			if(5 < D_tranningCount) {
				evolution2((short) 322);
			} else if(2 < D_tranningCount) {
				evolution2((short) 704);
			} else {
				evolution2((short) 347);
			}
		} else if(218 == digimon){
			if(5 < D_tranningCount) {
				evolution2((short) 219);
			} else if(2 < D_tranningCount) {
				evolution2((short) 393);
			} else {
				evolution2((short) 728);
			}
		} else if(133 == digimon){
			// pastEvo에 저장된 이전 단계 형태에 따라 진화 경로 결정
			String temp = 736 == pastEvo.get((byte) 0) ? "본1"
					: 24 == pastEvo.get((byte) 0) ? "본2" : "";
			// pastEvo key 0 must be present here. get returns null for a missing key, and unboxing
			// null for the int comparison above throws NullPointerException. The comparison is by
			// value, because one side is a primitive int. When key 0 holds neither 736 nor 24,
			// temp stays empty and no step is taken.
			if("본1".equals(temp)) {
				// On the 736 path, this step checks the training count alone, with 6 or more
				// giving 721. The 24 path goes through rookieEvo instead.
				if(5 < D_tranningCount) {
					evolution2((short) 721);
				} else {
					evolution2((short) 77);
				}
			} else if("본2".equals(temp)) {
				rookieEvo(77, 134, 309);
			}
		} else if(90 == digimon) {
			rookieEvo(91, 92, 305);
		} else if(726 == digimon) {
			rookieEvo(242, 716, 293);
		} else if(111 == digimon) {
			rookieEvo(112, 719, 114);
		} else if(251 == digimon) {
			rookieEvo(252, 113, 164);
		} else if(710 == digimon) {
			rookieEvo(256, 93, 731);
		} else if(322 == digimon) {
			rookieEvo(323, 335, 339);
		} else if(704 == digimon) {
			rookieEvo(353, 709, 730);
		} else if(347 == digimon) {
			rookieEvo(204, 348, 732);
		} else if(219 == digimon) {
			rookieEvo(220, 382, 654);
		} else if(393 == digimon){
			rookieEvo(394, 399, 5);
		} else if(728 == digimon){
			rookieEvo(386, 163, 729);
		} else if(77 == digimon){
			// The same key 0 rule as for 133 applies. 736 leads straight to 720, 24 leads to
			// champEvo, and any other stored form takes no step.
			String temp = 736 == pastEvo.get((byte) 0) ? "본1"
					: 24 == pastEvo.get((byte) 0) ? "본2" : "";
			if("본1".equals(temp)) {
				evolution2((short) 720);
			} else if("본2".equals(temp)) {
				// The fourth champEvo argument is shared by every call from one rookie group (137,
				// 175, 371 or 410). Each of those forms has its own branch further down that picks
				// the next step from pastEvo key 3.
				champEvo(56, 34, 135, 137);
			}
		} else if(134 == digimon) {
			champEvo(117, 136, 168, 137);
		} else if(309 == digimon) {
			champEvo(310, 153, 97, 137);
		} else if(91 == digimon){
			champEvo(94, 98, 95, 137);
		} else if(92 == digimon) {
			champEvo(236, 708, 96, 137);
		} else if(305 == digimon) {
			champEvo(306, 74, 675, 137);
		} else if(242 == digimon){
			champEvo(243, 7, 679, 137);
		} else if(716 == digimon) {
			champEvo(313, 302, 159, 137);
		} else if(293 == digimon) {
			champEvo(294, 80, 150, 137);
		} else if(112 == digimon){
			champEvo(115, 116, 142, 175);
		} else if(719 == digimon) {
			champEvo(118, 117, 58, 175);
		} else if(114 == digimon){
			champEvo(121, 120, 152, 175);
		} else if(252 == digimon) {
			champEvo(253, 95, 97, 175);
		} else if(113 == digimon){
			champEvo(152, 119, 116, 175);
		} else if(164 == digimon){
			champEvo(119, 166, 167, 175);
		} else if(256 == digimon) {
			champEvo(257, 83, 142, 175);
		} else if(93 == digimon) {
			champEvo(99, 98, 253, 175);
		} else if(731 == digimon) {
			champEvo(684, 6, 95, 175);
		} else if(323 == digimon){
			champEvo(324, 328, 331, 371);
		} else if(335 == digimon) {
			champEvo(336, 282, 374, 371);
		} else if(339 == digimon){
			champEvo(340, 343, 136, 371);
		} else if(353 == digimon) {
			champEvo(354, 135, 286, 371);
		} else if(709 == digimon) {
			champEvo(682, 166, 167, 371);
		} else if(730 == digimon) {
			champEvo(464, 8, 377, 371);
		} else if(204 == digimon) {
			champEvo(205, 34, 340, 371);
		} else if(348 == digimon){
			champEvo(349, 56, 343, 371);
		} else if(732 == digimon) {
			champEvo(706, 150, 683, 371);
		} else if(220 == digimon) {
			champEvo(221, 403, 11, 410);
		} else if(382 == digimon){
			champEvo(383, 469, 302, 410);
		} else if(654 == digimon) {
			champEvo(655, 82, 10, 410);
		} else if(394 == digimon){
			champEvo(395, 170, 120, 410);
		} else if(399 == digimon) {
			champEvo(400, 390, 472, 410);
		} else if(5 == digimon){
			champEvo(10, 167, 12, 410);
		} else if(386 == digimon) {
			champEvo(387, 390, 683, 410);
		} else if(163 == digimon){
			champEvo(165, 725, 243, 410);
		} else if(729 == digimon){
			champEvo(154, 151, 137, 410);
		} else if(56 == digimon) {
			// This form reads the one stored at pastEvo key 3, which must be present. The chain is
			// tested in order and the first match wins. The fallback "본2" has no branch of its
			// own, so a form reached from any other lineage stays as it is.
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				// The same target set is reached from several forms. For example, 62, 41, 172, 139
				// is also used for 34, 135 and 137 when key 3 holds 77. Keep matching sets in step
				// when changing one.
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(350, 62, 344, 372);
			}
		} else if(34 == digimon) {
			String temp = 204 == pastEvo.get((byte) 3) ? "본1"
					: 77 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(41, 41, 341, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			}
		} else if(135 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 353 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(355, 380, 287, 372);
			}
		} else if(117 == digimon){
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(124, 67, 144, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(123, 124, 173, 176);
			}
		} else if(136 == digimon) {
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 339 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(124, 67, 144, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			}
		} else if(168 == digimon) {
			// There is no history check here, because every path into 168 uses the same target
			// set.
			if(advanceEvo()) perfectEvo(124, 67, 144, 139);
		} else if(310 == digimon) {
			if(advanceEvo()) perfectEvo(370, 155, 179, 139);
		} else if(153 == digimon) {
			if(advanceEvo()) perfectEvo(370, 155, 179, 139);
		} else if(97 == digimon) {
			String temp = 309 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(370, 155, 179, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			}
		} else if(94 == digimon){
			if(advanceEvo()) perfectEvo(100, 104, 101, 139);
		} else if(98 == digimon) {
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(100, 104, 101, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(105, 104, 254, 176);
			}
		} else if(95 == digimon){
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3"
							: 731 == pastEvo.get((byte) 3) ? "본4" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(100, 104, 101, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(685, 13, 101, 176);
			}
		} else if(236 == digimon) {
			if(advanceEvo()) perfectEvo(237, 66, 102, 139);
		} else if(708 == digimon){
			if(advanceEvo()) perfectEvo(237, 66, 102, 139);
		} else if(96 == digimon) {
			if(advanceEvo()) perfectEvo(237, 66, 102, 139);
		} else if(306 == digimon) {
			if(advanceEvo()) perfectEvo(307, 64, 676, 139);
		} else if(74 == digimon) {
			if(advanceEvo()) perfectEvo(307, 64, 676, 139);
		} else if(675 == digimon){
			if(advanceEvo()) perfectEvo(307, 64, 676, 139);
		} else if(243 == digimon) {
			String temp = 242 == pastEvo.get((byte) 3) ? "본1"
					: 163 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(244, 14, 680, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(172, 717, 244, 411);
			}
		} else if(7 == digimon) {
			if(advanceEvo()) perfectEvo(244, 14, 680, 139);
		} else if(679 == digimon){
			if(advanceEvo()) perfectEvo(244, 14, 680, 139);
		} else if(313 == digimon){
			if(advanceEvo()) perfectEvo(201, 303, 735, 139);
		} else if(302 == digimon) {
			String temp = 716 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(201, 303, 735, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(384, 470, 303, 411);
			}
		} else if(159 == digimon) {
			if(advanceEvo()) perfectEvo(201, 303, 735, 139);
		} else if(294 == digimon) {
			if(advanceEvo()) perfectEvo(295, 369, 65, 139);
		} else if(80 == digimon) {
			if(advanceEvo()) perfectEvo(295, 369, 65, 139);
		} else if(150 == digimon) {
			String temp = 293 == pastEvo.get((byte) 3) ? "본1"
					: 732 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(295, 369, 65, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(733, 65, 84, 372);
			}
		} else if(137 == digimon){
			String temp = "";
			// advanceEvo() is evaluated here and again inside the chosen branch below, so a step
			// needs both calls to return true. When the first call returns false, temp stays empty
			// and no branch runs.
			if(advanceEvo()) temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 134 == pastEvo.get((byte) 3) ? "본2"
							: 309 == pastEvo.get((byte) 3) ? "본3"
									: 91 == pastEvo.get((byte) 3) ? "본4" :
										92 == pastEvo.get((byte) 3) ? "본5"
												: 305 == pastEvo.get((byte) 3) ? "본6"
														: 242 == pastEvo.get((byte) 3) ? "본7"
																: 716 == pastEvo.get((byte) 3) ? "본8"
																		: 293 == pastEvo.get((byte) 3) ? "본9"
																				: 729 == pastEvo.get((byte) 3) ? "본10" : "";
				// Each recorded form maps to the set used by the individual branch for that
				// lineage. For example, key 3 holding 91 gives the same set as form 94.
				if("본1".equals(temp)) {
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			} else if("본2".equals(temp)) {
				if(advanceEvo()) perfectEvo(124, 67, 144, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(370, 155, 179, 139);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(100, 104, 101, 139);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(237, 66, 102, 139);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(307, 64, 676, 139);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(244, 14, 680, 139);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(201, 303, 735, 139);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(295, 369, 65, 139);
			} else if("본10".equals(temp)){
				if(advanceEvo()) perfectEvo(156, 161, 68, 411);
			}
		} else if(115 == digimon) {
			if(advanceEvo()) perfectEvo(122, 123, 103, 176);
		} else if(116 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 113 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(122, 123, 103, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			}
		} else if(142 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 256 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(122, 123, 103, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(258, 87, 103, 176);
			}
		} else if(118 == digimon) {
			if(advanceEvo()) perfectEvo(123, 124, 173, 176);
		} else if(58 == digimon) {
			if(advanceEvo()) perfectEvo(123, 124, 173, 176);
		} else if(121 == digimon) {
			if(advanceEvo()) perfectEvo(128, 127, 125, 176);
		} else if(120 == digimon) {
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 394 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(128, 127, 125, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(396, 197, 127, 411);
			}
		} else if(152 == digimon){
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 113 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(128, 127, 125, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			}
		} else if(253 == digimon) {
			String temp = 252 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(105, 104, 254, 176);
			}
		} else if(119 == digimon) {
			String temp = 113 == pastEvo.get((byte) 3) ? "본1"
					: 164 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			}
		} else if(166 == digimon) {
			String temp = 164 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(64, 467, 658, 372);
			}
		} else if(167 == digimon) {
			String temp = 709 == pastEvo.get((byte) 3) ? "본1"
					: 164 == pastEvo.get((byte) 3) ? "본3"
							: 5 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(64, 467, 658, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(17, 658, 419, 411);
			}
		} else if(257 == digimon) {
			if(advanceEvo()) perfectEvo(258, 87, 103, 176);
		} else if(83 == digimon) {
			if(advanceEvo()) perfectEvo(258, 87, 103, 176);
		} else if(99 == digimon) {
			if(advanceEvo()) perfectEvo(105, 104, 254, 176);
		} else if(684 == digimon){
			if(advanceEvo()) perfectEvo(685, 13, 101, 176);
		} else if(6 == digimon) {
			if(advanceEvo()) perfectEvo(685, 13, 101, 176);
		} else if(175 == digimon){
			// Here 719 maps to "본2", which does have a branch. The fallback is "본10", which has
			// none, so any recorded form not listed leaves the form unchanged.
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본2"
							: 114 == pastEvo.get((byte) 3) ? "본3"
									: 252 == pastEvo.get((byte) 3) ? "본4"
											: 113 == pastEvo.get((byte) 3) ? "본5"
													: 164 == pastEvo.get((byte) 3) ? "본6"
															: 256 == pastEvo.get((byte) 3) ? "본7"
																	: 93 == pastEvo.get((byte) 3) ? "본8"
																			: 731 == pastEvo.get((byte) 3) ? "본9" : "본10";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(122, 123, 103, 176);
			} else if("본2".equals(temp)){
				if(advanceEvo()) perfectEvo(123, 124, 173, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(128, 127, 125, 176);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(258, 87, 103, 176);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(105, 104, 254, 176);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(685, 13, 101, 176);
			}
		} else if(324 == digimon) {
			if(advanceEvo()) perfectEvo(325, 329, 332, 372);
		} else if(328 == digimon) {
			if(advanceEvo()) perfectEvo(325, 329, 332, 372);
		} else if(331 == digimon){
			if(advanceEvo()) perfectEvo(325, 329, 332, 372);
		} else if(336 == digimon){
			if(advanceEvo()) perfectEvo(337, 283, 375, 372);
		} else if(282 == digimon) {
			if(advanceEvo()) perfectEvo(337, 283, 375, 372);
		} else if(374 == digimon){
			if(advanceEvo()) perfectEvo(337, 283, 375, 372);
		} else if(340 == digimon) {
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 204 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(41, 41, 341, 372);
			}
		} else if(343 == digimon) {
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(350, 62, 344, 372);
			}
		} else if(354 == digimon){
			if(advanceEvo()) perfectEvo(355, 380, 287, 372);
		} else if(286 == digimon){
			if(advanceEvo()) perfectEvo(355, 380, 287, 372);
		} else if(682 == digimon){
			if(advanceEvo()) perfectEvo(64, 467, 658, 372);
		} else if(464 == digimon){
			if(advanceEvo()) perfectEvo(465, 15, 378, 372);
		} else if(8 == digimon){
			if(advanceEvo()) perfectEvo(465, 15, 378, 372);
		} else if(377 == digimon){
			if(advanceEvo()) perfectEvo(465, 15, 378, 372);
		} else if(205 == digimon) {
			if(advanceEvo()) perfectEvo(41, 41, 341, 372);
		} else if(349 == digimon) {
			if(advanceEvo()) perfectEvo(350, 62, 344, 372);
		} else if(706 == digimon) {
			if(advanceEvo()) perfectEvo(733, 65, 84, 372);
		} else if(683 == digimon){
			String temp = 732 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(733, 65, 84, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(388, 391, 84, 411);
			}
		} else if(371 == digimon) {
			// The fallback here is "본2", which has no branch. Every listed form maps to one of
			// "본1" and "본3" to "본10".
			String temp = 323 == pastEvo.get((byte) 3) ? "본1"
					: 335 == pastEvo.get((byte) 3) ? "본3"
							: 339 == pastEvo.get((byte) 3) ? "본4"
									: 353 == pastEvo.get((byte) 3) ? "본5"
											: 709 == pastEvo.get((byte) 3) ? "본6"
													: 730 == pastEvo.get((byte) 3) ? "본7"
															: 204 == pastEvo.get((byte) 3) ? "본8"
																	: 348 == pastEvo.get((byte) 3) ? "본9"
																			: 732 == pastEvo.get((byte) 3) ? "본10" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(325, 329, 332, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(337, 283, 375, 372);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(355, 380, 287, 372);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(64, 467, 658, 372);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(465, 15, 378, 372);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(41, 41, 341, 372);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(350, 62, 344, 372);
			} else if("본10".equals(temp)){
				if(advanceEvo()) perfectEvo(733, 65, 84, 372);
			}
		} else if(221 == digimon) {
			if(advanceEvo()) perfectEvo(222, 404, 18, 411);
		} else if(403 == digimon){
			if(advanceEvo()) perfectEvo(222, 404, 18, 411);
		} else if(11 == digimon) {
			if(advanceEvo()) perfectEvo(222, 404, 18, 411);
		} else if(383 == digimon){
			if(advanceEvo()) perfectEvo(384, 470, 303, 411);
		} else if(469 == digimon){
			if(advanceEvo()) perfectEvo(384, 470, 303, 411);
		} else if(655 == digimon){
			if(advanceEvo()) perfectEvo(86, 86, 17, 411);
		} else if(82 == digimon) {
			if(advanceEvo()) perfectEvo(86, 86, 17, 411);
		} else if(10 == digimon){
			String temp = 654 == pastEvo.get((byte) 3) ? "본1"
					: 5 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(86, 86, 17, 411);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(17, 658, 419, 411);
			}
		} else if(395 == digimon) {
			if(advanceEvo()) perfectEvo(396, 197, 127, 411);
		} else if(170 == digimon){
			if(advanceEvo()) perfectEvo(396, 197, 127, 411);
		} else if(400 == digimon) {
			if(advanceEvo()) perfectEvo(401, 391, 417, 411);
		} else if(390 == digimon) {
			String temp = 399 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(401, 391, 417, 411);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(388, 391, 84, 411);
			}
		} else if(472 == digimon){
			if(advanceEvo()) perfectEvo(401, 391, 417, 411);
		} else if(12 == digimon) {
			if(advanceEvo()) perfectEvo(17, 658, 419, 411);
		} else if(387 == digimon){
			if(advanceEvo()) perfectEvo(388, 391, 84, 411);
		} else if(165 == digimon){
			if(advanceEvo()) perfectEvo(172, 717, 244, 411);
		} else if(725 == digimon){
			if(advanceEvo()) perfectEvo(172, 717, 244, 411);
		} else if(154 == digimon){
			if(advanceEvo()) perfectEvo(156, 161, 68, 411);
		} else if(151 == digimon){
			if(advanceEvo()) perfectEvo(156, 161, 68, 411);
		} else if(410 == digimon) {
			// This follows the same pattern as 371: the fallback "본2" takes no step, and each
			// listed form selects one target set.
			String temp = 220 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3"
							: 654 == pastEvo.get((byte) 3) ? "본4"
									: 394 == pastEvo.get((byte) 3) ? "본5"
											: 399 == pastEvo.get((byte) 3) ? "본6"
													: 5 == pastEvo.get((byte) 3) ? "본7"
															: 386 == pastEvo.get((byte) 3) ? "본8"
																	: 163 == pastEvo.get((byte) 3) ? "본9"
																			: 729 == pastEvo.get((byte) 3) ? "본10" :  "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(222, 404, 18, 411);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(384, 470, 303, 411);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(86, 86, 17, 411);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(396, 197, 127, 411);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(401, 391, 417, 411);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(17, 658, 419, 411);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(388, 391, 84, 411);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(172, 717, 244, 411);
			} else if("본10".equals(temp)){
				if(advanceEvo()) perfectEvo(156, 161, 68, 411);
			}
		} else if(62 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				// ultiEvo is grouped the same way. The fourth argument is 189, 177, 373 or 412 by
				// lineage, and each of those forms appears as the fourth perfectEvo argument's
				// successor in the branches for 139, 176, 372 and 411.
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(351, 69, 345, 373);
			}
		} else if(41 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 204 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(183, 183, 342, 373);
			}
		} else if(172 == digimon) {
			// This form checks pastEvo key 4, not key 3 like its neighbours, so key 4 must be
			// present.
			String temp = 135 == pastEvo.get((byte) 4) ? "본1"
					: 165 == pastEvo.get((byte) 4) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(71, 702, 245, 412);
			}
		} else if(124 == digimon) {
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(130, 71, 713, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(202, 130, 186, 177);
			}
		} else if(67 == digimon) {
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 339 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(130, 71, 713, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			}
		} else if(144 == digimon) {
			if(advanceEvo()) ultiEvo(130, 71, 713, 189);
		} else if(370 == digimon) {
			if(advanceEvo()) ultiEvo(701, 692, 178, 189);
		} else if(155 == digimon) {
			if(advanceEvo()) ultiEvo(701, 692, 178, 189);
		} else if(179 == digimon) {
			String temp = 309 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 692, 178, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			}
		} else if(100 == digimon) {
			if(advanceEvo()) ultiEvo(106, 212, 364, 189);
		} else if(104 == digimon){
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(106, 212, 364, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 212, 255, 177);
			}
		} else if(101 == digimon) {
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3"
							: 731 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(106, 212, 364, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 20, 364, 177);
			}
		} else if(237 == digimon) {
			if(advanceEvo()) ultiEvo(238, 714, 707, 189);
		} else if(66 == digimon) {
			if(advanceEvo()) ultiEvo(238, 714, 707, 189);
		} else if(102 == digimon){
			if(advanceEvo()) ultiEvo(238, 714, 707, 189);
		} else if(307 == digimon){
			if(advanceEvo()) ultiEvo(308, 703, 699, 189);
		} else if(64 == digimon) {
			String temp = 305 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(308, 703, 699, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			}
		} else if(676 == digimon) {
			if(advanceEvo()) ultiEvo(308, 703, 699, 189);
		} else if(244 == digimon) {
			String temp = 242 == pastEvo.get((byte) 3) ? "본1"
					: 163 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(245, 70, 681, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(71, 702, 245, 412);
			}
		} else if(14 == digimon) {
			if(advanceEvo()) ultiEvo(245, 70, 681, 189);
		} else if(680 == digimon) {
			if(advanceEvo()) ultiEvo(245, 70, 681, 189);
		} else if(201 == digimon) {
			if(advanceEvo()) ultiEvo(314, 304, 722, 189);
		} else if(303 == digimon) {
			String temp = 716 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(314, 304, 722, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(385, 471, 304, 412);
			}
		} else if(735 == digimon){
			if(advanceEvo()) ultiEvo(314, 304, 722, 189);
		} else if(295 == digimon) {
			if(advanceEvo()) ultiEvo(296, 108, 190, 189);
		} else if(369 == digimon) {
			if(advanceEvo()) ultiEvo(296, 108, 190, 189);
		} else if(65 == digimon) {
			String temp = 293 == pastEvo.get((byte) 3) ? "본1"
					: 732 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(296, 108, 190, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(406, 190, 420, 373);
			}
		} else if(139 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 134 == pastEvo.get((byte) 3) ? "본3"
							: 309 == pastEvo.get((byte) 3) ? "본4"
									: 91 == pastEvo.get((byte) 3) ? "본5"
											: 92 == pastEvo.get((byte) 3) ? "본6"
													: 305 == pastEvo.get((byte) 3) ? "본7"
															: 242 == pastEvo.get((byte) 3) ? "본8"
																	: 716 == pastEvo.get((byte) 3) ? "본9"
																			: 293 == pastEvo.get((byte) 3) ? "본10" :  "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(130, 71, 713, 189);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 692, 178, 189);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(106, 212, 364, 189);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(238, 714, 707, 189);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(308, 703, 699, 189);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(245, 70, 681, 189);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(314, 304, 722, 189);
			} else if("본10".equals(temp)){
				if(advanceEvo()) ultiEvo(296, 108, 190, 189);
			}
		} else if(122 == digimon) {
			if(advanceEvo()) ultiEvo(180, 131, 129, 177);
		} else if(123 == digimon) {
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본3"
							: 113 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(180, 131, 129, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(202, 130, 186, 177);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			}
		} else if(103 == digimon) {
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 256 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(180, 131, 129, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(259, 107, 129, 177);
			}
		} else if(173 == digimon) {
			if(advanceEvo()) ultiEvo(202, 130, 186, 177);
		} else if(128 == digimon) {
			if(advanceEvo()) ultiEvo(132, 203, 718, 177);
		} else if(127 == digimon) {
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 394 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 203, 718, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(397, 193, 203, 412);
			}
		} else if(125 == digimon){
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 113 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 203, 718, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			}
		} else if(254 == digimon){
			String temp = 252 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 212, 255, 177);
			}
		} else if(126 == digimon){
			String temp = 113 == pastEvo.get((byte) 3) ? "본1"
					: 164 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			}
		} else if(467 == digimon){
			String temp = 164 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			}
		} else if(258 == digimon) {
			if(advanceEvo()) ultiEvo(259, 107, 129, 177);
		} else if(87 == digimon) {
			if(advanceEvo()) ultiEvo(259, 107, 129, 177);
		} else if(105 == digimon){
			if(advanceEvo()) ultiEvo(132, 212, 255, 177);
		} else if(685 == digimon){
			if(advanceEvo()) ultiEvo(701, 20, 364, 177);
		} else if(13 == digimon) {
			if(advanceEvo()) ultiEvo(701, 20, 364, 177);
		} else if(176 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본2"
							: 114 == pastEvo.get((byte) 3) ? "본3"
									: 252 == pastEvo.get((byte) 3) ? "본4"
											: 113 == pastEvo.get((byte) 3) ? "본5"
													: 164 == pastEvo.get((byte) 3) ? "본6"
															: 256 == pastEvo.get((byte) 3) ? "본7"
																	: 93 == pastEvo.get((byte) 3) ? "본8"
																			: 731 == pastEvo.get((byte) 3) ? "본9" : "본10";

				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(180, 131, 129, 177);
			} else if("본2".equals(temp)){
				if(advanceEvo()) ultiEvo(202, 130, 186, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 203, 718, 177);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(259, 107, 129, 177);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 212, 255, 177);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 20, 364, 177);
			}
		} else if(325 == digimon) {
			if(advanceEvo()) ultiEvo(326, 330, 333, 373);
		} else if(329 == digimon) {
			if(advanceEvo()) ultiEvo(326, 330, 333, 373);
		} else if(332 == digimon) {
			if(advanceEvo()) ultiEvo(326, 330, 333, 373);
		} else if(337 == digimon) {
			if(advanceEvo()) ultiEvo(338, 284, 376, 373);
		} else if(283 == digimon) {
			if(advanceEvo()) ultiEvo(338, 284, 376, 373);
		} else if(375 == digimon){
			if(advanceEvo()) ultiEvo(338, 284, 376, 373);
		} else if(341 == digimon) {
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 204 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(183, 183, 342, 373);
			}
		} else if(344 == digimon){
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(351, 69, 345, 373);
			}
		} else if(355 == digimon){
			if(advanceEvo()) ultiEvo(356, 381, 288, 373);
		} else if(380 == digimon){
			if(advanceEvo()) ultiEvo(356, 381, 288, 373);
		} else if(287 == digimon) {
			if(advanceEvo()) ultiEvo(356, 381, 288, 373);
		} else if(658 == digimon){
			String temp = 164 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3"
							: 5 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(72, 192, 734, 412);
			}
		} else if(465 == digimon){
			if(advanceEvo()) ultiEvo(466, 21, 379, 373);
		} else if(15 == digimon) {
			if(advanceEvo()) ultiEvo(466, 21, 379, 373);
		} else if(378 == digimon) {
			if(advanceEvo()) ultiEvo(466, 21, 379, 373);
		} else if(350 == digimon) {
			if(advanceEvo()) ultiEvo(351, 69, 345, 373);
		} else if(733 == digimon) {
			if(advanceEvo()) ultiEvo(406, 190, 420, 373);
		} else if(84 == digimon) {
			String temp = 732 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(406, 190, 420, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(389, 392, 420, 412);
			}
		} else if(372 == digimon){
			String temp = 323 == pastEvo.get((byte) 3) ? "본1"
					: 335 == pastEvo.get((byte) 3) ? "본3"
							: 339 == pastEvo.get((byte) 3) ? "본4"
									: 353 == pastEvo.get((byte) 3) ? "본5"
											: 709 == pastEvo.get((byte) 3) ? "본6"
													: 730 == pastEvo.get((byte) 3) ? "본7"
															: 204 == pastEvo.get((byte) 3) ? "본8"
																	: 348 == pastEvo.get((byte) 3) ? "본9"
																			: 732 == pastEvo.get((byte) 3) ? "본10" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(326, 330, 333, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(338, 284, 376, 373);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(356, 381, 288, 373);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(466, 21, 379, 373);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(183, 183, 342, 373);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(351, 69, 345, 373);
			} else if("본10".equals(temp)){
				if(advanceEvo()) ultiEvo(406, 190, 420, 373);
			}
		} else if(222 == digimon) {
			if(advanceEvo()) ultiEvo(223, 405, 22, 412);
		} else if(404 == digimon){
			if(advanceEvo()) ultiEvo(223, 405, 22, 412);
		} else if(18 == digimon) {
			if(advanceEvo()) ultiEvo(223, 405, 22, 412);
		} else if(384 == digimon){
			if(advanceEvo()) ultiEvo(385, 471, 304, 412);
		} else if(470 == digimon){
			if(advanceEvo()) ultiEvo(385, 471, 304, 412);
		} else if(86 == digimon) {
			if(advanceEvo()) ultiEvo(23, 181, 72, 412);
		} else if(17 == digimon){
			String temp = 654 == pastEvo.get((byte) 3) ? "본1"
					: 5 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(23, 181, 72, 412);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(72, 192, 734, 412);
			}
		} else if(396 == digimon){
			if(advanceEvo()) ultiEvo(397, 193, 203, 412);
		} else if(197 == digimon){
			if(advanceEvo()) ultiEvo(397, 193, 203, 412);
		} else if(401 == digimon) {
			if(advanceEvo()) ultiEvo(402, 392, 418, 412);
		} else if(391 == digimon) {
			String temp = 399 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(402, 392, 418, 412);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(389, 392, 420, 412);
			}
		} else if(417 == digimon){
			if(advanceEvo()) ultiEvo(402, 392, 418, 412);
		} else if(419 == digimon){
			if(advanceEvo()) ultiEvo(72, 192, 734, 412);
		} else if(388 == digimon) {
			if(advanceEvo()) ultiEvo(389, 392, 420, 412);
		} else if(717 == digimon){
			if(advanceEvo()) ultiEvo(71, 702, 245, 412);
		} else if(156 == digimon){
			if(advanceEvo()) ultiEvo(109, 689, 185, 412);
		} else if(161 == digimon){
			if(advanceEvo()) ultiEvo(109, 689, 185, 412);
		} else if(68 == digimon) {
			if(advanceEvo()) ultiEvo(109, 689, 185, 412);
		} else if(411 == digimon) {
			String temp = 220 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3"
							: 654 == pastEvo.get((byte) 3) ? "본4"
									: 394 == pastEvo.get((byte) 3) ? "본5"
											: 399 == pastEvo.get((byte) 3) ? "본6"
													: 5 == pastEvo.get((byte) 3) ? "본7"
															: 386 == pastEvo.get((byte) 3) ? "본8"
																	: 163 == pastEvo.get((byte) 3) ? "본9"
																			: 729 == pastEvo.get((byte) 3) ? "본10" : "본2";

				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(223, 405, 22, 412);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(385, 471, 304, 412);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(23, 181, 72, 412);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(397, 193, 203, 412);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(402, 392, 418, 412);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(72, 192, 734, 412);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(389, 392, 420, 412);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(71, 702, 245, 412);
			} else if("본10".equals(temp)){
				if(advanceEvo()) ultiEvo(109, 689, 185, 412);
			}
		} else if(206 == digimon) {
			// These single-target forms step only when advanceEvo() returns true. A false result
			// keeps the form.
			if(advanceEvo()) evolution2((short) 207);
		} else if(476 == digimon) {
			if(advanceEvo()) evolution2((short) 661);
		} else if(311 == digimon){
			if(advanceEvo()) evolution2((short) 312);
		} else if(267 == digimon){
			if(advanceEvo()) evolution2((short) 268);
		} else if(198 == digimon) {
			if(advanceEvo()) evolution2((short) 199);
		} else if(199 == digimon) {
			// Besides ultEvo(), D_penalty must be below 2. It is a signed byte, so 0, 1 and any
			// negative value pass.
			if(ultEvo() && 2 > D_penalty) evolution2((short) 200);
		} else if(233 == digimon) {
			// Form 233 always changes. If advanceEvo() is false, it goes to 414 instead of 234.
			if(advanceEvo()) evolution2((short) 234);
			else evolution2((short) 414);
		} else if(234 == digimon){
			if(advanceEvo()) evolution2((short) 235);
		} else if(414 == digimon){
			if(advanceEvo()) evolution2((short) 415);
		} else if(415 == digimon){
			if(advanceEvo()) evolution2((short) 416);
		} else if(194 == digimon){
			if(advanceEvo()) evolution2((short) 195);
		} else if(300 == digimon) {
			if(advanceEvo()) evolution2((short) 301);
		} else if(195 == digimon) {
			// This uses the same gate as 199: ultEvo() must hold and D_penalty must be below 2.
			if(ultEvo() && 2 > D_penalty) evolution2((short) 215);
		} else if(143 == digimon) {
			if(advanceEvo()) evolution2((short) 184);
		} else if(721 == digimon){
			// This step is taken without any check, like the first steps from 705, 110, 321 and
			// 218.
			evolution2((short) 712);
		} else if(712 == digimon){
			if(advanceEvo()) evolution2((short) 715);
		} else if(715 == digimon){
			if(advanceEvo()) evolution2((short) 727);
		}
	}
}
