package almevio.Digimon.Digifes;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background service that holds the pet's state in static fields, builds the sprite coordinate
 * list in past, and raises a status-bar notice when the pet's activity is not on top.
 */
public class DigimonService extends Service
{
	public static boolean threadCancel = false; // 스레드 sleep을 빠르게 빠져나가기위해
	static private final Intent reset = new Intent(DigimonActivity.RESET);
	protected ActivityManager am;

	public static byte[] move0 = {64,4,0};
	public static byte motion; // sprite moving number. digimon motion use with move0
	
	public static int r1, r2, g1, g2, b1, b2;
	public static int themeDigivice, themeSheet;
	public static String set2;
	public static boolean doingBattle = false; // in battle, addArray mirrors motion 100
	public static MemCheck M_Type;
	public static byte set1;
	public static byte D_stage, D_eat, D_deathCount, D_digitama, D_tranningCount;
	public static byte D_lateSleep = 1, D_penalty, D_penaltySleep;
	public static short D_hungryCount, D_strengthCount, D_sleepDp, D_droolCount;
	public static int D_yearCount;
	public static boolean D_cantEvo, D_death, D_alarmHungry, D_alarmStrength, D_kega, D_disease, D_sleep, D_alarmSleep, D_pendulum;
	public static boolean D_light, D_drool, D_evolution;
	public static boolean ps, realps;
	public static MemCheck M_life, M_number, M_money, M_year, M_giga, M_shit, M_hungry, M_strength, M_dp, M_battleWin, M_battleTotal;
	public static MemCheck M_tranning0, M_tranning1, M_tranning2, M_tranning3, M_tranning4, M_tranning5;	
	/**
	 * Flat list of byte pairs. enterArray clears it to start a frame; addArray inserts into it.
	 */
	public static ArrayList<Byte> past = new ArrayList<Byte>();
	public static HashMap<Byte, Short> pastEvo = new HashMap<Byte, Short>();
		
    /**
     * Draws one dropping per shit unit, up to eight fixed spots. A count of zero or less draws
     * none, and anything above eight still draws eight.
     */
    public void shitMotion0()
    {
		if (0<(byte)M_shit.GetValue()) {addArray((byte)16,(byte)8,SystemPix.shit0);} // x,y
		if (1<(byte)M_shit.GetValue()) {addArray((byte)16,(byte)0,SystemPix.shit0);}
		if (2<(byte)M_shit.GetValue()) {addArray((byte)8,(byte)8,SystemPix.shit0);}
		if (3<(byte)M_shit.GetValue()) {addArray((byte)8,(byte)0,SystemPix.shit0);}
		if (4<(byte)M_shit.GetValue()) {addArray((byte)0,(byte)8,SystemPix.shit0);}
		if (5<(byte)M_shit.GetValue()) {addArray((byte)0,(byte)0,SystemPix.shit0);}
		if (6<(byte)M_shit.GetValue()) {addArray((byte)-8,(byte)8,SystemPix.shit0);}
		if (7<(byte)M_shit.GetValue()) {addArray((byte)-8,(byte)0,SystemPix.shit0);}
    }   
  
    public void shitMotion1()
    {
		if (0<(byte)M_shit.GetValue()) {addArray((byte)16,(byte)8,SystemPix.shit1);} // x,y
		if (1<(byte)M_shit.GetValue()) {addArray((byte)16,(byte)0,SystemPix.shit1);}
		if (2<(byte)M_shit.GetValue()) {addArray((byte)8,(byte)8,SystemPix.shit1);}
		if (3<(byte)M_shit.GetValue()) {addArray((byte)8,(byte)0,SystemPix.shit1);}
		if (4<(byte)M_shit.GetValue()) {addArray((byte)0,(byte)8,SystemPix.shit1);}
		if (5<(byte)M_shit.GetValue()) {addArray((byte)0,(byte)0,SystemPix.shit1);}
		if (6<(byte)M_shit.GetValue()) {addArray((byte)-8,(byte)8,SystemPix.shit1);}
		if (7<(byte)M_shit.GetValue()) {addArray((byte)-8,(byte)0,SystemPix.shit1);}
    }   
    
