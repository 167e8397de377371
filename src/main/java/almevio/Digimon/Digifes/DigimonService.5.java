package almevio.Digimon.Digifes;
import android.app.Service;
import android.content.Intent;
import java.util.ArrayList;

public class DigimonService extends Service {

	public static boolean tranning;
	public static boolean cancel;
	static boolean available;
	static boolean processing;
	static boolean shitting;
	static boolean cleaning;
	public static boolean superThread;
	public static byte imsi;
	static byte minGiga;
	
	public static boolean threadCancel;

	public static byte[] disease0;
	public static byte[] disease1;
	
	// 대기1
	public static byte[] move0;
	
	// 대기2
	public static byte[] move1;
	public static byte[] bu;
	public static byte[] happy;
	public static byte[] cry;
	
	// 잠자기1
	public static byte[] sleep0;
	
	// 잠자기2
	public static byte[] sleep1;

	public static byte[] attack;

	public static byte motion;

	public static MemCheck M_life;
	public static MemCheck M_EVOTIME;
	public static MemCheck M_Type;
	public static MemCheck M_shit;
	public static MemCheck M_giga;
	public static MemCheck M_click;

	public static byte D_stage;
	public static byte D_digitama;

	public static boolean D_disease;
	public static boolean D_sleep;
	public static boolean D_alarmDisease;
	public static boolean D_light;
	public static boolean D_kega;
	public static boolean D_death;
	public static boolean D_evolution;

	public static ArrayList<Byte> past;

	private static final Intent alarm1;
	private static final Intent shitCall;
	private static final Intent shitClean;
	private static final Intent dying;
	private static final Intent death;

