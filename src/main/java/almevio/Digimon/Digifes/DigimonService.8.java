package almevio.Digimon.Digifes;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DigimonService extends Service {

	public static boolean D_alarmDisease;
	public static boolean D_alarmHungry;
	public static boolean D_alarmHungry2;
	public static boolean D_alarmKega;
	public static boolean D_alarmSleep;
	public static boolean D_alarmSleep2;
	public static boolean D_alarmStrength;
	public static boolean D_alarmStrength2;
	public static boolean D_cantEvo;
	public static boolean D_death;
	public static byte D_deathCount;
	public static byte D_digitama;
	public static boolean D_disease;
	public static boolean D_drool;
	public static short D_droolCount;
	public static byte D_eat;
	public static boolean D_evolution;
	public static short D_hungryCount;
	public static byte D_lateSleep;
	public static boolean D_light;
	public static byte D_maxMotion;
	public static byte D_penalty;
	public static byte D_penaltySleep;
	public static boolean D_pendulum;
	public static boolean D_sleep;
	public static short D_sleepDp;
	public static byte D_stage;
	public static short D_strengthCount;
	public static byte D_tranningCount;
	public static int D_yearCount;
	static boolean available;
	public static MemCheck M_BATTLE;
	public static MemCheck M_battleTotal; //싸움 갯수
	public static MemCheck M_battleWin; //이긴 싸움
	public static MemCheck M_dp;
	public static MemCheck M_EVOTIME;
	public static MemCheck M_giga; //메가화 지수
	public static MemCheck M_hungry; //배고픔지표
	public static MemCheck M_JOGRES;
	public static MemCheck M_JogInfo;
	public static MemCheck M_life;
	public static MemCheck M_MaxDP;
	public static MemCheck M_money; //돈
	public static MemCheck M_number; //디지몬 번호
	static boolean enter;
	public static boolean enter2;
	public static MemCheck M_strength; //체력지표
	public static MemCheck M_tranning0, M_tranning1, M_tranning2, M_tranning3,
			M_tranning4, M_tranning5;
	public static MemCheck M_year;
	public static boolean ps;
	public static boolean realps;
	public static boolean act;
	private static final Intent jog;
	public static MemCheck M_shit; // 똥 갯수
	public static boolean D_kega;
	public static long lifeTemp;
	static boolean eatcheck;
	static boolean shitting;
	static boolean cleaning;
	static byte process_stage;
	static boolean processing;
	static ArrayList<Short> alPlayableList;
	public static HashMap<Short, DigiMemories> digiMemories;
	public static byte imsi;
	public static byte motion;
	public static HashMap<Byte, Short> pastEvo;// 경험한 진화 과정
	public static byte set1;
	public static String set2;
	private static final Intent reset;
	public static int shitTimer;
	public static MemCheck M_Type;

	public static int r1, r2, g1, g2, b1, b2;

	public static int themeDigivice, themeSheet;

	public static boolean superThread;

	public static boolean doingBattle;
	public static boolean enterLight;

	public static int countDown;
	public static boolean dm;
	public static boolean running2;
	public static byte select_menu;
	public static boolean enter3;
	public static boolean evoPass;
	public static boolean enterJogress;
	public static short other;
	public static byte[] move0;
	public static byte[] bu;

	public synchronized void saveOrload(String file, boolean bSave) {
		if (bSave) {
			if (goSave) {
				goSave = false;
			} else if (DigimonService.D_stage == 0) {
				return;
			}
			try {
				if (DigimonService.move0.length > 0) {
					if (!alPlayableList.contains((short) M_number.GetValue())) {
						reset();
						M_money.SetValue(0);
					}
					ArrayList anylist = new ArrayList();
					anylist.add(Byte.valueOf(DigimonService.D_stage));
					anylist.add(Integer.valueOf((int) M_life.GetValue()));
					anylist.add(Short.valueOf((short) M_number.GetValue()));
					anylist.add(Byte.valueOf(DigimonService.D_penalty));
					anylist.add(Byte.valueOf(DigimonService.D_penaltySleep));
					anylist.add(Byte.valueOf((byte) M_year.GetValue()));
					anylist.add(Integer.valueOf(D_yearCount));
					anylist.add(Byte.valueOf((byte) M_giga.GetValue()));
					anylist.add(Byte.valueOf((byte) M_hungry.GetValue()));
					anylist.add(Byte.valueOf((byte) M_strength.GetValue()));
					anylist.add(Short.valueOf((short) M_dp.GetValue()));
					anylist.add(Byte.valueOf(D_eat));
					anylist.add(Short.valueOf((short) M_battleWin.GetValue()));
					anylist.add(Short.valueOf((short) M_battleTotal.GetValue()));

					anylist.add(Long.valueOf(M_tranning0.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning1.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning2.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning3.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning4.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning5.GetValue()));

					anylist.add(Boolean.valueOf(D_disease));
					anylist.add(Boolean.valueOf(D_kega));
					anylist.add(Boolean.valueOf(D_sleep));

					anylist.add(Boolean.valueOf(D_alarmHungry));
					anylist.add(Boolean.valueOf(D_alarmStrength));
					anylist.add(Boolean.valueOf(D_alarmSleep));
					anylist.add(Boolean.valueOf(D_evolution));

					anylist.add(Short.valueOf(D_hungryCount));
					anylist.add(Short.valueOf(D_strengthCount));

					anylist.add(Byte.valueOf((byte) M_shit.GetValue()));
					anylist.add(Boolean.valueOf(D_light));
					anylist.add(Boolean.valueOf(D_drool));
					anylist.add(Short.valueOf(D_sleepDp));
					anylist.add(Short.valueOf(D_droolCount));

					anylist.add(Byte.valueOf(D_lateSleep));
					anylist.add(Boolean.valueOf(D_death));
					anylist.add(Byte.valueOf(D_deathCount));
					anylist.add(Byte.valueOf(D_digitama));

					anylist.add(Byte.valueOf(D_tranningCount));

					anylist.add(Boolean.valueOf(D_pendulum));

					anylist.add(Boolean.valueOf(D_cantEvo));

					anylist.add(Boolean.valueOf(ps));

					anylist.add(Boolean.valueOf(realps));

					anylist.add(Short.valueOf((short) M_money.GetValue()));
					anylist.add(Byte.valueOf(set1));
					anylist.add(set2);

					anylist.add(pastEvo);

					anylist.add(Integer.valueOf(r1));
					anylist.add(Integer.valueOf(r2));

					anylist.add(Integer.valueOf(g1));
					anylist.add(Integer.valueOf(g2));

					anylist.add(Integer.valueOf(b1));
					anylist.add(Integer.valueOf(b2));

					anylist.add(Integer.valueOf(themeDigivice));
					anylist.add(Integer.valueOf(themeSheet));

					// checksum over the saved values
					long tmp = getTmpSum(anylist) * 929;
					anylist.add(Long.valueOf(tmp));

					File path = new File(getSavePath());
					if (!path.exists()) {
						path.mkdir();
					}
					Installation.encryptFile(getSavePath() + "/" + file,
							anylist, this);

					if (Environment.getExternalStorageState().equals("mounted")) {// 있는지 먼저 확인
						String sdPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath();
						File path1 = new File(sdPath + "/Android/");
						if (!path1.exists()) {
							path1.mkdir();
						}
						InputStream in = new FileInputStream(getSavePath() + "/"
								+ "system");
						OutputStream out = new FileOutputStream(path1
								+ "/temp");
						byte[] buf = new byte[1024]; // buffer size 설정
						while (true) {
							int cnt = in.read(buf); // buf의 크기만큼 읽음
							if (-1 == cnt) { // 더이상 읽을 파일이 없다면...
								break;
							}
							out.write(buf, 0, cnt); // buf의 0번부터 cnt길이만큼의
							// 바이트를 파일에 쓴다.
						}
						in.close();
						out.close();
					}
					anylist.clear();

					anylist.add(Integer.valueOf(shitTimer));

					Installation.encryptFile(getSavePath() + "/" + "ETC",
							anylist, this);

				} else {
					saveOrload("", false);
				}
			} catch (Exception e) {
			}
		} else {
			ObjectInputStream oin = null;
			try {

				File fileCheck = new File(getSavePath() + "/" + "system");
				if (fileCheck.exists()) {
					oin = Installation.decryptFile(getSavePath() + "/"
							+ "system", this);

					loadObject(oin.readObject());

					if (oin != null) {
						try {
							oin.close();
						} catch (Exception e) {
						}
					}
					if (Environment.getExternalStorageState().equals("mounted")) {// 있는지
																					// 먼저
																					// 확인
						String sdPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath();
						try {
							oin = Installation.decryptFile(sdPath
									+ "/Android/temp", this);

							ArrayList alTemp = (ArrayList) oin.readObject();
							if ((M_life.GetValue() != ((Integer) alTemp.get(1))
									.intValue())
									&& ((short) M_number.GetValue() == ((Short) alTemp
											.get(2)).shortValue())) {

								loadObject(oin.readObject());

							}
						} catch (Exception e) {
						} finally {
							if (oin != null) {
								try {
									oin.close();
								} catch (Exception e) {
								}
							}
						}
					}
					oin = Installation.decryptFile(getSavePath() + "/" + "ETC",
							this);

					ArrayList alTemp = (ArrayList) oin.readObject();

					shitTimer = ((Integer) alTemp.get(0)).intValue();

				}
			} catch (Exception e1) {
				boolean del = false;
				if (Environment.getExternalStorageState().equals("mounted")) {// 있는지
																				// 먼저
																				// 확인
					String sdPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath();
					try {
						String filename = sdPath + "/Android/temp";
						oin = Installation.decryptFile(filename, this);
						loadObject(oin.readObject());
						del = true;
					} catch (Exception e2) {
					} finally {
						if (oin != null) {
							try {
								oin.close();
							} catch (Exception e2) {
							}
						}
					}
				}

				if (!del) {

					ObjectInputStream oin2 = null;
					try {
						oin2 = Installation
								.decryptFile(getSavePath() + "/" + "backup",
										this);

						loadObject(oin2.readObject());

						oin2.close();

					} catch (Exception e2) {
					} finally {
						if (oin2 != null) {
							try {
								oin2.close();
							} catch (Exception e2) {
							}
						}
					}
				}
			} finally {
				if (oin != null)
					try {
						oin.close();
					} catch (Exception e) {
					}
			}
		}
	}

	public synchronized void saveDM() {
		try {
			ArrayList anylist = new ArrayList();
			anylist.add(digiMemories);
			long tmp = 0;
			for (short i = 0; i < digiMemories.size(); i++) {
				tmp += (long) ((Short[]) digiMemories.keySet().toArray(
						new Short[digiMemories.size()]))[i];
				tmp += digiMemories.get(((Short[]) digiMemories.keySet()
						.toArray(new Short[digiMemories.size()]))[i]).countDown;
				tmp += digiMemories.get(((Short[]) digiMemories.keySet()
						.toArray(new Short[digiMemories.size()]))[i]).tranning;
			}
			anylist.add(Long.valueOf(tmp * 929));
			File path = new File(getSavePath());
			if (!path.exists()) {
				path.mkdir();
			}
			Installation.encryptFile(getSavePath() + "/" + "dm", anylist, this);
		} catch (Exception e) {
		}
	}

	public synchronized void loadDM() {
		ObjectInputStream oin = null;
		try {
			oin = Installation.decryptFile(getSavePath() + "/" + "dm", this);

			ArrayList anylist = (ArrayList) oin.readObject();
			digiMemories = (HashMap<Short, DigiMemories>) anylist.get(0);

			long tmp2 = 0;
			long tmp = ((Long) anylist.get(1)).longValue();
			for (short i = 0; i < digiMemories.size(); i++) {
				tmp2 += ((Short) digiMemories.keySet().toArray(
						new Short[digiMemories.size()])[i]).shortValue();
				tmp2 += ((DigiMemories) digiMemories.get(digiMemories
						.keySet()
						.toArray(new Short[digiMemories.size()])[i]))
						.countDown;
				tmp2 += ((DigiMemories) digiMemories.get(digiMemories
						.keySet()
						.toArray(new Short[digiMemories.size()])[i]))
						.tranning;
			}
			if (0 != tmp % 929) {
				checkSumError();
			} else {
				tmp = tmp / 929;
				if (tmp != tmp2) {
					checkSumError();
				}
			}
		} catch (Exception e) {
		} finally {
			if (oin != null) {
				try {
					oin.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void checkSumError() {
		hd();
		digiMemories.clear();
		saveDM();
	}

	static boolean goLoad;
	static boolean goSave;

	public static synchronized void setGoLoadTure() {
		goLoad = true;
	}

	public static synchronized void setGoLoadFalse() {
		goLoad = false;
	}

	public static void reset() {
		DigimonService.D_alarmDisease = false;
		DigimonService.D_alarmHungry = false;
		DigimonService.D_alarmHungry2 = false;
		DigimonService.D_alarmKega = false;
		DigimonService.D_alarmSleep = false;
		DigimonService.D_alarmSleep2 = false;
		DigimonService.D_alarmStrength = false;
		DigimonService.D_alarmStrength2 = false;
		DigimonService.available = true;
		DigimonService.processing = false;
		DigimonService.enter = false;
		DigimonService.eatcheck = false;
		DigimonService.shitting = false;
		DigimonService.cleaning = false;
		DigimonService.process_stage = 0;
		DigimonService.imsi = 0;

		DigimonService.motion = 0;
		DigimonService.superThread = false;
		D_drool = false;
		countDown = 0;
		running2 = false;
		enter2 = false;
		enter3 = false;
		enterLight = false;
		select_menu = 0;
		D_tranningCount = 0;
		D_stage = 0;
		D_penalty = 0;
		D_penaltySleep = 0;
		M_year.SetValue(0);
		D_yearCount = 1;
		M_battleWin.SetValue(0);
		M_battleTotal.SetValue(0);
		M_tranning0.SetValue(1);
		M_tranning1.SetValue(0);
		M_tranning2.SetValue(0);
		M_tranning3.SetValue(0);
		M_tranning4.SetValue(0);
		M_tranning5.SetValue(0);
		M_hungry.SetValue(0);
		M_strength.SetValue(0);
		M_number.SetValue(24);
		D_sleep = false;
		D_light = true;
		M_shit.SetValue(0);
		D_kega = false;
		D_disease = false;
		D_evolution = false;
		D_hungryCount = 0;
		D_strengthCount = 0;
		D_sleepDp = 0;
		D_droolCount = 0;
		D_lateSleep = 0;
		D_death = false;
		D_deathCount = 0;
		M_giga.SetValue(0);
		D_pendulum = false;
		D_cantEvo = false;
		dm = false;
		pastEvo.clear();
		shitTimer = 0;
		lifeTemp = 0;
		M_life.SetValue(0);
		D_maxMotion = 1;
		M_JogInfo.SetValue(-1);
		M_Type.SetValue(0);
		M_MaxDP.SetValue(0);
		M_BATTLE.SetValue(0);
		M_JOGRES.SetValue(0);
		M_EVOTIME.SetValue(0);
		File save = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/temp");
		if (save.exists()) {
			save.delete();
		}

	}

	public void jogEvo() {
		doingBattle = true;
		available = false;
		// busy-wait until act is set elsewhere
		while (!act) {

		}
		act = false;
		for (byte i = 0; i < 5; i++) {
			sendBroadcast(jog);
			DigimonService.motion = 0;
			enterArray((byte) -8, SystemPix2.jogress1);
			pause(401);

			DigimonService.motion = 0;
			enterArray((byte) -8, SystemPix2.jogress2);
			pause(401);
		}
		if (0 == M_JogInfo.GetValue()) {
			enterArray((byte) -8, SystemPix2.mismatch);
			pause(2000);
			DigimonService.motion = 0;
			enterArray((byte) 0, bu);
			pause(1000);
			DigimonService.motion = 100;
			enterArray((byte) 0, bu);
			DigimonService.motion = 0;
			pause(500);
			enterArray((byte) 0, bu);
			pause(500);
			DigimonService.motion = 100;
			enterArray((byte) 0, bu);
			DigimonService.motion = 0;
			pause(500);
			enterArray((byte) 0, bu);
			pause(500);
			DigimonService.motion = 100;
			enterArray((byte) 0, bu);
			DigimonService.motion = 0;
			pause(500);
			enterArray((byte) 0, bu);
			pause(500);
		} else {
			enterJogress = true;
			evoPass = false;
			evolution2((short) M_JogInfo.GetValue());
			M_life.SetValue(1);
		}
		M_JogInfo.SetValue(-1);
		other = 0;
		enterJogress = false;
		doingBattle = false;
		available = true;
		dm = false;
		DigimonService.motion = 0;
	}

}
