/*
 * Runs the main screen of a pet simulation whose state lives in DigimonService's static fields.
 * The three device buttons and a long-pressed reset button drive a menu state machine keyed by
 * process_stage and selection, and each page is drawn by filling the service's display array
 * through enterArray and addArray. Care, training and battle animations run on their own threads,
 * poll DigimonService.cancel between frames and end by restoring the idle state. Two Handlers
 * bring work to the UI thread: menuControl for menu icons and dialogs, nettyHandler for server
 * packets. onPause releases everything and finishes the activity unless a barcode scan is pending.
 */
package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import almevio.DigimonServer.DigimonInfo;
import almevio.DigimonServer.Packet;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import android.hardware.Camera;
import android.view.Menu;
import android.view.MenuItem;
import java.text.DecimalFormat;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.ssl.SslContext;


/**
 * Main activity. Handles button presses, the loading dialog with its
 * fading circles, resetting saved data, the options menu and number formatting.
 */
public class DigimonActivity extends Activity {
	
	//음악 파일을 담을 송풀 및 인트값
      SoundPool pool;
      /**
       * Second sound pool that holds only the shake tick (sound19). Each pool is created with one
       * stream in initialize, so keeping the tick in its own pool lets it play without cutting off
       * an effect playing in pool, and the reverse.
       */
      SoundPool tic;
      int cntVB, cntDA, cntDS, cntDR, cntJT, cntME, 
      cntWG, cntNSo, cntNSp;
      /**
       * Raw screen coordinates of earlier button-2 releases, read by the touch listener set up in
       * initialize. x2 and y2 hold the last release made before a training mode is entered, while
       * x1 and y1 hold the last release made during a running bout with selection 0. A release at
       * the very same point as the stored one counts as a repeat.
       */
      float x1, x2, y1;
      /**
       * Low-pass estimate of the accelerometer's Y axis, updated by pendulumListener. A reading
       * counts as a shake when it falls more than 10 below this estimate, so slow tilting moves
       * the estimate and is not counted, while a sharp jolt is.
       */
      double gravity = 0.0;
      /**
       * Time in milliseconds of the last counted shake. It is written only when a shake is
       * counted, and pendulumListener ignores every reading that arrives within senGap of it.
       */
      long applyTime;
      /**
       * Second half of the x2/y2 pair. All four coordinate fields start at 0, so before any
       * release has been stored only a release exactly at (0,0) could match and count as a repeat.
       */
      float y2 = 0.0F;
      //진동을 위한 vibrator 선언.
      /** Used for vibrating the device. */
      Vibrator vb;
      /**
       * Sample IDs returned by SoundPool.load in initialize, one per raw effect e00 to e22.
       * sound(i) plays the ID stored for index i. The loader thread writes these fields while
       * other threads may already call sound(), so a play made before a load returns uses whatever
       * value the field still holds.
       */
      int sound00,sound01,sound02,sound03,sound04,sound05,sound06,sound07,sound08,sound09,sound10,sound11,sound12,sound13,
      sound14,sound15,sound16,sound17,sound18,sound19,sound20,sound21,sound22;
       /** Toast shown by the reset button. */
       Toast toast;
      /**
       * SensorManager used for the shake sensor. It is assigned on the UI thread only after every
       * sound has loaded, so it stays null for a short time after each resume; onPause checks for
       * null before unregistering.
       */
      SensorManager pendulum;
       /**
        * Looping thread started by callMenu3_1 for mode 0. It plays sound 16 every 500 ms while
        * neither tranning nor processing is set, and the gauge thread interrupts it when the gauge
        * is cancelled.
        */
       Thread sound;
       /**
        * Pet information dialog built by menuControl for message 14 from the server's info object
        * and the bitmap in digiImg.
        */
       Dialog digiInfo;
       /** Keeps the loading dialog animation running while true. */
       boolean glit;
       
       byte imsiMotion;
       
       /**
        * True from onResume until onPause. Worker threads check it before starting another
        * activity or the scanner, nettyHandler checks it before acting on protocol 51, and the
        * sensor registration is skipped once it is false.
        */
       boolean run = true;
       /** Tells whether a button can be clicked. */
       boolean canClick = true;
       /**
        * Drawing view created and added to the R.id.am frame on each onResume.
        */
       ActivityView vw;
       /** Selection counter for the light menu. */
       byte lightSelection = 0;
       /**
        * careSelection selects the callMenu2_2 branch, and only 0 to 3 lead anywhere. It is separate from
        * DigimonService.selection, which the cancel paths reset.
        */
       /** Selection counter for the second menu. */
       byte careSelection = 0;      
       /** Selection counter for the fifth menu. */
       byte menu5Selection = 0;
       
       /**
        * Waiting dialog shown by digimonView while the server connection is open. It is dismissed
        * in that thread's finally block, when protocol 51 arrives, and in onPause.
        */
       AlertDialog ad = null;
       /**
        * The registration dialog currently on screen. onRegDialog replaces it at each step,
        * nettyHandler dismisses it before showing the next one, and its dismiss listeners decide
        * whether closing it ends the session.
        */
       AlertDialog ad2 = null;
       
       // 커스텀 테마 적용
       boolean onCustomTheme = false;
       /**
        * Layouts of the three device buttons. setTheme sizes them, places them with dp margins and
        * gives them the themed button image as background.
        */
       RelativeLayout b1, b2, b3;
       /**
        * Layout of the reset button; setTheme gives it the fourth themed image (pass 3).
        */
       RelativeLayout bR;
       /**
        * Layout that receives the screen background image built in setTheme's first pass.
        */
       RelativeLayout rl;
       /**
        * Layout that receives the device body image from setTheme's second pass, tinted with
        * colour 1 in the custom theme.
        */
       RelativeLayout rl2;
       /**
        * Layout that receives the inner plate image from setTheme's third pass, tinted with colour
        * 2 in the custom theme.
        */
       RelativeLayout rl3;
       
       // 레지스터 이벤트
       boolean isSend = false;
       /**
        * Pet image decoded from a protocol 50 packet. It is recycled before each new decode and in
        * onPause, so it is either null or the latest decoded image.
        */
       Bitmap digiImg = null;
       ProgressDialog progressDialog;
       
       // 디지덱스
       boolean digiDexOn;
       boolean digiDexLoadComplete;
       /**
        * Starts true, so a training bout finished before any button-2 release gives no M_tranning0
        * gain. The touch listener clears it when a release lands at a new point, and every scoring
        * bout sets it back to true, so each gain needs a fresh release elsewhere on the screen.
        */
       boolean isMacro = true;
       
       
       // 메뉴 아이콘 표시와 각종 다이얼로그를 처리하는 핸들러
       Handler menuControl = new Handler(){

       	// Runs on the UI thread. what 0 to 7 move the lit menu icon one step, 8 dims icons 1 to 7,
       	// 9 and 10 light or dim icon 8, 11 opens the battle room, 12 and 13 end the session after
       	// a message, 14 shows pet info and 15 reports a failed connection. Unknown values do
       	// nothing.
       	@Override
       	public void handleMessage(Message msg){
       		ImageView menuImage1 = (ImageView)findViewById(R.id.menu1image);
                   ImageView menuImage2 = (ImageView)findViewById(R.id.menu2image);
                   ImageView menuImage3 = (ImageView)findViewById(R.id.menu3image);
                   ImageView menuImage4 = (ImageView)findViewById(R.id.menu4image);
                   ImageView menuImage5 = (ImageView)findViewById(R.id.menu5image);
                   ImageView menuImage6 = (ImageView)findViewById(R.id.menu6image);
                   ImageView menuImage7 = (ImageView)findViewById(R.id.menu7image);
                   ImageView menuImage8 = (ImageView)findViewById(R.id.menu8image);
       		// Alpha 40 is the dimmed look of an icon that is not selected and 255 the lit one;
       		// initialize dims the icons with the same 40.
       		final int NOMENUIMAGE = 40;
       		final int MENUIMAGE = 255;
       		
       		// Button 1 sends select_menu++ and initialize sends select_menu-1, so the message
       		// carries the index of the icon to dim, and the next icon is lit. With select_menu 2,
       		// a press sends 2: icon 2 is dimmed, icon 3 lit, and select_menu becomes 3.
       		switch(msg.what){
       		// The first press from select_menu 0 lights icon 1; no icon was lit before, so nothing
       		// is dimmed.
       		case 0:
       			menuImage1.setAlpha(MENUIMAGE);
       			break;

       		case 1:
       			menuImage1.setAlpha(NOMENUIMAGE);
       			menuImage2.setAlpha(MENUIMAGE);
       			break;

       		case 2:
       			menuImage2.setAlpha(NOMENUIMAGE);
       			menuImage3.setAlpha(MENUIMAGE);
       			break;  

       		case 3:
       			menuImage3.setAlpha(NOMENUIMAGE);
       			menuImage4.setAlpha(MENUIMAGE);

       			break;  

       		case 4:
       			menuImage4.setAlpha(NOMENUIMAGE);
       			menuImage5.setAlpha(MENUIMAGE);
       			break;

       		case 5:
       			menuImage5.setAlpha(NOMENUIMAGE);
       			menuImage6.setAlpha(MENUIMAGE);
       			break;

       		case 6:
       			menuImage6.setAlpha(NOMENUIMAGE);
       			menuImage7.setAlpha(MENUIMAGE);
       			break;    
       		// After the seventh icon, every icon is dark and select_menu goes back to 0. This runs
       		// after button 1 has already raised select_menu to 8, so the reset here wins and the
       		// next press starts again at message 0.
       		case 7:
       			menuImage7.setAlpha(NOMENUIMAGE);
       			DigimonService.select_menu = 0;          
       			break;
       			
       		// Sent by the Reset broadcast, the reset dialog and button 3 while idle. Icons 1 to 7
       		// are dimmed and select_menu is reset; icon 8, the alarm icon, is left as it is.
       		case 8:
       			menuImage1.setAlpha(NOMENUIMAGE);
       			menuImage2.setAlpha(NOMENUIMAGE);
       			menuImage3.setAlpha(NOMENUIMAGE);
       			menuImage4.setAlpha(NOMENUIMAGE);
       			menuImage5.setAlpha(NOMENUIMAGE);
       			menuImage6.setAlpha(NOMENUIMAGE);   
       			menuImage7.setAlpha(NOMENUIMAGE);   
       			DigimonService.select_menu = 0;          
       			break;
       		// Sent when the Alarm0 broadcast arrives. Any exception from icon 8 is swallowed, so a
       		// missing view leaves the alarm icon unchanged instead of stopping the handler.
       		case 9:
       			try{
       				menuImage8.setAlpha(MENUIMAGE);
       			}catch(Exception e1){		
       			}
       			break; 
       		// Dims icon 8. Sent for Alarm1 and by the care and training code once no hunger,
       		// strength or sleep alarm they check remains set.
       		case 10:
       			try{
       				menuImage8.setAlpha(NOMENUIMAGE);   
       			}catch(Exception e1){		
       			}
       			break;    
       		// Sent by netDM after its countdown. connect shows the loading dialog, which must be
       		// built on the UI thread, so the worker thread asks for it through this message.
       		case 11:

       			connect();

       			break;
       		// Registration failed: a dialog that cannot be cancelled and offers only a close
       		// button.
       		case 12:
       			ad2 = new AlertDialog.Builder(DigimonActivity.this)
       			.setTitle(getResources().getString(R.string.error))
       			.setMessage(getResources().getString(R.string.regFail))
       			.setCancelable(false)
       			.setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener(){

       				public void onClick(DialogInterface dialog, int which) {

       					ad2.dismiss();
       					
       				}

       			})

       			.create();

       			// Closing the error dialog calls onPause, which releases resources and finishes
       			// the activity, so a failed registration ends the session.
       			ad2.setOnDismissListener(new DialogInterface.OnDismissListener() {

       				public void onDismiss(DialogInterface dialog) {
       					onPause();

       				}
       			});

       			ad2.show();

       			break;
       		// Shows the noCheat message, then ends the session through onPause, which finishes the
       		// activity unless a scan is pending.
       		case 13:
       			Toast.makeText(getApplicationContext(), getResources().getString(R.string.noCheat), Toast.LENGTH_LONG).show();

       			onPause();
       			break;
       		// Built from the DigimonInfo in msg.obj and the bitmap that nettyHandler decoded into
       		// digiImg for protocol 50. The dialog cannot be cancelled and closes only through its
       		// own close button.
       		case 14:
       		    digiInfo = new Dialog(DigimonActivity.this);
                digiInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  digiInfo.setContentView(R.layout.digivice);
                  digiInfo.setCancelable(false);
               digiInfo.show();

                  Button clsbtn = (Button) digiInfo.findViewById(R.id.clsbtn);

       			clsbtn.setOnClickListener(new View.OnClickListener(){

               		public void onClick(View v) {
                           digiInfo.dismiss();

               		}

               	});
       			
       			ImageView img = (ImageView)digiInfo.findViewById(R.id.digiInfo);
       			
       			// Anti-aliasing, bitmap filtering and dithering are turned off so the small pixel
       			// image is enlarged with hard edges instead of being blurred.
       			BitmapDrawable drawable = new BitmapDrawable(digiImg);
       			drawable.setAntiAlias(false);
       			drawable.setFilterBitmap(false);
       			drawable.setDither(false);
       			img.setBackgroundDrawable(drawable);
       			
       			DigimonInfo info =  (DigimonInfo) msg.obj;
       			TextView tvName = (TextView) digiInfo.findViewById(R.id.tvName);
       			TextView tvLevel1 = (TextView) digiInfo.findViewById(R.id.tvLevel);
       			TextView tvLevel2 = (TextView) digiInfo.findViewById(R.id.tvLevel2);
       			TextView tvType1 = (TextView) digiInfo.findViewById(R.id.tvType);
       			TextView tvType2 = (TextView) digiInfo.findViewById(R.id.tvType2);
       			TextView tvAttr1 = (TextView) digiInfo.findViewById(R.id.tvAttribute);
       			TextView tvAttr2 = (TextView) digiInfo.findViewById(R.id.tvAttribute2);
       			TextView tvAtk01 = (TextView) digiInfo.findViewById(R.id.tvAtk);
       			TextView tvAtk1 = (TextView) digiInfo.findViewById(R.id.tvAtk1);
       			TextView tvAtk2 = (TextView) digiInfo.findViewById(R.id.tvAtk2);
       			
       			// An empty name marks a pet that is not known: every value field shows three
       			// question marks and the level and attribute lookups are skipped.
       			if (info.getName().equals("")){
       				tvName.setText("???");
       				tvLevel2.setText("???");
       				tvType2.setText("???");
       				tvAttr2.setText("???");
       				tvAtk1.setText("???");
       				tvAtk2.setText("???");
       				
       			} else {
       			
       			tvName.setText(info.getName());
       			tvType2.setText(info.getType());
       			
       			tvAtk1.setText(info.getAtk1());
       			tvAtk2.setText(info.getAtk2());
       			
       			// Levels 0 to 7 map to the eight stage names; any other level leaves the text that
       			// the layout already holds.
       			if(info.getLevel() == 0){
       				tvLevel2.setText(R.string.digitama);
       			}
       			else if (1 == info.getLevel()) {
       				tvLevel2.setText(R.string.BabyI);
       				
       			}
       			else if (2== info.getLevel()) {
       				tvLevel2.setText(R.string.BabyII);
       			}
       			else if (3== info.getLevel()) {
       				tvLevel2.setText(R.string.Child);
       		
       			}
       			else if (4== info.getLevel()) {
       				tvLevel2.setText(R.string.Adult);
       			}
       			else if (5== info.getLevel()) {
       				tvLevel2.setText(R.string.Perfect);
      			}
       			else if (6== info.getLevel()) {
       				tvLevel2.setText(R.string.Ultimate);
       			}
       			else if (7== info.getLevel()) {
       				tvLevel2.setText(R.string.SuperUltimate);
       			}
       			
       			// Attributes 0 to 3 map to Free, Vaccine, Data and Virus; any other value keeps
       			// the layout's text.
       			if(info.getAttribute() == 0){
       				tvAttr2.setText(R.string.Free);
       			}
       			else if (1 == info.getAttribute()) {
       				tvAttr2.setText(R.string.Vaccine);
       			}
       			else if (2== info.getAttribute()) {
       				tvAttr2.setText(R.string.Data);
       			}
       			else if (3== info.getAttribute()) {
       				tvAttr2.setText(R.string.Virus);
       			}
       			}
       			 

       			// measure(0,0) measures each view with no size limit, so getMeasuredWidth returns
       			// the width its text needs even though the dialog has not been laid out yet.
       			tvLevel1.measure(0,0);
       			tvLevel2.measure(0,0);
       			tvType1.measure(0,0);
       			tvType2.measure(0,0);
       			tvAttr1.measure(0,0);
       			tvAttr2.measure(0,0);
       			tvAtk01.measure(0,0);
       			tvAtk1.measure(0,0);
       			tvAtk2.measure(0,0);
       			
       			// Dividing by density converts pixels to dp, e.g. a label 300 px wide at density
       			// 2.0 is 150 dp.
       			float dpi =  getResources().getDisplayMetrics().density;

       			// 가장 긴 줄의 폭(dp)에 맞춰 다이얼로그 폭을 정한다.
       			float width1 = tvLevel1.getMeasuredWidth()/dpi+tvLevel2.getMeasuredWidth()/dpi;
       			float width2 = tvType1.getMeasuredWidth()/dpi+tvType2.getMeasuredWidth()/dpi; 
       			float width3 = tvAttr1.getMeasuredWidth()/dpi+tvAttr2.getMeasuredWidth()/dpi;
       			// The attack label and its two values are each measured alone, not added to one
       			// another as the label and value pairs of the first three rows are.
       			float width4 = tvAtk01.getMeasuredWidth()/dpi;
       			float width5 = tvAtk1.getMeasuredWidth()/dpi;
       			float width6 = tvAtk2.getMeasuredWidth()/dpi;
                
       			// getMax returns the largest of the six widths, or 0 if none is positive.
       			float [] arrDpi = new float[]{width1,width2,width3,width4,width5, width6};
       			float maxDpi = getMax(arrDpi);
       			
       			// Window width is 190 dp plus the widest line plus 85 dp, converted back to
       			// pixels: with a widest line of 120 dp the window is 395 dp wide. Height wraps the
       			// content.
       			digiInfo.getWindow().setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190+maxDpi+85,
                        getResources().getDisplayMetrics()),LayoutParams.WRAP_CONTENT);
       	      			
