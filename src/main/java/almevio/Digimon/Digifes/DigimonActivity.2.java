package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class DigimonActivity extends Activity{
	ActivityView vw;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(DigimonService.reRun){
			//是否重新開啟服務
			DigimonService.reRun = false;
			// When the service asks for a rerun, the flag is cleared first so the new instance
			// does not restart again. This instance is torn down through onPause, which finishes
			// it unless DigimonService.bar is set, and a fresh instance is started.
			onPause();
			startActivity(new Intent(DigimonActivity.this, DigimonActivity.class));					
		}else{
			DigimonService.reRun = false;
		}
		// Cleared so that the next onPause runs the full teardown.
		DigimonService.bar = false;
		run = true;
		changeClick(true);
		
		FrameLayout fl = (FrameLayout) findViewById(R.id.am);
		vw = new ActivityView(fl.getContext());
		fl.addView(vw);
		rl = (RelativeLayout)findViewById(R.id.showGame);
		rl2 = (RelativeLayout)findViewById(R.id.showTheme);
		rl3 = (RelativeLayout)findViewById(R.id.showTheme2);
		bR = (RelativeLayout)findViewById(R.id.buttonR);
		b1 = (RelativeLayout)findViewById(R.id.button1);
		b2 = (RelativeLayout)findViewById(R.id.button2);
		b3 = (RelativeLayout)findViewById(R.id.button3);
		
		startService(new Intent(DigimonActivity.this, DigimonService.class));
		
		if(DigimonService.D_stage == 0){
			DigimonService.setGoLoadTure();
		}
		
		AlarmManager alarms = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot, so a first trigger of 1000 ms is already past and
        // fires at once, then repeats roughly every 60000 ms. The same request code and intent
        // give the same PendingIntent, so each resume replaces the alarm instead of adding
        // another.
        alarms.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                1000L, 
                60000L, 
                PendingIntent.getService(this, 0, new Intent(DigimonActivity.this, DigimonService.class), PendingIntent.FLAG_UPDATE_CURRENT));
		
		// Settings are read at most once per process. Both paths below leave set1 non-zero so
		// later resumes skip the file.
		if(DigimonService.set1 == 0){
			ObjectInputStream oin = null;
			try{
				//讀取設定檔
		 		oin = Installation.decryptFile(getFilesDir().getPath()+"/"+"system",this);
				Object obj = oin.readObject();
				@SuppressWarnings("unchecked")
				ArrayList<Object> anylist = (ArrayList<Object>) obj;
				// Values are read by position and cast. The list must hold a Byte at 44, a String
				// at 45 and Integers at 47 to 54; index 46 is not read. A short list or a wrong
				// type throws into the catch, and fields assigned before the failure keep their
				// new values.
				DigimonService.set1 = (Byte)anylist.get(44);
				DigimonService.set2 = (String)anylist.get(45);
				DigimonService.r1 = (Integer)anylist.get(47);
				DigimonService.r2 = (Integer)anylist.get(48);
				DigimonService.g1 = (Integer)anylist.get(49);
				DigimonService.g2 = (Integer)anylist.get(50);
				DigimonService.b1 = (Integer)anylist.get(51);
				DigimonService.b2 = (Integer)anylist.get(52);
				DigimonService.themeDigivice = (Integer)anylist.get(53);
				DigimonService.themeSheet = (Integer)anylist.get(54);
				// A stored 0 is raised to 1, or the file would be read again on every resume.
				if(DigimonService.set1 == 0)
					DigimonService.set1++;
			}catch(Exception e){
				DigimonService.set1 = 1;
			}finally{
				if(oin != null){
					try {
						oin.close();
					} catch (Exception e) {
					}
				}
			}
		}
	
		initialize();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With DigimonService.bar set, nothing is released and the activity stays alive. Otherwise
		// everything is released and the activity finishes.
		if(!DigimonService.bar){
			DigimonService.start = false;changeClick(true);
			// Guarded because unregistering a receiver that is not registered throws.
			try{unregisterReceiver(receiver);}catch(Exception e){}
			DigimonService.goSave = true;
			if(pool!=null) pool.release();
			// May still be null if the loader thread has not reached the sensor registration yet.
			if(pendulum != null) pendulum.unregisterListener(pendulumListener);
			
			if(ad != null) ad.dismiss();
			if(ad2 != null) ad2.dismiss();
			// Set to null so a second pause does not recycle twice.
			if(digiImg != null){digiImg.recycle();digiImg=null;}
			run = false;glit = false;
			NettyClientHandler.close();
			finish();
		}
	}

	 Vibrator vb;
	 Toast toast;
	 boolean glit;
	 RelativeLayout rl3;
	 RelativeLayout rl;
	 RelativeLayout rl2;
	 RelativeLayout b1;
	 RelativeLayout b2;
	 RelativeLayout b3;
	 RelativeLayout bR;
	 
	 SoundPool pool;
	 SoundPool tic;
	 SensorManager pendulum;
	 Thread sound;
	 Bitmap digiImg = null;

	public void initialize(){
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		// Each pool plays one stream at a time. sound19 sits in its own pool, tic, so it can play
		// alongside the other effects.
		pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		tic = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		// load the sound effects and register the shake sensor off the UI thread
		new Thread(){
			// The soundNN fields stay 0 until their load returns on this thread.
			public void run(){
				sound00 = pool.load(DigimonActivity.this, R.raw.e00, 1);
				sound01 = pool.load(DigimonActivity.this, R.raw.e01, 1);
				sound02 = pool.load(DigimonActivity.this, R.raw.e02, 1);
				sound03 = pool.load(DigimonActivity.this, R.raw.e03, 1);
				sound04 = pool.load(DigimonActivity.this, R.raw.e04, 1);
				sound05 = pool.load(DigimonActivity.this, R.raw.e05, 1);
				sound06 = pool.load(DigimonActivity.this, R.raw.e06, 1);
				sound07 = pool.load(DigimonActivity.this, R.raw.e07, 1);
				sound08 = pool.load(DigimonActivity.this, R.raw.e08, 1);
				sound09 = pool.load(DigimonActivity.this, R.raw.e09, 1);
				sound10 = pool.load(DigimonActivity.this, R.raw.e10, 1);
				sound11 = pool.load(DigimonActivity.this, R.raw.e11, 1);
				sound12 = pool.load(DigimonActivity.this, R.raw.e12, 1);
				sound13 = pool.load(DigimonActivity.this, R.raw.e13, 1);
				sound14 = pool.load(DigimonActivity.this, R.raw.e14, 1);
				sound15 = pool.load(DigimonActivity.this, R.raw.e15, 1);
				sound16 = pool.load(DigimonActivity.this, R.raw.e16, 1);
				sound17 = pool.load(DigimonActivity.this, R.raw.e17, 1);
				sound18 = pool.load(DigimonActivity.this, R.raw.e18, 1);
				sound19 = tic.load(DigimonActivity.this, R.raw.e19, 1);
				sound20 = pool.load(DigimonActivity.this, R.raw.e20, 1);
				sound21 = pool.load(DigimonActivity.this, R.raw.e21, 1);
				sound22 = pool.load(DigimonActivity.this, R.raw.e22, 1);
				pendulum = (SensorManager) getSystemService(SENSOR_SERVICE);
				pendulum.registerListener(pendulumListener, pendulum.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		
			}
		}.start();

		ImageView menu1Image = (ImageView) findViewById(R.id.menu1image);
		// Alpha runs from 0 to 255, so 40 shows a dimmed item.
		menu1Image.setAlpha(40);
		ImageView menu2Image = (ImageView) findViewById(R.id.menu2image);
		menu2Image.setAlpha(40);
		ImageView menu3Image = (ImageView) findViewById(R.id.menu3image);
		menu3Image.setAlpha(40);
		ImageView menu4Image = (ImageView) findViewById(R.id.menu4image);
		menu4Image.setAlpha(40);
		ImageView menu5Image = (ImageView) findViewById(R.id.menu5image);
		menu5Image.setAlpha(40);		
		ImageView menu6Image = (ImageView) findViewById(R.id.menu6image);
		menu6Image.setAlpha(40);	
		ImageView menu7Image = (ImageView) findViewById(R.id.menu7image);
		menu7Image.setAlpha(40);
		ImageView menu8Image = (ImageView) findViewById(R.id.menu8image);
		if(!DigimonService.D_alarmHungry&&!DigimonService.D_alarmStrength&&!DigimonService.D_alarmSleep
				&&!DigimonService.D_alarmHungry2&&!DigimonService.D_alarmStrength2&&!DigimonService.D_alarmSleep2)
			menu8Image.setAlpha(40);
		else if(100 == DigimonService.D_stage){
			menu1Image.setAlpha(40);menu2Image.setAlpha(40);menu3Image.setAlpha(40);menu4Image.setAlpha(40);
			menu5Image.setAlpha(40);menu6Image.setAlpha(40);menu7Image.setAlpha(40);menu8Image.setAlpha(40);
		}
		
		// select_menu counts from 1 and the message code from 0. For example, select_menu 3 sends
		// 2.
		Message msg = Message.obtain(menuControl, DigimonService.select_menu - 1);
   		menuControl.sendMessage(msg);
        IntentFilter filter = new IntentFilter();
		filter.addAction("almevio.Digimon.Digifes.Reset");
		filter.addAction("almevio.Digimon.Digifes.Alarm0");
		filter.addAction("almevio.Digimon.Digifes.Alarm1");
		filter.addAction("almevio.Digimon.Digifes.Shit");
		filter.addAction("almevio.Digimon.Digifes.ShitClean");
		filter.addAction("almevio.Digimon.Digifes.Born");
		filter.addAction("almevio.Digimon.Digifes.Evolution");
		filter.addAction("almevio.Digimon.Digifes.Dying");
		filter.addAction("almevio.Digimon.Digifes.Death");
		filter.addAction("almevio.Digimon.Digifes.BattleO");
		filter.addAction("almevio.Digimon.Digifes.BattleR");
		filter.addAction("almevio.Digimon.Digifes.Attack0");
		filter.addAction("almevio.Digimon.Digifes.Attack1");
		filter.addAction("almevio.Digimon.Digifes.Hit0");
		filter.addAction("almevio.Digimon.Digifes.Hit1");
		filter.addAction("almevio.Digimon.Digifes.Happy");
		filter.addAction("almevio.Digimon.Digifes.Angry");
		filter.addAction("almevio.Digimon.Digifes.Jogres");
		filter.addAction("almevio.Digimon.Digifes.Refusal");
		// Registered on every resume and unregistered in onPause.
		registerReceiver(receiver, filter);

		findViewById(R.id.buttonR).setOnLongClickListener(resetButton);
		vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		DigimonService.net = false;
		// Any leftover event loop group is shut down and dropped, with errors ignored.
		try{
			if(DigimonService.group != null){
				DigimonService.group.shutdownGracefully();DigimonService.group = null;
			}
		}catch(Exception e){}
		DigimonService.start = true;
		DigimonService.enterJogress = false;
		setTheme();
		NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);//取得系統通知訊息服務
		nm.cancel(1);
		DigimonService.act = true;
		RelativeLayout button2Layout = (RelativeLayout)findViewById(R.id.button2);
		
		// a release at exactly the same screen position as the last one is treated as a macro
		button2Layout.setOnTouchListener(new View.OnTouchListener() {
        	// The touch is never consumed, so click handling on the button still runs. Raw
        	// coordinates are compared for exact equality, one pair per state. Both pairs start at
        	// 0, so a first release at (0,0) also counts as a macro.
        	public boolean onTouch(View v, MotionEvent event) {
        		if(event.getAction( ) == MotionEvent.ACTION_UP){
        			if(3 == DigimonService.process_stage){ 
        				if(!DigimonService.enter){
        					if(x2 == event.getRawX() && y2 == event.getRawY()){
            					isMacro = true;
                			}else{
                				x2 = event.getRawX();
                				y2 = event.getRawY();
                				isMacro = false;
                			}
        				}else if(DigimonService.enter && 0 == DigimonService.imsi && DigimonService.running2 && !DigimonService.tranning){
        					if(x1 == event.getRawX() && y1 == event.getRawY()){
            					isMacro = true;
                			}else{
                				x1 = event.getRawX();
                				y1 = event.getRawY();
                				isMacro = false;
                			}
        				}	
        			}
        		}
        		return false;
        	}
         });
	}
	float x1,x2;
	/**
	 * The = 0 applies only to y2. The other fields default to 0 anyway.
	 */
	float y1,y2 = 0;	
	boolean isMacro = true;
	

	boolean run = true;
	byte imsi = 0;
	View.OnLongClickListener resetButton = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			// The long press is not consumed, so a normal click can still follow it.
			if(DigimonService.available || 100 == DigimonService.D_stage){
				vb.vibrate(1000L);
				new AlertDialog.Builder(DigimonActivity.this)
				.setTitle(getResources().getString(R.string.question))
				.setMessage(getResources().getString(R.string.reset1))
				.setPositiveButton(getResources().getString(R.string.confirm),reset1)
				.setNegativeButton(getResources().getString(R.string.deny),null).show();
			}
			return false;
		}
	};
	/**
	 * First of two confirmations. Only reset2 actually resets the data.
	 */
	DialogInterface.OnClickListener reset1 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
			if( which == DialogInterface.BUTTON_POSITIVE){
				new AlertDialog.Builder(DigimonActivity.this)
				.setTitle(getResources().getString(R.string.question))
				.setMessage(getResources().getString(R.string.reset2))
				.setPositiveButton(getResources().getString(R.string.confirm),reset2)
				.setNegativeButton(getResources().getString(R.string.deny),null).show()
				;
			}
		}
	};
	AlertDialog ad = null;
	AlertDialog ad2 = null;
	DialogInterface.OnClickListener reset2 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
			if( which == DialogInterface.BUTTON_POSITIVE){
				Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.reset3), Toast.LENGTH_SHORT);
				toast.show();	
				
				sound(0);
				
				resetData();
				ImageView menu8Image = (ImageView) findViewById(R.id.menu8image);
				menu8Image.setAlpha(40);
				
				// Code 8 is sent after the reset, where resume sends select_menu - 1.
				Message msg = Message.obtain(menuControl, 8);
		   		menuControl.sendMessage(msg);
			}
		}
	};
	int sound00,sound01,sound02,sound03,sound04,sound05,sound06,sound07,sound08,sound09,sound10;
	int sound11,sound12,sound13,sound14,sound15,sound16,sound17,sound18,sound19,sound20,sound21,sound22;
	
}