    /**
     * Starts a new frame from args, read as pairs with pm added to the second value of each pair.
     * For mirrored motions that value becomes 15-(v-pm): with v=3 and pm=2 it is 5 normally and 14
     * mirrored. args must have even length. A type other than 0 to 3 leaves past empty.
     */
    public static void enterArray(byte pm, byte... args)
    {
		past.clear();
		for(short i=0; i<args.length; i+=2)
		{
			// motions listed per type are drawn mirrored
			if(0==M_Type.GetValue() || 1==M_Type.GetValue())
				if(3!=motion && 4!=motion && 8!=motion && 12!=motion && 14!=motion && 15!=motion && 16!=motion && 17!=motion && 18!=motion  && 19!=motion && 22!=motion && 23!=motion && 25!=motion && 26!=motion && 27!=motion && 28!=motion && 29!=motion && 100!=motion)
				{
					past.add(i,args[i]);
					past.add(i+1,(byte) (args[i+1]+pm));
				}
				else
				// mirror
				{
					past.add(i,args[i]);
					past.add(i+1,(byte) (15-(args[i+1]+pm*-1)));
				}
			else if (2==M_Type.GetValue())
				if(4!=motion && 5!=motion && 6!=motion && 7!=motion && 8!=motion && 9!=motion && 13!=motion && 14!=motion && 15!=motion && 16!=motion && 17!=motion && 23!=motion && 24!=motion && 25!=motion && 26!=motion && 34!=motion && 35!=motion && 40!=motion && 41!=motion && 42!=motion && 45!=motion && 46!=motion && 47!=motion && 100!=motion)
				{
					past.add(i,args[i]);
					past.add(i+1,(byte) (args[i+1]+pm));
				}
				else
				// mirror
				{
					past.add(i,args[i]);
					past.add(i+1,(byte) (15-(args[i+1]+pm*-1)));
				}
			else if (3==M_Type.GetValue())
				if(5!=motion && 6!=motion && 7!=motion && 8!=motion && 10!=motion && 12!=motion && 13!=motion && 14!=motion && 15!=motion && 16!=motion && 20!=motion && 21!=motion && 22!=motion && 23!=motion && 24!=motion && 28!=motion && 30!=motion && 32!=motion && 100!=motion)
				{
					past.add(i,args[i]);
					past.add(i+1,(byte) (args[i+1]+pm));
				}
				else
				// mirror
				{
					past.add(i,args[i]);
					past.add(i+1,(byte) (15-(args[i+1]+pm*-1)));
				}
		}
    }

    /**
     * Adds y to the first value of each pair and x to the second. Because it uses add(i, ...), the
     * new pairs go in front of what past already holds: with past [a,b] and args [p,q], the result
     * is [p+y,q+x,a,b].
     */
    public static void addArray(byte x, byte y, byte... args)
    {
    	if(!doingBattle)
	    {
			for(short i=0; i<args.length; i+=2)
			{
				past.add(i,(byte)(args[i]+y));
				past.add(i+1,(byte) (args[i+1]+x));
			}
	    }
	    else
	    // in battle
	    {
			for(short i=0; i<args.length; i+=2)
			{
				// In battle, motion 100 mirrors the second value the same way enterArray does.
				if(100==motion)
				{
					past.add(i,(byte)(args[i]+y));
					past.add(i+1,(byte) (15-(args[i+1]+x*-1))); // mirrored
					continue;
				}
				past.add(i,(byte)(args[i]+y));
				past.add(i+1,(byte) (args[i+1]+x));
			}
	    }
    }
    
    public void pause(long delay)
	{
		if(!threadCancel)
		{
			// The wait rounds up to whole 100 ms steps, so a delay of 250 sleeps three times (300
			// ms). A cancel is noticed within one step.
			for(int i=0; i<delay; i+=100) // delay 설정시 각 딜레이 값은 100으로 나누어 떨어지도록 설정할 것.. 기본 0.1초임
			{
				if(threadCancel) break;
				else {
		            try {
		                Thread.sleep(100);
		            } catch (InterruptedException e) {}
				}
			}
		}
		// The flag is cleared even when it was not used. A cancel raised while no pause is running
		// makes the next pause return at once.
		threadCancel = false; // reset so the next pause works
	}
    
