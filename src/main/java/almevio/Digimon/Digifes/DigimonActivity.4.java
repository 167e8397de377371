package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Message;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import almevio.DigimonServer.Packet;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class DigimonActivity extends Activity {
	Thread sound;
	int sound00, sound01, sound02, sound03, sound04, sound05, sound06;
	int sound07, sound08, sound09, sound10, sound11, sound12, sound13, sound14, sound15, sound16, sound17, sound18, sound19, sound20, sound21, sound22;
	SoundPool pool, tic;
	
	boolean run=true;
	byte imsi=0;
	
	AlertDialog ad2=null;
	Toast toast;	
	
	boolean isSend=false;
	
	/**
	 * Returns true only when the stored first entry equals this installation's id. A mismatched or
	 * unreadable file is deleted.
	 */
	public boolean isRegFileExist(File reg) {
		if(reg.exists()) {
			ObjectInputStream ois=null;
			try {
				ois = Installation.decryptFile(reg.toString(),this);
				ArrayList<?> lst = (ArrayList<?>)ois.readObject();
				String temp_id=(String)lst.get(0);
				if(temp_id.equals(Installation.id(this))) {
					return true;
				} else {
					reg.delete();
					return false;
				}
			} catch (Exception e) {
				reg.delete();
				return false;
			} finally {
				try {
					if(ois!=null) {
						ois.close();
					}
				} catch(Exception e) {
					
				}
			}		
		} else {
			return false;
		}
	}
	
	private void onRegDialog(final RelativeLayout mainLayout, final RelativeLayout dialogLayout, final EditText et, final String string) {
		et.setText(string);
		ad2=new AlertDialog.Builder(DigimonActivity.this)
		.setTitle(getResources().getString(R.string.notice))
		.setMessage("Enter the Digifes code")
		.setView(mainLayout)
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				// isSend is set before dismiss() so the first dialog's dismiss listener does not
				// call onPause().
				isSend=true;
				ad2.dismiss();
				Packet p = new Packet();
				p.setProtocol(19);
				p.addList(et.getText().toString());
				p.addList(Installation.id(DigimonActivity.this));
				try {
					NettyClientHandler.writeObject(p);
				} catch(Exception e) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
					onPause();
				}
				
				TextView tv=(TextView)dialogLayout.findViewById(R.id.tv);
				tv.setText(getResources().getString(R.string.title1));
				ad2=new AlertDialog.Builder(DigimonActivity.this)
				.setTitle(getResources().getString(R.string.notice))
				.setView(dialogLayout)
				.setCancelable(false)
				.show();
				ad2.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						onPause();	
					}
				});
            }
        })
        .create();
		
		
		// Dismissing without confirming calls onPause().
		ad2.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!isSend) {
					onPause();
				}
			}
		});
		
		ad2.show();
		// getButton only returns the button after show(). The button starts disabled.
		ad2.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

	}

	float getMax(float[] arr) {
		// Starts at 0, so an empty or all-negative array returns 0.
		float max=0f;
		
		for(int i=0; i<arr.length; i++) {
			if(max<arr[i]) {
				max=arr[i];
			}
		}
		return max;
	}
	
	public void runMenu(int selectNumber) {
		switch(selectNumber) {
			case 0: callMenu0();
				break;
			case 1: callMenu1();
				break;
			case 2: if(DigimonService.D_light) { callMenu2(); }
				break;
			case 3: if(DigimonService.D_light) {
						if(DigimonService.D_sleep) {
							// Waking a sleeping Digimon costs a penalty before the same dp,
							// disease and kega check runs.
							DigimonService.D_sleep=false;
							DigimonService.D_alarmSleep2=false;
							DigimonService.D_penalty++;
							DigimonService.D_penaltySleep++;
							DigimonService.D_drool=true;
							Message msg=Message.obtain(menuControl, 10);
							menuControl.sendMessage(msg);
					
							if((short)DigimonService.M_dp.GetValue()==0 || DigimonService.D_disease || DigimonService.D_kega) {
								deny();
							} else {
								callMenu3();
							}
						} else {
							if((short)DigimonService.M_dp.GetValue()==0 || DigimonService.D_disease || DigimonService.D_kega) {
								deny();
							} else {
								callMenu3();
							}
						}
					}
				break;
			case 4: if(DigimonService.D_light) { callMenu4(); }
				break;
			case 5: callMenu5();
				break;
			case 6: { Toast toast=Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.soon), Toast.LENGTH_SHORT); toast.show(); }
				break;
			case 7: if(DigimonService.digiMemories.size()>0) { callMenu7(); } else { sound(21); }
				break;
		}
	}
		
	public void sound(int i) {
		// All sounds are skipped while ps is set. Index 19 plays through tic, and unknown indexes
		// play nothing.
		if(!DigimonService.ps) {
			switch(i) {
				case 0: pool.play(sound00, 1, 1, 0, 0, 1);
					break;
				case 1: pool.play(sound01, 1, 1, 0, 0, 1);
					break;
				case 2: pool.play(sound02, 1, 1, 0, 0, 1);
					break;
				case 3: pool.play(sound03, 1, 1, 0, 0, 1);
					break;
				case 4: pool.play(sound04, 1, 1, 0, 0, 1);
					break;
				case 5: pool.play(sound05, 1, 1, 0, 0, 1);
					break;
				case 6: pool.play(sound06, 1, 1, 0, 0, 1);
					break;
				case 7: pool.play(sound07, 1, 1, 0, 0, 1);
					break;
				case 8: pool.play(sound08, 1, 1, 0, 0, 1);
					break;
				case 9: pool.play(sound09, 1, 1, 0, 0, 1);
					break;
				case 10: pool.play(sound10, 1, 1, 0, 0, 1);
					break;
				case 11: pool.play(sound11, 1, 1, 0, 0, 1);
					break;
				case 12: pool.play(sound12, 1, 1, 0, 0, 1);
					break;
				case 13: pool.play(sound13, 1, 1, 0, 0, 1);
					break;
				case 14: pool.play(sound14, 1, 1, 0, 0, 1);
					break;
				case 15: pool.play(sound15, 1, 1, 0, 0, 1);
					break;
				case 16: pool.play(sound16, 1, 1, 0, 0, 1);
					break;
				case 17: pool.play(sound17, 1, 1, 0, 0, 1);
					break;
				case 18: pool.play(sound18, 1, 1, 0, 0, 1);
					break;
				case 19: tic.play(sound19, 1, 1, 0, 0, 1);
					break;
				case 20: pool.play(sound20, 1, 1, 0, 0, 1);
					break;
				case 21: pool.play(sound21, 1, 1, 0, 0, 1);
					break;
				case 22: pool.play(sound22, 1, 1, 0, 0, 1);
					break;
			}
		}
	}
	
	public void callMenu0() {
	}
		
	protected void searchFailed() {		
		// Runs on its own thread because of the sleeps in pause().
		Thread sf = new Thread() {
			public void run() {
				//카운트 다운
				DigimonService.countDown=10;
				
				// Five rounds of two 500 ms frames animate for 5 s, then the error frame shows for
				// 2 s before the flags reset.
				for(byte i=0; i<5; i++) {
					//전투화면
					DigimonService.enter=true;
					DigimonService.available=false;
					sendBroadcast(new Intent().setAction("almevio.Digimon.Digifes.BattleR"));
					DigimonService.motion=0;
					DigimonService.enterArray((byte)-8,SystemPix.battle1);
					pause(500);
					DigimonService.motion=0;
					DigimonService.enterArray((byte)-8,SystemPix.battle2);
					pause(500);
				}
				DigimonService.enterArray((byte)-8,SystemPix2.error);
				sendBroadcast(new Intent().setAction("almevio.Digimon.Digifes.Refusal"));
				pause(2000);
				
				DigimonService.running2=false;
				DigimonService.bar=false;
				DigimonService.tranning=false;
				DigimonService.countDown=10;
				DigimonService.process_stage=0;
				DigimonService.processing=true;
				DigimonService.imsi=0;
				DigimonService.cancel=false;
				DigimonService.enter=false;
				DigimonService.available=true;
			}
		};
		sf.start();
	}
		
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == 0) {
			if (resultCode == RESULT_OK) {
				
		        String contents = intent.getStringExtra("SCAN_RESULT");
		        byte type=0, stage=0;
		        boolean battle=false;
		        double key=0.0;
		        long barcodeBattleTime = 0;
		        
		        /* 바코드 스캔 제한 */
		        HashMap<String, Long> barcodeBattle = new HashMap<>();
		        ObjectInputStream oin = null;
		        
		        String savePath = getFilesDir().getPath();
		        
		        try
		        {
		        	oin = Installation.decryptFile(savePath + "/BCD", this);
		        	Object obj = oin.readObject();
		            ArrayList<?> anylist = (ArrayList<?>) obj; 
		            // Any read failure leaves the map empty, so every barcode counts as unseen.
		            barcodeBattle = (HashMap<String, Long>) anylist.get(0);
		        }
		        catch (Exception e) {
		        }
		        finally
		        {
		        	try
		        	{
		        		if(oin != null) { oin.close(); }
		        	}
		        	catch (Exception e) {
					}
		        }
		        
		        if (barcodeBattle.get(contents) != null)
		        	barcodeBattleTime = barcodeBattle.get(contents);
		        
		        // A barcode absent from the map leaves its time at 0, so it always passes. A
		        // barcode scanned within the last 3 hours (10,800,000 ms) skips this block, leaves
		        // battle false and ends in searchFailed().
		        if (3 * 60 * 60 * 1000 < Calendar.getInstance().getTimeInMillis() - barcodeBattleTime)
		        {
		        	barcodeBattle.put(contents, Calendar.getInstance().getTimeInMillis());
		        	
		        	try {
		        		ArrayList<HashMap<String, Long>> alSet = new ArrayList<HashMap<String, Long>>();
		            	alSet.add(barcodeBattle);
		        			File file = new File(savePath);
		        			if(!file.exists()) { file.mkdir(); }
		            		
		            		Installation.encryptFile(savePath + "/" + "BCD", alSet, this);
		    			} catch (Exception e) { }
		        	
		        	
		        	// Only the last five characters are used. With five or fewer, key stays 0 and
		        	// the scan maps to entry 0.
		        	if(5 < contents.length()) {
				        contents=contents.substring(contents.length()-5);
				        try {
				        	key=Integer.parseInt(contents);
				        } catch(Exception e) {
				        	// When the last five characters are not all digits, their char codes
				        	// are joined instead, e.g. "AB123" gives 65,66,49,50,51 and so
				        	// 6566495051.
				        	key=Double.parseDouble(""+(int)contents.charAt(0)+(int)contents.charAt(1)+(int)contents.charAt(2)+(int)contents.charAt(3)+(int)contents.charAt(4));
				        }
			        } 
			        
			        // The remainder keeps the index within 0..751, e.g. key 12345 gives 313.
			        DigimonDB db=DigimonService.loadDigimonInfo((int)(key%752f));
			        type=db.type;
			        battle=db.battle;
			        stage=db.stage;
			        // These four numbers never battle from a scan. 233 and 194 can still appear
			        // below as the boss opponent.
			        if(233==db.number) { battle=false; }
			        if(194==db.number) { battle=false; }
			        if(723==db.number) { battle=false; }
			        if(724==db.number) { battle=false; }
		        }
		        
		        if(!battle) {
		        	searchFailed();
		        	return;
		        } else {

		        /* Local Battle */
		        byte tempMegahit=0;
		        	
		        long up;
		        int cp;
		        byte uHP=3, cHP=3, turn=0;
		        int battle2;
		        ArrayList<Byte> battleResult = new ArrayList<Byte>();
		       
				// megahit is overwritten for this fight and must be put back at the end of the
				// battle.
				if(DigimonService.dm) {
					up=DigimonService.digiMemories.get(DigimonService.select).tranning;
					tempMegahit = DigimonService.megahit;
					DigimonService.megahit=DigimonService.loadDigimonInfo(DigimonService.select).megahit;
				} else {
					up=DigimonService.M_tranning0.GetValue();
				}
				
				/* stage-based cp */
				if(3 == stage) {
					cp=1000;
				} else if(4 == stage) {
					cp=2500;
				} else if(5 == stage) {
					cp=3500;
				} else if(6 == stage) {
					cp=5500;
				} else {
					cp=5500*3;
				}
				
				up++;
				cp++;
				
				/* Boss */
				if(50 == new Random().nextInt(149)) {
					cp=3500;
					type=1;
					DigimonService.other=233;
					DigimonService.lucemon=true;
				} else if(53 == new Random().nextInt(149)) {
					cp=1000;
					type=3;
					DigimonService.other=194;
					DigimonService.impmon=true;
				} else {
					DigimonService.other=(short)(key%752f);
				}
				
				// Compound assignment truncates back to the integer type, e.g. cp 2501*0.8 becomes
				// 2000.
				if(1==DigimonService.M_Type.GetValue() && 2==type) { up*=0.8f; } /* Data  -> Vaccine  */
				if(1==DigimonService.M_Type.GetValue() && 3==type) { cp*=0.8f; } /* Data  -> Virus    */
				if(2==DigimonService.M_Type.GetValue() && 1==type) { cp*=0.8f; } /* Vac   -> Data     */
				if(2==DigimonService.M_Type.GetValue() && 3==type) { up*=0.8f; } /* Vac   -> Virus    */
				if(3==DigimonService.M_Type.GetValue() && 1==type) { up*=0.8f; } /* Virus -> Data     */
				if(3==DigimonService.M_Type.GetValue() && 2==type) { cp*=0.8f; } /* Virus -> Vaccine  */
				
				// Win chance per turn as a percentage, e.g. up 2500 against stage 4 cp 2501 gives
				// 2500/5001*100 = 49.
				battle2 = (int)((float)up/(cp+up)*100f);
				
				if(battle2<0) {
					battle2=0;
				}
				
				Random r = new Random(); 
				
				// Both sides start at 3 HP and lose 1 or 2 per turn, so the fight lasts at most 5
				// turns. HP can end at -1.
				while(uHP>0 && cHP>0) {
					turn++;
					
					//win
					if(r.nextInt(100)<battle2) {
						//2hit
						if(0!=DigimonService.M_click.GetValue() && 0==DigimonService.M_click.GetValue() % DigimonService.megahit) {
							cHP-=2;
							if(r.nextBoolean()) {
								// Codes 1/5 mark a single hit by the player and 2/6 a double. 3/7
								// and 4/8 are the same for hits taken.
								battleResult.add((byte)6);
							} else {
								battleResult.add((byte)2);
							}
						} else {
							if(0==DigimonService.M_click.GetValue()) {
								cHP-=1;
								if(r.nextBoolean()) {
									battleResult.add((byte)5);
								} else {
									battleResult.add((byte)1);
								}
							} else {
								// A double hit comes when the product mod 23 falls in 0..10, which
								// is 11 of the 23 residues.
								if(11 > DigimonService.M_click.GetValue()*DigimonService.megahit*turn%23) {
									cHP-=2;
									if(r.nextBoolean()) {
										battleResult.add((byte)6);
									} else {
										battleResult.add((byte)2);
									}
								} else {
									cHP-=1;
									if(r.nextBoolean()) {
										battleResult.add((byte)5);
									} else {
										battleResult.add((byte)1);
									}
								}
							}
						}
					} else { //lose
						//2hit
						if(r.nextBoolean()) {
							uHP-=2;
							if(0!=DigimonService.M_click.GetValue() && 0==DigimonService.M_click.GetValue() % DigimonService.megahit) {
								battleResult.add((byte)8);
							} else {
								if(0 == DigimonService.M_click.GetValue()) {
									battleResult.add((byte)4);
								} else {
									if(11 > DigimonService.M_click.GetValue()*DigimonService.megahit*turn%23) {
										battleResult.add((byte)8);
									} else {
										battleResult.add((byte)4);
									}
								}
							}
						} else {
							uHP-=1;
							if(0!=DigimonService.M_click.GetValue() && 0==DigimonService.M_click.GetValue() % DigimonService.megahit) {
								battleResult.add((byte) 7);
							} else {
								if(0 == DigimonService.M_click.GetValue()) {
									battleResult.add((byte)3);
								} else {
									if(11 > DigimonService.M_click.GetValue()*DigimonService.megahit*turn%23) {
										battleResult.add((byte)7);
									} else {
										battleResult.add((byte)3);
									}
								}
							}
						}
					}
				}
		        
				// The old list is emptied, then replaced by the new one.
				DigimonService.result.clear();
		        DigimonService.result=battleResult;
		        // Restores the megahit saved before the fight.
		        if(DigimonService.dm) {
		        	DigimonService.megahit=tempMegahit;
		        }
		        /* End of Local Battle */
			}

			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled scan only clears the barcode flag.
				DigimonService.bar = false;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