       			break;
       		// Sent by digimonView when connecting or talking to the server throws.
       		case 15:
       			Toast.makeText(getApplicationContext(), getResources().getString(R.string.cantConnect), Toast.LENGTH_LONG).show();
       			break;
       		}          
       	}
       };
       
       		
    /**
     * Turns the service's broadcast actions into effects on the UI thread: Reset dims the menu
     * icons, Alarm0 plays sound 3 and lights icon 8, Alarm1 dims icon 8, and every other action
     * plays one sound index. initialize registers it with a filter listing each action, and
     * onPause unregisters it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver(){	  
    	   @Override
            public void onReceive(Context context, Intent intent) {
    	           // 액션을 문자열과 비교하겠다.
    	           if(intent.getAction().equals("almevio.Digimon.Digifes.Reset")){
    	        	   // Reset goes through message 8 rather than touching the views here, so icon
    	        	   // changes stay in one place.
    	        	   menuControl.sendMessage(Message.obtain(menuControl, 8));
       	       }else if(intent.getAction().equals("almevio.Digimon.Digifes.Alarm0")){
       	    	sound(3);
       	        	   menuControl.sendMessage(Message.obtain(menuControl, 9));
    	       }else if(intent.getAction().equals("almevio.Digimon.Digifes.Alarm1")){
    	        	   menuControl.sendMessage(Message.obtain(menuControl, 10));
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Shit")){
    	       	// Shit plays index 9.
    	       	sound(9);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.ShitClean")){
     	       	// ShitClean and Happy both play index 7, the same sound used when a cure succeeds.
     	       	sound(7);    	    	   
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Born")){
    	       	sound(18); 
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Evolution")){
    	       	sound(10);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Dying")){
    	       	sound(15);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Death")){
    	       	// Death plays index 0, the same sound the reset confirmation plays.
    	       	sound(0);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.BattleR")){
    	       	// BattleR and BattleO play 11 and 12; searchFailed broadcasts BattleR on each
    	       	// search frame.
    	       	sound(11);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.BattleO")){
    	       	sound(12);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Attack0")){
    	       	// Attack0, Attack1, Hit0 and Hit1 map to 5, 6, 13 and 14, the same indexes the
    	       	// training bout plays directly for a plain and a scoring swing.
    	       	sound(5);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Attack1")){
    	       	sound(6);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Hit0")){
    	       	sound(13);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Hit1")){
    	       	sound(14);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Happy")){
    	       	sound(7);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Angry")){
    	       	sound(8);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Jogres")){
    	       	sound(22);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Refusal")){
    	       	// Refusal plays 20; searchFailed broadcasts it with the error picture.
    	       	sound(20);
    	       }   	       
    	    }
       };

       /**
        * Receives Packet objects from NettyClientHandler and acts by protocol number: 50 carries a
        * pet image in chunks with its info, 51 says whether a registration code must be entered,
        * 53 confirms a code, and 52, 54 and 55 reject one. Any exception thrown while handling
        * shows a disconnect toast and ends the session through onPause.
        */
       final Handler nettyHandler = new Handler() {
    	      public void handleMessage(android.os.Message msg) {
    	            super.handleMessage(msg);
		
    	            // A message whose obj is null is ignored.
    	            Packet packet = (Packet) msg.obj; 
    	      if(packet != null){
    	            try{
    	            	
    	            	// Both layouts are inflated fresh for each packet and handed to
    	            	// onRegDialog: rl holds the code field, rl2 the waiting text. These locals
    	            	// shadow the fields rl and rl2 that setTheme draws into.
    	            	RelativeLayout rl = (RelativeLayout) View.inflate(DigimonActivity.this, R.layout.reginput, null);
    	            	RelativeLayout rl2 = (RelativeLayout) View.inflate(DigimonActivity.this, R.layout.reg, null);
    	            	// The listener below reformats the field and turns the dialog's confirm
    	            	// button on or off.
    	            	final EditText et = (EditText)rl.findViewById(R.id.regTV);
    	            	// 입력된 등록 코드를 XXXX-XXXX-XXXX-XXXX 형식으로 맞춘다.
    	            	et.setOnEditorActionListener(new TextView.OnEditorActionListener(){

    	                    public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
    	                    	
    	                        // Done, Next, an unspecified action and the enter key value all
    	                        // trigger formatting, so both soft and hardware keyboards reformat
    	                        // the code when it is submitted.
    	                        if(actionId == EditorInfo.IME_ACTION_DONE||actionId == KeyEvent.KEYCODE_ENTER ||actionId == EditorInfo.IME_ACTION_UNSPECIFIED||actionId == EditorInfo.IME_ACTION_NEXT){
    	                                
    	                        	// Spaces are removed first, then every character that is not
    	                        	// an ASCII letter or digit, so hyphens typed or pasted by the
    	                        	// user vanish: ab12-cd34-ef56-gh78 becomes 16 characters.
    	                        	String etData = et.getText().toString().replaceAll(" ", "");
    	                        	etData = etData.replaceAll("[^A-Za-z0-9 ]", "");
    	                        	
    	                        	String data1 = null;
    	                        	String data2 = null;
    	                        	String data3 = null;
    	                        	String data4 = null;
    	                        	
    	                        	// Only exactly 16 remaining characters are accepted. They are
    	                        	// upper-cased and split into four groups of four, so
    	                        	// ab12cd34ef56gh78 becomes AB12-CD34-EF56-GH78, and button -1
    	                        	// (BUTTON_POSITIVE) of ad2 is enabled.
    	                        	if(16 == etData.length()){

    	                        		etData = etData.toUpperCase(Locale.ENGLISH);
    	                        		data1 = etData.substring(0, 4);
    	                        		data2 = etData.substring(4, 8);
    	                        		data3 = etData.substring(8, 12);
    	                        		data4 = etData.substring(12, 16);

    	                        		et.setText(data1+"-"+data2+"-"+data3+"-"+data4);
    	                        		ad2.getButton(-1).setEnabled(true);

    	                        	}else{
                                            // Any other length clears the field, shows the
                                            // expected format and disables confirm, so confirm can
                                            // only be turned on by a submit that produced 16
                                            // characters.
                                            et.setText(null);
                                            Toast.makeText(DigimonActivity.this.getApplicationContext(), "Digifes code must be XXXX-XXXX-XXXX-XXXX ", Toast.LENGTH_SHORT).show();
    	                        		ad2.getButton(-1).setEnabled(false);
    	                        	}    	                        	    	                        	                                    
    	                        }    	                        
    	                        // Returning false leaves the editor action unconsumed, so the
    	                        // keyboard's default handling still runs.
    	                        return false;    	                        
    	                    }    	                    
    	                });
    	            	// Protocol 50 list: item 0 is the info object, 1 the total length as a
    	            	// Long, 2 the chunk count as an Integer, then for chunk i its length at
    	            	// 3+2i and its bytes at 4+2i. With two chunks the lengths sit at 3 and 5
    	            	// and the data at 4 and 6.
    	            	if(50 == packet.getProtocol()){
    	            		// 이미지 처리 중 오류는 무시한다.
    	            		try{
    	            		int size = 0;
    	            		
    	            		// The previous image is recycled first, so if this decode fails
    	            		// digiImg stays null and no stale picture is shown.
    	            		if(digiImg != null){
    	            			digiImg.recycle();
    	            			digiImg = null;
    	            		}

    	            		long length = (Long)packet.getList(1);

    	            		int divider = (Integer)packet.getList(2);

    	            		// 조각 크기를 확인하고 실제로 받은 바이트 수를 센다.
    	            		long received = 0;
    	            		// First pass only validates: each stated chunk length must be
    	            		// non-negative, its array non-null and at least that long. received
    	            		// sums the stated lengths, e.g. chunks of 1000 and 500 bytes give
    	            		// 1500.
    	            		for(int i = 0 ; i < divider ; i++){
    	            			int bln = (Integer)packet.getList(3+(i*2));
    	            			byte[] chunk = (byte[])packet.getList(4+(i*2));
    	            			if(bln < 0 || chunk == null || bln > chunk.length){
    	            				throw new IllegalArgumentException();
    	            			}
    	            			received += bln;
    	            		}
    	            		// A negative total or one larger than the bytes received throws, and
    	            		// the catch below drops the whole packet without a dialog.
    	            		if(length < 0 || length > received){
    	            			throw new IllegalArgumentException();
    	            		}

    	            		// The buffer is sized from the stated total, e.g. 1500 bytes for the
    	            		// example above.
    	            		byte[] imageBytes = new byte[(int) length];

    	            		// 나뉘어 전송된 이미지 조각을 하나로 합친다.
    	            		for(int i = 0 ; i < divider ; i++){
    	            		
    	            			int bln = (Integer)packet.getList(3+(i*2));
    	            			
    	            			// Chunks are laid end to end: size is the offset where the next
    	            			// one starts, 0 for the first, then 1000, then 1500.
    	            			System.arraycopy((byte[])packet.getList(4+(i*2)), 0, imageBytes, size, bln);

                                size += bln;
    	            		}
    	            		

    	            		// decodeByteArray returns null for bytes it cannot decode; then no
    	            		// dialog is shown.
    	            		digiImg = BitmapFactory.decodeByteArray(imageBytes, 0, (int)length);
    	            		
    	            		if(digiImg != null){
    	            			// Message 14 carries the info object in obj; the bitmap reaches
    	            			// the handler through the digiImg field instead.
    	            			Message m = Message.obtain(menuControl,14);
                            	m.obj =   packet.getList(0);
                            	menuControl.sendMessage(m);
    	            		}
    	            		}catch(Exception e){
    	            		}

    	            		
    	            	}else if(51 == packet.getProtocol()){
    	            		// Protocol 51's first item says whether a code must be entered.
    	            		// Nothing is done once the activity has been paused.
    	            		boolean check = (Boolean) packet.getList(0);
    	            		
    	            		if(run){
    	            			
	            				// ad is the waiting dialog that digimonView shows while connected.
	            				ad.dismiss();

    	            			// true opens the code dialog with an empty field and isSend
    	            			// cleared. false marks the install as registered through
    	            			// DigimonService.checkReg and closes the connection.
    	            			if(check){
    	            				isSend = false;
    	            				onRegDialog(rl,rl2,et,"");
    	            			}else{
    	            				DigimonService.checkReg = true;
    	            				NettyClientHandler.close();
    	            			}
    	            		}
    	            	}else if(52 == packet.getProtocol()){

    	            		// The dismiss listener is removed first: the waiting dialog built in
    	            		// onRegDialog's confirm handler would otherwise call onPause on
    	            		// dismiss and end the session.
    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();
	            			
    	            		isSend = false;
    	            		// The rejected code from the packet is put back in the field so the
    	            		// user can correct it, and isSend is cleared before so that cancelling
    	            		// this new dialog ends the session.
    	            		onRegDialog(rl,rl2,et,(String)packet.getList(0));
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "This code is banned.", Toast.LENGTH_SHORT).show();

    	            	}else if(53 == packet.getProtocol()){

    	            		// On success the waiting dialog closes without ending the session, and
    	            		// the install id with the accepted code is encrypted into reg.dat in
    	            		// the app's files directory. isRegFileExist later accepts that file
    	            		// only when its first item equals Installation.id.
    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();
    	            		
    	            		String userCode = (String)packet.getList(0);
    	            		String uuid =Installation.id(DigimonActivity.this);
    	            		
    	            		ArrayList<Object> objList = new ArrayList<Object>();
    	            		objList.add(uuid);
    	            		objList.add(userCode);
    	            		
    	            		Installation.encryptFile(new File(getFilesDir(),"reg.dat").toString(), objList, DigimonActivity.this);
    	            		
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "Successful registration!", Toast.LENGTH_SHORT).show();
    	            	}else if(54 == packet.getProtocol()){

    	            		// Same recovery as protocol 52, with a toast saying the code is
    	            		// already used.
    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();

    	            		isSend = false;
    	            		onRegDialog(rl,rl2,et,(String)packet.getList(0));
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "This code is used already.", Toast.LENGTH_SHORT).show();

    	            	}else if(55 == packet.getProtocol()){
    	            		// Same recovery as protocol 52, with a toast saying the code is wrong.
    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();

    	            		isSend = false;
    	            		onRegDialog(rl,rl2,et,(String)packet.getList(0));
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "This code is wrong.", Toast.LENGTH_SHORT).show();

    	            		
    	            	}
    	            	
    	            	
    	    		}catch(Exception e){
    	    			// Any exception in the block above, such as a failed cast of a list item
    	    			// or a dialog that is still null, ends in a disconnect toast and onPause.
    	    			Toast.makeText(DigimonActivity.this.getApplicationContext(), getResources().getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
    	    			onPause();
    	    		}
    	      }
    	      }};
    	  

