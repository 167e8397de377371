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

public class DigimonActivity extends Activity {
	
	//음악 파일을 담을 송풀 및 인트값
      SoundPool pool;
      SoundPool tic;
      int cntVB, cntDA, cntDS, cntDR, cntJT, cntME, 
      cntWG, cntNSo, cntNSp;
      float x1, x2, y1;
      double gravity = 0.0;
      long applyTime;
      float y2 = 0.0F;
      //진동을 위한 vibrator 선언.
      Vibrator vb;
      int sound00,sound01,sound02,sound03,sound04,sound05,sound06,sound07,sound08,sound09,sound10,sound11,sound12,sound13,
      sound14,sound15,sound16,sound17,sound18,sound19,sound20,sound21,sound22;
       Toast toast;
      SensorManager pendulum;
       Thread sound;
       Dialog digiInfo;
       boolean glit;
       
       byte imsiMotion;
       
       boolean run = true;
       boolean canClick = true;
       ActivityView vw;
       byte imsi = 0;
       byte imsi2 = 0;      
       byte imsi3 = 0;
       
       AlertDialog ad = null;
       AlertDialog ad2 = null;
       
       // 커스텀 테마 적용
       boolean onCustumTheme = false;
       RelativeLayout b1, b2, b3;
       RelativeLayout bR;
       RelativeLayout rl;
       RelativeLayout rl2;
       RelativeLayout rl3;
       
       // 레지스터 이벤트
       boolean isSend = false;
       Bitmap digiImg = null;
       ProgressDialog progressDialog;
       
       // 디지덱스
       boolean digiDexOn;
       boolean digiDexLoadComplete;
       boolean isMacro = true;
       
       
       // 메뉴 아이콘 표시와 각종 다이얼로그를 처리하는 핸들러
       Handler menuControl = new Handler(){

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
       		// setAlpha takes a value from 0 to 255. 40 shows a dimmed icon and 255 a fully opaque
       		// one.
       		final int NOMENUIMAGE = 40;
       		final int MENUIMAGE = 255;
       		
       		// Messages 0 to 7 step the menu highlight forward: each one dims the previous icon and
       		// lights the next. Message 7 dims the last icon and resets select_menu to 0. Message 8
       		// dims all seven icons and also resets select_menu.
       		switch(msg.what){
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
       		case 7:
       			menuImage7.setAlpha(NOMENUIMAGE);
       			DigimonService.select_menu = 0;          
       			break;
       			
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
       		// Only messages 9 and 10 touch the eighth icon. Any error while setting it is
       		// swallowed.
       		case 9:
       			try{
       				menuImage8.setAlpha(MENUIMAGE);
       			}catch(Exception e1){		
       			}
       			break; 
       		case 10:
       			try{
       				menuImage8.setAlpha(NOMENUIMAGE);   
       			}catch(Exception e1){		
       			}
       			break;    
       		case 11:

       			connect();

       			break;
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

       			// Any dismissal of this dialog, including through its close button, calls
       			// onPause(). It is not cancelable, so the button is the only way out.
       			ad2.setOnDismissListener(new DialogInterface.OnDismissListener() {

       				public void onDismiss(DialogInterface dialog) {
       					onPause();

       				}
       			});

       			ad2.show();

       			break;
       		case 13:
       			Toast.makeText(getApplicationContext(), getResources().getString(R.string.noCheat), Toast.LENGTH_LONG).show();

       			// The cheat notice is shown first, then onPause() is called.
       			onPause();
       			break;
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
       			
       			// Antialiasing, filtering and dithering are turned off so the scaled bitmap keeps
       			// hard pixel edges.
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
       			
       			if (info.getName().equals("")){
       				tvName.setText("???");
       				tvLevel2.setText("???");
       				tvType2.setText("???");
       				tvAttr2.setText("???");
       				tvAtk1.setText("???");
       				tvAtk2.setText("???");
       				
       			}
       			
       			tvName.setText(info.getName());
       			tvType2.setText(info.getType());
       			
       			tvAtk1.setText(info.getAtk1());
       			tvAtk2.setText(info.getAtk2());
       			
       			// Levels 0 to 7 and attributes 0 to 3 map to string resources. Any other value
       			// leaves that field as it was.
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
       			 

       			// measure(0,0) passes an UNSPECIFIED spec, so each TextView reports its natural
       			// text width even though the dialog has not been laid out yet.
       			tvLevel1.measure(0,0);
       			tvLevel2.measure(0,0);
       			tvType1.measure(0,0);
       			tvType2.measure(0,0);
       			tvAttr1.measure(0,0);
       			tvAttr2.measure(0,0);
       			tvAtk01.measure(0,0);
       			tvAtk1.measure(0,0);
       			tvAtk2.measure(0,0);
       			
       			// Pixel widths are divided by density to get dp. For example, at density 2.0,
       			// labels of 120 px and 80 px give 100 dp for that row.
       			float dpi =  getResources().getDisplayMetrics().density;

       			// 가장 긴 줄의 폭(dp)에 맞춰 다이얼로그 폭을 정한다.
       			float width1 = tvLevel1.getMeasuredWidth()/dpi+tvLevel2.getMeasuredWidth()/dpi;
       			float width2 = tvType1.getMeasuredWidth()/dpi+tvType2.getMeasuredWidth()/dpi; 
       			float width3 = tvAttr1.getMeasuredWidth()/dpi+tvAttr2.getMeasuredWidth()/dpi;
       			float width4 = tvAtk01.getMeasuredWidth()/dpi;
       			float width5 = tvAtk1.getMeasuredWidth()/dpi;
       			float width6 = tvAtk2.getMeasuredWidth()/dpi;
                
       			float [] arrDpi = new float[]{width1,width2,width3,width4,width5, width6};
       			float maxDpi = getMax(arrDpi);
       			
       			// The dialog width is 190 + widest row + 85 dp, converted back to pixels. For
       			// example, a widest row of 100 dp gives 375 dp, which is 750 px at density 2.0.
       			digiInfo.getWindow().setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190+maxDpi+85,
                        getResources().getDisplayMetrics()),LayoutParams.WRAP_CONTENT);
       	      			
