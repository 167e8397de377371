package almevio.Digimon.Digifes;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

// Holds the shared static state and intent constants, plus the background loops that drive
// the pet's timers, hunger, strength, sleep and stage changes.
public class DigimonService extends Service {
	private static final Intent
	reset = new Intent().setAction("almevio.Digimon.Digifes.Reset"),
	alarm0 = new Intent().setAction("almevio.Digimon.Digifes.Alarm0"),
	alarm1 = new Intent().setAction("almevio.Digimon.Digifes.Alarm1"),
	shitCall = new Intent().setAction("almevio.Digimon.Digifes.Shit"),
	shitClean = new Intent().setAction("almevio.Digimon.Digifes.ShitClean"),
	born = new Intent().setAction("almevio.Digimon.Digifes.Born"),
	evolution = new Intent().setAction("almevio.Digimon.Digifes.Evolution"),
	dying = new Intent().setAction("almevio.Digimon.Digifes.Dying"),
	death = new Intent().setAction("almevio.Digimon.Digifes.Death"),
	battleR = new Intent().setAction("almevio.Digimon.Digifes.BattleR"),
	battleO = new Intent().setAction("almevio.Digimon.Digifes.BattleO"),
	attack0 = new Intent().setAction("almevio.Digimon.Digifes.Attack0"),
	attack1 = new Intent().setAction("almevio.Digimon.Digifes.Attack1"),
	hit0 = new Intent().setAction("almevio.Digimon.Digifes.Hit0"),
	hit1 = new Intent().setAction("almevio.Digimon.Digifes.Hit1"),
	happy0 = new Intent().setAction("almevio.Digimon.Digifes.Happy"),
	angry0 = new Intent().setAction("almevio.Digimon.Digifes.Angry"),
	jog = new Intent().setAction("almevio.Digimon.Digifes.Jogres");

	static boolean
	enter = false,
	shitting = false,
	start = false,
	goSave = false,
	goLoad = false,
	processing = false;
	public static boolean
	net = false,
	bar = false,
	cancel,
	enter3 = false,
	doingBattle = false,
	evo = false,
	enterJogress = false,
	enterLight,
	evoPass,
	shitCancel,
	running;

	private short saveCount,backUpCount;
	public static short hungryTemp = 0;
	static short callCycle = 0;
	private long currentTime;
	public static long lifeTemp = 0;
	static byte process_stage = 0;
	public static byte motion = 0,imsi;

	public static int shitTimer = 0;
	public static boolean D_drool = false,D_death = false,D_kega = false,D_alarmKega = false,D_alarmHungry = false ,D_alarmSleep = false,D_alarmSleep2 = false,D_alarmDisease = false,D_alarmStrength = false
	,D_sleep = false,D_disease = false,D_evolution = false,D_light = false;
	public static short D_droolCount = 0,D_hungryCount,D_strengthCount,D_sleepDp,sleepTemp=0,diseaseTemp = 0,strengthTemp = 0;
	public static byte D_sleepTime,D_lateSleep,D_penaltySleep,D_penalty,D_stage,D_digitama = 0,D_deathCount=0,D_maxMotion;
	public static int D_yearCount=0;
	public static ArrayList<Byte> past = new ArrayList<Byte>();
	public static ArrayList<Byte> result = new ArrayList<Byte>();
	public static HashMap<Byte,Short> pastEvo = new HashMap<Byte,Short>();

	public static MemCheck M_MaxDP,M_shit,M_hungry,M_strength,M_dp,M_year,M_number,M_life,M_EVOTIME,M_money,M_JogInfo;
	public static HashMap<Short,DigiMemories> digiMemories = new HashMap<Short,DigiMemories>();
	public static boolean checkReg = false;
	public static short sleepTemp2 = 5*60,select = 0;
	public static int countDown = 0;
	static final boolean SSL = System.getProperty("ssl") != null;
	private Handler handler;

	@Override
	public void onCreate(){}

	/**
	 * Falls back to a fixed path when getFilesDir throws.
	 */
	public String getSavePath(){
		String savePath;
		try {
			savePath = getFilesDir().getPath();
		} catch (Exception e) {
			savePath = "/data/data/almevio.Digimon.Digifes/files";
		}
		return savePath;
	}

