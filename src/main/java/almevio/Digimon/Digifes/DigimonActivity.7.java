package almevio.Digimon.Digifes;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import java.util.Random;

public class DigimonActivity extends Activity {
	boolean run = true;
	byte imsi=0;
	boolean isMacro=true;
	Thread sound;
	/**
	 * Runs the mode chosen by DigimonService.imsi on its own thread. 0 loops the power gauge until
	 * cancel, 1 runs the training bout, and 2 runs a training that ends in a barcode scan when
	 * haveCamera() allows it.
	 */
	public void callMenu3_1(){
		// enter is set here for every mode; only the imsi 1 and 2 threads clear it again.
		DigimonService.enter=true;
		if(0==DigimonService.imsi){
			//파워 게이지 0~100% 반복 표시
			Thread anim=new Thread(){
				public void run(){
					DigimonService.running2 = true;
					// This repeats sound 16 every 500 ms until tranning or processing becomes
					// true. The interrupt on cancel breaks its sleep, and because the catch is
					// outside the loop, that ends it.
					sound=new Thread(){
						public void run(){
							try{
								while(!DigimonService.tranning&&!DigimonService.processing){
									sound(16);
									Thread.sleep(500);
								}
							}catch(Exception e){}
						}							
					};
					sound.start();
					// One step delay is picked per run from 200, 180, 160, 140 or 120 ms, and it
					// stays fixed for every sweep of the gauge.
					int waitTime = 200-(new Random().nextInt(5)*20);
					while(!DigimonService.cancel){
						// Each sweep starts counting again from 0.
						DigimonService.M_click.SetValue(0);
						// d runs 0..10 for 0%..100% in steps of 10, and M_click is set to d, so
						// the click value when cancel arrives is the gauge level on screen.
						for(byte d=0;d<11;d++){
							if(0==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(0);
							}else if(1==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber1);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(1);
							}else if(2==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber2);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(2);
							}else if(3==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber3);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(3);
							}else if(4==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber4);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(4);
							}else if(5==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber5);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(5);
							}else if(6==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber6);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(6);
							}else if(7==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber7);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(7);
							}else if(8==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber8);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(8);
							}else if(9==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber9);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(9);
							}else if(10==d&&!DigimonService.cancel){
								DigimonService.enterArray((byte) -7, SystemPix.power);
								DigimonService.addArray((byte) -8, (byte) 0, SystemPix.percent);
								DigimonService.addArray((byte) -4, (byte) 8, SystemPix.bigNumber1);
								DigimonService.addArray((byte) 4, (byte) 8, SystemPix.bigNumber0);
								DigimonService.addArray((byte) 12, (byte) 8, SystemPix.bigNumber0);
								DigimonService.M_click.SetValue(10);
								// The 100% frame waits an extra half step, e.g. 100 + 200 = 300 ms
								// when waitTime is 200.
								pause(waitTime/2);
							}
							if(!DigimonService.cancel){
								pause(waitTime);
							}
						}
					}
					// Only a cancel hands control back: stage 0, processing true, imsi 0, and the
					// sound loop is stopped.
					if(DigimonService.cancel){
						DigimonService.process_stage=0;
						DigimonService.processing=true;
						DigimonService.imsi=0;
						sound.interrupt();
					}
					// cancel is cleared after use so the next run is not aborted at once.
					DigimonService.cancel=false;
					DigimonService.running2 = false;
				}
			};anim.start();
		}else if(1==DigimonService.imsi){
			Thread anim=new Thread(){
				public void run(){
					DigimonService.running2 = true;
					DigimonService.M_click.SetValue(0);
					sound(4);
					if(!DigimonService.cancel){
						DigimonService.enterArray((byte) -8, SystemPix.tranningReady);
					}
					// A 3 s ready screen comes first, then tranning is true for the 4 s count
					// screen, which also ends the gauge sound loop.
					pause(3000);
					DigimonService.tranning = true;
					DigimonService.countDown = 10;
					if(!DigimonService.cancel){
						DigimonService.enterArray((byte) -8, SystemPix.tranningCount);
					}
					pause(4000);
					// With M_battleWin at 999 the click count is forced to megahit. When megahit
					// is nonzero, that takes the multiple branch below on every frame and ends
					// with hit at 5.
					if(999==(short) DigimonService.M_battleWin.GetValue()){
						DigimonService.M_click.SetValue(DigimonService.megahit);
					}
					DigimonService.tranning = false;
					sound(1);
					DigimonService.countDown = 10;
					byte hit = 0;
					// Five rounds. In each one the weapon sprite moves from x -4 to -17 over 14
					// frames 80 ms apart, and a sound plays only on the first frame.
					for(byte c=1;c<6;c++){
						DigimonService.countDown = 10;
						if(!DigimonService.cancel){
							DigimonService.enterArray((byte) 4, DigimonService.bu);
							DigimonService.addArray((byte) 22, (byte) 1, SystemPix.hp);
							DigimonService.addArray((byte) 22, (byte) 6, SystemPix.hp);
							DigimonService.addArray((byte) 22, (byte) 11, SystemPix.hp);
						}
						pause(800);
						boolean lot=true;
						for(byte b = -4;b>-18&&!DigimonService.cancel;b--){
							DigimonService.enterArray((byte) 4, DigimonService.attack);
							DigimonService.addArray((byte) 22, (byte) 1, SystemPix.hp);
							DigimonService.addArray((byte) 22, (byte) 6, SystemPix.hp);
							DigimonService.addArray((byte) 22, (byte) 11, SystemPix.hp);
							DigimonService.addArray(b, (byte) 0, DigimonService.weapon);
							// A nonzero click count that is an exact multiple of megahit sets hit
							// straight to 5, the top result, instead of counting rounds.
							if(0!=DigimonService.M_click.GetValue()&&0==DigimonService.M_click.GetValue()%DigimonService.megahit&&!DigimonService.cancel){
								if(b==-4&&!DigimonService.cancel){
									sound(6);
								}
								DigimonService.addArray(b, (byte) 8, DigimonService.weapon);
								hit=5;
							}else if(0!=DigimonService.M_click.GetValue()&&!DigimonService.cancel){
								// When the click count is not a multiple of megahit, a round
								// scores only if click*c*megahit mod 23 is below 11, so the result
								// changes with the round number. For example, with click 3 and
								// megahit 2, round 1 gives 6 (hit) and round 2 gives 12 (miss).
								if(11>(DigimonService.M_click.GetValue()*c*DigimonService.megahit%23)&&!DigimonService.cancel){
									if(b==-4&&!DigimonService.cancel){
										sound(6);
									}
									DigimonService.addArray(b, (byte) 8, DigimonService.weapon);
									// lot lets each round add at most one hit across its frames,
									// so counted hits stay within 0..5.
									if(lot){
										hit++;
									}
									lot=false;
								}else{
									if(b==-4&&!DigimonService.cancel){
										sound(5);
									}
								}
							}else{
								if(b==-4&&!DigimonService.cancel){
									sound(5);
								}
							}
							if(!DigimonService.cancel){
								try {
									Thread.sleep(80);
								} catch (InterruptedException e) {}
							}
						}
					}
					if(!DigimonService.cancel){
						DigimonService.enterArray((byte) -8, SystemPix.superhit);
						DigimonService.addArray((byte) 8, (byte) 10, SystemPix.multi);
						DigimonService.addArray((byte) -4, (byte) 8, DigimonService.weapon);
					}
					if(!DigimonService.cancel){
						DigimonService.countDown = 10;
						// One dp is spent per finished training whatever the hit count; cancelling
						// before this point spends none.
						DigimonService.M_dp.SetValue((short) DigimonService.M_dp.GetValue()-1);
						// Zero hits lower giga by 1 only while it is above minGiga. The other
						// outcomes subtract 2, 4 or 8 and rely on the clamp below.
						if(0==hit){
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber0);
							if(DigimonService.minGiga<(byte) DigimonService.M_giga.GetValue()){
								DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-1);
							}
						}else if(1==hit){//1
							DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-2);
							// M_tranning0 grows only while isMacro is false, and each successful
							// outcome sets isMacro to true.
							if(!isMacro){
								DigimonService.M_tranning0.AddValue(1);
							}
							isMacro=true;
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber1);
							DigimonService.M_strength.AddValue(1);
							if(!DigimonService.D_alarmHungry2 && !DigimonService.D_alarmSleep && !DigimonService.D_alarmSleep2 ){
								// Message 10 is sent only when none of the hunger and sleep alarm
								// flags is set.
								menuControl.sendMessage(Message.obtain(menuControl, 10));
							}
							DigimonService.D_strengthCount=DigimonService.callCycle;
						}else if(2==hit){//2
							DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-2);
							if(!isMacro){
								DigimonService.M_tranning0.AddValue(1);
							}
							isMacro=true;
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber2);
							DigimonService.M_strength.AddValue(1);
							if(!DigimonService.D_alarmHungry2 && !DigimonService.D_alarmSleep && !DigimonService.D_alarmSleep2 ){
								menuControl.sendMessage(Message.obtain(menuControl, 10));
							}
							DigimonService.D_strengthCount=DigimonService.callCycle;
						}else if(3==hit){//3
							DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-4);
							if(!isMacro){
								DigimonService.M_tranning0.AddValue(2);
							}
							isMacro=true;
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber3);
							DigimonService.M_strength.AddValue(2);
							if(!DigimonService.D_alarmHungry2 && !DigimonService.D_alarmSleep && !DigimonService.D_alarmSleep2 ){
								menuControl.sendMessage(Message.obtain(menuControl, 10));
							}
							DigimonService.D_strengthCount=DigimonService.callCycle;
						}else if(4==hit){//4
							DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-4);
							if(!isMacro){
								DigimonService.M_tranning0.AddValue(2);
							}
							isMacro=true;
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber4);
							DigimonService.M_strength.AddValue(2);
							if(!DigimonService.D_alarmHungry2 && !DigimonService.D_alarmSleep && !DigimonService.D_alarmSleep2 ){
								menuControl.sendMessage(Message.obtain(menuControl, 10));
							}
							DigimonService.D_strengthCount=DigimonService.callCycle;
						}else if(5==hit){//5
							DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-8);
							if(!isMacro){
								DigimonService.M_tranning0.AddValue(4);
							}
							isMacro=true;
							// set1 is matched in pairs (2-3, 4-5, ... 12-13) to pick the megahit
							// image; any other value uses megahit7.
							if(2==DigimonService.set1||3==DigimonService.set1){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit6);
							}else if(4==DigimonService.set1||5==DigimonService.set1){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit2);
							}else if(6==DigimonService.set1||7==DigimonService.set1){
								DigimonService.enterArray((byte) -8, SystemPix.megahit);
							}else if(8==DigimonService.set1||9==DigimonService.set1){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit3);
							}else if(10==DigimonService.set1||11==DigimonService.set1){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit4);
							}else if(12==DigimonService.set1||13==DigimonService.set1){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit5);
							}else{
								DigimonService.enterArray((byte) -8, SystemPix2.megahit7);
							}
							DigimonService.M_strength.AddValue(4);
							if(!DigimonService.D_alarmHungry2 && !DigimonService.D_alarmSleep && !DigimonService.D_alarmSleep2 ){
								menuControl.sendMessage(Message.obtain(menuControl, 10));
							}
							DigimonService.D_strengthCount=DigimonService.callCycle;
						}if(100>DigimonService.D_tranningCount){
							DigimonService.D_tranningCount++;
						}
						// Clamps applied after every outcome: giga no lower than minGiga, strength
						// no higher than 4, and M_tranning0 no higher than 9223372036854775800,
						// which is 7 below Long.MAX_VALUE.
						if(DigimonService.minGiga>(byte) DigimonService.M_giga.GetValue()){
							DigimonService.M_giga.SetValue(DigimonService.minGiga);
						}if(4<(byte) DigimonService.M_strength.GetValue()){
							DigimonService.M_strength.SetValue((byte) 4);
						}if(9223372036854775800L<(long) DigimonService.M_tranning0.GetValue()){
							DigimonService.M_tranning0.SetValue(9223372036854775800L);
						}
					}
					// After one second, zero hits plays the angry animation and any hit plays the
					// happy one, each 8 frames 500 ms apart; frames are skipped once cancel is
					// set.
					pause(1000);
					if(!DigimonService.cancel){
						if(0==hit){
							if(!DigimonService.cancel){
								sound(8);
							}
							DigimonService.countDown = 10;
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move0);//화남
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage0);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.angry);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage1);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move0);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage0);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.angry);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage1);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move0);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage0);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.angry);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage1);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move0);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage0);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.angry);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.rage1);
							}
							pause(500);
						}else{
							if(!DigimonService.cancel){
								sound(7);
							}
							DigimonService.countDown = 10;
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move1);//기쁨
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.happy);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.delight);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move1);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.happy);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.delight);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move1);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.happy);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.delight);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.move1);
							}
							pause(500);
							if(!DigimonService.cancel){
								DigimonService.enterArray((byte) 0, DigimonService.happy);
								DigimonService.addArray((byte) 16, (byte) 0, SystemPix.delight);
							}
							pause(500);
						}
					}
					// Common ending: back to stage 0 with processing true and imsi 0, with cancel
					// and enter cleared so the menu can be entered again.
					DigimonService.running2 = false;
					DigimonService.tranning = false;
					DigimonService.countDown = 10;
					DigimonService.process_stage=0;
					DigimonService.processing=true;
					DigimonService.imsi=0;
					DigimonService.cancel=false;
					DigimonService.enter=false;	
					DigimonService.running2 = false;
				}
			};anim.start();
		}else if(2==DigimonService.imsi&&haveCamera()){
			// Training on this path is refused while D_kega is set or dp is below 1.
			if(DigimonService.D_kega||1>(short) DigimonService.M_dp.GetValue()){
				deny();
			}else{
				Thread anim=new Thread(){
					public void run(){
						DigimonService.dm = false;
						DigimonService.running2 = true;
						DigimonService.M_click.SetValue(0);
						sound(4);
						if(!DigimonService.cancel){
							DigimonService.enterArray((byte) -8, SystemPix.tranningReady);
						}
						pause(3000);
						DigimonService.tranning = true;
						DigimonService.countDown = 10;
						if(!DigimonService.cancel){
							DigimonService.enterArray((byte) -8, SystemPix.tranningCount);
						}
						pause(4000);
						if(999==(short) DigimonService.M_battleWin.GetValue()){
							DigimonService.M_click.SetValue(DigimonService.megahit);
						}
						DigimonService.tranning = false;
						sound(1);
						DigimonService.countDown = 10;
						if(!DigimonService.cancel){
							// bar is set before the scanner starts, so a result that clears it
							// cannot arrive before the flag is raised and leave the wait below
							// stuck.
							DigimonService.bar=true;
							Intent intent = new Intent("almevio.DU.zxing.client.android.SCAN");
						    if(run){
						    	startActivityForResult(intent, 0);
						    }else{
						    	DigimonService.bar=false;
						    }
						   //바코드 스캔 결과가 올 때까지 대기
						   while(DigimonService.bar){
							   try {
								   Thread.sleep(100);
							   } catch (Exception e) {
							   }
						   }
						}
						DigimonService.running2 = false;
						DigimonService.tranning = false;
						DigimonService.countDown = 10;
						DigimonService.process_stage=0;
						DigimonService.processing=true;
						DigimonService.imsi=0;
						DigimonService.cancel=false;
						DigimonService.enter=false;	
						DigimonService.running2 = false;
					}
				};anim.start();
			}
		}
	}
}