// 흔들기를 감지하는 가속도 센서 리스너
      SensorEventListener pendulumListener = new SensorEventListener(){
          // Readings that arrive within this many milliseconds of the last counted shake are
          // ignored entirely, including the gravity update, so one jolt counts once.
          long senGap = 100;
           public void onAccuracyChanged(Sensor sensor, int accuracy) {
           }
           
           // Only accelerometer events are handled; other sensor types fall through the switch.
           public void onSensorChanged(SensorEvent event) {               
               switch (event.sensor.getType()) {                   
                   case Sensor.TYPE_ACCELEROMETER: {
                    
                       if(System.currentTimeMillis() - applyTime >= senGap){

                           // 저역 통과 필터로 중력 성분을 추정한다.
                           DigimonActivity.this.gravity = 0.8 * DigimonActivity.this.gravity + (1 - 0.8) * event.values[1];
                           // A shake is a Y reading more than 10 below the filtered value, e.g.
                           // with gravity 9.0 a reading of -1.5 gives -10.5 and counts, while 0
                           // gives -9.0 and does not. The filter weights the old value 0.8 and the
                           // new one 0.2.
                           if(-10 > event.values[1] - DigimonActivity.this.gravity){
                               // Setting applyTime here starts the senGap window; readings keep
                               // the gate open until the next counted shake.
                               applyTime = System.currentTimeMillis();
                               
                               // A counted shake scores only in these states: the pet is dead,
                               // training at stage 4, training at stage 3 with a mode other than
                               // 0, an egg (D_stage 0) whose life has begun, or training at stage
                               // 7. It then vibrates 30 ms, plays the tick and adds 1 to M_click,
                               // which training and battles read.
                               if(DigimonService.D_death || (DigimonService.tranning && 4 == DigimonService.process_stage) || (DigimonService.tranning && 3 == DigimonService.process_stage && DigimonService.selection != 0) || (DigimonService.D_stage == 0 && (int)DigimonService.M_life.GetValue() != 0) || (DigimonService.tranning && 7 == DigimonService.process_stage)){
                               vb.vibrate(30);
                               sound(19);
                               DigimonService.M_click.AddValue(1);
                               }
                           }
                       }
                   }
               } 
           }
   };
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the layout is set here. Views, service, receiver, sounds and theme are all set up
		// in onResume, since onPause finishes the activity and a fresh instance goes through both
		// methods again.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reRun asks for a fresh instance: this one goes through onPause, which finishes it unless
		// bar is set, and a new DigimonActivity is started. The flag is cleared on both paths so
		// the restart happens once.
		if(DigimonService.reRun){
			//是否重新開啟服務
			DigimonService.reRun = false;
			onPause();
			startActivity(new Intent(DigimonActivity.this, DigimonActivity.class));					
		}else{
			DigimonService.reRun = false;
		}
		// bar is cleared so the next onPause is treated as a real exit. It is true only while a
		// barcode scan is running, and clearing it here also releases a scan thread waiting after
		// a successful scan.
		DigimonService.bar = false;
		run = true;
		// Clicks are reopened in case the last instance finished in the middle of a command.
		changeClick(true);
		
		FrameLayout fl = (FrameLayout) findViewById(R.id.am);
		// A new drawing view is added to the R.id.am frame on each resume.
		vw = new ActivityView(fl.getContext());
		fl.addView(vw);
		// These fields must be set before initialize runs, because setTheme inside it draws into
		// each of them.
		rl = (RelativeLayout)findViewById(R.id.showGame);
		rl2 = (RelativeLayout)findViewById(R.id.showTheme);
		rl3 = (RelativeLayout)findViewById(R.id.showTheme2);
		bR = (RelativeLayout)findViewById(R.id.buttonR);
		b1 = (RelativeLayout)findViewById(R.id.button1);
		b2 = (RelativeLayout)findViewById(R.id.button2);
		b3 = (RelativeLayout)findViewById(R.id.button3);
		
		// The service is started on every resume; it keeps the state this activity reads and
		// writes through static fields.
		startService(new Intent(DigimonActivity.this, DigimonService.class));
		
		// With D_stage 0 the service is told through setGoLoadTrue to load its data.
		if(DigimonService.D_stage == 0){
			DigimonService.setGoLoadTrue();
		}
		
		// Starts the service every 60 s and wakes the device for it. The trigger, 1000 ms of
		// elapsed time since boot, is already past, so the first run comes at once;
		// FLAG_UPDATE_CURRENT reuses the same PendingIntent on each resume.
		AlarmManager alarms = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                1000L, 
                60000L, 
                PendingIntent.getService(this, 0, new Intent(DigimonActivity.this, DigimonService.class), PendingIntent.FLAG_UPDATE_CURRENT));
		
		// Settings are read at most once per process. Both paths below leave themeNumber non-zero so
		// later resumes skip the file.
		if(DigimonService.themeNumber == 0){
			ObjectInputStream oin = null;
			try{
				//讀取設定檔
		 		oin = Installation.decryptFile(getFilesDir().getPath()+"/"+"system",this);
				// The settings file is an encrypted serialized list. Indexes 44 to 54 are read,
				// except 46; a shorter list or an item of another type throws and the catch below
				// takes over.
				Object obj = oin.readObject();
				@SuppressWarnings("unchecked")
				ArrayList<Object> anylist = (ArrayList<Object>) obj;
				// Index 44 is the theme as a Byte, 45 the tamer name, 47 to 52 the colours in the
				// order r1, r2, g1, g2, b1, b2, 53 the custom device shape and 54 the sheet.
				DigimonService.themeNumber = (Byte)anylist.get(44);
				DigimonService.tamerName = (String)anylist.get(45);
				DigimonService.r1 = (Integer)anylist.get(47);
				DigimonService.r2 = (Integer)anylist.get(48);
				DigimonService.g1 = (Integer)anylist.get(49);
				DigimonService.g2 = (Integer)anylist.get(50);
				DigimonService.b1 = (Integer)anylist.get(51);
				DigimonService.b2 = (Integer)anylist.get(52);
				DigimonService.themeDigivice = (Integer)anylist.get(53);
				DigimonService.themeSheet = (Integer)anylist.get(54);
				// A stored theme of 0 is raised to 1 so the file is not read again on the next
				// resume.
				if(DigimonService.themeNumber == 0)
					DigimonService.themeNumber++;
			}catch(Exception e){
				// Any failure, including a missing file, falls back to theme 1 and leaves the name
				// and colours as they were.
				DigimonService.themeNumber = 1;
			}finally{
				if(oin != null){
					try {
						oin.close();
					} catch (Exception e) {
					}
				}
			}
		}
	
		// initialize comes last because setTheme inside it draws into the layouts found above.
		initialize();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While bar is true a scanner activity is in front and its result must return to this
		// instance, so nothing is released. Otherwise the activity tears down everything and
		// finishes.
		if(!DigimonService.bar){
			// start is cleared here and set again in initialize.
			DigimonService.start = false;changeClick(true);
			// unregisterReceiver throws when the receiver is not registered, e.g. when onPause
			// runs a second time after a dialog called it; the exception is ignored.
			try{unregisterReceiver(receiver);}catch(Exception e){}
			// goSave is raised so the service writes its state; resetData and the custom theme
			// confirm raise it too.
			DigimonService.goSave = true;
			// The pools are released here and rebuilt in initialize on the next resume.
			if(pool!=null) pool.release();
			if(tic!=null) tic.release();
			// Still null if the loader thread has not registered the sensor yet; it then never will.
			if(pendulum != null) pendulum.unregisterListener(pendulumListener);
			
			// Both dialogs are dismissed so none outlives the finished activity.
			if(ad != null) ad.dismiss();
			if(ad2 != null) ad2.dismiss();
			if(digiImg != null){digiImg.recycle();digiImg=null;}
			// run false stops threads and callbacks that check it from starting activities; glit
			// false stops the loading animation, which then closes its dialog.
			run = false;glit = false;
			// Closes any server connection before the activity finishes.
			NettyClientHandler.close();
			finish();
		}
	}

	public void initialize(){
		// The volume keys adjust the music stream, which both pools play on.
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		// Each pool allows one stream: pool holds 22 effects and tic only the shake tick.
		pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		tic = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		// load the sound effects and register the shake sensor off the UI thread
		new Thread(){
			public void run(){
				// The loads run one after another on this thread while the UI keeps working; each
				// field is written when its load returns.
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
				// Only index 19 is loaded into tic, matching case 19 in sound().
				sound19 = tic.load(DigimonActivity.this, R.raw.e19, 1);
				sound20 = pool.load(DigimonActivity.this, R.raw.e20, 1);
				sound21 = pool.load(DigimonActivity.this, R.raw.e21, 1);
				sound22 = pool.load(DigimonActivity.this, R.raw.e22, 1);
				// Registered on the UI thread and only while the activity runs, so a pause that
				// comes first leaves no listener behind.
				runOnUiThread(new Runnable(){
					public void run(){
						if(!run) return;
						// The listener is registered with SENSOR_DELAY_GAME, which delivers
						// frequent readings; the senGap gate thins them after each counted shake.
						pendulum = (SensorManager) getSystemService(SENSOR_SERVICE);
						pendulum.registerListener(pendulumListener, pendulum.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
					}
				});
		
			}
		}.start();

		// Icons 1 to 7 start dimmed; message select_menu-1 below lights the one selected before.
		ImageView menu1Image = (ImageView) findViewById(R.id.menu1image);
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
		// Icon 8 stays as the layout has it only when one of the six alarm flags is set. The
		// else-if runs only in that case: with D_stage 100, every icon, icon 8 included, is
		// dimmed.
		if(!DigimonService.D_alarmHungry&&!DigimonService.D_alarmStrength&&!DigimonService.D_alarmSleep
				&&!DigimonService.D_alarmHungry2&&!DigimonService.D_alarmStrength2&&!DigimonService.D_alarmSleep2)
			menu8Image.setAlpha(40);
		else if(100 == DigimonService.D_stage){
			menu1Image.setAlpha(40);menu2Image.setAlpha(40);menu3Image.setAlpha(40);menu4Image.setAlpha(40);
			menu5Image.setAlpha(40);menu6Image.setAlpha(40);menu7Image.setAlpha(40);menu8Image.setAlpha(40);
		}
		
		// select_menu-1 re-lights the icon selected before the activity was rebuilt: with
		// select_menu 3 it sends 2, which dims icon 2 and lights icon 3. With 0 it sends -1, which
		// no case handles.
		menuControl.sendMessage(Message.obtain(menuControl, DigimonService.select_menu - 1));
        // The filter names the same actions the receiver compares, so each handled broadcast
        // reaches it.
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
		registerReceiver(receiver, filter);

		// Reset needs a long press; a short press only shows a hint toast from button().
		findViewById(R.id.buttonR).setOnLongClickListener(resetButton);
		vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// net is cleared and any leftover Netty event loop group is shut down, so the next
		// connection starts with a new group.
		DigimonService.net = false;
		try{
			if(DigimonService.group != null){
				DigimonService.group.shutdownGracefully();DigimonService.group = null;
			}
		}catch(Exception e){}
		DigimonService.start = true;
		// enterJogress is cleared so the next connect draws the battle picture, not the jogress
		// one.
		DigimonService.enterJogress = false;
		// setTheme draws into the layouts that onResume found before calling this method.
		setTheme();
		NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);//取得系統通知訊息服務
		// Cancels notification id 1.
		nm.cancel(1);
		DigimonService.act = true;
		RelativeLayout button2Layout = (RelativeLayout)findViewById(R.id.button2);
		
		// a release at exactly the same screen position as the last one is treated as a macro
		button2Layout.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		// Only releases count, and only at process_stage 3. Before a mode is entered the
        		// point goes in x2/y2; during a running bout with selection 0 and tranning off it
        		// goes in x1/y1. A release at the stored point sets isMacro, which withholds the
        		// M_tranning0 gain of the next scoring bout.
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
        				}else if(DigimonService.enter && 0 == DigimonService.selection && DigimonService.running2 && !DigimonService.tranning){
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
        		// Returning false leaves the event unconsumed, so normal click handling still
        		// runs.
        		return false;
        	}
         });
	}
	View.OnLongClickListener resetButton = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			// Reset is offered only when the service is available or the pet is at D_stage 100.
			// The 1 s vibration marks the long press; two confirmations follow, reset1 then
			// reset2.
			if(DigimonService.available || 100 == DigimonService.D_stage){
				vb.vibrate(1000L);
				new AlertDialog.Builder(DigimonActivity.this)
				.setTitle(getResources().getString(R.string.question))
				.setMessage(getResources().getString(R.string.reset1))
				.setPositiveButton(getResources().getString(R.string.confirm),reset1)
				.setNegativeButton(getResources().getString(R.string.deny),null).show();
			}
			// Returning false leaves the long press unconsumed, so the click that follows can
			// still reach button(), which shows the hint toast for buttonR.
			return false;
		}
	};
	/**
	 * First confirmation: a positive answer opens the second one.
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
	/**
	 * Second confirmation: plays sound 0, resets the data, dims icon 8 here and icons 1 to 7
	 * through message 8.
	 */
	DialogInterface.OnClickListener reset2 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
			if( which == DialogInterface.BUTTON_POSITIVE){
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.reset3), Toast.LENGTH_SHORT).show();
				
				sound(0);
				
				resetData();
				ImageView menu8Image = (ImageView) findViewById(R.id.menu8image);
				menu8Image.setAlpha(40);
				
				menuControl.sendMessage(Message.obtain(menuControl, 8));
			}
		}
	};

    // Draws the status screen for the selected menu entry by filling the display array with icons and digits.
    public void callMenu1(){

        //기능 진입 초기화
        DigimonService.processing = false;
        // process_stage 1 marks the status pages, and processing false takes the menu out of the
        // idle state.
        DigimonService.process_stage = 1;
        DigimonService.motion = 0;

        // Index 8 is folded back to 0 and written back to selection, so the status page is drawn and
        // later reads of selection see 0. Only 0 through 7 have pages here; any other value draws
        // nothing after the reset above.
        if(8 == DigimonService.selection)
        {
            DigimonService.selection = 0;
        }

        if(DigimonService.selection == 0){
            // 상태표시줄을 보여줌
            viewStatus();
        }
        else if(1 == DigimonService.selection)
        {
            //배고픔
            DigimonService.enterArray((byte) -8,SystemPix.hungry);

            // GetValue is cast to byte. Above 3 shows four full hearts, and 3 to 0 show that many
            // full hearts followed by empty ones, e.g. 2 gives full, full, empty, empty. A
            // negative value matches no branch and only the title is drawn.
            if ((byte)(DigimonService.M_hungry.GetValue())>3){
                // Hearts sit 8 pixels apart at x -8, 0, 8 and 16 on row 9.
                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartFull);
            }
            else if ((byte)(DigimonService.M_hungry.GetValue())==3){

                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);

            }
            else if ((byte)(DigimonService.M_hungry.GetValue())==2){

                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);


            }
            else if ((byte)(DigimonService.M_hungry.GetValue())==1){

                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);


            }
            else if ((byte)(DigimonService.M_hungry.GetValue())==0){
                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);
            }


        }
        else if(2 == DigimonService.selection)
        {
            //힘
            DigimonService.enterArray((byte) -8,SystemPix.strength);

            // Same four-heart scale as hunger, read from M_strength.
            if ((byte)(DigimonService.M_strength.GetValue())>3){
                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartFull);
            }
            else if ((byte)(DigimonService.M_strength.GetValue())==3){

                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);

            }
            else if ((byte)(DigimonService.M_strength.GetValue())==2){

                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);


            }
            else if ((byte)(DigimonService.M_strength.GetValue())==1){

                DigimonService.addArray((byte)-8,(byte)9,SystemPix.heartFull);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);


            }
            else if ((byte)(DigimonService.M_strength.GetValue())==0){
                DigimonService.addArray((byte) -8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)0,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)8,(byte)9,SystemPix.heartEmpty);
                DigimonService.addArray((byte)16,(byte)9,SystemPix.heartEmpty);
            }


        }
        else if(3 == DigimonService.selection)
        {
            //체력
            DigimonService.enterArray((byte) -8,SystemPix.dpStatus);

            short tmp_dp,tmp_maxDp;
            // Both values are halved and rounded up for display: 15 DP shows 8 and a maximum of 30
            // shows 15.
            tmp_dp = (short)Math.ceil((short)(DigimonService.M_dp.GetValue())/2.0f);
            tmp_maxDp = (short)Math.ceil((DigimonService.M_MaxDP.GetValue())/2.0f);

            // Tens digit: the value minus its ones gives 10, 20 up to 90. Values below 10 and from
            // 100 up draw no tens digit. E.g. 37 draws 3 at x 4 and 7 at x 8.
            if (10 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber1);
            }
            else if (20 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber2);
            }
            else if (30 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber3);
            }
            else if (40 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber4);
            }
            else if (50 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber5);
            }
            else if (60 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber6);
            }
            else if (70 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber7);
            }
            else if (80 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber8);
            }
            else if (90 == tmp_dp - tmp_dp % 10){
                DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber9);
            }
            // The ones digit is drawn in every case, 0 included.
            if(tmp_dp % 10 == 0){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber0);
            }
            else if (1 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber1);
            }
            else if (2 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber2);
            }
            else if (3 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber3);
            }
            else if (4 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber4);
            }
            else if (5 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber5);
            }
            else if (6 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber6);
            }
            else if (7 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber7);
            }
            else if (8 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber8);
            }
            else if (9 == tmp_dp % 10){
                DigimonService.addArray((byte) 8, (byte) 3,SystemPix.smallNumber9);
            }


            // The maximum uses the same two-digit scheme, tens at x 16 and ones at x 20.
            if (10 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber1);
            }
            else if (20 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber2);
            }
            else if (30 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber3);
            }
            else if (40 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber4);
            }
            else if (50 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber5);
            }
            else if (60 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber6);
            }
            else if (70 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber7);
            }
            else if (80 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber8);
            }
            else if (90 == tmp_maxDp - tmp_maxDp % 10){
                DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber9);
            }
            if(tmp_maxDp % 10 == 0){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber0);
            }
            else if (1 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber1);
            }
            else if (2 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber2);
            }
            else if (3 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber3);
            }
            else if (4 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber4);
            }
            else if (5 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber5);
            }
            else if (6 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber6);
            }
            else if (7 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber7);
            }
            else if (8 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber8);
            }
            else if (9 == tmp_maxDp % 10){
                DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber9);
            }

            // The bar has 14 segments scaled to the current share: 8 of 16 gives 8*14/16 = 7
            // segments, drawn 2 px apart from x -5 on row 12.
            for(byte i=0;i<tmp_dp*14/tmp_maxDp;i++)
            {
                DigimonService.addArray((byte)( i*2 - 5),(byte)12,SystemPix.bar);
            }

        }
        else if(4 == DigimonService.selection)
        {
            byte temp;
            //전투승률
            if(999 == (short)DigimonService.M_battleWin.GetValue())
            {
                DigimonService.enterArray((byte) -8,SystemPix2.champ);

                DigimonService.addArray((byte) -8, (byte) 9,SystemPix.bigNumber1);
                DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber0);
                DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber0);
            }
            else
            {
                DigimonService.enterArray((byte) -8,SystemPix.battleRatio);
                // Win percent rounded down: 7 wins of 9 battles is 77.7, drawn as 77. With no
                // battles, 0/0 gives NaN and the cast yields 0.
                temp = (byte)Math.floor((((float)(short)DigimonService.M_battleWin.GetValue() / (short)DigimonService.M_battleTotal.GetValue())*100f));

                // Wins are drawn as three small digits at x -4, 0 and 4 for hundreds, tens and
                // ones, e.g. 125 gives 1, 2 and 5.
                if((short)DigimonService.M_battleWin.GetValue()/100 == 0){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber0);
                }
                else if (1 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber1);
                }
                else if (2 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber2);
                }
                else if (3 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber3);
                }
                else if (4 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber4);
                }
                else if (5 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber5);
                }
                else if (6 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber6);
                }
                else if (7 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber7);
                }
                else if (8 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber8);
                }
                else if (9 == (short)DigimonService.M_battleWin.GetValue()/100){
                    DigimonService.addArray((byte) -4, (byte) 3,SystemPix.smallNumber9);
                }
                // Tens digit by scaling: 125*0.1 = 12.5, cast to 12, mod 10 gives 2.
                if((byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10 == 0){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber0);
                }
                else if (1 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber1);
                }
                else if (2 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber2);
                }
                else if (3 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber3);
                }
                else if (4 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber4);
                }
                else if (5 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber5);
                }
                else if (6 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber6);
                }
                else if (7 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber7);
                }
                else if (8 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber8);
                }
                else if (9 == (byte)((short)DigimonService.M_battleWin.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 0, (byte) 3,SystemPix.smallNumber9);
                }
                if((short)DigimonService.M_battleWin.GetValue() % 10 == 0){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber0);
                }
                else if (1 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber1);
                }
                else if (2 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber2);
                }
                else if (3 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber3);
                }
                else if (4 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber4);
                }
                else if (5 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber5);
                }
                else if (6 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber6);
                }
                else if (7 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber7);
                }
                else if (8 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber8);
                }
                else if (9 == (short)DigimonService.M_battleWin.GetValue() % 10){
                    DigimonService.addArray((byte) 4, (byte) 3,SystemPix.smallNumber9);
                }

                // Total battles use the same three-digit scheme at x 12, 16 and 20.
                if((short)DigimonService.M_battleTotal.GetValue()/100 == 0){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber0);
                }
                else if (1 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber1);
                }
                else if (2 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber2);
                }
                else if (3 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber3);
                }
                else if (4 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber4);
                }
                else if (5 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber5);
                }
                else if (6 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber6);
                }
                else if (7 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber7);
                }
                else if (8 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber8);
                }
                else if (9 == (short)DigimonService.M_battleTotal.GetValue()/100){
                    DigimonService.addArray((byte) 12, (byte) 3,SystemPix.smallNumber9);
                }
                if((byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10 == 0){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber0);
                }
                else if (1 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber1);
                }
                else if (2 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber2);
                }
                else if (3 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber3);
                }
                else if (4 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber4);
                }
                else if (5 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber5);
                }
                else if (6 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber6);
                }
                else if (7 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber7);
                }
                else if (8 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber8);
                }
                else if (9 == (byte)((short)DigimonService.M_battleTotal.GetValue() * 0.1) % 10){
                    DigimonService.addArray((byte) 16, (byte) 3,SystemPix.smallNumber9);
                }
                if((short)DigimonService.M_battleTotal.GetValue() % 10 == 0){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber0);
                }
                else if (1 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber1);
                }
                else if (2 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber2);
                }
                else if (3 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber3);
                }
                else if (4 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber4);
                }
                else if (5 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber5);
                }
                else if (6 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber6);
                }
                else if (7 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber7);
                }
                else if (8 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber8);
                }
                else if (9 == (short)DigimonService.M_battleTotal.GetValue() % 10){
                    DigimonService.addArray((byte) 20, (byte) 3,SystemPix.smallNumber9);
                }
                // The big percent: 100 draws 1, 0, 0; 10 to 99 draws two digits at x 0 and 8; 0 to
                // 9 one digit at x 8.
                if(100 == temp){
                    DigimonService.addArray((byte) -8, (byte) 9,SystemPix.bigNumber1);
                    DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber0);
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber0);
                }
                else if(9 < temp)
                {
                    // (byte)(temp*0.1) is the tens digit, e.g. 77*0.1 = 7.7 gives 7.
                    if (1 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber1);
                    }
                    else if (2 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber2);
                    }
                    else if (3 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber3);
                    }
                    else if (4 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber4);
                    }
                    else if (5 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber5);
                    }
                    else if (6 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber6);
                    }
                    else if (7 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber7);
                    }
                    else if (8 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber8);
                    }
                    else if (9 == (byte)(temp*0.1)){
                        DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber9);
                    }
                    // temp % 10 is the ones digit, 7 for 77.
                    if(temp % 10 == 0){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber0);
                    }
                    else if (1 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber1);
                    }
                    else if (2 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber2);
                    }
                    else if (3 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber3);
                    }
                    else if (4 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber4);
                    }
                    else if (5 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber5);
                    }
                    else if (6 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber6);
                    }
                    else if (7 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber7);
                    }
                    else if (8 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber8);
                    }
                    else if (9 == temp % 10){
                        DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber9);
                    }

                }
                else if(temp == 0){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber0);
                }
                else if (1 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber1);
                }
                else if (2 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber2);
                }
                else if (3 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber3);
                }
                else if (4 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber4);
                }
                else if (5 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber5);
                }
                else if (6 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber6);
                }
                else if (7 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber7);
                }
                else if (8 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber8);
                }
                else if (9 == temp){
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber9);
                }
            }
            // The percent sign is drawn last, top left, on both the champ page and the ratio page.
            DigimonService.addArray((byte) -8, (byte) 0,SystemPix.percent);
        }
        else if(5 == DigimonService.selection)
        {
            //기타
            DigimonService.enterArray((byte) -8,SystemPix.etc);

            // The etc page shows whether battle and jogress are enabled (value 1) as okay or no at
            // x 1 and 17, and the type at x 14: 1 to 3 use type1 to type3, anything else type4.
            if(DigimonService.M_BATTLE.GetValue() == 1){
                DigimonService.addArray((byte)1, (byte)9,SystemPix.okay);
            }
            else{
                DigimonService.addArray((byte)1, (byte)9,SystemPix.no);
            }
            if(DigimonService.M_JOGRES.GetValue() == 1){
                DigimonService.addArray((byte)17, (byte)9,SystemPix.okay);
            }
            else{
                DigimonService.addArray((byte)17, (byte)9,SystemPix.no);
            }
            if(1 == DigimonService.M_Type.GetValue()){
                DigimonService.addArray((byte)14, (byte)0,SystemPix.type1);
            }
            else if(2 == DigimonService.M_Type.GetValue()){
                DigimonService.addArray((byte)14, (byte)0,SystemPix.type2);
            }
            else if(3 == DigimonService.M_Type.GetValue()){
                DigimonService.addArray((byte)14, (byte)0,SystemPix.type3);
            }
            else{
                DigimonService.addArray((byte)14, (byte)0,SystemPix2.type4);
            }
        }
        else if(6 == DigimonService.selection)
        {
            // Evolution page: gauge of life against the evolution time.
            DigimonService.enterArray((byte)-8,SystemPix2.evo);

            int life,evoTime;
            life = (int)DigimonService.M_life.GetValue();
            evoTime = (int)DigimonService.M_EVOTIME.GetValue();

            // When life has passed the evolution time, the cantEvo picture replaces the gauge.
            if((int)DigimonService.M_life.GetValue() > (int)DigimonService.M_EVOTIME.GetValue())
            {
                DigimonService.addArray((byte)-8,(byte)0,SystemPix2.cantEvo);
            }
            else
            {
                DigimonService.addArray((byte)-8,(byte)0,SystemPix2.dpGage);
                // Here life and evoTime hold M_life and M_EVOTIME, not DP. For example, 30 of
                // 60 gives 420 / 60 = 7 bars, and equal values give the full 14.
                for(byte i=0;i<life*14/evoTime;i++)
                {
                    DigimonService.addArray((byte)( i*2 - 5),(byte)12,SystemPix.bar);
                }
            }
        }
        else if(7 == DigimonService.selection)
        {
            DigimonService.enterArray((byte)-8,SystemPix2.moneyInfo);

            // Money is drawn right to left as small digits 4 px apart, ones at x 9, on row 11.
            // Each higher digit is drawn only once the value reaches it, so 1234 draws 4 at 9, 3
            // at 5, 2 at 1 and 1 at -3. Ten-thousands at x -7 is the last digit.
            if(0 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber0);
            }
            else if (1 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber1);
            }
            else if (2 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber2);
            }
            else if (3 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber3);
            }
            else if (4 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber4);
            }
            else if (5 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber5);
            }
            else if (6 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber6);
            }
            else if (7 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber7);
            }
            else if (8 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber8);
            }
            else if (9 == DigimonService.M_money.GetValue() % 10){
                DigimonService.addArray((byte) 9, (byte) 11,SystemPix.smallNumber9);
            }

            if(9 < DigimonService.M_money.GetValue()){
                // Each digit comes from scaling and truncating: 1234*0.1 = 123.4, cast to 123, mod
                // 10 gives 3.
                if((int)(DigimonService.M_money.GetValue()*0.1) % 10 == 0){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber0);
                }
                else if (1 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber1);
                }
                else if (2 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber2);
                }
                else if (3 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber3);
                }
                else if (4 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber4);
                }
                else if (5 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber5);
                }
                else if (6 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber6);
                }
                else if (7 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber7);
                }
                else if (8 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber8);
                }
                else if (9 == (int)(DigimonService.M_money.GetValue()*0.1) % 10){
                    DigimonService.addArray((byte) 5, (byte) 11,SystemPix.smallNumber9);
                }
            }
            if(99 < DigimonService.M_money.GetValue()){
                // Hundreds: 1234*0.01 = 12.34, cast to 12, mod 10 gives 2.
                if((int)(DigimonService.M_money.GetValue()*0.01) % 10 == 0){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber0);
                }
                else if (1 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber1);
                }
                else if (2 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber2);
                }
                else if (3 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber3);
                }
                else if (4 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber4);
                }
                else if (5 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber5);
                }
                else if (6 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber6);
                }
                else if (7 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber7);
                }
                else if (8 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber8);
                }
                else if (9 == (int)(DigimonService.M_money.GetValue()*0.01) % 10){
                    DigimonService.addArray((byte) 1, (byte) 11,SystemPix.smallNumber9);
                }
            }
            if(999 < DigimonService.M_money.GetValue()){
                if((int)(DigimonService.M_money.GetValue()*0.001) % 10 == 0){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber0);
                }
                else if (1 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber1);
                }
                else if (2 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber2);
                }
                else if (3 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber3);
                }
                else if (4 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber4);
                }
                else if (5 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber5);
                }
                else if (6 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber6);
                }
                else if (7 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber7);
                }
                else if (8 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber8);
                }
                else if (9 == (int)(DigimonService.M_money.GetValue()*0.001) % 10){
                    DigimonService.addArray((byte) -3, (byte) 11,SystemPix.smallNumber9);
                }
            }
            if(9999 < DigimonService.M_money.GetValue()){
                if((int)(DigimonService.M_money.GetValue()*0.0001) % 10 == 0){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber0);
                }
                else if (1 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber1);
                }
                else if (2 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber2);
                }
                else if (3 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber3);
                }
                else if (4 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber4);
                }
                else if (5 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber5);
                }
                else if (6 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber6);
                }
                else if (7 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber7);
                }
                else if (8 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber8);
                }
                else if (9 == (int)(DigimonService.M_money.GetValue()*0.0001) % 10){
                    DigimonService.addArray((byte) -7, (byte) 11,SystemPix.smallNumber9);
                }
            }
        }
    }
	
	/**
	 * Checks the saved registration file: it must decrypt and its first item must equal this
	 * install's id. A file with another id, or one that cannot be read, is deleted and false is
	 * returned; a missing file just returns false.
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
				// The stream is closed on every path, including the early returns above.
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
	
	/**
	 * Shows the code dialog with mainLayout, which holds et, prefilled with string. Confirm sends
	 * protocol 19 with the code and the install id, then shows a waiting dialog on dialogLayout
	 * that cannot be cancelled. nettyHandler removes that dialog's listener before dismissing it
	 * for protocols 52 to 55; any other close ends the session.
	 */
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
				// isSend is raised before the dismiss so the listener set below treats this close
				// as a submit, not a cancel.
				isSend=true;
				ad2.dismiss();
				Packet p = new Packet();
				p.setProtocol(19);
				p.addList(et.getText().toString());
				p.addList(Installation.id(DigimonActivity.this));
				try {
					// A failed write shows the disconnect toast and ends the session through
					// onPause.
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
				// Closing the waiting dialog ends the session unless nettyHandler removed this
				// listener first.
				ad2.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						onPause();	
					}
				});
            }
        })
        .create();
		
		
		// Closing the code dialog without a submit, with isSend false, ends the session.
		ad2.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!isSend) {
					onPause();
				}
			}
		});
		
		ad2.show();
		// Confirm starts disabled; the editor listener in nettyHandler enables it only after a
		// valid 16-character code.
		ad2.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

	}

	/**
	 * Returns the largest value in arr, but never less than 0, since max starts at 0: an empty or
	 * all-negative array returns 0.
	 */
	float getMax(float[] arr) {
		float max=0f;
		
		for(int i=0; i<arr.length; i++) {
			if(max<arr[i]) {
				max=arr[i];
			}
		}
		return max;
	}
	
	/**
	 * Opens the menu for the lit icon when button 2 is pressed while idle. Menus 2, 3 and 4 need
	 * the light on; 6 shows a coming-soon toast; 7 needs at least one saved memory and otherwise
	 * plays sound 21.
	 */
	public void runMenu(int selectNumber) {
		switch(selectNumber) {
			case 0: callMenu0();
				break;
			case 1: callMenu1();
				break;
			case 2: if(DigimonService.D_light) { callMenu2(); }
				break;
			// Choosing menu 3 while asleep wakes the pet with the same penalties as button 2's
			// wake-up. With no DP, a disease or an injury the pet refuses through deny();
			// otherwise the mode list opens.
			case 3: if(DigimonService.D_light) {
						if(DigimonService.D_sleep) {
							DigimonService.D_sleep=false;
							DigimonService.D_alarmSleep2=false;
							DigimonService.D_penalty++;
							DigimonService.D_penaltySleep++;
							DigimonService.D_drool=true;
							menuControl.sendMessage(Message.obtain(menuControl, 10));
					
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
			case 6: Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.soon), Toast.LENGTH_SHORT).show();
				break;
			case 7: if(DigimonService.digiMemories.size()>0) { callMenu7(); } else { sound(21); }
				break;
		}
	}
		
	public void sound(int i) {
		// All sounds are skipped while powerSave is set. Index 19 plays through tic, and unknown indexes
		// play nothing.
		if(!DigimonService.powerSave) {
			switch(i) {
				// Arguments: left and right volume 1, priority 0, no loop, normal rate.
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
				// Index 19 is the shake tick and is played from tic, where initialize loaded it.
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
	
	/**
	 * With no icon lit select_menu is 0, and button 2 lands here, where nothing happens.
	 */
	public void callMenu0() {
	}
		
	/**
	 * Plays the no-opponent sequence on its own thread: five pairs of search frames 500 ms each
	 * with the BattleR sound, the error picture with the Refusal sound for 2 s, then the idle
	 * state. onActivityResult calls it when a scan yields no battle.
	 */
	protected void searchFailed() {		
		Thread sf = new Thread() {
			public void run() {
				//카운트 다운
				DigimonService.countDown=10;
				
				for(byte i=0; i<5; i++) {
					//전투화면
					DigimonService.enter=true;
					DigimonService.available=false;
					// The sound goes through a broadcast, so the receiver plays it on the UI
					// thread.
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
				
				// The end state matches button 3's reset, and available is set again so buttons
				// work.
				DigimonService.running2=false;
				DigimonService.bar=false;
				DigimonService.tranning=false;
				DigimonService.countDown=10;
				DigimonService.process_stage=0;
				DigimonService.processing=true;
				DigimonService.selection=0;
				DigimonService.cancel=false;
				DigimonService.enter=false;
				DigimonService.available=true;
			}
		};
		sf.start();
	}
		
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 0 is the barcode scan started by callMenu3_1 mode 2 and by searchDM.
		if(requestCode == 0) {
			if (resultCode == RESULT_OK) {
				
		        // SCAN_RESULT holds the scanned text.
		        String contents = intent.getStringExtra("SCAN_RESULT");
		        // type, stage and battle keep these defaults unless the code is accepted below, so
		        // a code refused by the time limit ends in searchFailed.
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
		        	// BCD is an encrypted list whose first item maps each scanned code to the time
		        	// it was last used. A missing or unreadable file leaves the map empty.
		        	oin = Installation.decryptFile(savePath + "/BCD", this);
		        	Object obj = oin.readObject();
		            ArrayList<?> anylist = (ArrayList<?>) obj; 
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
		        
		        // A code not yet seen keeps time 0, which is always older than the limit.
		        if (barcodeBattle.get(contents) != null)
		        	barcodeBattleTime = barcodeBattle.get(contents);
		        
		        // A code can battle once per 3 hours: 3*60*60*1000 = 10,800,000 ms. Inside that
		        // window battle stays false and searchFailed runs.
		        if (3 * 60 * 60 * 1000 < Calendar.getInstance().getTimeInMillis() - barcodeBattleTime)
		        {
		        	// The new time is saved before the battle, so a second scan of the same code
		        	// within the window is refused even if this battle is cut short.
		        	barcodeBattle.put(contents, Calendar.getInstance().getTimeInMillis());
		        	
		        	try {
		        		ArrayList<HashMap<String, Long>> alSet = new ArrayList<HashMap<String, Long>>();
		            	alSet.add(barcodeBattle);
		        			File file = new File(savePath);
		        			if(!file.exists()) { file.mkdir(); }
		            		
		            		Installation.encryptFile(savePath + "/" + "BCD", alSet, this);
		    			} catch (Exception e) { }
		        	
		        	
		        	// Only the last five characters are used. Digits parse directly, so a code
		        	// ending in 12345 gives key 12345. Otherwise the five character codes are
		        	// joined as decimal text, e.g. A and B become 65 and 66, and parsed. Five
		        	// characters or fewer leave key at 0.
		        	if(5 < contents.length()) {
				        contents=contents.substring(contents.length()-5);
				        try {
				        	key=Integer.parseInt(contents);
				        } catch(Exception e) {
				        	key=Double.parseDouble(""+(int)contents.charAt(0)+(int)contents.charAt(1)+(int)contents.charAt(2)+(int)contents.charAt(3)+(int)contents.charAt(4));
				        }
			        } 
			        
			        // The opponent's number is key mod 752: 12345 gives 12345 - 16*752 = 313.
			        DigimonDB db=DigimonService.loadDigimonInfo((int)(key%752f));
			        type=db.type;
			        battle=db.battle;
			        stage=db.stage;
			        // Numbers 233, 194, 723 and 724 never battle from a barcode; 233 and 194 are
			        // the two boss picks below.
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
		        int winChance;
		        ArrayList<Byte> battleResult = new ArrayList<Byte>();
		       
				// In memory mode (dm) the player's power is the selected memory's training, and
				// that memory's megahit replaces the service's for this battle and is put back
				// after the loop. Otherwise the live pet's M_tranning0 is used.
				if(DigimonService.dm) {
					up=DigimonService.digiMemories.get(DigimonService.select).tranning;
					tempMegahit = DigimonService.megahit;
					DigimonService.megahit=DigimonService.loadDigimonInfo(DigimonService.select).megahit;
				} else {
					up=DigimonService.M_tranning0.GetValue();
				}
				
				/* stage-based cp */
				if(3 == stage) {
					// Opponent power by stage: 3 gives 1000, 4 gives 2500, 5 gives 3500, 6 gives
					// 5500 and any other stage 16500.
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
				
				// Both powers are raised by 1 so the win chance below never divides by zero when
				// both start at 0.
				up++;
				cp++;
				
				/* Boss */
				if(50 == new Random().nextInt(149)) {
					// Each of two draws from 0 to 148 hits its number about 1 time in 149: the
					// first makes the opponent boss 233 with power 3500 and type 1, the second
					// boss 194 with power 1000 and type 3. Otherwise other takes the scanned
					// number.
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
				
				// Type advantage cuts the weaker side's power by 20%, e.g. M_Type 1 against type 2
				// scales up to 0.8 of itself. The compound assignment truncates the float result
				// back to a whole number.
				if(1==DigimonService.M_Type.GetValue() && 2==type) { up*=0.8f; } /* Data  -> Vaccine  */
				if(1==DigimonService.M_Type.GetValue() && 3==type) { cp*=0.8f; } /* Data  -> Virus    */
				if(2==DigimonService.M_Type.GetValue() && 1==type) { cp*=0.8f; } /* Vac   -> Data     */
				if(2==DigimonService.M_Type.GetValue() && 3==type) { up*=0.8f; } /* Vac   -> Virus    */
				if(3==DigimonService.M_Type.GetValue() && 1==type) { up*=0.8f; } /* Virus -> Data     */
				if(3==DigimonService.M_Type.GetValue() && 2==type) { cp*=0.8f; } /* Virus -> Vaccine  */
				
				// Win chance in percent, truncated: 1001 against 1001 gives 50, and 501 against
				// 2501 gives 501/3002 = 16.7, so 16.
				winChance = (int)((float)up/(cp+up)*100f);
				
				if(winChance<0) {
					winChance=0;
				}
				
				Random r = new Random(); 
				
				// Each side starts with 3 HP; rounds repeat until one falls to 0 or below, and
				// each round adds one result code.
				while(uHP>0 && cHP>0) {
					// The player wins a round with winChance percent odds. M_click, the shake
					// count, sets the damage: a non-zero multiple of megahit always hits for 2,
					// zero clicks hit for 1, otherwise 2 when clicks*megahit*turn mod 23 is below
					// 11. E.g. clicks 3, megahit 4, turn 2: 24 mod 23 = 1, so 2 damage.
					turn++;
					
					//win
					if(r.nextInt(100)<winChance) {
						//2hit
						if(0!=DigimonService.M_click.GetValue() && 0==DigimonService.M_click.GetValue() % DigimonService.megahit) {
							cHP-=2;
							if(r.nextBoolean()) {
								// Codes 2 and 6 mean the player hit twice, 1 and 5 once; which
								// code of the pair is used is chosen at random.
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
							// A lost round deals 2 or 1 damage to the player at random. The click
							// rule only chooses which code is recorded: 4 or 8 for 2 damage, 3 or
							// 7 for 1.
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
		        
				// The previous list is cleared, then the field points at this battle's codes.
				DigimonService.result.clear();
		        DigimonService.result=battleResult;
		        if(DigimonService.dm) {
		        	DigimonService.megahit=tempMegahit;
		        }
		        /* End of Local Battle */
			}

			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled scan clears bar at once, releasing the thread waiting in callMenu3_1
				// or searchDM. After a successful scan, onResume clears bar when this activity
				// comes back to the front.
				DigimonService.bar = false;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Status page: M_year is drawn as two big digits on row 1, tens at x 6 and ones at x 11, and
	 * M_giga the same way on row 9. Values are cast to byte; the tens digit appears from 10 to 99,
	 * so 7 shows a single 7 and 42 shows 4 and 2.
	 */
	public void viewStatus(){
		DigimonService.enterArray((byte) -8,SystemPix.status);

		if(0 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber0);
		else if(1 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber1);
		else if(2 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber2);
		else if(3 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber3);
		else if(4 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber4);
		else if(5 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber5);
		else if(6 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber6);
		else if(7 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber7);
		else if(8 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber8);
		else if(9 == (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber9);

		// The tens digit is the value minus its ones, e.g. 42 - 2 = 40 draws a 4.
		if(9 < (byte)DigimonService.M_year.GetValue()){
			if(10 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber1);
			else if(20 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber2);
			else if(30 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber3);
			else if(40 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber4);
			else if(50 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber5);
			else if(60 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber6);
			else if(70 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber7);
			else if(80 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber8);
			else if(90 == (byte)DigimonService.M_year.GetValue() - (byte)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber9);
		}

		if(0 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber0);
		else if(1 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber1);
		else if(2 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber2);
		else if(3 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber3);
		else if(4 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber4);
		else if(5 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber5);
		else if(6 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber6);
		else if(7 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber7);
		else if(8 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber8);
		else if(9 == (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber9);

		if(9 < (byte)DigimonService.M_giga.GetValue()){
			if(10 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber1);
			else if(20 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber2);
			else if(30 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber3);
			else if(40 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber4);
			else if(50 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber5);
			else if(60 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber6);
			else if(70 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber7);
			else if(80 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber8);
			else if(90 == (byte)DigimonService.M_giga.GetValue() - (byte)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber9);
		}
	}
	/**
	 * Resets the service state and redraws the 2x2 menu with the cursor on the item chosen by
	 * careSelection. The method never advances careSelection itself.
	 */
	public void callMenu2(){

		// These fields are set before any drawing, so they hold even when careSelection is out of range
		// and nothing is drawn.
		DigimonService.processing = false;
		// These values take the screen out of idle into the care grid and restart the countdown.
		DigimonService.process_stage = 2;
		DigimonService.motion = 0;
		DigimonService.countDown = 10;
		// careSelection 4 wraps to 0, so button 1 cycles the cursor 0, 1, 2, 3, 0.
		if(4 == careSelection){
			careSelection =0;
		}
		// The grid: meat at (0,0), capsule at (0,8), disease at (16,0), injury at (16,8). The
		// arrow is drawn at (-8,0), (-8,8), (8,0) or (8,8) for items 0 to 3, to the left of the
		// chosen item.
		if(careSelection == 0){

			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)-8,(byte)0, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}else if(1 == careSelection){
			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)-8,(byte)8, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}else if(2 == careSelection){
			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)8,(byte)0, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}else if(3 == careSelection){
			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)8,(byte)8, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}
	}
	
	/**
	 * Runs the care action picked by careSelection on a thread of its own: 0 feeds, 1 gives medicine, 2
	 * tries to clear D_disease, 3 tries to clear D_kega. Any other value starts nothing. Each
	 * thread sets DigimonService.running2 while it plays and writes DigimonService's static fields
	 * directly.
	 */
	public void callMenu2_2 () {
		// 밥
		if(careSelection==0) {
			new Thread() {
				public void run() {
					// running2 tells button() a care action is playing; button 2 can then cancel
					// it.
					DigimonService.running2 = true;
				
					DigimonService.eatcheck = true;
					
					// Feeding is accepted only when hunger is below maxGiga and the pet is neither
					// sick nor injured; otherwise the refusal animation plays.
					if(DigimonService.maxGiga>(byte)DigimonService.M_hungry.GetValue()&&!DigimonService.D_disease&&!DigimonService.D_kega) {
						
						DigimonService.D_hungryCount = DigimonService.callCycle;
						
						// Each frame is drawn only when no cancel is pending, but every pause
						// still runs. pause returns at once once cancel is set, so a cancelled
						// animation runs to its end quickly.
						DigimonService.enterArray((byte)0, DigimonService.move0);
										DigimonService.addArray((byte)(-8), (byte)0, SystemPix.meat1);
																	// 밥 먹을 수 있을 때
																	// 현재 위치하는 고기. meat1
										pause(1000);
										if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.cry);
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);}
												pause(500);
												// Pets below D_stage 3 take two extra frames with
												// meat2 before meat3.
												if (DigimonService.D_stage<3) {
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.move1);
															DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat2);}
														pause(500);
														if (!DigimonService.cancel) {
														DigimonService.enterArray((byte)0, DigimonService.cry);
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat2);}
																pause(500);
																} // 새끼 때만 꾸역꾸역
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.move1);
															DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat3);}
														pause(500);
														if (!DigimonService.cancel) {
															DigimonService.enterArray((byte)0, DigimonService.cry);
																		DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat3);}
																	pause(500);
																	if (!DigimonService.cancel) {
																	DigimonService.enterArray((byte)0, DigimonService.move1);
																				DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat4);}
																				pause(500);
																																		
										// A cancel returns to the idle state; otherwise the care
										// grid is drawn again. The stat changes below are applied
										// in both cases.
										if(DigimonService.cancel) {
											DigimonService.process_stage = 0;
														DigimonService.processing = true;
																	DigimonService.selection = 0;
																	DigimonService.cancel = false;
										} else { callMenu2();														
									}
										// Giga rises by 1 except at D_stage 1 or when already 99.
										// Passing 99 clamps it to 99, raises the disease alarm
										// and, if the pet cannot evolve, adds 1 to the death
										// count.
										if(1!=DigimonService.D_stage&&99!=(byte)DigimonService.M_giga.GetValue()) { // 기가 채워짐
										DigimonService.M_giga.AddValue(1);
										if(99<(byte)DigimonService.M_giga.GetValue()) {
											DigimonService.D_alarmDisease = true;
											DigimonService.M_giga.SetValue(99);
											if(DigimonService.D_cantEvo) {DigimonService.D_deathCount++;}
										} }								// 진화 못하면 기가 99넘어갔을 때 사망 카운트 증가
									DigimonService.M_hungry.AddValue(1);			// 배부름
										// Icon 8 is dimmed only when no strength or sleep alarm
										// remains set; the hunger alarm is not among the flags
										// checked.
										if(!DigimonService.D_alarmStrength2&&!DigimonService.D_alarmSleep&&!DigimonService.D_alarmSleep2) {menuControl.sendMessage(Message.obtain(menuControl, 10));}
										DigimonService.running2 = false;
										
										}
									
									else { // 거부
										// Refusal: a sick pet shows the disease pose, any other
										// the shaking one, with the disease or injury mark at
										// (16,0). motion is set to 100 around every second
										// enterArray call and set back to 0 right after.
										if(!DigimonService.D_disease) {DigimonService.enterArray((byte)0, DigimonService.bu);}
											else{DigimonService.enterArray((byte)0, DigimonService.disease0);}
													DigimonService.addArray((byte)(-8), (byte)0, SystemPix.meat1);
																							if(DigimonService.D_disease) {
																							DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																							}
																							else if(DigimonService.D_kega) {
																							DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																							}
																							pause(1000);
												if (!DigimonService.cancel) {DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
															DigimonService.motion = 0;
															DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
															if(DigimonService.D_disease) { //  질병
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
															}
															else if(DigimonService.D_kega) {
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
															}
															} 
														pause(500);
														if (!DigimonService.cancel) {
														DigimonService.enterArray((byte)0, DigimonService.bu);
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	else if(DigimonService.D_kega) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																	}}
																pause(500);
																if (!DigimonService.cancel) {DigimonService.motion = 100;
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.motion = 0;	
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																pause(500);
																if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																		pause(500);
																if (!DigimonService.cancel) {DigimonService.motion = 100;
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.motion = 0;	
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																pause(500);
																if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																		pause(500);
									
						if(DigimonService.cancel) {
							// On cancel the menu state goes back to process_stage 0 with
							// processing on. DigimonService.selection is restored to 0 here, and to 1
							// in the medicine and injury branches. Without a cancel, callMenu2 is
							// shown instead.
							DigimonService.process_stage = 0; DigimonService.processing = true; DigimonService.selection = 0; DigimonService.cancel = false;
						} else {callMenu2();}
						// running2 is cleared only after the grid or idle state is set, so button
						// 2's wait loop sees the final state.
						DigimonService.running2 = false; }
						} }.start();
			}
		// 밥종료
		
		
		
		
		
		