	/**
	 * Starts a thread that never ends. It checks the clock on every 61st pass.
	 */
	public void countDown(){
		Thread mon = new Thread(){
			@Override
			public void run() {
				int speedHackCheck = 0;
				File speed = new File(getFilesDir().getPath()+"/check");
				FileOutputStream fos = null;
				while(true){
					if(60 < ++speedHackCheck){		// 시계 조작 검사
						speedHackCheck = 0;
						try {
							fos = new FileOutputStream(speed);
							fos.write(0);
						} catch (Exception e) {
						} finally {
							if(fos != null)	try { fos.close(); fos = null; } catch (Exception e) {}
						}
						
						// The check file has just been rewritten, so its modification time should
						// be within a second or so of now. A gap over 50000 ms means the wall
						// clock moved. If the write failed, the stale or zero timestamp also
						// triggers the reset.
						if(50000 < System.currentTimeMillis() - speed.lastModified()){
							handler.post(new Runnable(){
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.noCheat), Toast.LENGTH_LONG).show();
								}
						    });
							reset();
							M_money.SetValue(0);
							saveOrload("system",true);
							saveOrload("backup",true);
						}
					}
					
					pause(1000);
					// The countdown is frozen during networking, battle and the bar, and in stages
					// 0 and 100.
					while(net || doingBattle || bar || 100 == D_stage || 0 == D_stage){
						try {
							Thread.sleep(10);
						} catch (Exception e) {}
					}
					// Once countDown is zero and a pet lives, the input flags are cleared again on
					// every pass.
					if(0 != countDown){
						countDown--;
					}else if(0 != (int) M_life.GetValue()){
						process_stage = 0;
						if(0 != D_stage) processing = true;
						
						imsi = 0;
						cancel = true;
						enter = false;
						enter3 = false;
						enterLight = false;
						
						if(start){
							sendBroadcast(reset);
						}
					}
				}
			}
		};
		mon.start();
	}

	/**
	 * Starts the drawing thread, then runs the timer loop on the calling thread, so this call does
	 * not return while running is true.
	 */
	public void mainRun(){
		Thread runDot = new Thread(){
			@Override
			public void run() {
				while(running){
					while(net || evo || enter || bar){
						try {
							Thread.sleep(100);
						} catch (Exception e) {}
					}
					if(0 < result.size()) battle();
					if(-1 != M_JogInfo.GetValue()) jogEvo();
					
					if(0 == process_stage){
						if(100 == D_stage){
							if(125 == motion){
								enterArray((byte) 1,SystemPix.death);
								pause(500);
	                			enterArray((byte) 0,SystemPix.death);
							}else enterArray((byte) 0,SystemPix.death);
						}else{
							if(0 == D_stage) stage_0();
	            			else stage_1();
		
		                	if(D_alarmDisease){
		                		D_alarmDisease = false;
		                		D_disease = true;
		                	}
		                	if(D_alarmKega){
		                		D_alarmKega = false;
		                		D_kega = true;
		                	}
	                	}
					}
					
					// The death animation climbs to frame 125 and then loops from 115. Any motion
					// below 100 jumps straight to 115.
					if(100 == D_stage){
						if(100 <= motion && 125 > motion) motion++;
						else motion = 115;
					}else if(motion >= D_maxMotion) motion = 0;
					else if(0 == process_stage) motion++;				// 스테이지 변경이면 모션변경 안함.
			
					// shitCancel skips one frame delay so the next frame draws at once.
					if(shitCancel){
						shitCancel = false;
					}else pause(500);
				}
				
			}
		};runDot.start();

		while(running){
			while(net || bar || enterJogress){
				try {
					Thread.sleep(100);
				} catch (Exception e) {}
			}
			// Elapsed seconds below are measured from here, so they include the pause. Each
			// expression reads the clock again.
			currentTime = SystemClock.elapsedRealtime();
			pause(1000);
			Calendar c = Calendar.getInstance();
			
			if(D_evolution) evolution((short) M_number.GetValue());
			
			if(0 > M_dp.GetValue()){
				M_dp.SetValue(0);
			}
			if(1 == D_stage){ 											//유년기
				hungryStrengthSleep();
				// Example: a shitTimer of 2500 adds two poops (2500, 1350, 200). A timer of 1500
				// only sets shitting and leaves 350, without AddValue.
				if(1150 < shitTimer){
					shitting = true;
					if(2300 < shitTimer){
						do{
							M_shit.AddValue(1);		//똥 조절
							shitTimer -= 1150;
						}while(1150 < shitTimer);
					}else shitTimer-=1150;
				}
				
				if(1850 < diseaseTemp){
					diseaseTemp = 0;
					D_alarmDisease = true;
				}if(2400 < sleepTemp){
					sleepTemp = 0;
					D_alarmSleep = true;
				}

				// One hour of life ends the baby stage, and an overshoot above 5 s sets evoPass.
				// Example: a life of 3610 gives lifeTemp 10.
				if(M_life.GetValue() > 3600){ //1시간
					lifeTemp = M_life.GetValue() - 3600;
					if(5 < lifeTemp) evoPass = true;
					D_evolution = true;
				}
				
			}else if(1 < D_stage){
				if(100 != D_stage){
					if(M_life.GetValue() > M_EVOTIME.GetValue()){
						lifeTemp = M_life.GetValue() - M_EVOTIME.GetValue();
						if(5 < lifeTemp) evoPass = true;
						D_evolution = true;
					}
				
					hungryStrengthSleep();
				
					// Later stages poop every 10800 s. The count is held at 8, and each poop
					// beyond that raises disease and adds to the death count.
					if(10800 < shitTimer){			//성장기는 3시간단위
						shitting = true;
						if(21600 < shitTimer){
							do{
								M_shit.AddValue(1);
								shitTimer -= 10800;
								if(7 < (byte) M_shit.GetValue()){
									M_shit.SetValue(8);
									D_alarmDisease = true;
									D_deathCount++;
								}
							}while(10800 < shitTimer);

						}else shitTimer-=10800;
						Integer.parseInt(Build.VERSION.SDK);
					
					}if(15 < D_deathCount && 100 != D_stage){
						if(60 < (SystemClock.elapsedRealtime() - currentTime)/1000){
							// Only pets above stage 3 add to D_digitama, which never exceeds 100.
							if(3 < D_stage) D_digitama++;
							if(100 < D_digitama) D_digitama = 100;
							judgeDigiMemory();
							D_stage = 100;
							
						}else{
							notice(0);
							D_deathCount = 15;
							D_death = true;
						}
					}if(!D_alarmSleep && !D_alarmSleep2){
						if(!D_sleep){
							// Late sleep is capped at 6, so waking is never later than 14:00.
							if(5 < D_penaltySleep) {
								D_penaltySleep = 6;
								D_lateSleep = 6;
							}else D_lateSleep = D_penaltySleep;
							if(!D_drool){
								// The pet sleeps from D_sleepTime until D_lateSleep+8 o'clock.
								// Example: D_sleepTime 21 and D_lateSleep 0 give sleep from 21:00
								// to 08:00.
								if(D_sleepTime <= c.get(Calendar.HOUR_OF_DAY)||D_lateSleep+8>c.get(Calendar.HOUR_OF_DAY)){
									sleepTemp = (short) ((SystemClock.elapsedRealtime() - currentTime)/1000);
									D_alarmSleep = true; 
								}
							}else if(0 > D_droolCount){
								sleepTemp = (short) ((SystemClock.elapsedRealtime() - currentTime)/1000);
								D_alarmSleep = true;
							}
							else D_droolCount -= (SystemClock.elapsedRealtime() - currentTime)/1000;
						}else {
							if(0 < D_sleepDp) D_sleepDp -= (SystemClock.elapsedRealtime() - currentTime)/1000;
							else {
								// Once D_sleepDp runs out while asleep, DP refills to the maximum
								// and the counter restarts at 28800 s.
								M_dp.SetValue(M_MaxDP.GetValue());
								D_sleepDp = 28800;
							}
							// Waking with D_alarmSleep2 pending counts a penalty and makes the
							// next wake one hour later. Otherwise the delay shrinks by one hour,
							// down to 0.
							if(D_sleepTime > c.get(Calendar.HOUR_OF_DAY)&&D_lateSleep+8<=c.get(Calendar.HOUR_OF_DAY)){
								if(D_alarmSleep2){
									D_penalty++;
									D_penaltySleep++;
									D_alarmSleep2 = false;
									sendBroadcast(alarm1);
								}else if(1 > --D_penaltySleep) D_penaltySleep=0;
								D_light = true;
								D_sleep = false;
							}
						}
					}
				}
			}
			if(0 != D_stage && 100 != D_stage && !D_sleep){
				// Each pass removes one hunger point, or two while above 4, and adds one
				// callCycle, so several missed cycles are caught up at once. callCycle must be
				// positive or this loop never ends.
				if(1 > D_hungryCount){
					do{
						if(4 < (byte) M_hungry.GetValue()) M_hungry.SetValue((byte) M_hungry.GetValue()-2);
						else M_hungry.SetValue((byte) M_hungry.GetValue()-1);
						D_hungryCount += callCycle;
					}while(0 > D_hungryCount);
					
					// Exactly -1 means one missed cycle and only raises the alarm. Lower values
					// are overdue cycles and are charged as penalty, and above stage 1 as death
					// count. Example: -3 adds 3 to D_penalty and calls notice(callCycle*3*1000).
					if(0 > (byte) M_hungry.GetValue()){
						if(-1 != (byte) M_hungry.GetValue()){
							notice(callCycle*((byte) M_hungry.GetValue()*-1)*1000);
							D_penalty += ((byte) M_hungry.GetValue()) * -1;
							if(1 != D_stage) D_deathCount += ((byte) M_hungry.GetValue()) * -1;
						} else {
							D_alarmHungry = true;
							hungryTemp = (short) ((SystemClock.elapsedRealtime() - currentTime)/1000);
						}
						M_hungry.SetValue(0);
					}
				}
				// Same catch-up as hunger, but one cycle is callCycle*2.
				if(1>D_strengthCount){
					do{
						M_strength.SetValue((byte) M_strength.GetValue()-1);
						D_strengthCount += callCycle*2;
					}while(0 > D_strengthCount);
					if(0 > (byte) M_strength.GetValue()){
						if(-1 != (byte) M_strength.GetValue()){
							notice(callCycle*2*((byte) M_strength.GetValue()*-1)*1000);
							D_penalty += ((byte) M_strength.GetValue()) * -1;
							if(1 != D_stage) D_deathCount += ((byte) M_strength.GetValue()) * -1;
						} else {
							D_alarmStrength = true;
							strengthTemp = (short) ((SystemClock.elapsedRealtime() - currentTime)/1000);
						}
						M_strength.SetValue(0);
					}
				}
			}
			
			// Life only counts while nonzero and below 8553601 s. A year is added per 86400 s, up
			// to 99.
			if (8553601 > M_life.GetValue() && 0 != M_life.GetValue()){
				if(!net && !doingBattle) M_life.AddValue((SystemClock.elapsedRealtime() - currentTime)/1000);
				D_yearCount += (SystemClock.elapsedRealtime() - currentTime)/1000;	// n번째 1년의 계산
				
				if(1 == D_stage){												// 유년기
					diseaseTemp += (SystemClock.elapsedRealtime() - currentTime)/1000;
					sleepTemp += (SystemClock.elapsedRealtime() - currentTime)/1000;
					
					if(D_sleep){
						// A baby nap lasts sleepTemp2 seconds, 300 at start. The wake broadcast is
						// sent once it goes negative.
						sleepTemp2 -= (SystemClock.elapsedRealtime() - currentTime)/1000;
						if(0 > sleepTemp2){
							D_sleep = false;
							sendBroadcast(alarm1);
						}
					}
				}
				if (86400 < D_yearCount){
					M_year.AddValue(1);
					D_yearCount -= 86400;
					if(99 < (byte) M_year.GetValue()) M_year.SetValue(99);
				}
			}
			// Hunger, strength and poop timers stand still while asleep, networked or battling.
			if(!D_sleep && !net && !doingBattle){												//수면중에는 배고픔,힘 0고정
				D_hungryCount -= (SystemClock.elapsedRealtime() - currentTime)/1000;
				D_strengthCount -= (SystemClock.elapsedRealtime() - currentTime)/1000;
				
				shitTimer +=(SystemClock.elapsedRealtime() - currentTime)/1000;
			}
			saveCount += (SystemClock.elapsedRealtime() - currentTime)/1000;
			backUpCount += (SystemClock.elapsedRealtime() - currentTime)/1000;
			// Over 3600 s writes the system save. Over 7200 s the backup is written first and both
			// counters reset.
			if(3600 < saveCount){
				if(7200 < backUpCount){ //120분 후에 backup
					saveOrload("backup",true);
					saveOrload("system",true);
					backUpCount = 0;
					saveCount = 0;
				}else{
					saveOrload("system",true);
					saveCount = 0;
				}
			}
			if(goSave) saveOrload("system", true);
			if(goLoad){
				setGoLoadFalse();
				loadAll();
			}
		}
	}
}
