package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Main activity. Handles button presses, the loading dialog with its
 * fading circles, resetting saved data, the options menu and number formatting.
 */
public class DigimonActivity extends Activity {

	boolean run=true;
	/** Tells whether a button can be clicked. */
	boolean canClick=true;
	/** Keeps the loading dialog animation running while true. */
	boolean glit;
	
	/** Selection counter for the light menu. */
	byte imsi=0;
	/** Selection counter for the second menu. */
	byte imsi2=0;
	/** Selection counter for the fifth menu. */
	byte imsi3=0;
	/** Toast shown by the reset button. */
	Toast toast;
	
	Thread sound;
	/** Used for vibrating the device. */
	Vibrator vb;
	
	/**
	 * This is the pref button handler - it opens the Options Menu.
	 */
	public void pref(View v) {
		openOptionsMenu();
	}
	
	/**
	 * Handler for the server button; does nothing.
	 */
	public void server(View v) {
		
	}
	
	/**
	 * This method handles all the button handling
	 * for the three buttons and the reset button.
	 */
	public void button(View v) {
		// Every press vibrates for 10 ms, even when the service is not ready.
		vb.vibrate((long) 10);
			// Button presses do nothing further unless the service is both running and available.
			if(DigimonService.running&&DigimonService.available) {
				switch(v.getId()) {
				case R.id.buttonR:
					toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.reset0), Toast.LENGTH_SHORT);
					toast.show();
					break;
				case R.id.button1:
					// Every press of this button restarts countDown at 10 and clears any earlier
					// cancel.
					DigimonService.countDown=10;
					DigimonService.cancel=false;
					if (1==DigimonService.process_stage && 100!=DigimonService.D_stage) {
						DigimonService.imsi++;
						sound(1);
						callMenu1();
					} 
					else if (2==DigimonService.process_stage) {
							if (!(DigimonService.running2)) {
								imsi2++;
								sound(1);
								callMenu2();
							}
						}	else if (3==DigimonService.process_stage) {
							if (!DigimonService.enter){
								if (!(DigimonService.running2)) {
									DigimonService.imsi++;sound(1);
									callMenu3();
								}
							} else {
								if (DigimonService.imsi==0) {
									if (DigimonService.running2&&!DigimonService.tranning) {
										DigimonService.cancel=true;
										// Blocks this thread until running2 turns false after
										// cancel was set. The loop at 101 instead waits for cancel
										// itself to be cleared.
										while(DigimonService.running2) {	
										}
										sound(1);
										callMenu3_2((byte)DigimonService.M_click.GetValue());
									} else if (!DigimonService.running2&&!DigimonService.tranning)	{	
										DigimonService.cancel=true;
										while(DigimonService.cancel) {
										}
										// With an M_dp value of 0 the entry is refused: the stage
										// goes back to 0 and deny() is shown instead of the menu.
										if (0==(short)DigimonService.M_dp.GetValue()) {
											DigimonService.process_stage=0;
											DigimonService.processing=true;
											DigimonService.imsi=0;
											DigimonService.enter=false;
											sound(1);
											deny();
										}
										else {
											sound(1);
											callMenu3_1();
										}
									}
								}
							}
						}
						else if (4==DigimonService.process_stage) {
							if (!DigimonService.running2){
								 DigimonService.imsi++;
								 sound(1);
								callMenu4();
							}
						}
						else if (5==DigimonService.process_stage) {
							if (!DigimonService.running2){
								sound(1);
								if (DigimonService.enterLight) {
									this.imsi++;
									callMenu6();
								}
								else {
									this.imsi3++;
									callMenu5();
								}
							}
						}
						else if (6==DigimonService.process_stage) {
							if (!DigimonService.running2){
							}
						}
						else if (7==DigimonService.process_stage) {
							if (!DigimonService.running2){
								DigimonService.imsi++;
								sound(1);
								if (DigimonService.enter) {
									callMenu7_2();
								}
								else {
									callMenu7();
								}
							}
						}
					if ((DigimonService.processing)&&(100!=DigimonService.D_stage)) {
						sound(1);
						// Post-increment: the current select_menu is sent and the field moves on.
						// For example, 3 is sent and the field becomes 4.
						Message msg = Message.obtain(menuControl, DigimonService.select_menu++);
						menuControl.sendMessage(msg);
					} 
					else if (0==(int)DigimonService.M_life.GetValue() && 0==DigimonService.D_stage) {
						sound(1);
						// imsi cycles through the egg choices. -1 maps to 1 and 0 maps to 2,
						// otherwise it counts up. With D_digitama above 9 there are five choices
						// and 6 wraps to 1. Otherwise there are four and 5 wraps to 1.
						if (-1==DigimonService.imsi) {
							DigimonService.imsi=1;
						}
						else if (DigimonService.imsi==0) {
							DigimonService.imsi=2;
						} else {
							DigimonService.imsi++;
						}
						if (9<DigimonService.D_digitama) {
							if (5<DigimonService.imsi) {
								DigimonService.imsi=1;
							}
							if (1==DigimonService.imsi) {
								DigimonService.setEgg(24);
							}
							else if (2==DigimonService.imsi) {
								DigimonService.setEgg(25);		
							}
							else if (3==DigimonService.imsi) {
								DigimonService.setEgg(227);	
							}
							else if (4==DigimonService.imsi) {
								DigimonService.setEgg(228);	
							}
							else if (5==DigimonService.imsi) {
								DigimonService.setEgg(736);				
							}
						} else {
							if (4<DigimonService.imsi) {
								DigimonService.imsi=1;
							}
							if (1==DigimonService.imsi) {
								DigimonService.setEgg(24);
							}
							else if (2==DigimonService.imsi) {
								DigimonService.setEgg(25);
							}
							else if (3==DigimonService.imsi) {
								DigimonService.setEgg(227);	
							}
							else if (4==DigimonService.imsi) {
								DigimonService.setEgg(228);	
							}
						}
						DigimonService.enterArray((byte)0,DigimonService.move1);
						DigimonService.addArray((byte)16,(byte)4,SystemPix.arrow);
						// motion 100 and doingBattle true are set only around the second arrow and
						// restored right after, so they affect that one call alone.
						DigimonService.motion=100;
						DigimonService.doingBattle=true;
						DigimonService.addArray((byte)-16,(byte)4,SystemPix.arrow);
						DigimonService.motion=0;
						DigimonService.doingBattle=false;
					} else {
						if (100==DigimonService.D_stage) {
							sound(1);
						}
					}
					break;
				case R.id.button2:
					// canClick stops a second press of this button from being handled while the
					// first is still running.
					if (canClick) {
						changeClick(false);
						DigimonService.countDown=10;
						DigimonService.cancel=false;
						if (100!=DigimonService.process_stage) {
							if (1==DigimonService.process_stage && DigimonService.D_stage!=100) {
								DigimonService.imsi++;
								sound(1);
								callMenu1();
							} 
							else if (2==DigimonService.process_stage) {
								if (!(DigimonService.running2)) {
									// A press while asleep wakes the pet. It counts one penalty
									// and one sleep penalty, sets drool and sends message 10
									// before opening the menu. The same steps repeat at 268, 283
									// and 331.
									if (DigimonService.D_sleep){
										DigimonService.D_sleep=false;
										DigimonService.D_alarmSleep2=false;
										DigimonService.D_penalty++;
										DigimonService.D_penaltySleep++;
										DigimonService.D_drool=true;
										Message msg = Message.obtain(menuControl, 10);
										menuControl.sendMessage(msg);
										sound(1);
										callMenu2_2();
								} else {
									sound(1);
									callMenu2_2();
								}
								}
								else if ( imsi2==0 && (DigimonService.maxGiga>(byte)DigimonService.M_hungry.GetValue()) && !DigimonService.D_disease && !DigimonService.D_kega ||  1==imsi2 && !DigimonService.D_kega || 2==imsi2 && DigimonService.D_disease || 3==imsi2&&DigimonService.D_kega) {
									sound(1);
									DigimonService.cancel=true;
									while (DigimonService.running2) {
										try {
											Thread.sleep(10);
										} catch (Exception e) {
										}
									}
									
									callMenu2();
								}
							}
							
							else if (3==DigimonService.process_stage) {
								if (!DigimonService.enter) {
									if(0==(short)DigimonService.M_dp.GetValue()) {
										DigimonService.process_stage=0;
										DigimonService.processing=true;
										DigimonService.imsi=0;
										DigimonService.enter=false;
										if (DigimonService.D_sleep){
											DigimonService.D_sleep=false;
											DigimonService.D_alarmSleep2=false;
											DigimonService.D_penalty++;
											DigimonService.D_penaltySleep++;
											DigimonService.D_drool=true;
											Message msg = Message.obtain(menuControl, 10);
											menuControl.sendMessage(msg);
											sound(1);
											deny();
											} else {
												sound(1);
												deny();
											}
									} else {		
										if (DigimonService.D_sleep){
											DigimonService.D_sleep=false;
											DigimonService.D_alarmSleep2=false;
											DigimonService.D_penalty++;
											DigimonService.D_penaltySleep++;
											DigimonService.D_drool=true;
											Message msg = Message.obtain(menuControl, 10);
											menuControl.sendMessage(msg);
											sound(1);
											callMenu3_1();
										} else {
											sound(1);
											callMenu3_1();
										}
										
									} 
								} else {
									if (DigimonService.imsi==0) {
										if (DigimonService.running2&&!DigimonService.tranning) {
											sound(1);
											DigimonService.cancel=true;
											while(DigimonService.running2) {
											}
											callMenu3_2((byte)DigimonService.M_click.GetValue());
										} else if (!DigimonService.running2&&!DigimonService.tranning)	{
											DigimonService.cancel=true;
											while(DigimonService.cancel) {
											}
											if (0==(short)DigimonService.M_dp.GetValue()) {
												DigimonService.process_stage=0;
												DigimonService.processing=true;
												DigimonService.imsi=0;
												DigimonService.enter=false;
												sound(1);
												deny();
											}
											else {
												sound(1);
												callMenu3_1();
											}
										}
									}
								}
							}
							else if (4==DigimonService.process_stage) {
								if (!DigimonService.running2){ 
									DigimonService.enter3=false;
									DigimonService.dm=false;
									if (DigimonService.D_sleep){
										DigimonService.D_sleep=false;
										DigimonService.D_alarmSleep2=false;
										DigimonService.D_penalty++;
										DigimonService.D_penaltySleep++;
										DigimonService.D_drool=true;
										Message msg = Message.obtain(menuControl, 10);
										menuControl.sendMessage(msg);
										sound(1);
										callNetwork();
									} else {
										sound(1);
										callNetwork();
									}
									
								}
							}
							else if (5==DigimonService.process_stage) {
								sound(1);
								// imsi3 of 0 means the first entry of this menu. It acts only when
								// the light is on and the pet is awake, and polls until shitCancel
								// is cleared before setting cleaning.
								if (0==imsi3) {
									if (DigimonService.D_light&&!DigimonService.D_sleep) {
										DigimonService.process_stage=0;
										DigimonService.shitCancel=true;
										while (DigimonService.shitCancel) {
											pause(1);
										}
										DigimonService.cleaning=true;
										DigimonService.threadCancel=true;
									}
								}
								else {
									if (DigimonService.enterLight) {
										// imsi 0 turns the light on; any other value turns it off.
										if (imsi==0) {
											DigimonService.D_light=true;
											DigimonService.threadCancel=true;
										}
										else {
											DigimonService.D_light=false;
											DigimonService.threadCancel=true;
										}
										DigimonService.process_stage=0;
										DigimonService.processing=true;
										DigimonService.imsi=0;
										DigimonService.enterLight=false;
										break;
									}
									else {
										DigimonService.enterLight=true;
										callMenu6();
									}
								}
							}
							else if (6==DigimonService.process_stage) {
								if (!DigimonService.running2){ 
									
								}
							}
							else if (7==DigimonService.process_stage) {
								// allowed only when more than 12 hours have passed
								if ((Calendar.getInstance().getTimeInMillis()-DigimonService.digiMemories.get(DigimonService.select).countDown)>43200000L) {
								if (DigimonService.enter) {
						 		if (!DigimonService.enter3) {
									sound(1);
									if (DigimonService.imsi==0) {
										searchDM();
									}
									else if (1==DigimonService.imsi) {
										netDM();
									}
								} 
								}
								else {
									sound(1);DigimonService.imsi=0;
									callMenu7_2();
								}} else {
									// This sound plays instead when the wait has not yet passed.
									sound(21);
								}
							}
						}
						if ((DigimonService.processing)) {
							sound(1);
							runMenu(DigimonService.select_menu);
						} 
						else if (0==(int)DigimonService.M_life.GetValue() && 0==DigimonService.D_stage) {
							// imsi -1 is set by resetData while the logo is shown. A press then
							// only plays a sound and does not reset again.
							if (-1==DigimonService.imsi) {
								sound(1);
							} else {
								sound(2);
								// The number is read before reset() and written back after it, so
								// it survives while everything else is reset.
								short imsi=(short)DigimonService.M_number.GetValue();
								DigimonService.reset();
								DigimonService.M_number.SetValue(imsi);
								DigimonService.M_life.SetValue(1L);
							}
						} else {
							
							if (100==DigimonService.D_stage) {
								sound(1);
								// In stage 100 this press toggles between the status view (stage
								// 1) and stage 0.
								if (0==DigimonService.process_stage) {
									DigimonService.process_stage=1;
									viewStatus();
								} else {
									DigimonService.process_stage=0;
								}
							}
						}
					}	
					changeClick(true);
					break;
				case R.id.button3:
					sound(1);
					// Ignored when life is 0 or D_stage is 100. Otherwise any open work is
					// cancelled and the stage, enter flags and imsi2 go back to their start
					// values.
					if ((0!=(int)DigimonService.M_life.GetValue()) && (100!=DigimonService.D_stage)) {		
							if (DigimonService.processing) {
								Message msg = Message.obtain(menuControl, 8);
								menuControl.sendMessage(msg);
							}
							if (0!=DigimonService.process_stage) {
							DigimonService.threadCancel=true;
							}
							DigimonService.cancel=true;
							// Waits for the running work to stop before the stage fields are
							// changed.
							while (DigimonService.running2) {
							}
							DigimonService.process_stage=0;
							DigimonService.processing=true;
							DigimonService.imsi=0;
							DigimonService.enter=false;
							DigimonService.enter3=false;
							DigimonService.enterLight=false;
							imsi2=0;
						}
					break;			
				}
		}
	}
	
	/**
	 * Enables or disables handling of the second button, so that it
	 * cannot be pressed again until the current command finishes.
	 * @param swit true to allow clicks
	 */
	public  synchronized void changeClick(boolean swit) {
		// Synchronized so a change from one thread is seen by the next synchronized call.
		this.canClick=swit;
	}
	
	/**
	 * This is the loading dialog shown when there is an extended processing routine.
	 * The screen displays five circles that brighten and darken one after another. This
	 * acts as a kind of loading bar.
	 * @param number selects the dialog title
	 */
	public void loadingDialog(int number) {
		final RelativeLayout layout=(RelativeLayout)View.inflate(this, R.layout.loading, null);
		final TextView title=(TextView)layout.findViewById(R.id.title);
		final ImageView image1=(ImageView)layout.findViewById(R.id.circle1);
		final ImageView image2=(ImageView)layout.findViewById(R.id.circle2);
		final ImageView image3=(ImageView)layout.findViewById(R.id.circle3);
		final ImageView image4=(ImageView)layout.findViewById(R.id.circle4);
		final ImageView image5=(ImageView)layout.findViewById(R.id.circle5);
		
		if (0==number) {
			title.setText(getResources().getString(R.string.title1));
		}
		else if (1==number) {
			title.setText(getResources().getString(R.string.title2));
		}
		
		// All five circles start fully transparent.
		image1.setAlpha(0);image2.setAlpha(0);image3.setAlpha(0);image4.setAlpha(0);image5.setAlpha(0);
		glit=true;
		// A Handler made without a Looper binds to the calling thread, so this method must run on
		// a thread with a Looper. The glitter thread only posts messages, and setAlpha runs on the
		// thread that built the handlers.
		Handler imageChange1=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.what runs from 0 to 5, so alpha steps through 0, 50, 100, 150, 200 and 250.
				image1.setAlpha(msg.what*50);
			}
		};
		Handler imageChange2=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				image2.setAlpha(msg.what*50);
			}
		};
		Handler imageChange3=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				image3.setAlpha(msg.what*50);
			}
		};
		Handler imageChange4=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				image4.setAlpha(msg.what*50);
			}
		};
		Handler imageChange5=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				image5.setAlpha(msg.what*50);
			}
		};
		// Closing the dialog puts the service back in the idle state that the third button also
		// sets: stage 0, processing true, imsi 0. It also clears the running2 and tranning flags.
		final AlertDialog loading=new AlertDialog.Builder(this).setView(layout).setCancelable(false).setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				glit=false;
				DigimonService.running2=false;
				DigimonService.tranning=false;
				DigimonService.countDown=10;
				DigimonService.process_stage=0;
				DigimonService.processing=true;
				DigimonService.imsi=0;
				DigimonService.cancel=false;
				DigimonService.enter=false;
				DigimonService.running2=false;
				DigimonService.enterJogress=false;
				// Any exception from the shutdown is swallowed, so the dialog always closes and
				// group is nulled only if shutdown returned.
				try {
					if(DigimonService.group!=null) {DigimonService.group.shutdownGracefully();DigimonService.group=null;}
				}catch (Exception e) {}
			}
		}).show();
		
		Thread glitter=new Thread() {
		
			@Override
			public void run() {
				while (glit) {
					int i;
					// Each circle brightens in five 35 ms steps, one circle after another, then
					// they darken in the same order. One full pass is about 5*5*35*2 = 1750 ms
					// plus message delay.
					for (i=1;i<6;i++) {
						Message msg=Message.obtain(imageChange1,i);
						imageChange1.sendMessage(msg);
						// The break leaves only this loop. Each later loop then sends one message
						// and breaks on its first step, so the outer loop ends within that same
						// pass.
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						Message msg=Message.obtain(imageChange2,i);
						imageChange2.sendMessage(msg);
						if (!glit){loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						Message msg=Message.obtain(imageChange3,i);
						imageChange3.sendMessage(msg);
						if (!glit){loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						Message msg=Message.obtain(imageChange4,i);
						imageChange4.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						Message msg=Message.obtain(imageChange5,i);
						imageChange5.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						Message msg=Message.obtain(imageChange1,i);
						imageChange1.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						Message msg=Message.obtain(imageChange2,i);
						imageChange2.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						Message msg=Message.obtain(imageChange3,i);
						imageChange3.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						Message msg=Message.obtain(imageChange4,i);
						imageChange4.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						Message msg=Message.obtain(imageChange5,i);
						imageChange5.sendMessage(msg);
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					// Set back to 10 after every pass, the same value each button press sets, for
					// as long as the dialog is open.
					DigimonService.countDown=10;
					if (!glit) {loading.dismiss();}
				}
			}
		};		
		glitter.start();
	}

	/**
	 * Stops the running work, resets the service data,
	 * marks it for saving and shows the logo.
	 */
	public void resetData(){
		DigimonService.cancel=true;
		// reset() is called only after running2 has gone false.
		while (DigimonService.running2) {}
		if (0!=DigimonService.process_stage) {
		DigimonService.threadCancel=true;
		}
		DigimonService.reset();
		DigimonService.goSave=true;
		DigimonService.enterArray((byte)0, SystemPix2.logo);
		// -1 marks the logo state. button() maps it to 1 when cycling eggs and, on the second
		// button, only plays a sound.
		DigimonService.imsi=-1;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 2, 0 , getResources().getString(R.string.info)).setIcon( R.drawable.info);
		menu.add(0, 3, 0 , getResources().getString(R.string.mon)).setIcon( R.drawable.pic);
		menu.add(0, 5, 0 , getResources().getString(R.string.pref)).setIcon( R.drawable.pref);
		menu.add(0, 6, 0 , getResources().getString(R.string.thanks)).setIcon( R.drawable.help);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// itemCallback is tried first; the superclass sees only items it returns false for.
		return itemCallback(item) || super.onOptionsItemSelected(item);
	}
	
	/**
	 * Formats num as a percentage of sum with at most two decimals.
	 * @param num
	 * @param sum
	 * @return the formatted percentage
	 */
	public String divideNum(int num, int sum) {
	    DecimalFormat df = new DecimalFormat("#.##");                      
	    // Division is done in float, so 1 of 3 gives "33.33" and 1 of 2 gives "50". A sum of 0
	    // throws nothing and formats an infinite or NaN value.
	    return df.format(((float)num/(float)sum)*100); 
	}
}