	/**
	 * Runs one tick of the pet's state loop. Only the first matching branch runs, in this order:
	 * death, cleaning, idle, dropping with the light on, dropping with the light off.
	 */
	public void stage_1() {
		boolean go;
		
		// 병, 부상, 취침 상태가 아니라면 true 아니면 false
		if(!D_disease && !D_kega && !D_sleep) {
			go = true;
		} else {
			go = false;
		}
		
		if(D_death) {
			available = false;
			D_evolution = false;
			tranning = true;
			boolean resurrection = false;
			// imsi is forced to 1 while dying. The old value is restored only if the pet is
			// revived.
			byte imsiTemp = imsi;
			imsi = 1;
			
			motion = 0;
			enterArray((byte) 0, disease1);
			
			// Clicks are zeroed so that only taps made during this countdown count toward the
			// more-than-99 revive threshold.
			M_click.SetValue(0);
			byte i;
			// The revive window has three phases: 5 x 2 s, then 10 x 1 s, then 20 x 0.5 s. Each
			// phase lasts 10 s, for 30 s in all, and dying is broadcast more often in each phase.
			for(i=0; i<5; i++) {
				if(M_click.GetValue() > 99) {
					resurrection = true;
					break;
				}
				sendBroadcast(dying);
				pause(2000);
			}
			if(!resurrection) {
				for(i=0; i<10; i++) {
					if(M_click.GetValue() > 99) {
						resurrection = true;
						break;
					}
					sendBroadcast(dying);
					pause(1000);
				}
			}
			if(!resurrection) {
				for(i=0; i<20; i++) {
					if(M_click.GetValue() > 99) {
						resurrection = true;
						break;
					}
					sendBroadcast(dying);
					try {
						Thread.sleep(500);
					} catch (Exception e) {}
				}
			}
			if(!resurrection) {
				sendBroadcast(alarm1);
				sendBroadcast(death);
				
				// The egg counter grows only when the pet dies past stage 3. It is capped at 100,
				// which keeps it inside the byte range.
				if(3 < D_stage) {D_digitama++;}
				if(100 < D_digitama) {D_digitama = 100;}
				judgeDigiMemory();
				
				// Stage 100 is stored after a death. Both the system and backup saves below run
				// whether the pet died or was revived.
				D_stage = 100;
				processing = false;
			} else {
				imsi = imsiTemp;
			}
			available = true;
			tranning = false;
			D_death = false;
			saveOrload("system", true);
			saveOrload("backup", true);
			
		} else if(cleaning) {
			available = false;
			
			motion = 0;
			processing = false;
			addArray((byte) 25, (byte) 0, SystemPix.cleaning);
			
			// The sweep takes 31 steps at 40 ms, about 1.2 s. Each step moves every odd-index
			// entry of past, the second value of each pair, down by one. superThread is true only
			// while past is being changed.
			for(byte i=0; i<31; i++) {
				superThread = true;
				for(short j=1; j<past.size(); j+=2) {
					past.set(j, (byte) (past.get(j) - 1));
				}
				superThread = false;
				try {
					Thread.sleep(40);
				} catch (Exception e) {
				}
			}
			// The cheering sequence and the shitClean broadcast happen only if there was something
			// to clean. Each step checks cancel, so a cancel stops the rest of the sequence.
			if((byte)M_shit.GetValue() != 0) {
				
				available = true;
				sendBroadcast(shitClean);
				
				M_shit.SetValue(0);
				byte onlyYof;
				onlyYof = 0;

				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
			}
			// cancel is cleared here so that it cannot cut short a later sequence.
			cancel = false;
			
			available = true;
			processing = true;
			threadCancel = true;
			
			cleaning = false;
			// motion was set to 0 above, so it leaves this branch at -1.
			motion--;
			
		} else if(!shitting) {

			byte sideMove;
			
			if(go) {
				if(D_light) {
					// 타입별 이동 경로 (x 위치, 프레임)
					if(0 == M_Type.GetValue() || 1 == M_Type.GetValue()) {
						switch(motion) {
						case 0: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 1: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 2: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 3: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 4: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 5: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 6: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 7: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 8: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 9: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 10: enterArray((byte)(-8 - getSideMoveByShit()), cry); break;
						case 11: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 12: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 13: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 14: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 15: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 16: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 17: enterArray((byte)(2 - getSideMoveByShit()), move0); break;
						case 18: enterArray((byte)(4 - getSideMoveByShit()), move1); break;
						case 19: enterArray((byte)(6 - getSideMoveByShit()), move0); break;
						case 20: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 21: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 22: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 23: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 24: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 25: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 26: enterArray((byte)(8 - getSideMoveByShit()), cry); break;
						case 27: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 28: enterArray((byte)(8 - getSideMoveByShit()), cry); break;
						case 29: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 30: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 31: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 32: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						}
					} else if(2 == M_Type.GetValue()) {
						switch(motion) {
						case 0: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 1: enterArray((byte)(0 - getSideMoveByShit()), happy); break;
						case 2: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 3: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 4: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 5: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 6: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 7: enterArray((byte)(2 - getSideMoveByShit()), cry); break;
						case 8: enterArray((byte)(2 - getSideMoveByShit()), move0); break;
						case 9: enterArray((byte)(4 - getSideMoveByShit()), move1); break;
						case 10: enterArray((byte)(4 - getSideMoveByShit()), move1); break;
						case 11: enterArray((byte)(2 - getSideMoveByShit()), cry); break;
						case 12: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 13: enterArray((byte)(2 - getSideMoveByShit()), move0); break;
						case 14: enterArray((byte)(4 - getSideMoveByShit()), happy); break;
						case 15: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 16: enterArray((byte)(8 - getSideMoveByShit()), cry); break;
						case 17: enterArray((byte)(8 - getSideMoveByShit()), move0); break;
						case 18: enterArray((byte)(8 - getSideMoveByShit()), move1); break;
						case 19: enterArray((byte)(6 - getSideMoveByShit()), move0); break;
						case 20: enterArray((byte)(4 - getSideMoveByShit()), happy); break;
						case 21: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 22: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 23: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 24: enterArray((byte)(0 - getSideMoveByShit()), cry); break;
						case 25: enterArray((byte)(0 - getSideMoveByShit()), happy); break;
						case 26: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 27: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 28: enterArray((byte)(-2 - getSideMoveByShit()), cry); break;
						case 29: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 30: enterArray((byte)(-6 - getSideMoveByShit()), happy); break;
						case 31: enterArray((byte)(-6 - getSideMoveByShit()), move0); break;
						case 32: enterArray((byte)(-8 - getSideMoveByShit()), cry); break;
						case 33: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 34: enterArray((byte)(-6 - getSideMoveByShit()), move0); break;
						case 35: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 36: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 37: enterArray((byte)(-6 - getSideMoveByShit()), happy); break;
						case 38: enterArray((byte)(-8 - getSideMoveByShit()), cry); break;
						case 39: enterArray((byte)(-8 - getSideMoveByShit()), move0); break;
						case 40: enterArray((byte)(-8 - getSideMoveByShit()), move1); break;
						case 41: enterArray((byte)(-6 - getSideMoveByShit()), move0); break;
						case 42: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 43: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 44: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 45: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 46: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 47: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						}
					} else if(3 == M_Type.GetValue()) {
						switch(motion) {
						case 0: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 1: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 2: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 3: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 4: enterArray((byte)(-8 - getSideMoveByShit()), attack); break;
						case 5: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 6: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 7: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 8: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 9: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 10: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 11: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 12: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 13: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 14: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 15: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 16: enterArray((byte)(8 - getSideMoveByShit()), attack); break;
						case 17: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 18: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 19: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 20: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 21: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 22: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 23: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 24: enterArray((byte)(8 - getSideMoveByShit()), attack); break;
						case 25: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 26: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 27: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 28: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 29: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 30: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 31: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 32: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						}
					}
				} else {
					motion = 0;
					enterArray((byte) -8, SystemPix.lightoff);
				}
			} else {
				// While blocked, motion shrinks to its parity (0 or 1), so the two-frame state
				// animation alternates on that bit.
				if(1 == motion % 2) motion = 1;
				else motion = 0;
				
				// Each two droppings push the sprite 8 further left. For example, 3 droppings
				// gives sideMove 16, so the body is drawn at -16 and the icon at 0. Counts above
				// 6, and negative counts after the byte cast, give 32.
				if((byte)M_shit.GetValue() == 0) sideMove = 0;
				else if(1 == (byte)M_shit.GetValue() || 2 == (byte)M_shit.GetValue()) sideMove = 8;
				else if(3 == (byte)M_shit.GetValue() || 4 == (byte)M_shit.GetValue()) sideMove = 16;
				else if(5 == (byte)M_shit.GetValue() || 6 == (byte)M_shit.GetValue()) sideMove = 24;
				else sideMove = 32;
	
				if(1 == motion % 2) {
					// Sleep takes priority over disease and injury. If not asleep, the disease
					// icon wins over the injury icon.
					if(D_sleep) {
						if(D_light) {
							enterArray((byte)(0 - sideMove), sleep0);
							addArray((byte)(16 - sideMove), (byte) 0, SystemPix.sleep0);
						}
						else enterArray((byte) -8, SystemPix.sleeping0);
					} else {
						if(D_light) {
							enterArray((byte)(0 - sideMove), disease0);
							if(D_disease) addArray((byte)(16 - sideMove), (byte) 0, SystemPix.disease);
							else addArray((byte)(16 - sideMove), (byte) 0, SystemPix.kega);
						} else enterArray((byte) -8, SystemPix.lightoff);
					}
					
				} else {
					if(D_sleep) {
						if(D_light) {
							enterArray((byte)(0 - sideMove), sleep1);
							addArray((byte)(16 - sideMove), (byte) 0, SystemPix.sleep1);
						}
						else enterArray((byte) -8, SystemPix.sleeping1);
					} else {
						if(D_light) {
							enterArray((byte)(0 - sideMove), disease1);
							if(D_disease) addArray((byte)(16 - sideMove), (byte) 0, SystemPix.disease);
							else addArray((byte)(16 - sideMove), (byte) 0, SystemPix.kega);
						} else enterArray((byte) -8, SystemPix.lightoff);
					}
				}
			}
			
			// The droppings are drawn only with the light on, and their frame follows the same
			// parity as the body.
			if(D_light) {
				if(1 == motion % 2) {
					shitMotion0();
				} else {
					shitMotion1();
				}
			}
			
			// 취침중
			if(D_sleep) {
				byte seeding;
				seeding = 0;
				// The sleeping wait is at most 15 x 100 ms, or 1.5 s. It ends early once
				// threadCancel is set or the sleep is interrupted.
				while(seeding < 15) {
					try {
						if(!threadCancel) Thread.sleep(100);
						if(!threadCancel) {
							seeding++;
							continue;
						} else break;
					} catch (Exception e) {break;}
				}
			}
		} else if(D_light) {
			
			byte sideMove;
			// This table is one step behind the idle one: counts 0 to 1 give 0, 2 to 3 give 8, and
			// so on. It is read before the count is increased below.
			if((byte)M_shit.GetValue() == 0 || 1 == (byte)M_shit.GetValue()) sideMove = 0;
			else if(2 == (byte)M_shit.GetValue() || 3 == (byte)M_shit.GetValue()) sideMove = 8;
			else if(4 == (byte)M_shit.GetValue() || 5 == (byte)M_shit.GetValue()) sideMove = 16;
			else if(6 == (byte)M_shit.GetValue() || 7 == (byte)M_shit.GetValue()) sideMove = 24;
			else sideMove = 32;
			
			available = false;
			sendBroadcast(shitCall);
			
			motion = 0;
			
			// The straining animation has 8 frames of 250 ms, about 2 s. The body alternates
			// between x offsets 0 and 1, and the dropping frame changes every two frames.
			enterArray((byte) (0 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (0 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (0 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (0 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			// Every dropping lowers the giga value by one, but only while it is above minGiga, so
			// this code never pushes it below minGiga.
			M_shit.AddValue(1);
			if((byte)M_giga.GetValue() > minGiga) M_giga.SetValue((byte)M_giga.GetValue() - 1);
			
			enterArray((byte) (0 - sideMove), happy);
			shitMotion0();
			pause(500);
			
			enterArray((byte) (0 - sideMove), happy);
			shitMotion1();
			pause(500);
			
			enterArray((byte) (0 - sideMove), happy);
			shitMotion0();
			
			// From 8 droppings on, a disease alarm is raised. Death is flagged only when the life
			// value has passed the evolution time.
			if (7 < ((byte) M_shit.GetValue())) {
				D_alarmDisease = true;
				if(M_EVOTIME.GetValue() < M_life.GetValue()) D_death = true;
			}
			
			available = true;
			shitting = false;
			// motion was reset to 0 above, so it ends at -1.
			motion--;
			
		} else {
			
			// With the light off, the same counters and disease check apply as in the lit branch,
			// but there is no animation. The lightoff frame is shown for 3 s instead.
			available = false;
			motion = 0;
			
			M_shit.AddValue(1);
			if((byte)M_giga.GetValue() > minGiga) M_giga.SetValue((byte)M_giga.GetValue() - 1);
			if (7 < ((byte) M_shit.GetValue())) {
				D_alarmDisease = true;
				if(M_EVOTIME.GetValue() < M_life.GetValue()) D_death = true;
			}
			enterArray((byte) -8, SystemPix.lightoff);
			
			try {
				Thread.sleep(3000);
			} catch (Exception e) {}
			
			available = true;
			shitting = false;
			// motion ends at -1 here as in the other dropping branch.
			motion--;
		}
	}
	
}
