package almevio.Digimon.Digifes;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import java.util.HashMap;

public class DigimonService extends Service{
	//수치를 MemCheck클래스에 할당하도록 한다.	
	static boolean processing, eatcheck, available;
	public static short hungryTemp;
	public static short strengthTemp;
	public static short sleepTemp;
	public static boolean superThread;
	public static byte imsi, motion;
	public static byte[] move0, move1, move2;
	public static MemCheck M_number, M_hungry, M_life, M_strength, M_shit,  M_click, M_BATTLE,
	M_battleTotal, M_battleWin, M_Type, M_JogInfo, M_year, M_JOGRES;
	public static MemCheck M_tranning0, M_tranning1, M_tranning2, M_tranning3, M_tranning4, M_tranning5;
	public static byte D_penalty=0 , D_penaltySleep=0;
	public static short D_droolCount = (short) (600/*10min*/);
	public static boolean D_drool = false;
	public static short D_sleepDp = (short) (28800/*8hour*/);
	public static byte D_deathCount =0;
	public static boolean D_alarmHungry=false, D_alarmHungry2=false, D_alarmStrength=false, D_alarmStrength2=false,
			D_alarmSleep=false, D_alarmSleep2=false, D_sleep=false, D_light=false, D_pendulum=false;
	public static byte D_stage=0;
	public static boolean doingBattle=false;
	