// 약
else if(1==careSelection) {
	new Thread() {
		public void run() {
			
			DigimonService.running2 = true;
										// Medicine is refused when injured. Otherwise strength
										// rises by 1 if below 4 and the pet is not sick, and giga
										// rises by 2 (capped at 99 as in feeding). D_eat counts
										// doses; when it has reached 3, the next dose restores 2
										// DP, capped at M_MaxDP, and resets the count.
										if(!DigimonService.D_kega) { // 부상 없음
											if(!DigimonService.D_disease&&4>(byte)DigimonService.M_strength.GetValue()) { // 파워 부족 + 질병없음
									DigimonService.M_strength.AddValue(1);
											DigimonService.D_strengthCount = DigimonService.callCycle;
											if(!DigimonService.D_alarmHungry2&&!DigimonService.D_alarmSleep&&!DigimonService.D_alarmSleep2) {menuControl.sendMessage(Message.obtain(menuControl, 10));}
											}
											if(3==DigimonService.D_eat) { 	// 과식
												// DP rises only while below the maximum, then is
												// clamped: with maximum 10 and DP 9, the +2 gives 11
												// and the clamp sets 10.
												if(DigimonService.M_MaxDP.GetValue()>(short)DigimonService.M_dp.GetValue()) {
												DigimonService.M_dp.AddValue(2); }
												DigimonService.D_eat = 0;
												if(DigimonService.M_MaxDP.GetValue()<(short)DigimonService.M_dp.GetValue()) {DigimonService.M_dp.SetValue(DigimonService.M_MaxDP.GetValue()); }
												if(1!=DigimonService.D_stage&&99!=(byte)DigimonService.M_giga.GetValue()) {
												DigimonService.M_giga.AddValue(2);
													if(99<(byte)DigimonService.M_giga.GetValue()) {
														DigimonService.M_giga.SetValue(99);
														DigimonService.D_alarmDisease = true;
														if(DigimonService.D_cantEvo) {DigimonService.D_deathCount++;}
													}
												}
											}
												else {
													// A sick pet does not advance D_eat.
													if(!DigimonService.D_disease){DigimonService.D_eat++;}	// 질병없으면 추가
													if(1!=DigimonService.D_stage&&99!=(byte)DigimonService.M_giga.GetValue()) {
														DigimonService.M_giga.AddValue(2);
															if(99<(byte)DigimonService.M_giga.GetValue()) {
																DigimonService.M_giga.SetValue(99);
																DigimonService.D_alarmDisease = true;
																if(DigimonService.D_cantEvo) {DigimonService.D_deathCount++;} } }
															}
													
				
									// The dose animation shows the disease mark at (16,0) while
									// sick; pets below D_stage 3 take two extra capsule2 frames.
									if(!DigimonService.D_disease) {DigimonService.enterArray((byte)0, DigimonService.move0);}
										else{DigimonService.enterArray((byte)0, DigimonService.disease0);}
												DigimonService.addArray((byte)(-8), (byte)0, SystemPix.capsule1);
											if(DigimonService.D_disease) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
											}
											pause(1000);
											if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.cry);
												DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
											if(DigimonService.D_disease) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
											}
											}
											pause(500);
											if (DigimonService.D_stage<3) {
												if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule2);
												if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
												}
												}	
												pause(500);
											if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.cry);
												DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule2);
											if(DigimonService.D_disease) {
												DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
										}
										}
										pause(500);
										}
									if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.move1);
										DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule3);
									if(DigimonService.D_disease) {
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
									}		
										}			
									pause(500);
											if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.cry);
												DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule3);
											if(DigimonService.D_disease) {
												DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
											}
											}	
											pause(500);
											if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.move1);
										if(DigimonService.D_disease) {
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
									}
											}	
											pause(500);
											if(99<(byte)DigimonService.M_giga.GetValue()) {
												DigimonService.M_giga.SetValue(99); // 99를 안넘어가게
											}
									} 
									else { // 거부
										if(!DigimonService.D_disease) {DigimonService.enterArray((byte)0, DigimonService.bu);}
											else{DigimonService.enterArray((byte)0, DigimonService.disease0);}
													DigimonService.addArray((byte)(-8), (byte)0, SystemPix.capsule1);
													if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
									}
													pause(1000);
													if (!DigimonService.cancel) {
													DigimonService.motion = 100;
													DigimonService.enterArray((byte)0, DigimonService.bu);
													DigimonService.motion = 0;
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
													if(DigimonService.D_disease) { //  질병
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}
													} 
													pause(500);
													if (!DigimonService.cancel) {
														DigimonService.enterArray((byte)0, DigimonService.bu);
														DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
														else if(DigimonService.D_kega) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
														}}
													pause(500);
													if (!DigimonService.cancel) {DigimonService.motion = 100;
													DigimonService.enterArray((byte)0, DigimonService.bu);
													DigimonService.motion = 0;	
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
													if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}}
													pause(500);
													if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.bu);
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
													if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}}
														pause(500);
														if (!DigimonService.cancel) {
															DigimonService.motion = 100;
															DigimonService.enterArray((byte)0, DigimonService.bu);
															DigimonService.motion = 0;
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	else if(DigimonService.D_kega) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																	}}
															pause(500);
															if (!DigimonService.cancel) {
																	DigimonService.enterArray((byte)0, DigimonService.bu);
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	else if(DigimonService.D_kega) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																	}
															}
																pause(500);
									}
									
									if(DigimonService.cancel) {
										DigimonService.process_stage = 0;
										DigimonService.processing = true;
										DigimonService.selection = 1;
										DigimonService.cancel = false;
											} else { callMenu2(); }

										
										DigimonService.running2 = false; }
		} .start();
	
}
		else if(2==careSelection) {
			new Thread() {
				public void run() {
					DigimonService.running2 = true;
					
					// With a disease, the cure succeeds on a fair coin flip: success clears
					// D_disease at once and plays the happy frames, failure keeps it and plays the
					// angry frames. Without a disease the refusal shake plays, with the injury
					// mark if injured.
					if(DigimonService.D_disease) {
						Random r = new Random();
						boolean treatment = r.nextBoolean();
						if(treatment) {
							sound(7); // 치료 성공
							DigimonService.D_disease = false;
							if (!DigimonService.cancel) {		
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													
													
													DigimonService.running2 = false; 
													
							} else { // 실패
							sound(8); // 실패 소리
								if (!DigimonService.cancel) {		
									DigimonService.enterArray((byte)0, DigimonService.bu);
									DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.bu);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.bu);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.bu);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
							}
						
						
					} else { // 질병 없음
						// No disease to cure: head shake, with motion 100 around every second
						// frame.
						DigimonService.enterArray((byte)0, DigimonService.bu);
						if(DigimonService.D_kega) {
							DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
					}
												pause(1000);
												if (!DigimonService.cancel) {
												DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;
												if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
												}
												} 
												pause(500);
												if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.bu);
													if(DigimonService.D_kega) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}
													}
												pause(500);
												if (!DigimonService.cancel) {DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;	
												if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
												}
													}
												pause(500);
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.bu);
												if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
												}
													}
													pause(500);
													if (!DigimonService.cancel) {
														DigimonService.motion = 100;
														DigimonService.enterArray((byte)0, DigimonService.bu);
														DigimonService.motion = 0;
															if(DigimonService.D_kega) {
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
															}
																}
														pause(500);
														if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																if(DigimonService.D_kega) {
																	DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																}
														}
															pause(500);
				
					
				}
					
					
					DigimonService.running2 = false;
					
					// A cancel returns to idle with selection 0; otherwise the care grid is drawn
					// again.
					if(DigimonService.cancel) {
						DigimonService.process_stage = 0;
						DigimonService.processing = true;
						DigimonService.selection = 0;
						DigimonService.cancel = false;
							} else { callMenu2(); }
				}
					
					
			}.start();
			
			}
			
			else if(3==careSelection) {
				new Thread() {
					public void run() {
						DigimonService.running2 = true;
								if(DigimonService.D_kega) {
									Random r = new Random();
									// nextInt(10) below 4 gives a 40% chance to clear D_kega;
									// otherwise the angry frames play. Without an injury the
									// refusal shake plays with the disease mark if sick.
									if(4>r.nextInt(10)) {
										sound(7); // 치료 성공
										DigimonService.D_kega = false;
										if (!DigimonService.cancel) {		
											DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										
										
										DigimonService.running2 = false; 
										
						} else { 	// 실패
						sound(8); // 실패 소리
							if (!DigimonService.cancel) {		
								DigimonService.enterArray((byte)0, DigimonService.bu);
								DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.bu);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.bu);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.bu);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
						}
					
					
				} else { // 부상 없음
					DigimonService.enterArray((byte)0, DigimonService.bu);
					if(DigimonService.D_disease) { //  질병
						DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
					}
												pause(1000);
												if (!DigimonService.cancel) {
												DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;
												if(DigimonService.D_disease) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
												}
												} 
												pause(500);
												if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.bu);
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
													}
												pause(500);
												if (!DigimonService.cancel) {DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;	
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
													}
												pause(500);
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.bu);
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
													}
													pause(500);
													if (!DigimonService.cancel) {
														DigimonService.motion = 100;
														DigimonService.enterArray((byte)0, DigimonService.bu);
														DigimonService.motion = 0;
																if(DigimonService.D_disease) {
																	DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																}
																}
														pause(500);
														if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	}
															pause(500);
									}
					
					// Cancel here sets selection 1 and clears running2 only after the grid or idle
					// state is set.
					if(DigimonService.cancel) {
						DigimonService.process_stage = 0;
						DigimonService.processing = true;
						DigimonService.selection = 1;
						DigimonService.cancel = false;
							} else { callMenu2(); }		
						
					DigimonService.running2 = false;
						
					}
				}.start();
		
			}
				}
	
		/**
		 * Shows the third menu with processing off, process_stage 3 and motion 0.
		 * DigimonService.selection 3 wraps to 0, and 0, 1 and 2 pick the classical, pendulum and search
		 * screens. Any other value draws nothing.
		 */
		public void callMenu3() {
			// processing false leaves the idle state, and process_stage 3 routes both buttons to
			// the mode list.
			DigimonService.processing = false;
			DigimonService.process_stage = 3;
			DigimonService.motion = 0;
			if(3==DigimonService.selection) {
				DigimonService.selection = 0;
			}
			if(DigimonService.selection==0) {
			DigimonService.enterArray((byte)(-8), SystemPix.select);
			DigimonService.addArray((byte)(-5), (byte)9, SystemPix.classical);}
			else if(1==DigimonService.selection) {
				DigimonService.enterArray((byte)(-8), SystemPix.select);
				DigimonService.addArray((byte)(-8), (byte)9, SystemPix.pendulum); }
			
			else if(2==DigimonService.selection) {
				DigimonService.enterArray((byte)(-8), SystemPix2.search);
	
			}
			 }
	/**
	 * Runs the mode chosen by DigimonService.selection on its own thread. 0 loops the power gauge until
	 * cancel, 1 runs the training bout, and 2 runs a training that ends in a barcode scan when
	 * haveCamera() allows it.
	 */
	public void callMenu3_1(){
		// enter is set here for every mode; only the selection 1 and 2 threads clear it again.
		DigimonService.enter=true;
		if(0==DigimonService.selection){
			//파워 게이지 0~100% 반복 표시
			Thread anim=new Thread(){
				public void run(){
					DigimonService.running2 = true;
					// The companion thread plays sound 16 every 500 ms while neither tranning nor
					// processing is set. When the gauge is cancelled it is interrupted, and the
					// interrupted sleep ends it through the catch.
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
					// Step delay is 200, 180, 160, 140 or 120 ms, chosen once per entry as 200
					// minus 0 to 4 times 20.
					int waitTime = 200-(new Random().nextInt(5)*20);
					while(!DigimonService.cancel){
						// The gauge climbs 0 to 100% in eleven steps and M_click follows the shown
						// tenth, so the value showing when the player presses decides the strike
						// in callMenu3_2; 10 breaks the stone. The top step waits an extra half
						// delay.
						DigimonService.M_click.SetValue(0);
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
								pause(waitTime/2);
							}
							if(!DigimonService.cancel){
								pause(waitTime);
							}
						}
					}
					// Only a cancel hands control back: stage 0, processing true, selection 0, and the
					// sound loop is stopped.
					if(DigimonService.cancel){
						DigimonService.process_stage=0;
						DigimonService.processing=true;
						DigimonService.selection=0;
						sound.interrupt();
					}
					// cancel is cleared before running2. button() waits on running2 after setting
					// cancel, so callMenu3_2 starts with cancel already false.
					DigimonService.cancel=false;
					DigimonService.running2 = false;
				}
			};anim.start();
		}else if(1==DigimonService.selection){
			Thread anim=new Thread(){
				public void run(){
					DigimonService.running2 = true;
					// M_click is zeroed so that only shakes made while tranning is set during the
					// count add to it.
					DigimonService.M_click.SetValue(0);
					sound(4);
					if(!DigimonService.cancel){
						DigimonService.enterArray((byte) -8, SystemPix.tranningReady);
					}
					// A 3 s ready screen, then 4 s of counting while tranning lets shakes score.
					pause(3000);
					DigimonService.tranning = true;
					DigimonService.countDown = 10;
					if(!DigimonService.cancel){
						DigimonService.enterArray((byte) -8, SystemPix.tranningCount);
					}
					pause(4000);
					// With 999 wins the click count is forced to megahit, which makes every swing
					// a double hit below.
					if(999==(short) DigimonService.M_battleWin.GetValue()){
						DigimonService.M_click.SetValue(DigimonService.megahit);
					}
					DigimonService.tranning = false;
					sound(1);
					DigimonService.countDown = 10;
					byte hit = 0;
					// Five swings, c = 1 to 5. When clicks are a non-zero multiple of megahit
					// every swing sets hit to 5. Otherwise a swing scores once when
					// clicks*c*megahit mod 23 is below 11, e.g. clicks 2, megahit 3, c 1: 6 is
					// below 11. Zero clicks never score.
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
						// The weapon moves from x -4 to -17, one pixel per 80 ms frame. A scoring
						// swing draws a second weapon on row 8, and its sound plays only on the
						// first frame.
						for(byte b = -4;b>-18&&!DigimonService.cancel;b--){
							DigimonService.enterArray((byte) 4, DigimonService.attack);
							DigimonService.addArray((byte) 22, (byte) 1, SystemPix.hp);
							DigimonService.addArray((byte) 22, (byte) 6, SystemPix.hp);
							DigimonService.addArray((byte) 22, (byte) 11, SystemPix.hp);
							DigimonService.addArray(b, (byte) 0, DigimonService.weapon);
							if(0!=DigimonService.M_click.GetValue()&&0==DigimonService.M_click.GetValue()%DigimonService.megahit&&!DigimonService.cancel){
								if(b==-4&&!DigimonService.cancel){
									sound(6);
								}
								DigimonService.addArray(b, (byte) 8, DigimonService.weapon);
								hit=5;
							}else if(0!=DigimonService.M_click.GetValue()&&!DigimonService.cancel){
								if(11>(DigimonService.M_click.GetValue()*c*DigimonService.megahit%23)&&!DigimonService.cancel){
									if(b==-4&&!DigimonService.cancel){
										sound(6);
									}
									DigimonService.addArray(b, (byte) 8, DigimonService.weapon);
									// lot makes a scoring swing add 1 once, though the condition
									// is checked on every frame.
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
					// Any finished bout costs 1 DP. With 0 hits giga drops 1 if above minGiga; 1
					// or 2 hits lower giga 2 and add strength 1; 3 or 4 lower giga 4 and add 2; 5
					// lowers giga 8, adds 4 and shows the megahit picture. M_tranning0 gains 1, 1,
					// 2, 2 or 4 unless isMacro is set.
					if(!DigimonService.cancel){
						DigimonService.countDown = 10;
						DigimonService.M_dp.SetValue((short) DigimonService.M_dp.GetValue()-1);
						if(0==hit){
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber0);
							if(DigimonService.minGiga<(byte) DigimonService.M_giga.GetValue()){
								DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-1);
							}
						}else if(1==hit){//1
							DigimonService.M_giga.SetValue((byte) DigimonService.M_giga.GetValue()-2);
							if(!isMacro){
								DigimonService.M_tranning0.AddValue(1);
							}
							// isMacro goes back to true, so the next bout earns training only
							// after a button-2 release at a new point clears it again.
							isMacro=true;
							DigimonService.addArray((byte) 16, (byte) 9, SystemPix.bigNumber1);
							DigimonService.M_strength.AddValue(1);
							if(!DigimonService.D_alarmHungry2 && !DigimonService.D_alarmSleep && !DigimonService.D_alarmSleep2 ){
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
							// themeNumber is matched in pairs (2-3, 4-5, ... 12-13) to pick the megahit
							// image; any other value uses megahit7.
							if(2==DigimonService.themeNumber||3==DigimonService.themeNumber){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit6);
							}else if(4==DigimonService.themeNumber||5==DigimonService.themeNumber){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit2);
							}else if(6==DigimonService.themeNumber||7==DigimonService.themeNumber){
								DigimonService.enterArray((byte) -8, SystemPix.megahit);
							}else if(8==DigimonService.themeNumber||9==DigimonService.themeNumber){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit3);
							}else if(10==DigimonService.themeNumber||11==DigimonService.themeNumber){
								DigimonService.enterArray((byte) -8, SystemPix2.megahit4);
							}else if(12==DigimonService.themeNumber||13==DigimonService.themeNumber){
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
						if(DigimonService.minGiga>(byte) DigimonService.M_giga.GetValue()){
							DigimonService.M_giga.SetValue(DigimonService.minGiga);
						}if(4<(byte) DigimonService.M_strength.GetValue()){
							DigimonService.M_strength.SetValue(4);
						}if(9223372036854775800L<DigimonService.M_tranning0.GetValue()){
							DigimonService.M_tranning0.SetValue(9223372036854775800L);
						}
					}
					pause(1000);
					if(!DigimonService.cancel){
						// No hits plays the angry frames with sound 8, any hit the happy ones with
						// sound 7.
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
					// Common ending: back to stage 0 with processing true and selection 0, with cancel
					// and enter cleared so the menu can be entered again.
					DigimonService.running2 = false;
					// Common ending: tranning off, countdown restarted and idle state restored;
					// running2 is cleared before and after these writes.
					DigimonService.tranning = false;
					DigimonService.countDown = 10;
					DigimonService.process_stage=0;
					DigimonService.processing=true;
					DigimonService.selection=0;
					DigimonService.cancel=false;
					DigimonService.enter=false;	
					DigimonService.running2 = false;
				}
			};anim.start();
		}else if(2==DigimonService.selection&&haveCamera()){
			// An injury or no DP refuses.
			if(DigimonService.D_kega||1>(short) DigimonService.M_dp.GetValue()){
				deny();
			}else{
				Thread anim=new Thread(){
					public void run(){
						// dm false marks a battle with the live pet rather than a memory, for
						// onActivityResult.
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
							// bar is raised before the scanner starts so onPause keeps this
							// activity while the scanner is in front. If the activity has already
							// stopped, bar is dropped and no scan starts.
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
						// Reached after the scan result clears bar, or at once after a cancel.
						DigimonService.running2 = false;
						DigimonService.tranning = false;
						DigimonService.countDown = 10;
						DigimonService.process_stage=0;
						DigimonService.processing=true;
						DigimonService.selection=0;
						DigimonService.cancel=false;
						DigimonService.enter=false;	
						DigimonService.running2 = false;
					}
				};anim.start();
			}
		}
	}

	/**
	 * Opens the camera to learn whether one exists and releases it at once. Camera.open returns
	 * null when the device has no back-facing camera; then a toast shows and running2, enter and
	 * enter3 are cleared.
	 */
	public boolean haveCamera() {
		boolean result = false;
		Camera c = Camera.open();
		if (c == null) {
			// 미설치
			Toast.makeText(getApplicationContext(), getResources()
					.getString(R.string.camera), Toast.LENGTH_SHORT).show();
			DigimonService.running2 = false;

			DigimonService.enter = false;
			DigimonService.enter3 = false;

		} else {
			// 설치
			c.release();
			result = true;
		}
		return result;
	}

	/**
	 * Plays the stone strike for the gauge value input: the weapon flies, effect frames flash, and
	 * an input of 10 breaks the stone. It then returns to idle when DP is 0, restarts the gauge
	 * through callMenu3_1 when DP remains, or just clears cancel.
	 */
	public void callMenu3_2(final byte input) {

		DigimonService.processing = false;

		DigimonService.process_stage = 3;

		// running2 and tranning are set before the thread starts, so button() sees the strike as
		// busy at once.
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
					// At 10 a second weapon is drawn on row 8.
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

				// Two flashes of effect0 and effect1, then one more effect0, 150 ms each.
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

				// Success: DP falls 1, the training count rises up to 100, strength rises 1 unless
				// at 4, giga falls 2 but not below minGiga, and M_tranning0 gains 1 unless isMacro
				// is set.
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
					DigimonService.M_dp.SetValue((short) DigimonService.M_dp
							.GetValue() - 1);
					if (100 > DigimonService.D_tranningCount) {
						DigimonService.D_tranningCount++;
					}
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

					if (!isMacro) {
						DigimonService.M_tranning0.AddValue(1);

					}
					isMacro = true;

					DigimonService.M_giga.SetValue((byte) DigimonService.M_giga
							.GetValue() - 2);

					if (DigimonService.minGiga > (byte) DigimonService.M_giga
							.GetValue()) {
						DigimonService.M_giga
								.SetValue(DigimonService.minGiga);
					}

					if (9223372036854775800L < DigimonService.M_tranning0
							.GetValue()) {
						DigimonService.M_tranning0.SetValue(9223372036854775800L);
					}

					// The busy flags are cleared before the happy frames, so a press during them
					// is treated as a press after the strike.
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

					// Failure: the stone stays, DP falls 1 and giga falls 1, not below minGiga.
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

				// A cancel only clears its flag and leaves the stage as it is. With DP 0 the idle
				// state returns; otherwise callMenu3_1 runs again with selection still 0,
				// restarting the gauge.
				if (DigimonService.cancel) {
					DigimonService.cancel = false;
				} else if ((short) DigimonService.M_dp.GetValue() == 0) {
					DigimonService.process_stage = 0;
					DigimonService.processing = true;
					DigimonService.selection = 0;
					DigimonService.enter = false;
				} else {
					callMenu3_1();
				}

			}
		};
		tmp.start();

	}

	/**
	 * Shows the loading dialog, then on a thread draws the battle or jogress picture and starts
	 * RoomActivity while glit is still true.
	 */
	public void connect() {
		loadingDialog(0);

		final Intent intent = new Intent(DigimonActivity.this,
				RoomActivity.class);

		Thread connect = new Thread() {
			public void run() {

				// enterJogress is set by callNetwork for a jogress and cleared by initialize and
				// the loading dialog's close button.
				if (!DigimonService.enterJogress) {
					DigimonService.enterArray((byte) -8, SystemPix.battle1);
				} else {
					DigimonService.enterArray((byte) -8, SystemPix2.jogress1);
				}

				// glit is cleared before startActivity, which also makes the animation thread
				// dismiss the loading dialog, so the loop runs once. If the close button cleared
				// glit first, nothing starts.
				while (glit) {

					try {

						glit = false;

						if (run) {

							// enter3, set by netDM in memory mode, becomes dm for the room and is
							// consumed.
							if (DigimonService.enter3) {
								DigimonService.dm = true;
								DigimonService.enter3 = false;
							}

							startActivity(intent);
						}

					} catch (Exception e) {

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

	/**
	 * The network menu needs no injury, at least 1 DP and battle enabled. selection 0 starts the
	 * battle countdown through netDM; selection 1 is jogress, which needs jogress enabled and DP
	 * above MaxDP-2, so with a maximum of 10 DP must be 9 or 10.
	 */
	public void callNetwork() {

		if (!DigimonService.D_kega
				&& 1 <= (short) DigimonService.M_dp.GetValue()
				&& DigimonService.M_BATTLE.GetValue() == 1) {

			if (DigimonService.selection == 0) {
				netDM();
			} else if (1 == DigimonService.selection) {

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

	/**
	 * Countdown before an online battle: 3 s ready, 4 s during which shakes score, then message 11
	 * asks the UI thread to open the room. A cancel or a stopped activity returns to idle instead.
	 */
	public void netDM() {

		Thread tmp = new Thread() {
			public void run() {

				// Called from the memory menu (stage 7) it marks the battle as a memory battle
				// through enter3.
				if (7 == DigimonService.process_stage) {

					DigimonService.enter3 = true;
				}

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

				// 999승이면 클릭 수를 megahit으로 설정
				if (!DigimonService.dm
						&& 999 == (short) DigimonService.M_battleWin
								.GetValue()) {

					DigimonService.M_click.SetValue(DigimonService.megahit);

				}

				// On success running2 stays set; the room opened by connect takes over from here.
				if (!DigimonService.cancel && run) {

					menuControl.sendMessage(Message.obtain(menuControl, 11));

				} else {

					DigimonService.running2 = false;
					DigimonService.tranning = false;

					DigimonService.countDown = 10;

					DigimonService.process_stage = 0;
					DigimonService.processing = true;
					DigimonService.selection = 0;
					DigimonService.cancel = false;

					DigimonService.enter = false;

					DigimonService.enter3 = false;
				}
			}
		};
		tmp.start();

	}

	/**
	 * Network menu: battle on row 0 and jogress on row 8, chosen by selection, which wraps from 2
	 * to 0.
	 */
	public void callMenu4() {

		DigimonService.processing = false;

		DigimonService.process_stage = 4;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		if (2 == DigimonService.selection) {
			DigimonService.selection = 0;
		}
		if (DigimonService.selection == 0) {

			DigimonService.enterArray((byte) -8, SystemPix.BJ);
			DigimonService.addArray((byte) -8, (byte) 0, SystemPix.arrow);

		} else if (1 == DigimonService.selection) {

			DigimonService.enterArray((byte) -8, SystemPix.BJ);
			DigimonService.addArray((byte) -8, (byte) 8, SystemPix.arrow);
		}

	}

	/**
	 * Two-row menu: row 0 cleans and row 1 opens the light menu; button 2 acts on menu5Selection.
	 */
	public void callMenu5() {

		DigimonService.processing = false;

		DigimonService.process_stage = 5;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		// This menu keeps its cursor in the activity's menu5Selection, not in DigimonService.selection.
		if (2 == menu5Selection) {
			menu5Selection = 0;
		}
		if (menu5Selection == 0) {

			DigimonService.enterArray((byte) -8, SystemPix2.TL);
			DigimonService.addArray((byte) -8, (byte) 0, SystemPix.arrow);

		} else if (1 == menu5Selection) {

			DigimonService.enterArray((byte) -8, SystemPix2.TL);
			DigimonService.addArray((byte) -8, (byte) 8, SystemPix.arrow);
		}

	}

	/**
	 * Light menu with on at row 0 and off at row 8. It shares process_stage 5 with callMenu5, and
	 * enterLight tells button() which of the two is shown.
	 */
	public void callMenu6() {

		DigimonService.processing = false;

		DigimonService.process_stage = 5;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		// This uses the activity's own lightSelection, not DigimonService.selection.
		if (2 == lightSelection) {
			lightSelection = 0;
		}
		if (lightSelection == 0) {

			DigimonService.enterArray((byte) 0);
			DigimonService.addArray((byte) -8, (byte) 0, SystemPix.arrow);
			DigimonService.addArray((byte) 0, (byte) 0, SystemPix.on);
			DigimonService.addArray((byte) 0, (byte) 8, SystemPix.off);

		} else if (1 == lightSelection) {

			DigimonService.enterArray((byte) 0);
			DigimonService.addArray((byte) -8, (byte) 8, SystemPix.arrow);
			DigimonService.addArray((byte) 0, (byte) 0, SystemPix.on);
			DigimonService.addArray((byte) 0, (byte) 8, SystemPix.off);
		}

	}

	/**
	 * Memory menu: shows the saved memory at index selection, which wraps to 0 past the last one.
	 * select receives that memory's key.
	 */
	public void callMenu7() {

		DigimonService.processing = false;

		DigimonService.process_stage = 7;

		DigimonService.motion = 0;

		DigimonService.countDown = 10;

		if (DigimonService.digiMemories.size() == DigimonService.selection) {
			DigimonService.selection = 0;
		}

		// Keys are taken in the key set's iteration order, so with two memories selection 1 picks
		// whichever key that order puts second.
		DigimonService.select = DigimonService.digiMemories.keySet().toArray(
				new Short[DigimonService.digiMemories.size()])[DigimonService.selection];

		byte[] dm = DigimonService.loadDigimonInfo(DigimonService.select).move0;

		DigimonService.enterArray((byte) 0, dm);

		// 2개 이상이면 좌우 화살표 표시
		if (1 < DigimonService.digiMemories.size()) {

			// The left arrow is added while motion is 100 and doingBattle is true; both are
			// restored right after, so only that one call sees them.
			DigimonService.addArray((byte) +16, (byte) 4, SystemPix.arrow);
			DigimonService.motion = 100;
			DigimonService.doingBattle = true;

			DigimonService.addArray((byte) -16, (byte) 4, SystemPix.arrow);
			DigimonService.motion = 0;
			DigimonService.doingBattle = false;
		}

	}

	/**
	 * Sub-menu of a memory: search for selection 0 or battle for 1, with 2 wrapping to 0. enter is
	 * set so button 1 steps here rather than through the memories.
	 */
	public void callMenu7_2() {

		DigimonService.enter = true;

		if (2 == DigimonService.selection) {
			DigimonService.selection = 0;
		}
		if (DigimonService.selection == 0) {

			DigimonService.enterArray((byte) -8, SystemPix2.search);
		} else if (1 == DigimonService.selection) {

			DigimonService.enterArray((byte) -8, SystemPix2.battle);
		}

	}

	/**
	 * Scan battle with the selected memory: countdown, then the scanner with dm set. The thread
	 * waits on bar, then restores idle.
	 */
	public void searchDM() {

		// enter3 marks a memory action as running, which keeps button 2 from starting another.
		DigimonService.enter3 = true;

		DigimonService.running2 = true;

		// haveCamera() already cleared running2, enter and enter3 when it fails, and no thread is
		// started in that case.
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

						// bar keeps this activity alive through onPause while the scanner is in
						// front.
						DigimonService.bar = true;
						Intent intent = new Intent(
								"almevio.DU.zxing.client.android.SCAN");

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
					DigimonService.selection = 0;
					DigimonService.cancel = false;

					DigimonService.enter = false;

					DigimonService.enter3 = false;
				}

			};
			tmp.start();
		}

	}

	/**
	 * Sleeps about delay ms in 100 ms steps, rounded up and cut short once cancel is set: pause(1)
	 * and pause(60) each sleep 100 ms, pause(500) five times. Callers pass at most 4000.
	 */
	public void pause(long delay) {

		if (!DigimonService.cancel) {

			for (short i = 0; i < delay; i = (short) (i + 100)) {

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
	 * Refusal animation on its own thread. The stage is parked at 100 so button 2's stage branches
	 * skip it, the head shake plays with the disease or injury mark, and then the saved stage
	 * returns, with stage 4 turned into 0.
	 */
	public void deny() {

		DigimonService.processing = false;

		// The stage is saved before it is overwritten so the screen can go back to it afterwards.
		byte savedStage = DigimonService.process_stage;

		DigimonService.process_stage = 100;

		DigimonService.running2 = true;
		Thread tmp = new Thread() {
			public void run() {

				DigimonService.motion = 0;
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
				DigimonService.selection = 0;
				DigimonService.cancel = false;
				DigimonService.running2 = false;

				// Stage 4 comes back as 0, so refusing a network battle returns to idle rather
				// than to the network menu.
				DigimonService.process_stage = savedStage;

				if (4 == DigimonService.process_stage) {
					DigimonService.process_stage = 0;
				}
			}
		};
		tmp.start();

	}
	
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
		// Every press vibrates 10 ms; nothing else happens unless the service is running and
		// available.
		vb.vibrate(10);
			if(DigimonService.running&&DigimonService.available) {
				switch(v.getId()) {
				case R.id.buttonR:
					toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.reset0), Toast.LENGTH_SHORT);
					toast.show();
					break;
				case R.id.button1:
					DigimonService.countDown=10;
					DigimonService.cancel=false;
					// In the status pages button 1 moves to the next page; callMenu1 folds 8 back
					// to 0.
					if (1==DigimonService.process_stage && 100!=DigimonService.D_stage) {
						DigimonService.selection++;
						sound(1);
						callMenu1();
					} 
					else if (2==DigimonService.process_stage) {
							// Button 1 moves the care cursor only while no care action is running.
							if (!(DigimonService.running2)) {
								careSelection++;
								sound(1);
								callMenu2();
							}
						}	else if (3==DigimonService.process_stage) {
							// Before a mode is entered button 1 steps through the modes. Inside
							// the gauge mode (selection 0) it stops the gauge and strikes with the
							// shown value, or after a strike starts the gauge again.
							if (!DigimonService.enter){
								if (!(DigimonService.running2)) {
									DigimonService.selection++;sound(1);
									callMenu3();
								}
							} else {
								if (DigimonService.selection==0) {
									if (DigimonService.running2&&!DigimonService.tranning) {
										DigimonService.cancel=true;
										// Blocks this thread until running2 turns false after
										// cancel was set. The loop below instead waits for cancel
										// itself to be cleared.
										while(DigimonService.running2) {	
										}
										sound(1);
										callMenu3_2((byte)DigimonService.M_click.GetValue());
									} else if (!DigimonService.running2&&!DigimonService.tranning)	{	
										DigimonService.cancel=true;
										while(DigimonService.cancel) {
										}
										if (0==(short)DigimonService.M_dp.GetValue()) {
											DigimonService.process_stage=0;
											DigimonService.processing=true;
											DigimonService.selection=0;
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
								 DigimonService.selection++;
								 sound(1);
								callMenu4();
							}
						}
						else if (5==DigimonService.process_stage) {
							if (!DigimonService.running2){
								sound(1);
								if (DigimonService.enterLight) {
									this.lightSelection++;
									callMenu6();
								}
								else {
									this.menu5Selection++;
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
								DigimonService.selection++;
								sound(1);
								if (DigimonService.enter) {
									callMenu7_2();
								}
								else {
									callMenu7();
								}
							}
						}
					// Idle: button 1 steps the lit icon, sending the current select_menu and then
					// raising it. With life 0 at D_stage 0 it steps through the egg choices
					// instead.
					if ((DigimonService.processing)&&(100!=DigimonService.D_stage)) {
						sound(1);
						menuControl.sendMessage(Message.obtain(menuControl, DigimonService.select_menu++));
					} 
					else if (0==(int)DigimonService.M_life.GetValue() && 0==DigimonService.D_stage) {
						sound(1);
						// selection cycles through the egg choices. -1 maps to 1 and 0 maps to 2,
						// otherwise it counts up. With D_digitama above 9 there are five choices
						// and 6 wraps to 1. Otherwise there are four and 5 wraps to 1.
						if (-1==DigimonService.selection) {
							DigimonService.selection=1;
						}
						else if (DigimonService.selection==0) {
							DigimonService.selection=2;
						} else {
							DigimonService.selection++;
						}
						// setEgg receives pet numbers 24, 25, 227 and 228, and 736 as well when
						// D_digitama is above 9.
						if (9<DigimonService.D_digitama) {
							if (5<DigimonService.selection) {
								DigimonService.selection=1;
							}
							if (1==DigimonService.selection) {
								DigimonService.setEgg(24);
							}
							else if (2==DigimonService.selection) {
								DigimonService.setEgg(25);		
							}
							else if (3==DigimonService.selection) {
								DigimonService.setEgg(227);	
							}
							else if (4==DigimonService.selection) {
								DigimonService.setEgg(228);	
							}
							else if (5==DigimonService.selection) {
								DigimonService.setEgg(736);				
							}
						} else {
							if (4<DigimonService.selection) {
								DigimonService.selection=1;
							}
							if (1==DigimonService.selection) {
								DigimonService.setEgg(24);
							}
							else if (2==DigimonService.selection) {
								DigimonService.setEgg(25);
							}
							else if (3==DigimonService.selection) {
								DigimonService.setEgg(227);	
							}
							else if (4==DigimonService.selection) {
								DigimonService.setEgg(228);	
							}
						}
						DigimonService.enterArray((byte)0,DigimonService.move1);
						DigimonService.addArray((byte)16,(byte)4,SystemPix.arrow);
						// As in callMenu7, the left arrow is the only call made with motion 100
						// and doingBattle set.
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
					// canClick keeps a second press out until this case finishes.
					if (canClick) {
						changeClick(false);
						DigimonService.countDown=10;
						DigimonService.cancel=false;
						// At stage 100, while deny runs, button 2 does nothing in the stage
						// branches.
						if (100!=DigimonService.process_stage) {
							if (1==DigimonService.process_stage && DigimonService.D_stage!=100) {
								DigimonService.selection++;
								sound(1);
								callMenu1();
							} 
							else if (2==DigimonService.process_stage) {
								if (!(DigimonService.running2)) {
									// A press while asleep wakes the pet. It counts one penalty
									// and one sleep penalty, sets drool and sends message 10
									// before opening the menu. The same steps repeat twice in the
									// stage 3 branch and once in the stage 4 branch below.
									if (DigimonService.D_sleep){
										DigimonService.D_sleep=false;
										DigimonService.D_alarmSleep2=false;
										DigimonService.D_penalty++;
										DigimonService.D_penaltySleep++;
										DigimonService.D_drool=true;
										menuControl.sendMessage(Message.obtain(menuControl, 10));
										sound(1);
										callMenu2_2();
								} else {
									sound(1);
									callMenu2_2();
								}
								}
								else if ( careSelection==0 && (DigimonService.maxGiga>(byte)DigimonService.M_hungry.GetValue()) && !DigimonService.D_disease && !DigimonService.D_kega ||  1==careSelection && !DigimonService.D_kega || 2==careSelection && DigimonService.D_disease || 3==careSelection&&DigimonService.D_kega) {
									// The action under the cursor is one the pet would accept:
									// button 2 cancels the running one, waits for its thread to
									// clear running2, and redraws the grid.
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
								// No mode entered yet: with no DP the pet refuses and idle
								// returns; otherwise the chosen mode starts, waking the pet first
								// if asleep.
								if (!DigimonService.enter) {
									if(0==(short)DigimonService.M_dp.GetValue()) {
										DigimonService.process_stage=0;
										DigimonService.processing=true;
										DigimonService.selection=0;
										DigimonService.enter=false;
										if (DigimonService.D_sleep){
											DigimonService.D_sleep=false;
											DigimonService.D_alarmSleep2=false;
											DigimonService.D_penalty++;
											DigimonService.D_penaltySleep++;
											DigimonService.D_drool=true;
											menuControl.sendMessage(Message.obtain(menuControl, 10));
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
											menuControl.sendMessage(Message.obtain(menuControl, 10));
											sound(1);
											callMenu3_1();
										} else {
											sound(1);
											callMenu3_1();
										}
										
									} 
								} else {
									if (DigimonService.selection==0) {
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
												DigimonService.selection=0;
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
								// enter3 and dm are cleared so the network menu starts a battle
								// with the live pet.
								if (!DigimonService.running2){ 
									DigimonService.enter3=false;
									DigimonService.dm=false;
									if (DigimonService.D_sleep){
										DigimonService.D_sleep=false;
										DigimonService.D_alarmSleep2=false;
										DigimonService.D_penalty++;
										DigimonService.D_penaltySleep++;
										DigimonService.D_drool=true;
										menuControl.sendMessage(Message.obtain(menuControl, 10));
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
								// menu5Selection of 0 means the first entry of this menu. It acts only when
								// the light is on and the pet is awake, and polls until shitCancel
								// is cleared before setting cleaning.
								if (0==menu5Selection) {
									if (DigimonService.D_light&&!DigimonService.D_sleep) {
										DigimonService.process_stage=0;
										DigimonService.shitCancel=true;
										// pause(1) sleeps 100 ms per poll.
										while (DigimonService.shitCancel) {
											pause(1);
										}
										DigimonService.cleaning=true;
										DigimonService.threadCancel=true;
									}
								}
								else {
									if (DigimonService.enterLight) {
										// lightSelection 0 turns the light on; any other value turns it off.
										if (lightSelection==0) {
											DigimonService.D_light=true;
											DigimonService.threadCancel=true;
										}
										else {
											DigimonService.D_light=false;
											DigimonService.threadCancel=true;
										}
										DigimonService.process_stage=0;
										DigimonService.processing=true;
										DigimonService.selection=0;
										DigimonService.enterLight=false;
										changeClick(true);
										// break leaves the switch before the shared changeClick
										// call below, so it is made here first; the idle check
										// after the stage branches is skipped too.
										break;
									}
									else {
										// The first press on row 1 opens the light menu; a second
										// press applies the choice.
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
								// Once 12 hours (43,200,000 ms) have passed since the memory's
								// countDown time: inside the sub-menu a press starts search or
								// battle unless enter3 shows one is running; outside it, the
								// sub-menu opens at search. Otherwise sound 21 plays.
								if (DigimonService.enter) {
						 		if (!DigimonService.enter3) {
									sound(1);
									if (DigimonService.selection==0) {
										searchDM();
									}
									else if (1==DigimonService.selection) {
										netDM();
									}
								} 
								}
								else {
									sound(1);DigimonService.selection=0;
									callMenu7_2();
								}} else {
									sound(21);
								}
							}
						}
						// After the stage branches, an idle press opens the lit icon's menu.
						if ((DigimonService.processing)) {
							sound(1);
							runMenu(DigimonService.select_menu);
						} 
						else if (0==(int)DigimonService.M_life.GetValue() && 0==DigimonService.D_stage) {
							// selection -1 is set by resetData while the logo is shown. A press then
							// only plays a sound and does not reset again.
							if (-1==DigimonService.selection) {
								sound(1);
							} else {
								sound(2);
								// Hatching keeps only the pet number across the reset and sets
								// life to 1.
								short number=(short)DigimonService.M_number.GetValue();
								DigimonService.reset();
								DigimonService.M_number.SetValue(number);
								DigimonService.M_life.SetValue(1L);
							}
						} else {
							
							// At D_stage 100 button 2 toggles between the status page and stage 0.
							if (100==DigimonService.D_stage) {
								sound(1);
								if (0==DigimonService.process_stage) {
									DigimonService.process_stage=1;
									viewStatus();
								} else {
									DigimonService.process_stage=0;
								}
							}
						}
					}	
					// Reached by every path of this case except the light branch, which reopens
					// clicks itself.
					changeClick(true);
					break;
				case R.id.button3:
					sound(1);
					// Ignored when life is 0 or D_stage is 100. Otherwise any open work is
					// cancelled and the stage, enter flags and careSelection go back to their start
					// values.
					if ((0!=(int)DigimonService.M_life.GetValue()) && (100!=DigimonService.D_stage)) {		
							if (DigimonService.processing) {
								// When idle, message 8 dims the icons.
								menuControl.sendMessage(Message.obtain(menuControl, 8));
							}
							if (0!=DigimonService.process_stage) {
							DigimonService.threadCancel=true;
							}
							DigimonService.cancel=true;
							// Waits for any running animation thread to see cancel and clear
							// running2 before the state is reset.
							while (DigimonService.running2) {
							}
							DigimonService.process_stage=0;
							DigimonService.processing=true;
							DigimonService.selection=0;
							DigimonService.enter=false;
							DigimonService.enter3=false;
							DigimonService.enterLight=false;
							// careSelection returns to 0 so the care menu opens at feeding next
							// time.
							careSelection=0;
						}
					break;			
				}
		}
	}
	
	/**
	 * Enables or disables handling of the second button, so that it
	 * cannot be pressed again until the current command finishes.
	 * @param enabled true to allow clicks
	 */
	public  synchronized void changeClick(boolean enabled) {
		this.canClick=enabled;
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
		
		// number 0 titles the dialog with title1 and 1 with title2; other values keep the layout's
		// title.
		if (0==number) {
			title.setText(getResources().getString(R.string.title1));
		}
		else if (1==number) {
			title.setText(getResources().getString(R.string.title2));
		}
		
		// The circles start invisible. Each handler sets its circle's alpha to what*50, so steps 1
		// to 5 give 50 to 250.
		image1.setAlpha(0);image2.setAlpha(0);image3.setAlpha(0);image4.setAlpha(0);image5.setAlpha(0);
		glit=true;
		// The handlers use the looper of the calling thread, the UI thread here, so the animation
		// thread below can post alpha changes to them.
		Handler imageChange1=new Handler() {
			@Override
			public void handleMessage(Message msg) {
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
		// sets: stage 0, processing true, selection 0. It also clears the running2 and tranning flags.
		final AlertDialog loading=new AlertDialog.Builder(this).setView(layout).setCancelable(false).setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing glit stops the animation thread; the dialog itself closes because a
				// button was pressed.
				glit=false;
				DigimonService.running2=false;
				DigimonService.tranning=false;
				DigimonService.countDown=10;
				DigimonService.process_stage=0;
				DigimonService.processing=true;
				DigimonService.selection=0;
				DigimonService.cancel=false;
				DigimonService.enter=false;
				DigimonService.running2=false;
				DigimonService.enterJogress=false;
				try {
					if(DigimonService.group!=null) {DigimonService.group.shutdownGracefully();DigimonService.group=null;}
				}catch (Exception e) {}
			}
		}).show();
		
		Thread glitter=new Thread() {
		
			@Override
			public void run() {
				// Each round fades circles 1 to 5 in over five steps of 35 ms, then out in the
				// same order, about 1.75 s a round. Every step checks glit and dismisses the
				// dialog once it has been cleared by connect, the close button or onPause.
				while (glit) {
					int i;
					for (i=1;i<6;i++) {
						imageChange1.sendMessage(Message.obtain(imageChange1,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						imageChange2.sendMessage(Message.obtain(imageChange2,i));
						if (!glit){loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						imageChange3.sendMessage(Message.obtain(imageChange3,i));
						if (!glit){loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						imageChange4.sendMessage(Message.obtain(imageChange4,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=1;i<6;i++) {
						imageChange5.sendMessage(Message.obtain(imageChange5,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						imageChange1.sendMessage(Message.obtain(imageChange1,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						imageChange2.sendMessage(Message.obtain(imageChange2,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						imageChange3.sendMessage(Message.obtain(imageChange3,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						imageChange4.sendMessage(Message.obtain(imageChange4,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					for (i=4;i>-1;i--) {
						imageChange5.sendMessage(Message.obtain(imageChange5,i));
						if (!glit) {loading.dismiss();break;}
						try {
							Thread.sleep(35);
						} catch (InterruptedException e) {
						}
					}
					// countDown is reset on each round, as the other long operations here do.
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
		// Waits for running2 to clear so no animation thread draws over the logo after the reset.
		while (DigimonService.running2) {}
		if (0!=DigimonService.process_stage) {
		DigimonService.threadCancel=true;
		}
		DigimonService.reset();
		DigimonService.goSave=true;
		DigimonService.enterArray((byte)0, SystemPix2.logo);
		DigimonService.selection=-1;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 2, 3, 5 and 6 are the ones itemCallback matches.
		menu.add(0, 2, 0 , getResources().getString(R.string.info)).setIcon( R.drawable.info);
		menu.add(0, 3, 0 , getResources().getString(R.string.mon)).setIcon( R.drawable.pic);
		menu.add(0, 5, 0 , getResources().getString(R.string.pref)).setIcon( R.drawable.pref);
		menu.add(0, 6, 0 , getResources().getString(R.string.thanks)).setIcon( R.drawable.help);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
	    // E.g. num 1 and sum 3 gives 33.33, and 1 of 2 gives 50, since # drops trailing zeros.
	    return df.format(((float)num/(float)sum)*100); 
	}

	/**
	 * Returns true for ids it handles, so onOptionsItemSelected does not pass them on.
	 */
	private boolean itemCallback(MenuItem i) {
		boolean handled = false;
		switch (i.getItemId()) {
		case 3:
			// Pet info: asks the server through digimonView; the reply arrives in nettyHandler as
			// protocol 50.
			digimonView(true, 0);
			
			handled = true;
			break;
		case 2:
			RelativeLayout dialogLayout1 = (RelativeLayout)View.inflate(this,R.layout.info, null);
			TextView tt = (TextView) dialogLayout1.findViewById(R.id.tv2);
			PackageInfo pi;
			try {
				// The version name fills the info text; a missing package leaves the text as the
				// layout has it.
				pi = this.getPackageManager().getPackageInfo(getPackageName(), 0);
				tt.setText(pi.versionName + " "+getResources().getString(R.string.version));
			} catch (PackageManager.NameNotFoundException e) {

			}
			
			AlertDialog ad = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.info)).setView(dialogLayout1).setPositiveButton(getResources().getString(R.string.close), null).show();
			WindowManager.LayoutParams params = ad.getWindow().getAttributes();
			// The width is set after show to 310 dp in pixels.
			params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
			ad.getWindow().setAttributes(params); 
			
			handled = true;
			break;
		case 5:
			RelativeLayout dialogLayout4 = (RelativeLayout)View.inflate(this,R.layout.pref, null); 
			final Button btn = (Button) dialogLayout4.findViewById(R.id.set);
			final TextView tv = (TextView) dialogLayout4.findViewById(R.id.currentTamer);
			final CheckBox cb = (CheckBox) dialogLayout4.findViewById(R.id.currentPow);
			//테마 선택 스피너
			final Spinner sp = (Spinner) dialogLayout4.findViewById(R.id.themeSpinner);
			
			// An empty or null tamer name is replaced by the localized no-name text before it is
			// shown.
			if(DigimonService.tamerName==null || DigimonService.tamerName.length()==0)
				DigimonService.tamerName = getResources().getString(R.string.noname);
			tv.setText(DigimonService.tamerName);
			cb.setChecked(DigimonService.powerSave);
			
			// The check state is derived from powerSave rather than from the box, so the box and powerSave stay
			// equal after each click.
			cb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The box is set from the flag before the flag flips, so box and flag end up
					// equal.
					cb.setChecked(!DigimonService.powerSave);
					DigimonService.powerSave = !DigimonService.powerSave;
					
				}
			});
			
			btn.setOnClickListener(new Button.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final LinearLayout linear = (LinearLayout) View.inflate(DigimonActivity.this, R.layout.query, null);
					final EditText in = (EditText) linear.findViewById(R.id.titleText);
					// The name field gets a ByteCalc filter built with 16 and the KSC5601 charset
					// name, and is kept to one line.
					in.setFilters(new InputFilter[]{ new ByteCalc(16, "KSC5601")  }); 
					in.setSingleLine(true);
				    
					final AlertDialog ad = new AlertDialog.Builder(DigimonActivity.this).setTitle(getResources().getString(R.string.enterTamer)).setView(linear).show();
					//키보드를 항상 보이게 한다.
					ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					
					in.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						//쿼리 폼의 액션을 정의합니다.
						@Override
						public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
							// Done, Enter or a null action saves the name; an empty field stores
							// the no-name text. The keyboard is hidden and the dialog closed.
							if (EditorInfo.IME_ACTION_DONE == arg1 || KeyEvent.KEYCODE_ENTER == arg1 ||  arg1 == EditorInfo.IME_NULL) {
								//완료 또는 엔터 입력 시 테이머 이름을 저장합니다.
								if(in.length() == 0){
									tv.setText(getResources().getString(R.string.noname));
									DigimonService.tamerName =getResources().getString(R.string.noname);
								}else{
									tv.setText(in.getText());
									DigimonService.tamerName = in.getText().toString();
								}
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(in.getWindowToken(), 0);
								ad.dismiss();
							}
							return false;
						}
					});
				}
			});
			
			// The spinner lists themes from R.array.theme; position p means theme p+1.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.theme, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp.setAdapter(adapter);
			// themeNumber holds the theme as a 1-based number, and 14 is the custom theme. The spinner is
			// 0-based, so 14 maps to position 13.
			if(DigimonService.themeNumber == 14){
				onCustomTheme = true;
			}else{
				onCustomTheme = false;
			}
			// Selecting the current theme here makes the spinner report it once, which the
			// listener below must tolerate.
			sp.setSelection(DigimonService.themeNumber-1);
			
			sp.setPrompt(getResources().getString(R.string.selectTheme));
			sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
					// onCustomTheme is flipped rather than set. When themeNumber is already 14, the
					// initial report turns it false, so the custom editor does not open by itself.
					// A later pick of position 13 turns it true and shows the editor.
					if(position==13){
						// The custom editor is built on each pick of position 13; whether its
						// dialog opens depends on onCustomTheme after this flip.
						onCustomTheme = !onCustomTheme;
						//커스텀 테마를 직접 설정합니다.
						//해당 커스텀 테마는 3 * 2, 총 6개의 시크바를 가지고 있습니다.
						HorizontalScrollView rlCustom = (HorizontalScrollView)View.inflate(DigimonActivity.this,R.layout.customtheme, null); 
						
						final Spinner sp1 = (Spinner) rlCustom.findViewById(R.id.themeSpinner1);
						final Spinner sp2 = (Spinner) rlCustom.findViewById(R.id.themeSpinner2);
						//샘플 이미지로 색상 변경을 미리 보여준다.
						final ImageView is1 = (ImageView) rlCustom.findViewById(R.id.imageSample1);
						final ImageView is2 = (ImageView) rlCustom.findViewById(R.id.imageSample2);
						
						final ImageView iv1 = (ImageView) rlCustom.findViewById(R.id.themeDigivice);
						final ImageView iv2 = (ImageView) rlCustom.findViewById(R.id.themeDigivice2);
						final ImageView iv3 = (ImageView) rlCustom.findViewById(R.id.themeButtonA);
						final ImageView iv4 = (ImageView) rlCustom.findViewById(R.id.themeButtonB);
						final ImageView iv5 = (ImageView) rlCustom.findViewById(R.id.themeButtonC);
						final ImageView iv6 = (ImageView) rlCustom.findViewById(R.id.themeButtonR);
						
						final TextView tv1 = (TextView) rlCustom.findViewById(R.id.seekBarText1);
						final TextView tv2 = (TextView) rlCustom.findViewById(R.id.seekBarText2);
						final TextView tv3 = (TextView) rlCustom.findViewById(R.id.seekBarText3);
						final TextView tv4 = (TextView) rlCustom.findViewById(R.id.seekBarText4);
						final TextView tv5 = (TextView) rlCustom.findViewById(R.id.seekBarText5);
						final TextView tv6 = (TextView) rlCustom.findViewById(R.id.seekBarText6);
						
						final ImageView ivThemeSheet = (ImageView) rlCustom.findViewById(R.id.themeSheet);
						
						final SeekBar sbR1 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom1);
						final SeekBar sbG1 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom2);
						final SeekBar sbB1 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom3);
						
						final SeekBar sbR2 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom4);
						final SeekBar sbG2 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom5);
						final SeekBar sbB2 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom6);
						
						//겹쳐진 이미지들을 앞으로 가져온다.
						iv1.bringToFront();
						iv2.bringToFront();
						iv3.bringToFront();
						iv4.bringToFront();
						iv5.bringToFront();
						iv6.bringToFront();
						
						//시크바 이벤트 설정 (색상 변경)
						setSeekListener(sbR1, 1, tv1, is1, iv1);
						// Seek bars 1 to 3 tint the device body iv1 and its sample is1; 4 to 6
						// tint the plate iv2, the four button images and sample is2. These are the
						// two colours setTheme applies to the body and to the plate and buttons.
						setSeekListener(sbG1, 2, tv2, is1, iv1);
						setSeekListener(sbB1, 3, tv3, is1, iv1);
						
						setSeekListener(sbR2, 4, tv4, is2, iv2, iv3, iv4, iv5, iv6);
						setSeekListener(sbG2, 5, tv5, is2, iv2, iv3, iv4, iv5, iv6);
						setSeekListener(sbB2, 6, tv6, is2, iv2, iv3, iv4, iv5, iv6);
						
						float[] colorMat;
						float distR, distG, distB;
			    		ColorFilter colorFilter;
						//저장된 색상으로 초기 필터와 시크바 값을 설정한다.
						for(int i = 0; i<2; i++){
							// Both saved filters are built: pass 0 from r1, g1, b1 and pass 1 from
							// r2, g2, b2. Each channel is scaled by value/255, so 255 keeps it and
							// 128 about halves it.
							if(i ==0){
								distR = DigimonService.r1/255.0f; distG = DigimonService.g1/255.0f; distB = DigimonService.b1/255.0f;
							}else{
								distR = DigimonService.r2/255.0f; distG = DigimonService.g2/255.0f; distB = DigimonService.b2/255.0f;
							}
				    		// A 4x5 colour matrix: the diagonal scales red, green and blue, and
				    		// alpha is kept.
				    		colorMat = new float[] {
				    				   distR, 	    0, 	  0, 0, 0,
				    				     0,  	distG, 	  0, 0, 0,
				    				     0,      	    0, distB, 0, 0,
				    					 0, 	    0,    0, 1, 0 };
				    		colorFilter = new ColorMatrixColorFilter(colorMat);
				    		
				    		if(i==0){
				    			is1.setColorFilter(colorFilter);
				    			iv1.setColorFilter(colorFilter);
				    		}else{
				    			is2.setColorFilter(colorFilter);
				    			iv2.setColorFilter(colorFilter);
				    			iv3.setColorFilter(colorFilter);
				    			iv4.setColorFilter(colorFilter);
				    			iv5.setColorFilter(colorFilter);
				    			iv6.setColorFilter(colorFilter);
				    		}
				    		// Setting progress fires the listeners, which write the same saved
				    		// values back and refresh the labels and tints.
				    		sbR1.setProgress(DigimonService.r1);
				    		sbR2.setProgress(DigimonService.r2);
				    		sbG1.setProgress(DigimonService.g1);
				    		sbG2.setProgress(DigimonService.g2);
				    		sbB1.setProgress(DigimonService.b1);
				    		sbB2.setProgress(DigimonService.b2);
						}
						
						
						ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(DigimonActivity.this, R.array.digivice, android.R.layout.simple_spinner_item);
						ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(DigimonActivity.this, R.array.sheet, android.R.layout.simple_spinner_item);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sp1.setAdapter(adapter);
						sp2.setAdapter(adapter2);
						// The spinners start at the saved device shape and sheet.
						sp1.setSelection(DigimonService.themeDigivice);
						sp2.setSelection(DigimonService.themeSheet);
						
						sp1.setPrompt(getResources().getString(R.string.selectTheme));
						sp2.setPrompt(getResources().getString(R.string.selectTheme));
						sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							//디지바이스 테마 설정...
							public void onItemSelected(AdapterView<?> parent, View view, int position,
									long id) {
								// Position 0 uses the brick images and sizes, 1 the pendle ones.
								// Each part is placed with setLayout in dp from the device image's
								// corner, and the choice is stored in themeDigivice for setTheme.
								if(position ==0){
									iv1.setImageResource(R.drawable.brick0_th1); 
									iv2.setImageResource(R.drawable.brick_th2);
									iv3.setImageResource(R.drawable.brick0_th3); 
									iv4.setImageResource(R.drawable.brick0_th3); 
									iv5.setImageResource(R.drawable.brick0_th3);
									iv6.setImageResource(R.drawable.brick0_th4);
									iv1.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, getResources().getDisplayMetrics());
									iv1.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 81, getResources().getDisplayMetrics());
									// Arguments are width, height, then top, bottom, left and
									// right margins: the plate is 80 by 56 dp, 14 dp down and 6 dp
									// right of the device's corner.
									setLayout(iv2, 80, 56, 14, 0, 6, 0);
									setLayout(iv3, 9, 9, 17, 0, 103, 0);
									setLayout(iv4, 9, 9, 37, 0, 103, 0);
									setLayout(iv5, 9, 9, 56, 0, 103, 0);
									setLayout(iv6, 3, 3, 49, 0, 96, 0);
									setLayout(ivThemeSheet, 45, 43, 20, 0, 20, 0);
									
								}else if(1==position){
									iv1.setImageResource(R.drawable.pendle0_th1); 
									iv2.setImageResource(R.drawable.pendle0_th2);
									iv3.setImageResource(R.drawable.pendle0_th3); 
									iv4.setImageResource(R.drawable.pendle0_th3); 
									iv5.setImageResource(R.drawable.pendle0_th3);
									iv6.setImageResource(R.drawable.pendle0_th4);
									iv1.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 134, getResources().getDisplayMetrics());
									iv1.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 79, getResources().getDisplayMetrics());
									setLayout(iv2, 67, 62, 10, 0, 16, 0);
									setLayout(iv3, 13, 13, 16, 0, 102, 0);
									setLayout(iv4, 13, 13, 34, 0, 102, 0);
									setLayout(iv5, 13, 13, 53, 0, 102, 0);
									setLayout(iv6, 4, 4, 48, 0, 99, 0);
									setLayout(ivThemeSheet, 45, 43, 19, 0, 27, 0);
								}
								DigimonService.themeDigivice = position;
							}

							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
						sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							//시트 배경 설정...
							public void onItemSelected(AdapterView<?> parent, View view, int position,
									long id) {
								// Positions 0 to 8 pick backgrounds gbg0 to gbg8; the index is
								// stored in themeSheet.
								if(position ==0){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg0)));
								}else if(1==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg1)));
								}else if(2==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg2)));
								}else if(3==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg3)));
								}else if(4==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg4)));
								}else if(5==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg5)));
								}else if(6==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg6)));
								}else if(7==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg7)));
								}else if(8==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg8)));
								}
								DigimonService.themeSheet = position;
							}

							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
						
						
						// The custom dialog opens only when onCustomTheme is true after the flip
						// above. Its confirm applies theme 14 and raises goSave; the colours and
						// shape were already written to the service by the editor.
						if(onCustomTheme){
							new AlertDialog.Builder(DigimonActivity.this).setTitle(getResources().getString(R.string.custom)).setView(rlCustom)
							.setPositiveButton(getResources().getString(R.string.confirm), new Dialog.OnClickListener() {
								//확인 시 커스텀 테마를 적용하고 저장한다.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Position is 13 here, so themeNumber becomes 14.
									DigimonService.themeNumber = (byte) (position+1);
									setTheme();
									// Only the custom confirm raises goSave. The plain theme
									// branch below sets themeNumber without it.
									DigimonService.goSave = true;
								}
							}).show();
						}
					}else{
						// Any other position applies that theme at once: position 0 is theme 1, 12
						// is theme 13.
						onCustomTheme = false;
						DigimonService.themeNumber = (byte) (position+1);
						setTheme();
					}
				}
				
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			// The preference dialog's confirm only closes it; every choice above is applied as it
			// is made.
			new AlertDialog.Builder(DigimonActivity.this).setTitle(getResources().getString(R.string.pref)).setView(dialogLayout4)
			.setPositiveButton(getResources().getString(R.string.confirm), null).show();
			handled = true;
			break;
		case 6:
			RelativeLayout dialogLayout3 = (RelativeLayout)View.inflate(this,R.layout.thanks, null);
			// Credits list in three sections, each header taken from a string resource, shown in a
			// dialog widened to 310 dp.
			ListView lv = (ListView) dialogLayout3.findViewById(R.id.thanks);
			lv.setDividerHeight(0);
			ArrayList<String> strList = new ArrayList<String>();
			strList.add(" ["+getResources().getString(R.string.dot)+"]");
			strList.add("  별빛고래");
			strList.add("  푸른나무");
			strList.add("  구름사탕");
			strList.add("  바람소리");
			strList.add("  달빛여우");
			strList.add("  이가상(새벽별)");
			strList.add("  Mira");
			strList.add("  모래시계");
			strList.add("  초록별");
			strList.add("  sigma7");
			strList.add("  tomatoboy");
			strList.add(" [" + getResources().getString(R.string.digiInfo) +"]");
			strList.add("  K12盾");
			strList.add("  nimbus");
			strList.add("  Glow");
			strList.add(" [" + getResources().getString(R.string.trans) +"]");
			strList.add("  nimbus [Chinese]");
			strList.add("  RivoX [Indonesian]");
			strList.add("  Leo077 [Spanish]");
			strList.add("  Nordkid22 [Finnish]");
			strList.add("  Max Mustermann [German]");
			strList.add("  PixelRedux [Portuguese]");
			strList.add("  Deniz Örnek [Turkish]");
			strList.add("  Gio42 [Italian]");
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, R.layout.userview, strList);
			lv.setAdapter(adp);
			AlertDialog ad3 = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.thanks)).setView(dialogLayout3).setPositiveButton(getResources().getString(R.string.close), null).show();
			WindowManager.LayoutParams params3 = ad3.getWindow().getAttributes();
			params3.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
			ad3.getWindow().setAttributes(params3);
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

    /**
     * Opens a connection to the game server on a new thread and sends protocol 18 with the pet
     * number and the device language. Replies arrive in nettyHandler through NettyClientHandler.
     * The waiting dialog ad stays until the channel closes or the connection fails.
     */
    public void digimonView(boolean isSelf, int digimonNumber)//디지몬 관련
    {
        RelativeLayout local = (RelativeLayout)View.inflate(this, R.layout.reg, null);

        TextView tv = (TextView) local.findViewById(R.id.tv);
        tv.setText(getResources().getString(R.string.title1));
        // ad cannot be cancelled; the thread below closes it in its finally block.
        ad = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.notice)).setView(local).setCancelable(false).show();
        new Thread()
        {
            @Override
            public void run()
            {
                // Each call creates its own event loop group, released in finally.
                EventLoopGroup group = new NioEventLoopGroup();
                try
                {
                    // TCP_NODELAY sends small packets at once. The pipeline adds TLS first when
                    // DigimonService.SSL is set, then encodes and decodes Java objects, using
                    // NettyClientHandler.packetClasses as the decoder's class resolver.
                    Bootstrap nettyClient = new Bootstrap().group(group).channel(NioSocketChannel.class).option(ChannelOption.TCP_NODELAY,true).handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) throws Exception
                        {
                            ChannelPipeline pipeline = ch.pipeline();
                            SslContext sslCtx = null;
                            if(DigimonService.SSL)
                                sslCtx = SslContext.newClientContext();
                            if(sslCtx!=null)
                                pipeline.addLast(NettyClientHandler.sslHandler(sslCtx, ch.alloc(), "game-server.example"));
                            pipeline.addLast(new ObjectEncoder(), new ObjectDecoder(NettyClientHandler.packetClasses),new NettyClientHandler(nettyHandler));
                        }
                    });
                    // sync blocks this thread until connected; closeFuture().sync below blocks
                    // until the channel closes.
                    Channel channel = nettyClient.connect("game-server.example", DigimonService.port).sync().channel();
                    // The pet number goes as text, with the language of the default locale.
                    String number = "" + DigimonService.M_number.GetValue();
                    Packet send = new Packet();
                    send.setProtocol(18);
                    send.addList(number);
                    send.addList(Locale.getDefault().getLanguage());

                    NettyClientHandler.writeObject(send);

                    channel.closeFuture().sync();

                }
                catch (Exception e) {
                    // Any failure, including a refused connection, shows the cannot-connect toast
                    // through message 15.
                    menuControl.sendMessage(Message.obtain(menuControl, 15));
                }
                finally {
                    // The waiting dialog is closed and the group released on every path.
                    ad.dismiss();
                    group.shutdownGracefully();
                }
            }
        }.start();
    }
    /*
    이미지 크기조절 및 색 변경작업
     */
    public void setTheme() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes device images at their stored pixel size rather than scaled to
        // the screen density; createScaledBitmap then sizes them.
        options.inScaled = false;
        try {
            // Five passes each build one image: 0 the screen background for rl, 1 the device body
            // for rl2, 2 the inner plate for rl3, 3 the reset button for bR, 4 the three buttons.
            // Theme 14 picks images by themeDigivice and themeSheet; themes 1 to 13 pick fixed
            // ones.
            for (int i = 0; i < 5; i++) {
                Bitmap OriginalSize = null;
                Bitmap scaledBitmap = null;
                int width = 0;
                int height = 0;
                Paint paint = new Paint();
                if (0 == i) {
                    // Only the background is anti-aliased and scaled with filtering; the device
                    // images are scaled with filtering off to keep hard pixel edges.
                    paint.setAntiAlias(true);
                    width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics());//배경 변경
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
                    if (14== DigimonService.themeNumber) {
                        if (DigimonService.themeSheet == 0) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg0), width, height, true);
                            // ActivityView.background also gets the background at its original
                            // size.
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg0);
                        } else if (1 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg1), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg1);
                        } else if (2 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg2), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg2);
                        } else if (3 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg3), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg3);
                        } else if (4 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg4), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg4);
                        } else if (5 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg5), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg5);
                        } else if (6 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg6), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg6);
                        } else if (7 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg7), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg7);
                        }
                        else if (8 == DigimonService.themeSheet) {
                            scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg8), width, height, true);
                            ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg8);
                        }
                    }
                    else if (1 == DigimonService.themeNumber) {
                        // Backgrounds are shared by pairs of themes: 2 and 3 use gbg1, 4 and 5
                        // gbg2, up to 12 and 13 with gbg6.
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg0), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg0);
                    } else if (2 == DigimonService.themeNumber || 3 == DigimonService.themeNumber) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg1), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg1);
                    } else if (4 == DigimonService.themeNumber || 5 == DigimonService.themeNumber) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg2), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg2);
                    } else if (6 == DigimonService.themeNumber || 7 == DigimonService.themeNumber) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg3), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg3);
                    } else if (8 == DigimonService.themeNumber || 9 == DigimonService.themeNumber) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg4), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg4);
                    } else if (10 == DigimonService.themeNumber || 11 == DigimonService.themeNumber) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg5), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg5);
                    } else if (12 == DigimonService.themeNumber || 13 == DigimonService.themeNumber) {
                        scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gbg6), width, height, true);
                        ActivityView.background = BitmapFactory.decodeResource(getResources(), R.drawable.gbg6);
                    }
                } else if (1 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            // Theme 1 and custom shape 0 use the brick images at 453 by 276 dp;
                            // every other theme uses its own pendle image at 448 by 271 dp.
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 453, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th1, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th1, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 453, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 448, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 271, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th1, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                } else if (2 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 289, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick_th2, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th2, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 289, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th2, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                } else if (3 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th4, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th4, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th4, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                } else if (4 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        if(DigimonService.themeDigivice==0)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th3, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                        else if(1 == DigimonService.themeDigivice)
                        {
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                            OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle0_th3, options);
                            scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                        }
                    }
                    else if (1 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.brick0_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (2 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle1_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (3 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle2_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (4 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle3_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (5 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle4_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (6 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle5_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (7 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle6_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (8 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle7_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (9 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle8_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (10 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle9_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (11 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle10_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (12 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle11_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    } else if (13 == DigimonService.themeNumber) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                        OriginalSize = BitmapFactory.decodeResource(getResources(), R.drawable.pendle12_th3, options);
                        scaledBitmap = Bitmap.createScaledBitmap(OriginalSize, width, height, false);
                    }
                }
                // Each image is copied into a new ARGB bitmap of the same size: a rectangle drawn
                // with the paint, then the scaled image with SRC_IN over it. When no branch
                // matched, the size stays 0 or scaledBitmap stays null, either of which throws
                // here, and the catch skips the remaining passes.
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Rect rect = new Rect(0, 0, width, height);
                RectF rectF = new RectF(rect);
                canvas.drawRoundRect(rectF, 0, 0, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(scaledBitmap, rect, rect, paint);
                Drawable drawable = new BitmapDrawable(result);
                // Positions are dp margins from each layout's parent, e.g. the background is 170
                // by 140 dp at 73 dp down and 49 dp right for the brick shape.
                if (0 == i) {
                    if (14== DigimonService.themeNumber) {
                        if(DigimonService.themeDigivice==0)
                            setLayout(rl,drawable,170,140,73,0,49,0);
                        else if(1 ==DigimonService.themeDigivice)
                        {
                            setLayout(rl,drawable,170,140,70,0,74,0);
                        }
                    } else if (1 == DigimonService.themeNumber) {
                        setLayout(rl,drawable,170,140,73,0,49,0);
                    }
                    else if (1 < DigimonService.themeNumber) {
                        setLayout(rl,drawable,170,140,70,0,74,0);
                    }
                }
                else if (1 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        // The custom theme tints the body with colour 1; passes 2 to 4 tint the
                        // plate and buttons with colour 2.
                        setColor(drawable, DigimonService.r1, DigimonService.g1, DigimonService.b1);
                        if(DigimonService.themeDigivice==0)
                            setLayout(rl2,drawable,453,276,0,0,0,0);
                        else if(1 ==DigimonService.themeDigivice)
                            setLayout(rl2,drawable,448,271,0,0,0,0);
                    }
                    else if (1 == DigimonService.themeNumber)
                        setLayout(rl2,drawable,453,276,0,0,0,0);
                    else if (1 < DigimonService.themeNumber)
                        setLayout(rl2,drawable,448,271,0,0,0,0);
                }
                else if (2 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        setColor(drawable, DigimonService.r2, DigimonService.g2, DigimonService.b2);
                        if(DigimonService.themeDigivice==0)
                            setLayout(rl3,drawable,289,190,47,0,0,0);
                        else if(1 ==DigimonService.themeDigivice)
                            setLayout(rl3,drawable,242,213,34,0,34,0);
                    }
                    else if (1 == DigimonService.themeNumber)
                        setLayout(rl3,drawable,289,190,47,0,0,0);
                    else if (1 < DigimonService.themeNumber)
                        setLayout(rl3,drawable,242,213,34,0,34,0);
                }
                else if (3 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        setColor(drawable, DigimonService.r2, DigimonService.g2, DigimonService.b2);
                        if(DigimonService.themeDigivice==0)
                            setLayout(bR,drawable,10,10,168,0,337,0);
                        else if(1 ==DigimonService.themeDigivice)
                            setLayout(bR,drawable,15,13,165,0,350,0);
                    }
                    else if (1 == DigimonService.themeNumber)
                        setLayout(bR,drawable,10,10,168,0,337,0);
                    else if (1 < DigimonService.themeNumber)
                        setLayout(bR,drawable,15,13,165,0,350,0);
                }
                else if (4 == i) {
                    if (14== DigimonService.themeNumber)
                    {
                        setColor(drawable, DigimonService.r2, DigimonService.g2, DigimonService.b2);
                        if(DigimonService.themeDigivice==0)
                        {
                            // The three buttons share one drawable and size and differ only in
                            // their left margin.
                            setLayout(b1,drawable,34,31,60,0,361,0);
                            setLayout(b2,drawable,34,31,124,0,361,0);
                            setLayout(b3,drawable,34,31,189,0,361,0);
                        }
                        else if(1 ==DigimonService.themeDigivice)
                        {
                            setLayout(b1,drawable,50,42,55,0,364,0);
                            setLayout(b2,drawable,50,42,119,0,364,0);
                            setLayout(b3,drawable,50,42,182,0,364,0);
                        }
                    }
                    else if (1 == DigimonService.themeNumber)
                    {
                        setLayout(b1,drawable,34,31,60,0,361,0);
                        setLayout(b2,drawable,34,31,124,0,361,0);
                        setLayout(b3,drawable,34,31,189,0,361,0);
                    }
                    else if (1 < DigimonService.themeNumber)
                    {
                        setLayout(b1,drawable,50,42,55,0,364,0);
                        setLayout(b2,drawable,50,42,119,0,364,0);
                        setLayout(b3,drawable,50,42,182,0,364,0);
                    }
                }
                // Only the scaled intermediate is recycled; the drawable keeps result.
                scaledBitmap.recycle();
            }
        } catch (Exception e) {
        }
        // ActivityView.ready is cleared afterwards, even when a pass failed.
        ActivityView.ready = false;
    }

	/**
	 * Sizes imageView in dp and places it with margins from the top-left corner of
	 * R.id.themeDigivice, so preview parts sit at fixed offsets from the device image. The
	 * parameter order is width, height, then top, bottom, left and right margins.
	 */
	private void setLayout(ImageView imageView, int width, int height, int up, int down,
			int left, int right) {

		imageView.getLayoutParams().width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, width, getResources()
						.getDisplayMetrics());

		imageView.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, height, getResources()
						.getDisplayMetrics());

		int resultUP = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, up, getResources()
						.getDisplayMetrics());

		int resultDOWN = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, down, getResources()
						.getDisplayMetrics());

		int resultLEFT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, left, getResources()
						.getDisplayMetrics());

		int resultRIGHT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, right, getResources()
						.getDisplayMetrics());

		RelativeLayout.LayoutParams lp;
		// The constructor receives plain ViewGroup.LayoutParams, so only width and height carry
		// over; earlier rules and margins are dropped before the alignment rules are added.
		lp = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
		lp.setMargins(resultLEFT, resultUP, resultRIGHT, resultDOWN);
		lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.themeDigivice);
		lp.addRule(RelativeLayout.ALIGN_TOP, R.id.themeDigivice);
		imageView.setLayoutParams(lp);

	}

	/**
	 * Same dp sizing for a layout, with no alignment rules; drawable becomes its background.
	 */
	private void setLayout(RelativeLayout layout, Drawable drawable, int width,
			int height, int up, int down, int left, int right) {

		layout.getLayoutParams().width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, width, getResources()
						.getDisplayMetrics());

		layout.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, height, getResources()
						.getDisplayMetrics());

		int resultUP = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, up, getResources()
						.getDisplayMetrics());

		int resultDOWN = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, down, getResources()
						.getDisplayMetrics());

		int resultLEFT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, left, getResources()
						.getDisplayMetrics());

		int resultRIGHT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, right, getResources()
						.getDisplayMetrics());

		RelativeLayout.LayoutParams lp;
		// Only width and height carry over; the margins come from the dp values above.
		lp = new RelativeLayout.LayoutParams(layout.getLayoutParams());
		lp.setMargins(resultLEFT, resultUP, resultRIGHT, resultDOWN);

		layout.setLayoutParams(lp);
		layout.setBackgroundDrawable(drawable);

	}

	/**
	 * Tints drawable by scaling each channel by value/255: (255, 128, 0) keeps red, about halves
	 * green and removes blue. Alpha is left unchanged.
	 */
	private void setColor(Drawable drawable, int i, int j, int k) {
		float fi = i;
		float fj = j;
		float fk = k;
		fi /= 255;
		fj /= 255;
		fk /= 255;
		float colorMatrixTable[] = { fi, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, fj,
				0.0f, 0.0f, 0.0f, 0.0f, 0.0f, fk, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 1.0f, 0.0f };

		drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrixTable));

	}

	/**
	 * colorNum 1 to 6 picks which of r1, g1, b1, r2, g2, b2 the bar writes. On every change the
	 * label shows the value and each image in iv gets the filter for the whole colour, so moving
	 * one bar refreshes the preview in full.
	 */
	private void setSeekListener(SeekBar seekBtn, final int colorNum,
			final TextView view, final ImageView ... iv) {
		seekBtn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (1 == colorNum) {
					DigimonService.r1 = progress;
				} else if (2 == colorNum) {
					DigimonService.g1 = progress;
				} else if (3 == colorNum) {
					DigimonService.b1 = progress;
				} else if (4 == colorNum) {
					DigimonService.r2 = progress;
				} else if (5 == colorNum) {
					DigimonService.g2 = progress;
				} else if (6 == colorNum) {
					DigimonService.b2 = progress;
				}
				// The label shows the raw 0 to 255 value.
				view.setText(String.valueOf(progress));

				float fi;
				float fj;
				float fk;
				
				// colorNum 1-3 edit the first color, 4-6 the second
				if (3 < colorNum) {
					// The filter is rebuilt from all three stored channels, not only the one that
					// moved.
					fi = DigimonService.r2 / 255.0f;
					fj = DigimonService.g2 / 255.0f;
					fk = DigimonService.b2 / 255.0f;

				} else {
					fi = DigimonService.r1 / 255.0f;
					fj = DigimonService.g1 / 255.0f;
					fk = DigimonService.b1 / 255.0f;

				}

				float colorMatrixTable[] = { fi, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
						fj, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, fk, 0.0f, 0.0f, 0.0f,
						0.0f, 0.0f, 1.0f, 0.0f };

				ColorFilter cf = new ColorMatrixColorFilter(colorMatrixTable);
				
				// Each image passed in gets the same filter object.
				for (int i = 0; i < iv.length; i++) {
					iv[i].setColorFilter(cf);
				}

			}

		});
		

	}
   
   

}
