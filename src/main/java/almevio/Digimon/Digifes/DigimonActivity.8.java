package almevio.Digimon.Digifes;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Message;
import android.widget.Toast;

public class DigimonActivity extends Activity {

	/**
	 * Cleared here to make connect() and searchDM() skip starting activities.
	 */
	boolean run = true;
	byte imsi = 0;
	byte imsi3 = 0;

	boolean glit;
	boolean isMacro = true;

	Thread sound;

	Toast toast;

	/**
	 * Camera.open() returns null when there is no back-facing camera. An opened camera is released
	 * at once so that the scanner can open it later.
	 */
	public boolean haveCamera() {
		boolean result = false;
		Camera c = Camera.open();
		if (c == null) {
			// 미설치
			Toast toast = Toast.makeText(getApplicationContext(), getResources()
					.getString(R.string.camera), Toast.LENGTH_SHORT);
			toast.show();
			DigimonService.running2 = false;

			DigimonService.enter = false;

		} else {
			// 설치
			c.release();
			result = true;
		}
		return result;
	}

	/**
	 * Input 10 takes the success branch: rock broken, strength up and a happy animation. Any other
	 * value takes the fail branch with an angry animation. Both branches cost 1 DP.
	 */
	public void callMenu3_2(final byte input) {

		DigimonService.processing = false;

		DigimonService.process_stage = 3;

		DigimonService.running2 = true;
		DigimonService.tranning = true;

		DigimonService.enter2 = true;

		Thread tmp = new Thread() {
			public void run() {

				sound(17);

				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) -8, SystemPix.rock);
					DigimonService.addArray((byte) +16, (byte) 0,
							DigimonService.attack);
					DigimonService.addArray((byte) 8, (byte) 0,
							DigimonService.weapon);
					if (10 == input) {
						DigimonService.addArray((byte) 8, (byte) 8,
								DigimonService.weapon);
					}
				}
				pause(500);

				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) -8, SystemPix.rock);
					DigimonService.addArray((byte) +16, (byte) 0,
							DigimonService.attack);
					DigimonService.addArray((byte) 0, (byte) 0,
							DigimonService.weapon);
					if (10 == input) {
						DigimonService.addArray((byte) 0, (byte) 8,
								DigimonService.weapon);
					}
				}
				pause(500);

				// Two effect cycles plus one more frame, at 150 ms each, which pause() rounds up
				// to 200 ms.
				for (byte i = 0; i < 2; i++) {
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) -8,
								SystemPix.tranningEffect0);
					}
					pause(150);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) -8,
								SystemPix.tranningEffect1);
					}
					pause(150);
				}

				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) -8,
							SystemPix.tranningEffect0);
				}
				pause(150);

				DigimonService.countDown = 10;

				if (10 == input) {

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) -8,
								SystemPix.rockBroken);
						DigimonService.addArray((byte) +16, (byte) 0,
								DigimonService.attack);
					}
					pause(500);

					if (!DigimonService.cancel) {
						sound(7);
					}
					// Stat changes are not gated by cancel, so a cancelled round still spends DP
					// and giga.
					DigimonService.M_dp.SetValue((short) DigimonService.M_dp
							.GetValue() - 1);
					// The training count stops at 100.
					if (100 > DigimonService.D_tranningCount) {
						DigimonService.D_tranningCount++;
					}
					// A strength of 4 is the ceiling, and AddValue is skipped there.
					if (4 != (byte) DigimonService.M_strength.GetValue()) {
						DigimonService.M_strength.AddValue(1);
					}

					if (!(DigimonService.D_alarmHungry2)
							&& !(DigimonService.D_alarmSleep)
							&& !(DigimonService.D_alarmSleep2)) {
						menuControl.sendMessage(Message.obtain(menuControl,
								10));
					}
					DigimonService.D_strengthCount = DigimonService.callCycle;

					// M_tranning0 only counts when isMacro is false. isMacro is then forced back
					// to true, so another round counts only after something clears it again.
					if (!isMacro) {
						DigimonService.M_tranning0.AddValue(1);

					}
					isMacro = true;

					// Success costs 2 giga and failure costs 1. Both clamp up to minGiga.
					DigimonService.M_giga.SetValue((byte) DigimonService.M_giga
							.GetValue() - 2);

					if (DigimonService.minGiga > (byte) DigimonService.M_giga
							.GetValue()) {
						DigimonService.M_giga
								.SetValue(DigimonService.minGiga);
					}

					// Caps the counter 7 below Long.MAX_VALUE.
					if (9223372036854775800L < DigimonService.M_tranning0
							.GetValue()) {
						DigimonService.M_tranning0.SetValue(9223372036854775800L);
					}

					DigimonService.running2 = false;
					DigimonService.tranning = false;

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move1);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.happy);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.delight);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move1);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.happy);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.delight);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move1);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.happy);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.delight);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move1);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.happy);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.delight);
					}
					pause(500);

				} else {

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) -8, SystemPix.rock);
						DigimonService.addArray((byte) +16, (byte) 0,
								DigimonService.attack);
					}
					pause(500);
					if (!DigimonService.cancel) {
						sound(8);
					}
					DigimonService.M_dp.SetValue((short) DigimonService.M_dp
							.GetValue() - 1);

					DigimonService.M_giga.SetValue((byte) DigimonService.M_giga
							.GetValue() - 1);
					if (DigimonService.minGiga > (byte) DigimonService.M_giga
							.GetValue()) {
						DigimonService.M_giga
								.SetValue(DigimonService.minGiga);
					}

					DigimonService.running2 = false;
					DigimonService.tranning = false;

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move0);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage0);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.angry);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage1);
					}
					pause(500);

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move0);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage0);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.angry);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage1);
					}
					pause(500);

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move0);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage0);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.angry);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage1);
					}
					pause(500);

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.move0);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage0);
					}
					pause(500);
					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) 0,
								DigimonService.angry);
						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.rage1);
					}
					pause(500);

				}

				DigimonService.countDown = 10;

				DigimonService.running2 = false;
				DigimonService.enter2 = false;

				// A cancel only clears the flag. Zero DP returns to stage 0, and otherwise
				// callMenu3_1() starts another round.
				if (DigimonService.cancel) {
					DigimonService.cancel = false;
				} else if ((short) DigimonService.M_dp.GetValue() == 0) {
					DigimonService.process_stage = 0;
					DigimonService.processing = true;
					DigimonService.imsi = 0;
					DigimonService.enter = false;
				} else {
					callMenu3_1();
				}

			}
		};
		tmp.start();

	}

	/**
	 * Shows the battle or jogress image, then launches RoomActivity.
	 */
	public void connect() {
		loadingDialog(0);

		final Intent intent = new Intent(DigimonActivity.this,
				RoomActivity.class);

		Thread connect = new Thread() {
			public void run() {

				if (!DigimonService.enterJogress) {
					DigimonService.enterArray((byte) -8, SystemPix.battle1);
				} else {
					DigimonService.enterArray((byte) -8, SystemPix2.jogress1);
				}

				// glit is cleared at the top of each pass, so the body runs once unless something
				// sets glit again. If glit is false on entry, only the image is shown.
				while (glit) {

					try {

						glit = false;

						if (run) {

							// A pending enter3 is turned into dm before RoomActivity starts.
							if (DigimonService.enter3) {
								DigimonService.dm = true;
								DigimonService.enter3 = false;
							}

							startActivity(intent);
						}

					} catch (Exception e) {

						// On failure the shared group is shut down and set to null so that a later
						// connect starts without it.
						try {

							if (null != DigimonService.group) {

								DigimonService.group.shutdownGracefully();
								DigimonService.group = null;
							}

						} catch (Exception e2) {

						}

					}

				}
			}
		};
		connect.start();
	}

	public void callNetwork() {

		// A battle needs D_kega false, at least 1 DP and M_BATTLE equal to 1. Any other state
		// plays the deny animation.
		if (!DigimonService.D_kega
				&& (short) 1 <= (short) DigimonService.M_dp.GetValue()
				&& DigimonService.M_BATTLE.GetValue() == 1) {

			if (DigimonService.imsi == 0) {
				netDM();
			} else if (1 == DigimonService.imsi) {

				// Jogress also needs M_JOGRES equal to 1 and DP above MaxDP - 2. With MaxDP 10, DP
				// must be 9 or 10.
				if (DigimonService.M_JOGRES.GetValue() == 1
						&& DigimonService.M_MaxDP.GetValue() - 2 < (short) DigimonService.M_dp
								.GetValue()) {
					DigimonService.enterJogress = true;
					connect();
				} else {
					deny();
				}
			}

		} else {

			deny();
		}

	}

	public void netDM() {

		Thread tmp = new Thread() {
			public void run() {

				if (7 == DigimonService.process_stage) {

					DigimonService.enter3 = true;
				}

				DigimonService.running2 = true;
				// Clicks are reset before the 3 s ready screen and the 4 s count window, while
				// tranning is true.
				DigimonService.M_click.SetValue(0);

				sound(4);

				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) -8,
							SystemPix.tranningReady);
				}
				pause(3000);
				DigimonService.tranning = true;

				DigimonService.countDown = 10;

				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) -8,
							SystemPix.tranningCount);
				}
				pause(4000);

				DigimonService.tranning = false;

				sound(1);
				DigimonService.countDown = 10;

				// 999승이면 클릭 수를 megahit으로 설정
				if (!DigimonService.dm
						&& 999 == (short) DigimonService.M_battleWin
								.GetValue()) {

					DigimonService.M_click.SetValue(DigimonService.megahit);

				}

				// Message 11 hands the result to menuControl. A cancel, or run being false, resets
				// the menu state instead.
				if (!DigimonService.cancel && run) {

					Message msg = Message.obtain(menuControl, 11);
					menuControl.sendMessage(msg);

				} else {

					DigimonService.running2 = false;
					DigimonService.tranning = false;

					DigimonService.countDown = 10;

					DigimonService.process_stage = 0;
					DigimonService.processing = true;
					DigimonService.imsi = 0;
					DigimonService.cancel = false;

					DigimonService.enter = false;

					DigimonService.enter3 = false;
				}
			}
		};
		tmp.start();

	}

	public void callMenu4() {

		DigimonService.processing = false;

		DigimonService.process_stage = 4;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		// The cursor has two rows. Index 2 wraps to 0, and the arrow's y of 0 or 8 marks the row.
		if (2 == DigimonService.imsi) {
			DigimonService.imsi = 0;
		}
		if (DigimonService.imsi == 0) {

			DigimonService.enterArray((byte) -8, SystemPix.BJ);
			DigimonService.addArray((byte) -8, (byte) 0, SystemPix.arrow);

		} else if (1 == DigimonService.imsi) {

			DigimonService.enterArray((byte) -8, SystemPix.BJ);
			DigimonService.addArray((byte) -8, (byte) 8, SystemPix.arrow);
		}

	}

	public void callMenu5() {

		DigimonService.processing = false;

		DigimonService.process_stage = 5;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		// This menu keeps its cursor in the activity's imsi3, not in DigimonService.imsi.
		if (2 == imsi3) {
			imsi3 = 0;
		}
		if (imsi3 == 0) {

			DigimonService.enterArray((byte) -8, SystemPix2.TL);
			DigimonService.addArray((byte) -8, (byte) 0, SystemPix.arrow);

		} else if (1 == imsi3) {

			DigimonService.enterArray((byte) -8, SystemPix2.TL);
			DigimonService.addArray((byte) -8, (byte) 8, SystemPix.arrow);
		}

	}

	public void callMenu6() {

		DigimonService.processing = false;

		DigimonService.process_stage = 5;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		// This uses the activity's own imsi, not DigimonService.imsi.
		if (2 == imsi) {
			imsi = 0;
		}
		if (imsi == 0) {

			DigimonService.enterArray((byte) 0);
			DigimonService.addArray((byte) -8, (byte) 0, SystemPix.arrow);
			DigimonService.addArray((byte) 0, (byte) 0, SystemPix.on);
			DigimonService.addArray((byte) 0, (byte) 8, SystemPix.off);

		} else if (1 == imsi) {

			DigimonService.enterArray((byte) 0);
			DigimonService.addArray((byte) -8, (byte) 8, SystemPix.arrow);
			DigimonService.addArray((byte) 0, (byte) 0, SystemPix.on);
			DigimonService.addArray((byte) 0, (byte) 8, SystemPix.off);
		}

	}

	public void callMenu7() {

		DigimonService.processing = false;

		DigimonService.process_stage = 7;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		// Wraps the cursor past the last entry. digiMemories must not be empty, or indexing the
		// empty key array throws.
		if (DigimonService.digiMemories.size() == DigimonService.imsi) {
			DigimonService.imsi = 0;
		}

		// The order follows the map's keySet iteration.
		DigimonService.select = DigimonService.digiMemories.keySet().toArray(
				new Short[DigimonService.digiMemories.size()])[DigimonService.imsi];

		byte[] dm = DigimonService.loadDigimonInfo(DigimonService.select).move0;

		DigimonService.enterArray((byte) 0, dm);

		// 2개 이상이면 좌우 화살표 표시
		if (1 < DigimonService.digiMemories.size()) {

			// The first arrow is added with motion 100 and doingBattle set, and the second with
			// both reset. Both flags are back to 0 and false on return.
			DigimonService.addArray((byte) +16, (byte) 4, SystemPix.arrow);
			DigimonService.motion = 100;
			DigimonService.doingBattle = true;

			DigimonService.addArray((byte) -16, (byte) 4, SystemPix.arrow);
			DigimonService.motion = 0;
			DigimonService.doingBattle = false;
		}

	}

	public void callMenu7_2() {

		DigimonService.enter = true;

		if (2 == DigimonService.imsi) {
			DigimonService.imsi = 0;
		}
		if (DigimonService.imsi == 0) {

			DigimonService.enterArray((byte) -8, SystemPix2.search);
		} else if (1 == DigimonService.imsi) {

			DigimonService.enterArray((byte) -8, SystemPix2.battle);
		}

	}

	public void searchDM() {

		DigimonService.enter3 = true;

		DigimonService.running2 = true;

		// haveCamera() already cleared running2 and enter when it fails, but enter3 stays true,
		// and no thread is started in that case.
		if (haveCamera()) {

			Thread tmp = new Thread() {
				public void run() {

					DigimonService.running2 = true;
					DigimonService.M_click.SetValue(0);

					sound(4);

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) -8,
								SystemPix.tranningReady);
					}
					pause(3000);
					DigimonService.tranning = true;

					DigimonService.countDown = 10;

					if (!DigimonService.cancel) {
						DigimonService.enterArray((byte) -8,
								SystemPix.tranningCount);
					}
					pause(4000);

					DigimonService.tranning = false;

					sound(1);

					DigimonService.countDown = 10;

					if (!DigimonService.cancel) {

						DigimonService.bar = true;
						Intent intent = new Intent(
								"appmaker.DU.zxing.client.android.SCAN");

						if (run) {
							DigimonService.dm = true;
							startActivityForResult(intent, 0);
						} else {
							DigimonService.bar = false;
						}

						// 스캔 결과가 올 때까지 대기
						while (DigimonService.bar) {
							try {
								Thread.sleep(100);
							} catch (Exception e) {

							}
						}

					}

					DigimonService.running2 = false;
					DigimonService.countDown = 10;

					DigimonService.process_stage = 0;
					DigimonService.processing = true;
					DigimonService.imsi = 0;
					DigimonService.cancel = false;

					DigimonService.enter = false;

					DigimonService.enter3 = false;
				}

			};
			tmp.start();
		}

	}

	/**
	 * Sleeps in 100 ms steps, so the delay is rounded up: pause(500) makes 5 sleeps, pause(150)
	 * makes 2, which is 200 ms. Keep delay below 32,700, because the short counter would wrap
	 * negative past 32,767.
	 */
	public void pause(long delay) {

		if (!DigimonService.cancel) {

			for (short i = 0; i < delay; i = (short) (i + 100)) {

				// Once cancel is set, the remaining steps run without sleeping, so every animation
				// step after it returns at once.
				if (!DigimonService.cancel) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	/**
	 * Saves the current stage and holds stage 100 while the animation plays. It then restores the
	 * stage, except that stage 4 goes back to 0.
	 */
	public void deny() {

		DigimonService.processing = false;

		byte imsi2 = DigimonService.process_stage;

		DigimonService.process_stage = 100;

		DigimonService.running2 = true;
		Thread tmp = new Thread() {
			public void run() {

				DigimonService.motion = 0;
				// The first frame is drawn even when cancelled. The later six frames alternate
				// motion 100 and 0, and disease takes precedence over kega for the overlay.
				DigimonService.enterArray((byte) 0, DigimonService.bu);

				if (DigimonService.D_disease) {

					DigimonService.addArray((byte) +16, (byte) 0,
							SystemPix.disease);
				} else if (DigimonService.D_kega) {

					DigimonService.addArray((byte) +16, (byte) 0,
							SystemPix.kega);
				}
				pause(500);
				if (!DigimonService.cancel) {
					DigimonService.motion = 100;
					DigimonService.enterArray((byte) 0, DigimonService.bu);
					DigimonService.motion = 0;

					if (DigimonService.D_disease) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.disease);
					} else if (DigimonService.D_kega) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.kega);
					}
				}
				pause(500);
				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) 0, DigimonService.bu);

					if (DigimonService.D_disease) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.disease);
					} else if (DigimonService.D_kega) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.kega);
					}
				}
				pause(500);
				if (!DigimonService.cancel) {
					DigimonService.motion = 100;
					DigimonService.enterArray((byte) 0, DigimonService.bu);
					DigimonService.motion = 0;

					if (DigimonService.D_disease) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.disease);
					} else if (DigimonService.D_kega) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.kega);
					}
				}
				pause(500);
				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) 0, DigimonService.bu);

					if (DigimonService.D_disease) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.disease);
					} else if (DigimonService.D_kega) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.kega);
					}
				}
				pause(500);
				if (!DigimonService.cancel) {
					DigimonService.motion = 100;
					DigimonService.enterArray((byte) 0, DigimonService.bu);
					DigimonService.motion = 0;

					if (DigimonService.D_disease) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.disease);
					} else if (DigimonService.D_kega) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.kega);
					}
				}
				pause(500);
				if (!DigimonService.cancel) {
					DigimonService.enterArray((byte) 0, DigimonService.bu);

					if (DigimonService.D_disease) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.disease);
					} else if (DigimonService.D_kega) {

						DigimonService.addArray((byte) +16, (byte) 0,
								SystemPix.kega);
					}
				}
				pause(500);

				DigimonService.processing = true;
				DigimonService.imsi = 0;
				DigimonService.cancel = false;
				DigimonService.running2 = false;

				DigimonService.process_stage = imsi2;

				if (4 == DigimonService.process_stage) {
					DigimonService.process_stage = 0;
				}
			}
		};
		tmp.start();

	}

}