       			break;
       		case 15:
       			Toast.makeText(getApplicationContext(), getResources().getString(R.string.cantConnect), Toast.LENGTH_LONG).show();
       			break;
       		}          
       	}
       };
       
       		
    BroadcastReceiver receiver = new BroadcastReceiver(){	  
    	   @Override
            public void onReceive(Context context, Intent intent) {
    	           // 액션을 문자열과 비교하겠다.
    	           if(intent.getAction().equals("almevio.Digimon.Digifes.Reset")){
    	        	   Message msg = Message.obtain(menuControl, 8);
    	        	   menuControl.sendMessage(msg);
       	       }else if(intent.getAction().equals("almevio.Digimon.Digifes.Alarm0")){
       	    	sound(3);
       	        	   Message msg = Message.obtain(menuControl, 9);
           	     	   menuControl.sendMessage(msg);   
    	       }else if(intent.getAction().equals("almevio.Digimon.Digifes.Alarm1")){
    	        	   Message msg = Message.obtain(menuControl, 10);
           	     	   menuControl.sendMessage(msg);   
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Shit")){
    	       	sound(9);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.ShitClean")){
     	       	sound(7);    	    	   
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Born")){
    	       	sound(18); 
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Evolution")){
    	       	sound(10);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Dying")){
    	       	sound(15);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Death")){
    	       	sound(0);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.BattleR")){
    	       	sound(11);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.BattleO")){
    	       	sound(12);
    	       }else if (intent.getAction().equals("almevio.Digimon.Digifes.Attack0")){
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
    	       	sound(20);
    	       }   	       
    	    }
       };

       final Handler nettyHandler = new Handler() {
    	      public void handleMessage(android.os.Message msg) {
    	            super.handleMessage(msg);
		
    	            // A message without a packet is ignored.
    	            Packet packet = (Packet) msg.obj; 
    	      if(packet != null){
    	            try{
    	            	
    	            	RelativeLayout rl = (RelativeLayout) View.inflate(DigimonActivity.this, R.layout.reginput, null);
    	            	RelativeLayout rl2 = (RelativeLayout) View.inflate(DigimonActivity.this, R.layout.reg, null);
    	            	final EditText et = (EditText)rl.findViewById(R.id.regTV);
    	            	// 입력된 등록 코드를 XXXX-XXXX-XXXX-XXXX 형식으로 맞춘다.
    	            	et.setOnEditorActionListener(new TextView.OnEditorActionListener(){

    	                    public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
    	                    	
    	                        if(actionId == EditorInfo.IME_ACTION_DONE||actionId == KeyEvent.KEYCODE_ENTER ||actionId == EditorInfo.IME_ACTION_UNSPECIFIED||actionId == EditorInfo.IME_ACTION_NEXT){
    	                                
    	                        	// Spaces and every non-alphanumeric character, dashes
    	                        	// included, are stripped before counting. That way
    	                        	// "abcd-efgh-ijkl-mnop" and "ABCDEFGHIJKLMNOP" both reduce to
    	                        	// the same 16 characters.
    	                        	String etData = et.getText().toString().replaceAll(" ", "");
    	                        	etData = etData.replaceAll("[^A-Za-z0-9 ]", "");
    	                        	
    	                        	String data1 = null;
    	                        	String data2 = null;
    	                        	String data3 = null;
    	                        	String data4 = null;
    	                        	
    	                        	if(16 == etData.length()){

    	                        		// Locale.ENGLISH keeps the uppercasing independent of the
    	                        		// device locale.
    	                        		etData = etData.toUpperCase(Locale.ENGLISH);
    	                        		data1 = etData.substring(0, 4);
    	                        		data2 = etData.substring(4, 8);
    	                        		data3 = etData.substring(8, 12);
    	                        		data4 = etData.substring(12, 16);

    	                        		et.setText(data1+"-"+data2+"-"+data3+"-"+data4);
    	                        		// Button -1 is the positive button. It is enabled only
    	                        		// when exactly 16 characters remain; otherwise the field
    	                        		// is cleared and the button is disabled.
    	                        		ad2.getButton(-1).setEnabled(true);

    	                        	}else{
                                            et.setText(null);
                                            Toast.makeText(DigimonActivity.this.getApplicationContext(), "Digifes code must be XXXX-XXXX-XXXX-XXXX ", Toast.LENGTH_SHORT).show();
    	                        		ad2.getButton(-1).setEnabled(false);
    	                        	}    	                        	    	                        	                                    
    	                        }    	                        
    	                        // Returning false leaves the action unconsumed, so the default
    	                        // editor handling still runs.
    	                        return false;    	                        
    	                    }    	                    
    	                });
    	            	if(50 == packet.getProtocol()){
    	            		// 이미지 처리 중 오류는 무시한다.
    	            		try{
    	            		int size = 0;
    	            		
    	            		// The previous bitmap is recycled before the new packet is validated,
    	            		// so a rejected or undecodable image leaves digiImg null.
    	            		if(digiImg != null){
    	            			digiImg.recycle();
    	            			digiImg = null;
    	            		}

    	            		long length = (Long)packet.getList(1);

    	            		int divider = (Integer)packet.getList(2);

    	            		// 조각 크기를 확인하고 실제로 받은 바이트 수를 센다.
    	            		long received = 0;
    	            		// The chunks are checked before anything is copied. Each declared
    	            		// length must be non-negative and no larger than its byte array, and
    	            		// together the lengths must cover the declared total. If any check
    	            		// fails, the whole image is dropped. The packet list holds the info at
    	            		// index 0, the total at 1, the chunk count at 2, and then one
    	            		// length/bytes pair per chunk. For example, with 2 chunks the lengths
    	            		// sit at 3 and 5 and the arrays at 4 and 6.
    	            		for(int i = 0 ; i < divider ; i++){
    	            			int bln = (Integer)packet.getList(3+(i*2));
    	            			byte[] chunk = (byte[])packet.getList(4+(i*2));
    	            			if(bln < 0 || chunk == null || bln > chunk.length){
    	            				throw new IllegalArgumentException();
    	            			}
    	            			received += bln;
    	            		}
    	            		// A negative total is rejected before it can size the array, and so is
    	            		// a total larger than the bytes actually received.
    	            		if(length < 0 || length > received){
    	            			throw new IllegalArgumentException();
    	            		}

    	            		byte[] imageBytes = new byte[(int) length];

    	            		// 나뉘어 전송된 이미지 조각을 하나로 합친다.
    	            		for(int i = 0 ; i < divider ; i++){
    	            		
    	            			int bln = (Integer)packet.getList(3+(i*2));
    	            			
    	            			System.arraycopy((byte[])packet.getList(4+(i*2)), 0, imageBytes, size, bln);

                                size += bln;
    	            		}
    	            		

    	            		digiImg = BitmapFactory.decodeByteArray(imageBytes, 0, (int)length);
    	            		
    	            		// Message 14 is sent only after a successful decode, because case 14
    	            		// builds its drawable from digiImg.
    	            		if(digiImg != null){
    	            			Message m = Message.obtain(menuControl,14);
                            	m.obj =   packet.getList(0);
                            	menuControl.sendMessage(m);
    	            		}
    	            		}catch(Exception e){
    	            		}

    	            		
    	            	}else if(51 == packet.getProtocol()){
    	            		boolean check = (Boolean) packet.getList(0);
    	            		
    	            		// Protocol 51 is handled only while run is true. When check is true,
    	            		// the registration dialog reopens with an empty code. When it is
    	            		// false, checkReg is set in the service and the connection is closed.
    	            		if(run){
    	            			
	            				ad.dismiss();

    	            			if(check){
    	            				isSend = false;
    	            				onRegDialog(rl,rl2,et,"");
    	            			}else{
    	            				DigimonService.checkReg = true;
    	            				NettyClientHandler.close();
    	            			}
    	            		}
    	            	}else if(52 == packet.getProtocol()){

    	            		// The dismiss listener on ad2 is cleared first, so this dismissal does
    	            		// not run an onPause() hook attached to it. Protocols 53, 54 and 55 do
    	            		// the same.
    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();
	            			
    	            		isSend = false;
    	            		// The code returned at index 0 is put back into the reopened dialog.
    	            		// isSend is reset first.
    	            		onRegDialog(rl,rl2,et,(String)packet.getList(0));
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "This code is banned.", Toast.LENGTH_SHORT).show();

    	            	}else if(53 == packet.getProtocol()){

    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();
    	            		
    	            		// Index 0 is the user code. It is saved together with this
    	            		// installation's id into reg.dat in the app's files directory.
    	            		String userCode = (String)packet.getList(0);
    	            		String uuid =Installation.id(DigimonActivity.this);
    	            		
    	            		ArrayList<Object> objList = new ArrayList<Object>();
    	            		objList.add(uuid);
    	            		objList.add(userCode);
    	            		
    	            		Installation.encryptFile(new File(getFilesDir(),"reg.dat").toString(), objList, DigimonActivity.this);
    	            		
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "Successful registration!", Toast.LENGTH_SHORT).show();
    	            	}else if(54 == packet.getProtocol()){

    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();

    	            		isSend = false;
    	            		onRegDialog(rl,rl2,et,(String)packet.getList(0));
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "This code is used already.", Toast.LENGTH_SHORT).show();

    	            	}else if(55 == packet.getProtocol()){
    	            		ad2.setOnDismissListener(null);
    	            		ad2.dismiss();

    	            		isSend = false;
    	            		onRegDialog(rl,rl2,et,(String)packet.getList(0));
    	            		Toast.makeText(DigimonActivity.this.getApplicationContext(), "This code is wrong.", Toast.LENGTH_SHORT).show();

    	            		
    	            	}
    	            	
    	            	
    	    		}catch(Exception e){
    	    			// Any exception in handling, such as a wrong cast or a missing dialog,
    	    			// shows the disconnect message and calls onPause().
    	    			Toast.makeText(DigimonActivity.this.getApplicationContext(), getResources().getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
    	    			onPause();
    	    		}
    	      }
    	      }};
    	  