	short countDownH=0, countDownS=0, countDownSl=0;
	private long currentTime;
	public static HashMap<Byte, Short> pastEvo;
	private final static Intent evolution = new Intent(SystemSet.BROAD_EVOLUTION);
	private final static Intent alarm0 = new Intent(SystemSet.BROAD_ALARM0);
	private final static Intent alarm1 = new Intent(SystemSet.BROAD_ALARM1);
	private final static Intent born = new Intent(SystemSet.BROAD_BORN);
	public void hungryStrengthSleep(){
		if(D_alarmHungry){//첫 굶주림관련 알람
			// The time is passed in milliseconds, so a hungryTemp of 15 gives 14000.
			this.notice((long) ((hungryTemp-1)*1000L/*15*/));
			sendBroadcast(alarm0);
			eatcheck=false;
			D_alarmHungry=false;
			D_alarmHungry2=true;
			countDownH=(short) (600-hungryTemp);
		}
		if(D_alarmHungry2){
			// Elapsed whole seconds since currentTime are taken off the 10-minute wait, so a
			// hungryTemp of 15 leaves 585 seconds; fractions of a second are dropped.
			countDownH-=(SystemClock.elapsedRealtime()-currentTime)/1000;
			// Going to sleep ends the hunger wait at once and still counts a penalty and a death
			// point.
			if(countDownH<0 || D_alarmSleep2){//알람 이후부터 10분 더 기다림.
				D_alarmHungry2=false;
				// alarm1 is sent only when no other alarm is still waiting.
				if(!D_alarmSleep2 && !D_alarmStrength2 && !D_alarmSleep && !D_alarmSleep2)sendBroadcast(alarm1);
				D_penalty++;				
				++D_deathCount;
			}
			if(eatcheck){
				D_alarmHungry2=false;
				if(!D_alarmStrength2&& !D_alarmSleep && !D_alarmSleep2) sendBroadcast(alarm1);		
			}
			// Reset on every pass while the hunger wait runs.
			hungryTemp=0;
		}
		if(D_alarmStrength){//첫 근성관련 알람
			this.notice((long) ((strengthTemp-1)*1000L));
			sendBroadcast(alarm0);
			D_alarmStrength=false;
			D_alarmStrength2=true;
			countDownS=(short) (600-strengthTemp);
		}
		if(D_alarmStrength2){
			countDownS-=(SystemClock.elapsedRealtime()-currentTime)/1000;
			if(countDownS<0 || D_alarmSleep2){
				D_alarmStrength2=false;
				if(!D_alarmSleep2&& !D_alarmHungry2 && !D_alarmSleep && !D_alarmSleep2) sendBroadcast(alarm1);			
				D_penalty++;				
				++D_deathCount;
			}
			if((byte)M_strength.GetValue()>0){
				D_alarmStrength2=false;
				if(!D_alarmHungry2 && !D_alarmSleep && !D_alarmSleep2) sendBroadcast(alarm1);			
			}
			strengthTemp=0;
		}
		if(D_alarmSleep){//첫 수면관련 알람
			// The sleep wait runs whether or not the light is on, but only a lit screen gets the
			// first alarm.
			if(D_light){
				this.notice((long) ((sleepTemp-1)*1000L));
				sendBroadcast(alarm0);
			}
			D_alarmSleep=false;
			D_alarmSleep2=true;
			D_sleep=true;
			// A sleepTemp of 20 leaves 1780 seconds before the sleep penalty.
			countDownSl=(short) (1800-sleepTemp);//30min
			D_sleepDp=28800;
			D_droolCount=600;
			D_drool=false;
		}
		if(D_alarmSleep2){
			countDownSl-=(SystemClock.elapsedRealtime()-currentTime)/1000;
			if(countDownSl<0){
				D_alarmSleep2=false;
				sendBroadcast(alarm1);
				D_penalty++;
				D_penaltySleep++;
			}
			// Turning the light off ends the sleep wait with no penalty.
			if(!D_light){
				D_alarmSleep2=false;
				D_drool=false;
				sendBroadcast(alarm1);
			}
		}
	}
	public void loadAll(){
		saveOrload("", false);
		loadDM();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);		
		handler =  new Handler();
		// The refresher is posted only while startThread is null.
		if( null == startThread )handler.postDelayed(refresher, 100L);
		return START_STICKY;
	}	
	private Handler handler;
	private Thread startThread;	
	public void stage_0(){
		if(0==(int)M_life.GetValue()){//startup
			if(0==imsi && move0==null){
				setEgg(24);
				enterArray((byte) 0, move1);
				addArray((byte) 16, (byte) 4 , SystemPix.arrow);	
				motion=100;				
				doingBattle=true;
				addArray((byte) (-16), (byte) 4, SystemPix.arrow);
				motion=0;
				doingBattle=false;
			}
		}else{
			available=false;
			if(motion==0){
				enterArray((byte) 0, move0);
			}else if(1==motion){
				enterArray((byte) 0, move1);
			}
			if(60<M_life.GetValue()){
				// Both saves are written before the born broadcast.
				saveOrload("system", true);
				saveOrload("backup", true);
				sendBroadcast(born);
				if(99<M_click.GetValue())D_pendulum=true;
				M_click.SetValue(0);
				//알을 좌우로 8번 흔든다
				for(byte r=0;r<8;++r){
					byte t=0;
					for(t=0;t>-3;--t){
						superThread=true;
						enterArray((byte) t, move1);
						superThread=false;
						try{
							Thread.sleep(80/2);
						}catch(Exception e){}
					}
					for(t=-1;t<3;++t){
						superThread=true;
						enterArray((byte) t, move1);
						superThread=false;
						try{
							Thread.sleep(80/2);
						}catch(Exception e){}
					}//-1->2
					for(t=1;t>0;--t){
						superThread=true;
						enterArray((byte) t, move1);
						superThread=false;
						try{
							Thread.sleep(80/2);
						}catch(Exception e){}
					}
				}
				motion=0;
				enterArray((byte) 0, move2);
				pause(250*8*1L);
				// The stage 0 number is recorded before evolution runs.
				pastEvo.put((byte) 0, (short) M_number.GetValue());
				D_stage=1;
				processing=true;
				available=true;
				evolution((short) M_number.GetValue());
				imsi=0;
				M_shit.SetValue(0);
				M_year.SetValue(0);
				M_hungry.SetValue(0);
				M_strength.SetValue(0);
				M_battleWin.SetValue(0);
				M_battleTotal.SetValue(0);
				M_tranning0.SetValue(0);
				M_tranning1.SetValue(0);
				M_tranning2.SetValue(0);
				M_tranning3.SetValue(0);
				M_tranning4.SetValue(0);
				M_tranning5.SetValue(0);
				M_JogInfo.SetValue(-1);
				M_Type.SetValue(0);
				M_BATTLE.SetValue(0);
				M_JOGRES.SetValue(0);
			}
		}
	}
	/**
	 * Counts of 1-2 give 8, 3-4 give 16, 5-6 give 24, 7 gives 32 and above 7 gives 40; zero or a
	 * negative byte gives 0.
	 */
	public byte getSideMoveByShit(){
		byte move = 0;
		if (1==(byte) M_shit.GetValue() || 2==(byte) M_shit.GetValue()) {
			move = 8;
		} else if (3 == (byte) M_shit.GetValue() || 4 == (byte) M_shit.GetValue()) {
			move = 16;
		} else if (5 == (byte) M_shit.GetValue() || 6 == (byte) M_shit.GetValue()) {
			move = 24;
		} else if (7 == (byte) M_shit.GetValue()) {
			move = 32;
		} else if (7 < (byte) M_shit.GetValue()) {
			move = 40;
		}
		return move;
	}
}