    @Override
    public void onDestroy()
    {	
    	// Starts the service again as it is destroyed, so it keeps running.
    	startService(new Intent(this, DigimonService.class));
        super.onDestroy();
    }
    
    @Override 
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    
    public void notice(long sub)
    {
		// Shows the notice only when the top task's activity is not DigimonActivity. It needs am
		// to be set.
		if (!((ActivityManager.RunningTaskInfo) am.getRunningTasks(1).get(0)).topActivity.getClassName().equals("almevio.Digimon.Digifes.DigimonActivity"))
		{
			int icon = R.drawable.icon; // 아이콘 이미지
			CharSequence tickerText = getResources().getString(R.string.alarmTicker); // 상태바에 표시될 글
			Context context = getApplicationContext();
			CharSequence contentTitle = getResources().getString(R.string.app_name); // 상태바 드래그시 나오는 창 타이틀
			CharSequence contentText = getResources().getString(R.string.alarmText); // 상태바 드래그시 나오는 창 내용
			Intent notificaIntent = new Intent(this, DigimonActivity.class);
			PendingIntent contentIntent = 	PendingIntent.getActivity(this, 0, notificaIntent, 0);	
			// The timestamp is shifted back by sub milliseconds.
			Notification notification = new Notification(icon, tickerText,System.currentTimeMillis()-sub); // 이부분 time setting
			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mgr = (NotificationManager)getSystemService(ns);
			// A fixed id of 1 makes each notice replace the previous one.
			mgr.notify(1, notification);
		}
    }

    /**
     * Sums the numeric save entries, with chars counted by their code value. Index 4, the booleans
     * and everything from 44 on are left out. Each cast must match the stored type, or a
     * ClassCastException is thrown.
     */
    public long getTmpSum(ArrayList anylist) // integrity
 	{
		long tmp = 0;
		tmp = tmp + (Byte)anylist.get(0);
		tmp = tmp + (Integer)anylist.get(1);
		tmp = tmp + (Short)anylist.get(2);
		tmp = tmp + (Byte)anylist.get(3);
		tmp = tmp + (Byte)anylist.get(5);
		tmp = tmp + (Integer)anylist.get(6);
		tmp = tmp + (Byte)anylist.get(7);
		tmp = tmp + (Byte)anylist.get(8);
		tmp = tmp + (Byte)anylist.get(9);
		try{
			tmp = tmp + (Short)anylist.get(10);
		} catch (Exception e) {
			tmp = tmp + (Byte)anylist.get(10); // stored as Byte instead of Short
		}
		tmp = tmp + (Byte)anylist.get(11);
		tmp = tmp + (Short)anylist.get(12);
		tmp = tmp + (Short)anylist.get(13);
		tmp = tmp + (Long)anylist.get(14);
		tmp = tmp + (Character)anylist.get(15);
		tmp = tmp + (Character)anylist.get(16);
		tmp = tmp + (Character)anylist.get(17);
		tmp = tmp + (Character)anylist.get(18);
		tmp = tmp + (Character)anylist.get(19);
		tmp = tmp + (Short)anylist.get(27);
		tmp = tmp + (Short)anylist.get(28);
		tmp = tmp + (Byte)anylist.get(29);
		tmp = tmp + (Short)anylist.get(32);
		tmp = tmp + (Short)anylist.get(33);
		tmp = tmp + (Byte)anylist.get(37);
		tmp = tmp + (Byte)anylist.get(38);
		tmp = tmp + (Short)anylist.get(43);
		return tmp;
 	}
    