// 흔들기를 감지하는 가속도 센서 리스너
      SensorEventListener pendulumListener = new SensorEventListener(){
          long senGap = 100;
           public void onAccuracyChanged(Sensor sensor, int accuracy) {
           }
           
           public void onSensorChanged(SensorEvent event) {               
               switch (event.sensor.getType()) {                   
                   case Sensor.TYPE_ACCELEROMETER: {
                    
                       // applyTime changes only when a shake is detected. For 100 ms after a
                       // shake, readings are ignored and the gravity estimate is not updated.
                       if(System.currentTimeMillis() - applyTime >= senGap){

                           // 저역 통과 필터로 중력 성분을 추정한다.
                           DigimonActivity.this.gravity = 0.8 * DigimonActivity.this.gravity + (1 - 0.8) * event.values[1];
                           if(-10 > event.values[1] - DigimonActivity.this.gravity){
                               applyTime = System.currentTimeMillis();
                               
                               // A shake counts only in these service states. Each counted shake
                               // vibrates for 30 ms, plays sound 19 and adds 1 to M_click.
                               if(DigimonService.D_death || (DigimonService.tranning && 4 == DigimonService.process_stage) || (DigimonService.tranning && 3 == DigimonService.process_stage && DigimonService.imsi != 0) || (DigimonService.D_stage == 0 && (int)DigimonService.M_life.GetValue() != 0) || (DigimonService.tranning && 7 == DigimonService.process_stage)){
                               vb.vibrate(30);
                               sound(19);
                               DigimonService.M_click.AddValue((long)1);
                               }
                           }
                       }
                   }
               } 
           }
   };
   
   

}