    public void loadObject(Object obj)
    {
	    ArrayList anylist = (ArrayList)obj;
	    // The Long at index 55 must be a multiple of 929. Any other value sends the load to the
	    // reset branch.
	    if(0==(Long)anylist.get(55)%929)
	    {
		    byte bt;
		    int it;
		    short st;
		    long lg;
		    char ct;
			bt = (Byte)anylist.get(0); D_stage = bt;
			it = (Integer)anylist.get(1); M_life.SetValue(it);
			st = (Short)anylist.get(2); M_number.SetValue(st);
			D_penalty = (Byte) anylist.get(3);
			D_penaltySleep = (Byte) anylist.get(4);
			bt = (Byte)anylist.get(5); M_year.SetValue(bt);
			D_yearCount = (Integer)anylist.get(6);
			bt = (Byte)anylist.get(7); M_giga.SetValue(bt);
			bt = (Byte)anylist.get(8); M_hungry.SetValue(bt);
			bt = (Byte)anylist.get(9); M_strength.SetValue(bt);
			// Index 10 may hold a Short or a Byte, and both are accepted.
			try{
				st = (Short)anylist.get(10); M_dp.SetValue(st);
			} catch (Exception e) {
				byte bt1 = (Byte)anylist.get(10); M_dp.SetValue(bt1); // stored as Byte instead of Short
			}
			D_eat = (Byte)anylist.get(11);
			st = (Short)anylist.get(12); M_battleWin.SetValue(st);
			st = (Short)anylist.get(13); M_battleTotal.SetValue(st);
			lg = (Long)anylist.get(14); M_tranning0.SetValue(lg);
			ct = (Character)anylist.get(15); M_tranning1.SetValue(ct);
			ct = (Character)anylist.get(16); M_tranning2.SetValue(ct);
			ct = (Character)anylist.get(17); M_tranning3.SetValue(ct);
			ct = (Character)anylist.get(18); M_tranning4.SetValue(ct);
			ct = (Character)anylist.get(19); M_tranning5.SetValue(ct);
			D_disease = (Boolean) anylist.get(20);
			D_kega = (Boolean) anylist.get(21);
			D_sleep = (Boolean) anylist.get(22);
			D_alarmHungry = (Boolean) anylist.get(23);
			D_alarmStrength = (Boolean) anylist.get(24);
			D_alarmSleep = (Boolean) anylist.get(25);
			D_evolution = (Boolean) anylist.get(26);
			D_hungryCount = (Short)anylist.get(27);
			D_strengthCount = (Short)anylist.get(28);
			bt = (Byte)anylist.get(29); M_shit.SetValue(bt);
			D_light = (Boolean) anylist.get(30);
			D_drool = (Boolean) anylist.get(31);
			D_sleepDp = (Short)anylist.get(32);
			D_droolCount = (Short)anylist.get(33);
			D_lateSleep = (Byte)anylist.get(34);
			D_death = (Boolean) anylist.get(35);
			D_deathCount = (Byte)anylist.get(36);
			D_digitama = (Byte)anylist.get(37);
			D_tranningCount = (Byte)anylist.get(38);
			D_pendulum = (Boolean) anylist.get(39);
			D_cantEvo = (Boolean) anylist.get(40);
			ps = (Boolean) anylist.get(41);
			realps = (Boolean) anylist.get(42);
			st = (Short)anylist.get(43); M_money.SetValue(st);
			set1 = (Byte)anylist.get(44);
			set2 = (String) anylist.get(45);
			pastEvo = (HashMap)anylist.get(46);
			r1 = (Integer)anylist.get(47);
			r2 = (Integer)anylist.get(48);
			g1 = (Integer)anylist.get(49);
			g2 = (Integer)anylist.get(50);
			b1 = (Integer)anylist.get(51);
			b2 = (Integer)anylist.get(52);
			themeDigivice = (Integer)anylist.get(53);
			themeSheet = (Integer)anylist.get(54);
			// Runs after D_stage and D_death are read. A living pet at stage 1 to 99 with zero
			// life is brought back to 1.
			if(0==M_life.GetValue() && 0<D_stage && 100>D_stage && !D_death)
				M_life.SetValue(1);
			// Stage 0 loads an egg, stage 100 only zeroes move0[0], and any other stage loads a
			// Digimon.
			if (D_stage==0)
				setEgg((short) M_number.GetValue());
			else if (100!=D_stage)
				setDigimon((short) M_number.GetValue());
		       	else if (100==D_stage)
			       	move0[0] = 0;
			// A stored set1 of 0 is raised to 1.
			if(set1==0)
				set1++;
	    }
	    else
	    {
		    // save data failed the integrity check: reset and save again
		    hd();
		    reset();
		    // Money is zeroed, then both save slots are written again.
		    M_money.SetValue(0);
			saveOrload("system",true);
			saveOrload("backup",true);
	    }   
    }
    
}
