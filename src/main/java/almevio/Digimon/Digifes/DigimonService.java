/*
 * Runs a virtual pet as a sticky Android service whose state lives in static fields shared with
 * other classes. onStartCommand posts a setup step that creates the MemCheck counters and the list
 * of playable form numbers, loads the saves and then blocks in mainRun. mainRun's one-second loop
 * ages the pet and drives hunger, strength, droppings, sleep, death and evolution, while a second
 * thread draws a frame about every half second through stage_0 or stage_1. Frames are flat (row,
 * column) byte pairs in the static list past, built by enterArray and addArray from sprites that
 * loadDigimonInfo decrypts from assets. Evolution, battle and jogress sequences are chosen from
 * numeric form ids and coordinate with other code through flags such as available, evo,
 * doingBattle, act and threadCancel. Saves are object lists with a checksum multiplied by
 * primeKey, kept in a main file, a backup, an external copy and a separate ETC file.
 */
package almevio.Digimon.Digifes;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;

import io.netty.channel.EventLoopGroup;
import java.util.ArrayList;
import java.util.HashMap;
import android.os.Build;
import android.widget.Toast;
import android.os.SystemClock;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.IBinder;
import android.os.Environment;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.Random;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import java.util.List;
import javax.crypto.spec.SecretKeySpec;


// Holds the shared static state and intent constants, plus the background loops that drive
// the pet's timers, hunger, strength, sleep and stage changes.


public class DigimonService extends Service {
	
	/**
	 * The public action strings repeat, as literals, the actions of the prebuilt intents below, so
	 * a change to one string must be made in both places; the refusal action has no prebuilt
	 * intent in this class.
	 */
	public static final String DIGIMON_RESET = "almevio.Digimon.Digifes.Reset";
	public static final String DIGIMON_ALARM0 = "almevio.Digimon.Digifes.Alarm0";
	public static final String DIGIMON_ALARM1 = "almevio.Digimon.Digifes.Alarm1";
	public static final String DIGIMON_SHIT = "almevio.Digimon.Digifes.Shit";
	public static final String DIGIMON_SHITCLEAN = "almevio.Digimon.Digifes.ShitClean";
	public static final String DIGIMON_BORN = "almevio.Digimon.Digifes.Born";
	public static final String DIGIMON_EVOLUTION = "almevio.Digimon.Digifes.Evolution";
	public static final String DIGIMON_REFUSAL = "almevio.Digimon.Digifes.Refusal";
	public static final String DIGIMON_DYING = "almevio.Digimon.Digifes.Dying";
	public static final String DIGIMON_DEATH = "almevio.Digimon.Digifes.Death";
	public static final String DIGIMON_HAPPY = "almevio.Digimon.Digifes.Happy";
	public static final String DIGIMON_ANGRY = "almevio.Digimon.Digifes.Angry";
	public static final String DIGIMON_BATTLER = "almevio.Digimon.Digifes.BattleR";
	public static final String DIGIMON_BATTLEO = "almevio.Digimon.Digifes.BattleO";
	public static final String DIGIMON_ATTACK0 = "almevio.Digimon.Digifes.Attack0";
	public static final String DIGIMON_ATTACK1 = "almevio.Digimon.Digifes.Attack1";
	public static final String DIGIMON_HIT0 = "almevio.Digimon.Digifes.Hit0";
	public static final String DIGIMON_HIT1 = "almevio.Digimon.Digifes.Hit1";
	public static final String DIGIMON_JOGRES = "almevio.Digimon.Digifes.Jogres";
	/**
	 * Each broadcast intent is built once and reused by every sendBroadcast call in this class;
	 * they carry only an action and no extras, so one event is told from another solely by its
	 * action string.
	 */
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
	static final long DELAY_TIME = 500L;
	static EventLoopGroup group;
	public static boolean reRun;

	/**
	 * Theme colour components, written to the save list at indexes 47 to 52 and read back by
	 * loadObject in the same order; changing the order in one method without the other shifts
	 * every later entry.
	 */
	public static int b1;
	public static int b2;
	public static int r1;
	public static int r2;
	public static int g1;
	public static int g2;
	public static byte select_menu;	
	private Handler handler;
	/**
	 * Set once by the setup thread before any sprite is loaded; the static loadDigimonInfo opens
	 * every form file through it, so no form can be loaded before setup has run.
	 */
	static AssetManager asset;
	public static volatile boolean running2;

	/**
	 * While net is true the idle countdown thread and both loops started by mainRun wait in short
	 * sleeps, so no time passes for the pet and no frame is drawn.
	 */
	public static boolean net;
	public static String tamerName;
	public static byte themeNumber;

	public static int themeSheet;
	public static int themeDigivice;
	/**
	 * Outcome codes for the rounds of one battle, one code per round; the drawing loop starts
	 * battle whenever the list is non-empty, and battle clears it at the end, so each list is
	 * played once.
	 */
	public static ArrayList<Byte> result = new ArrayList<Byte>();


	/**
	 * M_JogInfo holds -1 after setup, whatever loadAll() read.
	 */
	// M_battleTotal 싸움 갯수, M_battleWin 이긴 싸움, M_giga 메가화 지수, M_hungry 배고픔지표,
	// M_money 돈, M_number 디지몬 번호, M_strength 체력지표, M_shit 똥 갯수,
	// M_JogInfo 주인공 정보, M_BATTLE 전투비트, M_JOGRES 주인공 진화할수 있는 앞으로의 결과,
	// M_EVOTIME 진화중 시간 remain, M_MaxDP 최대디지포스
	public static MemCheck M_click, M_battleTotal, M_battleWin, M_year,
			M_Type, M_number, M_life,
			M_shit, M_money, M_strength, M_tranning0, M_tranning1,
			M_tranning2, M_tranning3, M_tranning4, M_tranning5,
			M_JOGRES, M_JogInfo, M_EVOTIME, M_dp, M_hungry,
			M_MaxDP, M_BATTLE, M_giga;
	
	/**
	 * 0 is the egg, drawn by stage_0; 100 is a dead pet; any other value is a living form drawn by
	 * stage_1. mainRun gives stage 1 a fixed one-hour life and its own dropping interval.
	 */
	public static byte D_stage, D_digitama;
	/**
	 * Seconds left before a sleeping pet's DP is refilled to M_MaxDP; mainRun counts it down only
	 * while D_sleep, and both the refill and a new sleep alarm set it back to 28800.
	 */
	public static short D_sleepDp = 28800/*8hour*/;
	/**
	 * Seconds until the next hunger or strength drop; mainRun subtracts each tick's length and,
	 * once one falls below 1, lowers the stat and adds callCycle (twice callCycle for strength)
	 * until the counter is non-negative again.
	 */
	public static short D_hungryCount, D_strengthCount;
	/**
	 * Saved at index 11 and restored by loadObject; nothing else in this class reads it.
	 */
	public static byte D_eat;
	/**
	 * Seconds toward the next year of age; when it passes 86400, M_year gains one and 86400 is
	 * taken off, keeping the remainder.
	 */
	public static int D_yearCount;
	/**
	 * Training sessions in the current form; evolution picks a first-stage branch by more than 5
	 * or more than 2, and champEvo takes its high pair above 24. setDefault and reset zero it.
	 */
	public static byte D_tranningCount;
	/**
	 * D_lateSleep is how many hours past 8 the wake-up boundary moves, copied from D_penaltySleep
	 * and capped at 6; D_penalty counts care mistakes and drives every penalty threshold in the
	 * evolution helpers; D_penaltySleep counts late nights and drops by one on a punctual wake-up.
	 */
	public static byte D_lateSleep = 1, D_penalty, D_penaltySleep;
	/**
	 * D_sleepTime is the bedtime hour from the form database; D_maxMotion is the last walk frame
	 * index, 32 or 47 by type, and 1 after reset so an egg alternates two frames.
	 */
	public static byte D_sleepTime, D_maxMotion;
	/**
	 * Seconds of the nap countdown used while D_drool is set; the sleep alarm fires once it goes
	 * negative, and every new sleep alarm refills it to 600.
	 */
	public static short D_droolCount = 600/*10min*/;
	/**
	 * D_alarmDisease and D_alarmKega are requests raised by the timers; the drawing loop turns
	 * them into D_disease and D_kega only after drawing a frame, so the sickness shows from the
	 * following frame.
	 */
	public static boolean D_evolution, D_death, D_disease, D_alarmDisease, D_alarmKega, D_sleep, D_kega;
	public static boolean D_alarmSleep, D_alarmSleep2, D_pendulum, D_alarmHungry, D_alarmHungry2, D_drool;
	public static boolean D_alarmStrength, D_alarmStrength2, D_light, D_cantEvo;
	/**
	 * Death points; once above 15, mainRun either kills the pet at once or hands the dying
	 * sequence to stage_1. advanceEvo and ultEvo set it to exactly 15, one point short of that
	 * limit.
	 */
	public static byte D_deathCount;
	
	
	public static final String words = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	/**
	 * processing must be false for setup to enter the logo.
	 */
	//수치를 MemCheck클래스에 할당하도록 한다.
	static boolean processing;
	/**
	 * shitting is raised by mainRun when the dropping timer passes its interval and cleared by
	 * stage_1 once the dropping is added; goSave and goLoad are one-shot requests consumed by the
	 * main loop; eatcheck ends a running hunger alarm; enter holds the drawing loop and the wait
	 * at the start of evolution.
	 */
	static boolean start, goSave, goLoad, enter, shitting, cleaning, eatcheck;
	/**
	 * The drawing loop draws a frame and advances motion only while this is 0; the idle countdown
	 * puts it back to 0.
	 */
	static byte process_stage;
	/**
	 * minGiga and maxGiga come from the form database; dropping and battle code never lower M_giga
	 * below minGiga, and setDigimon raises it to minGiga when it is lower.
	 */
	static byte maxGiga, minGiga, megahit;
	/**
	 * Seconds per hunger step of the current form, copied from the database by setDigimon;
	 * strength steps take twice as long.
	 */
	static short callCycle;
	static final short MAX_DIGIMON = 751;
	/**
	 * This flag is read by the wait loop in evolution. Once it is true, it releases a waiting
	 * caller even while enter is still set.
	 */
	// doingBattle: in battle, addArray mirrors motion 100
	public static volatile boolean act, dm, running, tranning, bar, enter3, doingBattle, superThread, cancel;
	/**
	 * evoPass makes evolution2 change form without animation; mainRun sets it when the life
	 * threshold was overshot by more than 5 seconds. deathXmon is raised by one battle outcome.
	 * noSound stops the evolution sound thread.
	 */
	public static boolean enterLight, evoPass, noSound, deathXmon;
	public static boolean enter2;
	/**
	 * True while evolution2 runs; the drawing loop waits while it is set, so the evolution
	 * animation alone writes to past.
	 */
	public static boolean evo;
	/**
	 * lucemon and impmon, when set, send rookieEvo down fixed branches instead of the penalty
	 * choice; battle keeps them only after a win at stage 2 and clears them otherwise. powerSave
	 * is saved at index 41.
	 */
	public static boolean powerSave, impmon, lucemon;
	/**
	 * Set by jogEvo for the length of a jogress evolution; the main loop waits while it is set,
	 * and setDefault then starts DP at 0 and gives a smaller training bonus at stages 5 and 6.
	 */
	public static boolean enterJogress;
	public static boolean realps;
	/**
	 * When set, the drawing loop skips one 500 ms wait and clears it.
	 */
	public static boolean shitCancel;

	// 대기1
	// 일부 데이터는 공유됨
	public static byte[] move0 = {64,4,0};
	// 대기2
	public static byte move1[];
	/**
	 * Sprite data for the current form as flat byte lists read in pairs by enterArray and
	 * addArray, first value a row and second a column; setDigimon and setEgg swap in arrays from
	 * the form database, and battle swaps some of them temporarily.
	 */
	public static byte move2[];
	public static byte happy[];
	public static byte angry[];
	public static byte attack[];
	public static byte bu[];
	// 잠자기1
	public static byte sleep0[];
	// 잠자기2
	public static byte sleep1[];
	public static byte weapon[];
	public static byte disease0[];
	public static byte disease1[];
	public static byte[] cry;
	/**
	 * selection is set to -1 only when setup enters the logo.
	 */
	public static byte selection;
	
	/**
	 * Seconds by which M_life passed its threshold when D_evolution was raised; evolution and
	 * setDefault start the next form's life at lifeTemp + 1, so a long gap is carried into the new
	 * form. Example: life 3700 at stage 1 gives lifeTemp 100 and a new life of 101.
	 */
	public static long lifeTemp;
	/**
	 * sleepTemp2 is the 300-second nap budget of a stage-1 pet, counted down while it sleeps;
	 * select is the form number used for DM battle sprites and as the digiMemories key.
	 */
	public static short sleepTemp2 = 5*60,select = 0;
	/**
	 * At stage 1, sleepTemp and diseaseTemp accumulate seconds toward 2400 and 1850; otherwise
	 * sleepTemp, hungryTemp and strengthTemp hold the length of the tick in which an alarm arose,
	 * which back-dates its notice and shortens its grace period. other is the opponent number for
	 * battle sprites.
	 */
	public static short sleepTemp, hungryTemp, other, strengthTemp, diseaseTemp;
	/**
	 * Seconds accumulated toward the next dropping while awake and out of battle; it is not in the
	 * main save list but in the separate ETC file written after each save.
	 */
	public static int shitTimer;
	/**
	 * Values 100 to 125 run the death-screen cycle, and 100 also selects mirrored drawing in
	 * enterArray and, during battles, in addArray.
	 */
	public static byte motion; // sprite moving number. digimon motion use with move0
	public static boolean checkReg;
	
	/**
	 * Idle seconds left before the countdown thread forces the screen back; it is decremented once
	 * per unfrozen second and set to 0 by reset.
	 */
	public static int countDown;

	 /**
	  * Used only by notice, to find the activity on top of the current task.
	  */
	 protected ActivityManager am;

	/**
	 * Elapsed-realtime mark taken at the start of every main tick; each (elapsedRealtime -
	 * currentTime)/1000 in that tick is the tick's real length in whole seconds, normally 1 and
	 * larger after a stall, which is how the timers catch up.
	 */
	private long currentTime;
	/**
	 * Best training value per form number, plus a countDown time used by DM battles; stored in the
	 * dm file with its own checksum and emptied by checkSumError when that checksum fails.
	 */
	public static HashMap<Short,DigiMemories> digiMemories = new HashMap<Short,DigiMemories>();

	/**
	 * pause and stage_1's sleep wait read it; pause also clears it on exit, so one set cuts short
	 * only one wait.
	 */
	public static boolean threadCancel; // 스레드 sleep을 빠르게 빠져나가기위해

	/**
	 * Built once by the setup thread and only read afterwards, by saveOrload.
	 */
	static ArrayList<Short> alPlayableList; //플레이 가능한 케릭터 리스트
	
	/**
	 * False while an animation or event sequence owns the screen; evolution2's sound thread keeps
	 * broadcasting until it is true again, and reset sets it true.
	 */
	static boolean available;

	/**
	 * Seconds since the last scheduled save; a short is wide enough because it is reset once past
	 * 3600.
	 */
	private short saveCount;
	static final boolean SSL = System.getProperty("ssl") != null;

	/**
	 * Seconds since the last backup; reset once past 7200, which happens at the second hourly
	 * save.
	 */
	private short backUpCount;

	/**
	 * Grace seconds left for the hunger, strength and sleep alarms, started by hungryStrengthSleep
	 * at 600, 600 and 1800 minus the seconds already late.
	 */
	short countDownH;
	short countDownS;
	short countDownSl;

	/**
	 * onStartCommand posts the setup step only while this is null, so later start commands do not
	 * run setup again.
	 */
	private Thread startThread;

	static final int port = 27266;

	/**
	 * Checksums are stored multiplied by this number and accepted on load only when divisible by
	 * it; it also seeds the asset key in loadDigimonInfo.
	 */
	static final int primeKey = 929;
	/**
	 * Maps a stage number to the form held at that stage; setDigimon writes it on every form
	 * change, index 0 holds the egg, and evolution reads indexes 0, 3 and 4 to choose branches.
	 * Saved at index 46.
	 */
	public static HashMap<Byte,Short> pastEvo = new HashMap<Byte,Short>();// 경험한 진화 과정
	/**
	 * The current frame as a flat list of (row, column) byte pairs; enterArray replaces it,
	 * addArray inserts pairs ahead of the existing ones, and several animations edit it in place.
	 */
	public static ArrayList<Byte> past = new ArrayList<Byte>();

	// 모든 디지몬의 체크섬 목록
	static ArrayList<Long> allCheck;

    // Starts the background thread that sets up the game data and then enters the main loop;
    // on "eng" builds only a warning toast is shown.
    private final Runnable refresher = new Runnable() {
        // Runs on the main thread 100 ms after the first start command.
        public void run() {

            // A build whose Build.TYPE is "eng" never creates the setup thread: nothing is loaded,
            // mainRun never runs and only the warning toast appears.
            if (Build.TYPE.equals("eng")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.noCheat), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                startThread = new Thread() {
                    @Override
                    public void run() {
                        // running stays true for the life of the main loop, so a second run of
                        // this thread would skip creating the counters and threads again.
                        if(!running) {
                            running = true;
                            if (asset == null) asset = getAssets();
                            // notice later reads the top task through this manager.
                            am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                            // Starts the idle countdown thread and returns at once.
                            countDown();
                            // Every counter is created before loadAll because loadObject and reset
                            // call SetValue on these objects rather than creating new ones; a
                            // static method that touches them before this point would throw
                            // NullPointerException.
                            M_year = new MemCheck(0);
                            M_giga = new MemCheck(0);
                            M_hungry = new MemCheck(0);
                            M_strength = new MemCheck(0);
                            M_dp = new MemCheck(0);
                            M_battleWin = new MemCheck(0);
                            M_battleTotal = new MemCheck(0);
                            M_tranning0 = new MemCheck(0);
                            M_tranning1 = new MemCheck(0);
                            M_tranning2 = new MemCheck(0);
                            M_tranning3 = new MemCheck(0);
                            M_tranning4 = new MemCheck(0);
                            M_tranning5 = new MemCheck(0);
                            M_shit = new MemCheck(0);
                            M_money = new MemCheck(0);
                            M_number = new MemCheck(0);
                            M_life = new MemCheck(0);
                            M_click = new MemCheck(0);
                            // -1 is the value the drawing loop treats as no pending jogress.
                            M_JogInfo = new MemCheck(-1);
                            M_Type = new MemCheck(0);
                            M_MaxDP = new MemCheck(0);
                            M_BATTLE = new MemCheck(0);
                            M_JOGRES = new MemCheck(0);
                            M_EVOTIME = new MemCheck(0);

                            // Form numbers a save may hold; saveOrload wipes the pet and zeroes
                            // money before writing when M_number is missing from this list.
                            alPlayableList = new ArrayList<>();
                            alPlayableList.add((short) 5);
                            alPlayableList.add((short) 6);
                            alPlayableList.add((short) 7);
                            alPlayableList.add((short) 8);
                            alPlayableList.add((short) 10);
                            alPlayableList.add((short) 11);
                            alPlayableList.add((short) 12);
                            alPlayableList.add((short) 13);
                            alPlayableList.add((short) 14);
                            alPlayableList.add((short) 15);
                            alPlayableList.add((short) 17);
                            alPlayableList.add((short) 18);
                            alPlayableList.add((short) 20);
                            alPlayableList.add((short) 21);
                            alPlayableList.add((short) 22);
                            alPlayableList.add((short) 23);
                            alPlayableList.add((short) 24);
                            alPlayableList.add((short) 25);
                            alPlayableList.add((short) 34);
                            alPlayableList.add((short) 41);
                            alPlayableList.add((short) 42);
                            alPlayableList.add((short) 47);
                            alPlayableList.add((short) 56);
                            alPlayableList.add((short) 58);
                            alPlayableList.add((short) 62);
                            alPlayableList.add((short) 64);
                            alPlayableList.add((short) 65);
                            alPlayableList.add((short) 66);
                            alPlayableList.add((short) 67);
                            alPlayableList.add((short) 68);
                            alPlayableList.add((short) 69);
                            alPlayableList.add((short) 70);
                            alPlayableList.add((short) 71);
                            alPlayableList.add((short) 72);
                            alPlayableList.add((short) 74);
                            alPlayableList.add((short) 77);
                            alPlayableList.add((short) 80);
                            alPlayableList.add((short) 82);
                            alPlayableList.add((short) 83);
                            alPlayableList.add((short) 84);
                            alPlayableList.add((short) 86);
                            alPlayableList.add((short) 87);
                            alPlayableList.add((short) 88);
                            alPlayableList.add((short) 90);
                            alPlayableList.add((short) 91);
                            alPlayableList.add((short) 92);
                            alPlayableList.add((short) 93);
                            alPlayableList.add((short) 94);
                            alPlayableList.add((short) 95);
                            alPlayableList.add((short) 96);
                            alPlayableList.add((short) 97);
                            alPlayableList.add((short) 98);
                            alPlayableList.add((short) 99);
                            alPlayableList.add((short) 100);
                            alPlayableList.add((short) 101);
                            alPlayableList.add((short) 102);
                            alPlayableList.add((short) 103);
                            alPlayableList.add((short) 104);
                            alPlayableList.add((short) 105);
                            alPlayableList.add((short) 106);
                            alPlayableList.add((short) 107);
                            alPlayableList.add((short) 108);
                            alPlayableList.add((short) 109);
                            alPlayableList.add((short) 110);
                            alPlayableList.add((short) 111);
                            alPlayableList.add((short) 112);
                            alPlayableList.add((short) 113);
                            alPlayableList.add((short) 114);
                            alPlayableList.add((short) 115);
                            alPlayableList.add((short) 116);
                            alPlayableList.add((short) 117);
                            alPlayableList.add((short) 118);
                            alPlayableList.add((short) 119);
                            alPlayableList.add((short) 120);
                            alPlayableList.add((short) 121);
                            alPlayableList.add((short) 122);
                            alPlayableList.add((short) 123);
                            alPlayableList.add((short) 124);
                            alPlayableList.add((short) 125);
                            alPlayableList.add((short) 126);
                            alPlayableList.add((short) 127);
                            alPlayableList.add((short) 128);
                            alPlayableList.add((short) 129);
                            alPlayableList.add((short) 130);
                            alPlayableList.add((short) 131);
                            alPlayableList.add((short) 132);
                            alPlayableList.add((short) 133);
                            alPlayableList.add((short) 134);
                            alPlayableList.add((short) 135);
                            alPlayableList.add((short) 136);
                            alPlayableList.add((short) 137);
                            alPlayableList.add((short) 139);
                            alPlayableList.add((short) 142);
                            alPlayableList.add((short) 143);
                            alPlayableList.add((short) 144);
                            alPlayableList.add((short) 150);
                            alPlayableList.add((short) 151);
                            alPlayableList.add((short) 152);
                            alPlayableList.add((short) 153);
                            alPlayableList.add((short) 154);
                            alPlayableList.add((short) 155);
                            alPlayableList.add((short) 156);
                            alPlayableList.add((short) 159);
                            alPlayableList.add((short) 161);
                            alPlayableList.add((short) 163);
                            alPlayableList.add((short) 164);
                            alPlayableList.add((short) 165);
                            alPlayableList.add((short) 166);
                            alPlayableList.add((short) 167);
                            alPlayableList.add((short) 168);
                            alPlayableList.add((short) 170);
                            alPlayableList.add((short) 172);
                            alPlayableList.add((short) 173);
                            alPlayableList.add((short) 175);
                            alPlayableList.add((short) 176);
                            alPlayableList.add((short) 177);
                            alPlayableList.add((short) 178);
                            alPlayableList.add((short) 179);
                            alPlayableList.add((short) 180);
                            alPlayableList.add((short) 181);
                            alPlayableList.add((short) 182);
                            alPlayableList.add((short) 183);
                            alPlayableList.add((short) 184);
                            alPlayableList.add((short) 185);
                            alPlayableList.add((short) 186);
                            alPlayableList.add((short) 188);
                            alPlayableList.add((short) 189);
                            alPlayableList.add((short) 190);
                            alPlayableList.add((short) 191);
                            alPlayableList.add((short) 192);
                            alPlayableList.add((short) 193);
                            alPlayableList.add((short) 194);
                            alPlayableList.add((short) 195);
                            alPlayableList.add((short) 196);
                            alPlayableList.add((short) 197);
                            alPlayableList.add((short) 198);
                            alPlayableList.add((short) 199);
                            alPlayableList.add((short) 200);
                            alPlayableList.add((short) 201);
                            alPlayableList.add((short) 202);
                            alPlayableList.add((short) 203);
                            alPlayableList.add((short) 204);
                            alPlayableList.add((short) 205);
                            alPlayableList.add((short) 206);
                            alPlayableList.add((short) 207);
                            alPlayableList.add((short) 208);
                            alPlayableList.add((short) 209);
                            alPlayableList.add((short) 212);
                            alPlayableList.add((short) 215);
                            alPlayableList.add((short) 217);
                            alPlayableList.add((short) 218);
                            alPlayableList.add((short) 219);
                            alPlayableList.add((short) 220);
                            alPlayableList.add((short) 221);
                            alPlayableList.add((short) 222);
                            alPlayableList.add((short) 223);
                            alPlayableList.add((short) 224);
                            alPlayableList.add((short) 226);
                            alPlayableList.add((short) 227);
                            alPlayableList.add((short) 228);
                            alPlayableList.add((short) 232);
                            alPlayableList.add((short) 233);
                            alPlayableList.add((short) 234);
                            alPlayableList.add((short) 235);
                            alPlayableList.add((short) 236);
                            alPlayableList.add((short) 237);
                            alPlayableList.add((short) 238);
                            alPlayableList.add((short) 242);
                            alPlayableList.add((short) 243);
                            alPlayableList.add((short) 244);
                            alPlayableList.add((short) 245);
                            alPlayableList.add((short) 251);
                            alPlayableList.add((short) 252);
                            alPlayableList.add((short) 253);
                            alPlayableList.add((short) 254);
                            alPlayableList.add((short) 255);
                            alPlayableList.add((short) 256);
                            alPlayableList.add((short) 257);
                            alPlayableList.add((short) 258);
                            alPlayableList.add((short) 259);
                            alPlayableList.add((short) 267);
                            alPlayableList.add((short) 268);
                            alPlayableList.add((short) 271);
                            alPlayableList.add((short) 276);
                            alPlayableList.add((short) 279);
                            alPlayableList.add((short) 282);
                            alPlayableList.add((short) 283);
                            alPlayableList.add((short) 284);
                            alPlayableList.add((short) 286);
                            alPlayableList.add((short) 287);
                            alPlayableList.add((short) 288);
                            alPlayableList.add((short) 292);
                            alPlayableList.add((short) 293);
                            alPlayableList.add((short) 294);
                            alPlayableList.add((short) 295);
                            alPlayableList.add((short) 296);
                            alPlayableList.add((short) 300);
                            alPlayableList.add((short) 301);
                            alPlayableList.add((short) 302);
                            alPlayableList.add((short) 303);
                            alPlayableList.add((short) 304);
                            alPlayableList.add((short) 305);
                            alPlayableList.add((short) 306);
                            alPlayableList.add((short) 307);
                            alPlayableList.add((short) 308);
                            alPlayableList.add((short) 309);
                            alPlayableList.add((short) 310);
                            alPlayableList.add((short) 311);
                            alPlayableList.add((short) 312);
                            alPlayableList.add((short) 313);
                            alPlayableList.add((short) 314);
                            alPlayableList.add((short) 316);
                            alPlayableList.add((short) 318);
                            alPlayableList.add((short) 319);
                            alPlayableList.add((short) 320);
                            alPlayableList.add((short) 321);
                            alPlayableList.add((short) 322);
                            alPlayableList.add((short) 323);
                            alPlayableList.add((short) 324);
                            alPlayableList.add((short) 325);
                            alPlayableList.add((short) 326);
                            alPlayableList.add((short) 327);
                            alPlayableList.add((short) 328);
                            alPlayableList.add((short) 329);
                            alPlayableList.add((short) 330);
                            alPlayableList.add((short) 331);
                            alPlayableList.add((short) 332);
                            alPlayableList.add((short) 333);
                            alPlayableList.add((short) 334);
                            alPlayableList.add((short) 335);
                            alPlayableList.add((short) 336);
                            alPlayableList.add((short) 337);
                            alPlayableList.add((short) 338);
                            alPlayableList.add((short) 339);
                            alPlayableList.add((short) 340);
                            alPlayableList.add((short) 341);
                            alPlayableList.add((short) 342);
                            alPlayableList.add((short) 343);
                            alPlayableList.add((short) 344);
                            alPlayableList.add((short) 345);
                            alPlayableList.add((short) 346);
                            alPlayableList.add((short) 347);
                            alPlayableList.add((short) 348);
                            alPlayableList.add((short) 349);
                            alPlayableList.add((short) 350);
                            alPlayableList.add((short) 351);
                            alPlayableList.add((short) 353);
                            alPlayableList.add((short) 354);
                            alPlayableList.add((short) 355);
                            alPlayableList.add((short) 356);
                            alPlayableList.add((short) 357);
                            alPlayableList.add((short) 358);
                            alPlayableList.add((short) 360);
                            alPlayableList.add((short) 361);
                            alPlayableList.add((short) 364);
                            alPlayableList.add((short) 365);
                            alPlayableList.add((short) 366);
                            alPlayableList.add((short) 367);
                            alPlayableList.add((short) 369);
                            alPlayableList.add((short) 370);
                            alPlayableList.add((short) 371);
                            alPlayableList.add((short) 372);
                            alPlayableList.add((short) 373);
                            alPlayableList.add((short) 374);
                            alPlayableList.add((short) 375);
                            alPlayableList.add((short) 376);
                            alPlayableList.add((short) 377);
                            alPlayableList.add((short) 378);
                            alPlayableList.add((short) 379);
                            alPlayableList.add((short) 380);
                            alPlayableList.add((short) 381);
                            alPlayableList.add((short) 382);
                            alPlayableList.add((short) 383);
                            alPlayableList.add((short) 384);
                            alPlayableList.add((short) 385);
                            alPlayableList.add((short) 386);
                            alPlayableList.add((short) 387);
                            alPlayableList.add((short) 388);
                            alPlayableList.add((short) 389);
                            alPlayableList.add((short) 390);
                            alPlayableList.add((short) 391);
                            alPlayableList.add((short) 392);
                            alPlayableList.add((short) 393);
                            alPlayableList.add((short) 394);
                            alPlayableList.add((short) 395);
                            alPlayableList.add((short) 396);
                            alPlayableList.add((short) 397);
                            alPlayableList.add((short) 399);
                            alPlayableList.add((short) 400);
                            alPlayableList.add((short) 401);
                            alPlayableList.add((short) 402);
                            alPlayableList.add((short) 403);
                            alPlayableList.add((short) 404);
                            alPlayableList.add((short) 405);
                            alPlayableList.add((short) 406);
                            alPlayableList.add((short) 409);
                            alPlayableList.add((short) 410);
                            alPlayableList.add((short) 411);
                            alPlayableList.add((short) 412);
                            alPlayableList.add((short) 414);
                            alPlayableList.add((short) 415);
                            alPlayableList.add((short) 416);
                            alPlayableList.add((short) 417);
                            alPlayableList.add((short) 418);
                            alPlayableList.add((short) 419);
                            alPlayableList.add((short) 420);
                            alPlayableList.add((short) 427);
                            alPlayableList.add((short) 434);
                            alPlayableList.add((short) 435);
                            alPlayableList.add((short) 438);
                            alPlayableList.add((short) 439);
                            alPlayableList.add((short) 464);
                            alPlayableList.add((short) 465);
                            alPlayableList.add((short) 466);
                            alPlayableList.add((short) 467);
                            alPlayableList.add((short) 468);
                            alPlayableList.add((short) 469);
                            alPlayableList.add((short) 470);
                            alPlayableList.add((short) 471);
                            alPlayableList.add((short) 472);
                            alPlayableList.add((short) 473);
                            alPlayableList.add((short) 476);
                            alPlayableList.add((short) 599);
                            alPlayableList.add((short) 654);
                            alPlayableList.add((short) 655);
                            alPlayableList.add((short) 658);
                            alPlayableList.add((short) 660);
                            alPlayableList.add((short) 661);
                            alPlayableList.add((short) 673);
                            alPlayableList.add((short) 675);
                            alPlayableList.add((short) 676);
                            alPlayableList.add((short) 679);
                            alPlayableList.add((short) 680);
                            alPlayableList.add((short) 681);
                            alPlayableList.add((short) 682);
                            alPlayableList.add((short) 683);
                            alPlayableList.add((short) 684);
                            alPlayableList.add((short) 685);
                            alPlayableList.add((short) 688);
                            alPlayableList.add((short) 689);
                            alPlayableList.add((short) 691);
                            alPlayableList.add((short) 692);
                            alPlayableList.add((short) 699);


                            alPlayableList.add((short) 701);
                            alPlayableList.add((short) 702);
                            alPlayableList.add((short) 703);
                            alPlayableList.add((short) 704);
                            alPlayableList.add((short) 705);
                            alPlayableList.add((short) 706);
                            alPlayableList.add((short) 707);
                            alPlayableList.add((short) 708);
                            alPlayableList.add((short) 709);
                            alPlayableList.add((short) 710);
                            alPlayableList.add((short) 711);
                            alPlayableList.add((short) 712);
                            alPlayableList.add((short) 713);
                            alPlayableList.add((short) 714);
                            alPlayableList.add((short) 715);
                            alPlayableList.add((short) 716);
                            alPlayableList.add((short) 717);
                            alPlayableList.add((short) 718);
                            alPlayableList.add((short) 719);
                            alPlayableList.add((short) 720);
                            alPlayableList.add((short) 721);
                            alPlayableList.add((short) 722);
                            alPlayableList.add((short) 725);
                            alPlayableList.add((short) 726);
                            alPlayableList.add((short) 727);
                            alPlayableList.add((short) 728);
                            alPlayableList.add((short) 729);
                            alPlayableList.add((short) 730);

                            alPlayableList.add((short) 731);
                            alPlayableList.add((short) 732);
                            alPlayableList.add((short) 733);
                            alPlayableList.add((short) 734);
                            alPlayableList.add((short) 735);
                            alPlayableList.add((short) 736);

                            // Loads the main save with its fallbacks and then the memory file;
                            // with no main save file the counters keep the values just set.
                            loadAll();
                            // Forced back to -1 after loading so the drawing loop does not start
                            // jogEvo on its first pass.
                            M_JogInfo.SetValue(-1);
                            available = true;
                            // The logo is entered only when nothing is processing, M_life reads 0
                            // and D_stage is 0. When any of these holds a loaded value, the state
                            // is left as loaded and selection is not touched.
                            if (!processing && M_life.GetValue() == 0 && D_stage == 0) {
                                enterArray((byte) 0, SystemPix2.logo);
                                selection = -1;
                            }
                            // Never returns while running is true: it starts the drawing thread
                            // and then runs the one-second loop on this thread.
                            mainRun();
                        }
                    }
                };
                if(!startThread.isAlive()) startThread.start();
            }
        }
    };

	@Override
	public void onCreate(){}

	/**
	 * Returns the app's files directory, or the fixed path only if getFilesDir throws; the system,
	 * backup, ETC and dm files all live there.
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
	 * Starts a thread that loops forever with two jobs: a clock check every 61 ticks and, once
	 * countDown unfrozen seconds have passed, forcing the screen state back and broadcasting
	 * reset.
	 */
	public void countDown(){
		Thread mon = new Thread(){
			@Override
			public void run() {
				// Ticks counted toward the clock check; the check runs when this reaches 61, and
				// counting restarts from 0.
				int speedHackCheck = 0;
				File speed = new File(getFilesDir().getPath()+"/check");
				FileOutputStream fos = null;
				while(true){
					if(60 < ++speedHackCheck){		// 시계 조작 검사
						speedHackCheck = 0;
						try {
							// Writing one byte makes the file system stamp the file with the
							// current wall-clock time.
							fos = new FileOutputStream(speed);
							fos.write(0);
						} catch (Exception e) {
						} finally {
							if(fos != null)	try { fos.close(); fos = null; } catch (Exception e) {}
						}
						
						// The wall clock is compared with the timestamp just written; a difference
						// above 50,000 ms is treated as clock tampering, so the pet is wiped
						// through reset, money is zeroed and both save files are overwritten so
						// the wipe persists.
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
					
					// pause can return early when threadCancel is set, so a tick may be shorter
					// than a second.
					pause(1000);
					// The idle countdown is frozen while online, during battles and jogress, while
					// a bar is shown, and for an egg or a dead pet.
					while(net || doingBattle || bar || 100 == D_stage || 0 == D_stage){
						try {
							Thread.sleep(10);
						} catch (Exception e) {}
					}
					// Each unfrozen tick takes one second off countDown; once it is 0 and the pet
					// is alive, every tick clears the menu selection and pending input flags and
					// sets cancel, until countDown is set again.
					if(0 != countDown){
						countDown--;
					}else if(0 != (int) M_life.GetValue()){
						process_stage = 0;
						if(0 != D_stage) processing = true;
						
						selection = 0;
						// cancel stops the remaining steps of the cleaning celebration in stage_1,
						// which checks it before each frame and clears it afterwards.
						cancel = true;
						enter = false;
						enter3 = false;
						enterLight = false;
						
						// The reset broadcast goes out only while start is true.
						if(start){
							sendBroadcast(reset);
						}
					}
				}
			}
		};
		mon.start();
	}

	public void mainRun(){
		// Drawing loop of about two frames per second: it runs any pending battle or jogress
		// first, draws one frame through stage_0, stage_1 or the death image, then advances
		// motion.
		Thread runDot = new Thread(){
			@Override
			public void run() {
				while(running){
					// No frame is drawn while online, during an evolution, while enter is set or
					// while a bar is shown.
					while(net || evo || enter || bar){
						try {
							Thread.sleep(100);
						} catch (Exception e) {}
					}
					// battle and jogEvo run to the end on this thread, so no ordinary frame is
					// drawn until they finish.
					if(0 < result.size()) battle();
					if(-1 != M_JogInfo.GetValue()) jogEvo();
					
					if(0 == process_stage){
						if(100 == D_stage){
							// At motion 125, the last value of the death cycle, the grave image is
							// drawn one column to the right for half a second and then back in
							// place.
							if(125 == motion){
								enterArray((byte) 1,SystemPix.death);
								pause(500);
	                			enterArray((byte) 0,SystemPix.death);
							}else enterArray((byte) 0,SystemPix.death);
						}else{
							// Eggs are drawn by stage_0, every living form by stage_1.
							if(0 == D_stage) stage_0();
	            			else stage_1();
		
		                	// Requests raised by the timers become visible states only here, after
		                	// the frame has been drawn.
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
					
					// A dead pet cycles motion through 115 to 125, with 125 or any value outside
					// 100..124 jumping to 115; otherwise motion wraps to 0 once it reaches
					// D_maxMotion, so that frame is drawn once, and it advances only while
					// process_stage is 0.
					if(100 == D_stage){
						if(100 <= motion && 125 > motion) motion++;
						else motion = 115;
					}else if(motion >= D_maxMotion) motion = 0;
					else if(0 == process_stage) motion++;				// 스테이지 변경이면 모션변경 안함.
			
					// Every frame ends with a 500 ms pause unless shitCancel asks to skip it.
					if(shitCancel){
						shitCancel = false;
					}else pause(500);
				}
				
			}
		};runDot.start();

		// One-second simulation loop: evolution, age, hunger, strength, droppings, sleep, death
		// and scheduled saving all advance here.
		while(running){
			// The simulation stops while online, while a bar is shown and during a jogress
			// evolution, which itself runs on the drawing thread.
			while(net || bar || enterJogress){
				try {
					Thread.sleep(100);
				} catch (Exception e) {}
			}
			// currentTime is taken before the one-second pause, so every elapsed value computed
			// below measures this whole tick.
			currentTime = SystemClock.elapsedRealtime();
			pause(1000);
			// Wall-clock calendar, used only for the bedtime and wake-up hour tests.
			Calendar c = Calendar.getInstance();
			
			// evolution runs on this thread, so its animation holds every timer until it returns;
			// a form with no matching rule leaves D_evolution set and is retried each tick.
			if(D_evolution) evolution((short) M_number.GetValue());
			
			// DP is clamped to 0 once per tick after battles push it negative.
			if(0 > M_dp.GetValue()){
				M_dp.SetValue(0);
			}
			// Stage 1 uses fixed intervals: a dropping every 1150 seconds, disease after 1850, a
			// nap after 2400 and evolution after one hour of life.
			if(1 == D_stage){ 											//유년기
				hungryStrengthSleep();
				// Example: shitTimer 1500 only sets shitting and becomes 350, so stage_1 adds the
				// dropping with its animation; shitTimer 2500 adds two droppings at once and
				// leaves 200, and since shitting is still set, stage_1 adds a third.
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

				// An overshoot above 5 seconds sets evoPass so evolution2 swaps the form without
				// animation; e.g. life 3610 gives lifeTemp 10 and a silent evolution, life 3603 a
				// normal one.
				if(M_life.GetValue() > 3600){ //1시간
					lifeTemp = M_life.GetValue() - 3600;
					if(5 < lifeTemp) evoPass = true;
					D_evolution = true;
				}
				
			}else if(1 < D_stage){
				if(100 != D_stage){
					// Later stages evolve once life passes M_EVOTIME from the form database, with
					// the same overshoot rule as stage 1.
					if(M_life.GetValue() > M_EVOTIME.GetValue()){
						lifeTemp = M_life.GetValue() - M_EVOTIME.GetValue();
						if(5 < lifeTemp) evoPass = true;
						D_evolution = true;
					}
				
					hungryStrengthSleep();
				
					// Later stages drop every 10800 seconds; e.g. shitTimer 25000 adds one
					// dropping per 10800 and leaves 3400 after two, while 15000 only sets shitting
					// and becomes 4200.
					if(10800 < shitTimer){			//성장기는 3시간단위
						shitting = true;
						if(21600 < shitTimer){
							do{
								M_shit.AddValue(1);
								shitTimer -= 10800;
								// Eight droppings is the cap; every further one in the catch-up
								// loop raises disease and one death point instead.
								if(7 < (byte) M_shit.GetValue()){
									M_shit.SetValue(8);
									D_alarmDisease = true;
									D_deathCount++;
								}
							}while(10800 < shitTimer);

						}else shitTimer-=10800;
						Integer.parseInt(Build.VERSION.SDK);
					
					}if(15 < D_deathCount && 100 != D_stage){
						// A tick longer than 60 seconds means the limit was crossed during a
						// stall, so death is immediate, without the dying animation: D_digitama
						// grows by one for forms above stage 3, capped at 100, the training record
						// is stored and D_stage becomes 100.
						if(60 < (SystemClock.elapsedRealtime() - currentTime)/1000){
							if(3 < D_stage) D_digitama++;
							if(100 < D_digitama) D_digitama = 100;
							judgeDigiMemory();
							D_stage = 100;
							
						}else{
							// Otherwise a notification is posted, the count is held at 15 and
							// D_death hands the dying sequence, with its revival chance, to
							// stage_1.
							notice(0);
							D_deathCount = 15;
							D_death = true;
						}
					}if(!D_alarmSleep && !D_alarmSleep2){
						if(!D_sleep){
							// The wake-up boundary is 8 plus D_lateSleep hours, and D_lateSleep
							// follows D_penaltySleep up to 6.
							if(5 < D_penaltySleep) {
								D_penaltySleep = 6;
								D_lateSleep = 6;
							}else D_lateSleep = D_penaltySleep;
							if(!D_drool){
								// Example with D_sleepTime 21 and D_lateSleep 0: hours 21 to 23
								// and 0 to 7 raise the sleep alarm; with D_lateSleep 2 the morning
								// window runs to 9.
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
							// During sleep D_sleepDp counts down; when it is no longer positive,
							// DP is refilled to M_MaxDP and the count restarts at 28800.
							if(0 < D_sleepDp) D_sleepDp -= (SystemClock.elapsedRealtime() - currentTime)/1000;
							else {
								M_dp.SetValue(M_MaxDP.GetValue());
								D_sleepDp = 28800;
							}
							// Wake-up needs an hour before D_sleepTime and at or after the wake-up
							// boundary; e.g. with D_sleepTime 21 and D_lateSleep 0 the pet wakes
							// at any hour from 8 to 20.
							if(D_sleepTime > c.get(Calendar.HOUR_OF_DAY)&&D_lateSleep+8<=c.get(Calendar.HOUR_OF_DAY)){
								// A sleep alarm still running at wake-up costs a penalty and a
								// late-night point; otherwise one late-night point is forgiven,
								// floored at 0.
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
			// Hunger and strength drop only for a living, awake pet.
			if(0 != D_stage && 100 != D_stage && !D_sleep){
				// Each pass lowers hunger by 2 while it is above 4, else by 1, and adds callCycle
				// until the counter is non-negative. Example with hunger 1, callCycle 600 and
				// counter -1300: hunger goes 0, -1, -2 while the counter goes -700, -100, 500.
				if(1 > D_hungryCount){
					do{
						if(4 < (byte) M_hungry.GetValue()) M_hungry.SetValue((byte) M_hungry.GetValue()-2);
						else M_hungry.SetValue((byte) M_hungry.GetValue()-1);
						D_hungryCount += callCycle;
					}while(0 > D_hungryCount);
					
					// Exactly -1 means one step past empty: the hunger alarm starts with
					// hungryTemp set to this tick's length. Lower values mean several steps passed
					// in a stall: a notification back-dated by callCycle seconds per step, that
					// many penalties and, past stage 1, that many death points. Hunger is then
					// clamped to 0.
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
				// Strength follows the same rules as hunger, one point per step and twice the
				// interval.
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
			
			// Life grows only while between 1 and 8,553,600 seconds; an M_life of 0 is never
			// advanced here.
			if (8553601 > M_life.GetValue() && 0 != M_life.GetValue()){
				// Life stands still during battles, while D_yearCount keeps counting.
				if(!net && !doingBattle) M_life.AddValue((SystemClock.elapsedRealtime() - currentTime)/1000);
				D_yearCount += (SystemClock.elapsedRealtime() - currentTime)/1000;	// n번째 1년의 계산
				
				// Stage 1 also accumulates the disease and nap clocks.
				if(1 == D_stage){												// 유년기
					diseaseTemp += (SystemClock.elapsedRealtime() - currentTime)/1000;
					sleepTemp += (SystemClock.elapsedRealtime() - currentTime)/1000;
					
					// A sleeping stage-1 pet uses up the 300-second nap budget; once it goes
					// negative the pet wakes and alarm1 is broadcast.
					if(D_sleep){
						sleepTemp2 -= (SystemClock.elapsedRealtime() - currentTime)/1000;
						if(0 > sleepTemp2){
							D_sleep = false;
							sendBroadcast(alarm1);
						}
					}
				}
				// Age is capped at 99 years.
				if (86400 < D_yearCount){
					M_year.AddValue(1);
					D_yearCount -= 86400;
					if(99 < (byte) M_year.GetValue()) M_year.SetValue(99);
				}
			}
			// The hunger, strength and dropping clocks stand still while asleep or in battle.
			if(!D_sleep && !net && !doingBattle){												//수면중에는 배고픔,힘 0고정
				D_hungryCount -= (SystemClock.elapsedRealtime() - currentTime)/1000;
				D_strengthCount -= (SystemClock.elapsedRealtime() - currentTime)/1000;
				
				shitTimer +=(SystemClock.elapsedRealtime() - currentTime)/1000;
			}
			// Example: saveCount passes 3600 after about an hour and triggers a system save;
			// backUpCount is still below 7200 then, so at the second hourly save both files are
			// written and both counters restart.
			saveCount += (SystemClock.elapsedRealtime() - currentTime)/1000;
			backUpCount += (SystemClock.elapsedRealtime() - currentTime)/1000;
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
			// A goSave request saves even an egg; saveOrload clears the flag.
			if(goSave) saveOrload("system", true);
			// goLoad is cleared through its synchronized setter before loading, so a request made
			// during the load survives and runs on the next tick.
			if(goLoad){
				setGoLoadFalse();
				loadAll();
			}
		}
	}
	/**
	 * Works the three care alarms for the current tick. On the first tick after a flag is raised
	 * it posts a back-dated notification, broadcasts alarm0 and starts a grace countdown; if that
	 * countdown ends without care the pet gets a penalty and a death point, and care given in time
	 * ends it early with an alarm1 broadcast.
	 */
	public void hungryStrengthSleep(){
		if(D_alarmHungry){//첫 굶주림관련 알람
			// hungryTemp is the length of the tick in which hunger ran out, so the notification is
			// back-dated by that many seconds less one and the 600-second grace shrinks by it;
			// e.g. hungryTemp 1 gives no back-dating and 599 seconds of grace.
			this.notice((hungryTemp-1)*1000L/*15*/);
			sendBroadcast(alarm0);
			eatcheck=false;
			D_alarmHungry=false;
			D_alarmHungry2=true;
			countDownH=(short) (600-hungryTemp);
		}
		if(D_alarmHungry2){
			countDownH-=(SystemClock.elapsedRealtime()-currentTime)/1000;
			// The grace also ends when a sleep alarm is running; alarm1 is broadcast only when no
			// other alarm is still pending.
			if(countDownH<0 || D_alarmSleep2){//알람 이후부터 10분 더 기다림.
				D_alarmHungry2=false;
				if(!D_alarmSleep2 && !D_alarmStrength2 && !D_alarmSleep && !D_alarmSleep2)sendBroadcast(alarm1);
				D_penalty++;				
				++D_deathCount;
			}
			// eatcheck, cleared when the alarm started, ends the alarm without a penalty once it
			// is set.
			if(eatcheck){
				D_alarmHungry2=false;
				if(!D_alarmStrength2&& !D_alarmSleep && !D_alarmSleep2) sendBroadcast(alarm1);		
			}
			// hungryTemp is cleared on every tick of the grace period, so it only shortens the
			// first countdown.
			hungryTemp=0;
		}
		// The strength alarm mirrors the hunger alarm: 600 seconds of grace less the seconds
		// already late.
		if(D_alarmStrength){//첫 근성관련 알람
			this.notice((strengthTemp-1)*1000L);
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
			// Any strength above 0 ends the alarm without a penalty.
			if((byte)M_strength.GetValue()>0){
				D_alarmStrength2=false;
				if(!D_alarmHungry2 && !D_alarmSleep && !D_alarmSleep2) sendBroadcast(alarm1);			
			}
			strengthTemp=0;
		}
		// The pet falls asleep at once; only the notification and the alarm0 broadcast depend on
		// the light being on.
		if(D_alarmSleep){//첫 수면관련 알람
			if(D_light){
				this.notice((sleepTemp-1)*1000L);
				sendBroadcast(alarm0);
			}
			D_alarmSleep=false;
			D_alarmSleep2=true;
			D_sleep=true;
			// Grace is 1800 seconds less those already late; the DP timer and nap counter restart
			// and D_drool is cleared.
			countDownSl=(short) (1800-sleepTemp);//30min
			D_sleepDp=28800;
			D_droolCount=600;
			D_drool=false;
		}
		if(D_alarmSleep2){
			countDownSl-=(SystemClock.elapsedRealtime()-currentTime)/1000;
			// Leaving the light on past the grace costs a penalty and a late-night point, which
			// later moves the wake-up boundary.
			if(countDownSl<0){
				D_alarmSleep2=false;
				sendBroadcast(alarm1);
				D_penalty++;
				D_penaltySleep++;
			}
			// Once the light is off, the next call ends the sleep alarm with an alarm1 broadcast.
			if(!D_light){
				D_alarmSleep2=false;
				D_drool=false;
				sendBroadcast(alarm1);
			}
		}
	}
	/**
	 * Reads the main save with its fallbacks (the file argument is ignored when loading) and then
	 * the memory file.
	 */
	public void loadAll(){
		saveOrload("", false);
		loadDM();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);		
		// The handler is created on the main thread, where start commands arrive; showSaveError
		// and the toasts post through it.
		handler =  new Handler();
		// Setup is posted only once, 100 ms later.
		if( null == startThread )handler.postDelayed(refresher, 100L);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}	
	/**
	 * Draws the egg screens: with life 0 the startup screen, otherwise the egg alternating between
	 * two frames until life passes 60 seconds and it hatches.
	 */
	public void stage_0(){
		if(0==(int)M_life.GetValue()){//startup
			// The startup picture is drawn only when selection is 0 and move0 is null: egg 24 is
			// loaded and an arrow is drawn on each side.
			if(0==selection && move0==null){
				setEgg(24);
				enterArray((byte) 0, move1);
				addArray((byte) 16, (byte) 4 , SystemPix.arrow);	
				// The second arrow is added with doingBattle set and motion 100, which makes
				// addArray mirror it: its column c becomes 15 - (c + 16) = -1 - c, on the far side
				// from the first arrow at c + 16.
				motion=100;				
				doingBattle=true;
				addArray((byte) (-16), (byte) 4, SystemPix.arrow);
				motion=0;
				doingBattle=false;
			}
		}else{
			// available stays false for an egg with life; only the hatch sets it back to true.
			available=false;
			// Frames other than 0 and 1 draw nothing new; a D_maxMotion of 1 keeps motion
			// alternating between those two.
			if(motion==0){
				enterArray((byte) 0, move0);
			}else if(1==motion){
				enterArray((byte) 0, move1);
			}
			// After 60 seconds the egg hatches; both save files are written first.
			if(60<M_life.GetValue()){
				saveOrload("system", true);
				saveOrload("backup", true);
				sendBroadcast(born);
				// More than 99 clicks gathered while the egg waited set D_pendulum, which later
				// adds 10 to advanceEvo's chance.
				if(99<M_click.GetValue())D_pendulum=true;
				M_click.SetValue(0);
				//알을 좌우로 8번 흔든다
				for(byte r=0;r<8;++r){
					byte t=0;
					for(t=0;t>-3;--t){
						superThread=true;
						enterArray(t, move1);
						superThread=false;
						try{
							Thread.sleep(80/2);
						}catch(Exception e){}
					}
					for(t=-1;t<3;++t){
						superThread=true;
						enterArray(t, move1);
						superThread=false;
						try{
							Thread.sleep(80/2);
						}catch(Exception e){}
					}//-1->2
					for(t=1;t>0;--t){
						superThread=true;
						enterArray(t, move1);
						superThread=false;
						try{
							Thread.sleep(80/2);
						}catch(Exception e){}
					}
				}
				motion=0;
				enterArray((byte) 0, move2);
				// pause rounds to 100 ms steps, so this waits about 2 s.
				pause(250*8*1L);
				// Index 0 keeps the egg number, which evolution reads to choose branches for forms
				// 133 and 77.
				pastEvo.put((byte) 0, (short) M_number.GetValue());
				processing=true;
				available=true;
				// The stage turns 1 only after callCycle is set, or the hunger loop in mainRun never ends.
				evolution((short) M_number.GetValue());
				// evolution sets D_stage from the new form, and it is then forced to 1; the
				// counters below start the first form from zero.
				D_stage=1;
				selection=0;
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
	 * Column shift that moves the pet left to make room for droppings: 0 for none, 8 for 1-2, 16
	 * for 3-4, 24 for 5-6, 32 for 7 and 40 above 7. stage_1 subtracts it from every walk offset.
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

	/**
	 * Draws one frame of a living pet and runs any pending event, checked in this order: dying,
	 * cleaning, a normal frame, then a dropping. Runs on the drawing thread, so a long event holds
	 * back the next frame.
	 */
	public void stage_1() {
		// go is true only for a healthy, awake pet; otherwise the sick or sleep frames are drawn.
		boolean go;
		
		// 병, 부상, 취침 상태가 아니라면 true 아니면 false
		if(!D_disease && !D_kega && !D_sleep) {
			go = true;
		} else {
			go = false;
		}
		
		// While dying, pending evolution is dropped, available is false and tranning is raised;
		// D_death is cleared whatever the outcome.
		if(D_death) {
			available = false;
			D_evolution = false;
			tranning = true;
			boolean resurrection = false;
			// selection is forced to 1 while dying. The old value is restored only if the pet is
			// revived.
			byte savedSelection = selection;
			selection = 1;
			
			motion = 0;
			enterArray((byte) 0, disease1);
			
			// Clicks are counted from zero; more than 99 during the roughly 30 seconds of dying
			// broadcasts (five 2 s, ten 1 s and twenty 0.5 s steps) revives the pet, checked
			// before each broadcast.
			M_click.SetValue(0);
			byte i;
			for(i=0; i<5; i++) {
				if(M_click.GetValue() > 99) {
					resurrection = true;
					break;
				}
				sendBroadcast(dying);
				pause(2000);
			}
			if(!resurrection) {
				for(i=0; i<10; i++) {
					if(M_click.GetValue() > 99) {
						resurrection = true;
						break;
					}
					sendBroadcast(dying);
					pause(1000);
				}
			}
			if(!resurrection) {
				for(i=0; i<20; i++) {
					if(M_click.GetValue() > 99) {
						resurrection = true;
						break;
					}
					sendBroadcast(dying);
					try {
						Thread.sleep(500);
					} catch (Exception e) {}
				}
			}
			// Without a revival the pet dies: D_digitama grows for forms above stage 3, capped at
			// 100, the training record is stored and D_stage becomes 100.
			if(!resurrection) {
				sendBroadcast(alarm1);
				sendBroadcast(death);
				
				if(3 < D_stage) {D_digitama++;}
				if(100 < D_digitama) {D_digitama = 100;}
				judgeDigiMemory();
				
				D_stage = 100;
				processing = false;
			} else {
				selection = savedSelection;
			}
			available = true;
			tranning = false;
			D_death = false;
			// Both files are saved whether the pet died or was revived.
			saveOrload("system", true);
			saveOrload("backup", true);
			
		} else if(cleaning) {
			available = false;
			
			motion = 0;
			processing = false;
			// The cleaning sprite starts 25 columns right; each of 31 steps moves every column in
			// past one to the left, sliding the whole frame, sprite and droppings, across the
			// screen in about 1.2 s.
			addArray((byte) 25, (byte) 0, SystemPix.cleaning);
			
			for(byte i=0; i<31; i++) {
				superThread = true;
				for(short j=1; j<past.size(); j+=2) {
					past.set(j, (byte) (past.get(j) - 1));
				}
				superThread = false;
				try {
					Thread.sleep(40);
				} catch (Exception e) {
				}
			}
			// The celebration only runs if there was something to clean; each step checks cancel
			// so the idle countdown can cut it short.
			if((byte)M_shit.GetValue() != 0) {
				
				available = true;
				sendBroadcast(shitClean);
				
				M_shit.SetValue(0);
				byte onlyYof;
				onlyYof = 0;

				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
				if(!cancel) enterArray(onlyYof, move1);
				if(!cancel) pause(500);
				if(!cancel) {
					enterArray(onlyYof, happy);
					addArray((byte) 16, (byte) 0, SystemPix.delight);
				}
				if(!cancel) pause(500);
			}
			cancel = false;
			
			available = true;
			processing = true;
			// threadCancel makes the next pause return at once; motion was set to 0 above, and the
			// decrement cancels the drawing loop's increment so the next frame starts from 0.
			threadCancel = true;
			
			cleaning = false;
			motion--;
			
		} else if(!shitting) {

			byte sideMove;
			
			if(go) {
				// The light-on walk follows a fixed script per type, indexed by motion: offsets
				// move the pet left and right, frames switch among walk, cry, happy or attack
				// sprites, and every offset is shifted left by getSideMoveByShit. Types 0, 1 and 3
				// use frames 0 to 32 and type 2 frames 0 to 47, matching D_maxMotion from
				// setDigimon.
				if(D_light) {
					// 타입별 이동 경로 (x 위치, 프레임)
					if(0 == M_Type.GetValue() || 1 == M_Type.GetValue()) {
						// Example: type 0 at motion 7 with three droppings draws move1 at offset
						// -6 - 16 = -22 columns.
						switch(motion) {
						case 0: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 1: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 2: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 3: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 4: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 5: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 6: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 7: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 8: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 9: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 10: enterArray((byte)(-8 - getSideMoveByShit()), cry); break;
						case 11: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 12: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 13: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 14: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 15: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 16: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 17: enterArray((byte)(2 - getSideMoveByShit()), move0); break;
						case 18: enterArray((byte)(4 - getSideMoveByShit()), move1); break;
						case 19: enterArray((byte)(6 - getSideMoveByShit()), move0); break;
						case 20: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 21: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 22: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 23: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 24: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 25: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 26: enterArray((byte)(8 - getSideMoveByShit()), cry); break;
						case 27: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 28: enterArray((byte)(8 - getSideMoveByShit()), cry); break;
						case 29: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 30: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 31: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 32: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						}
					} else if(2 == M_Type.GetValue()) {
						switch(motion) {
						case 0: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 1: enterArray((byte)(0 - getSideMoveByShit()), happy); break;
						case 2: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 3: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 4: enterArray((byte)(-2 - getSideMoveByShit()), move0); break;
						case 5: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 6: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 7: enterArray((byte)(2 - getSideMoveByShit()), cry); break;
						case 8: enterArray((byte)(2 - getSideMoveByShit()), move0); break;
						case 9: enterArray((byte)(4 - getSideMoveByShit()), move1); break;
						case 10: enterArray((byte)(4 - getSideMoveByShit()), move1); break;
						case 11: enterArray((byte)(2 - getSideMoveByShit()), cry); break;
						case 12: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 13: enterArray((byte)(2 - getSideMoveByShit()), move0); break;
						case 14: enterArray((byte)(4 - getSideMoveByShit()), happy); break;
						case 15: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 16: enterArray((byte)(8 - getSideMoveByShit()), cry); break;
						case 17: enterArray((byte)(8 - getSideMoveByShit()), move0); break;
						case 18: enterArray((byte)(8 - getSideMoveByShit()), move1); break;
						case 19: enterArray((byte)(6 - getSideMoveByShit()), move0); break;
						case 20: enterArray((byte)(4 - getSideMoveByShit()), happy); break;
						case 21: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 22: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 23: enterArray((byte)(0 - getSideMoveByShit()), move1); break;
						case 24: enterArray((byte)(0 - getSideMoveByShit()), cry); break;
						case 25: enterArray((byte)(0 - getSideMoveByShit()), happy); break;
						case 26: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 27: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 28: enterArray((byte)(-2 - getSideMoveByShit()), cry); break;
						case 29: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 30: enterArray((byte)(-6 - getSideMoveByShit()), happy); break;
						case 31: enterArray((byte)(-6 - getSideMoveByShit()), move0); break;
						case 32: enterArray((byte)(-8 - getSideMoveByShit()), cry); break;
						case 33: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 34: enterArray((byte)(-6 - getSideMoveByShit()), move0); break;
						case 35: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 36: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 37: enterArray((byte)(-6 - getSideMoveByShit()), happy); break;
						case 38: enterArray((byte)(-8 - getSideMoveByShit()), cry); break;
						case 39: enterArray((byte)(-8 - getSideMoveByShit()), move0); break;
						case 40: enterArray((byte)(-8 - getSideMoveByShit()), move1); break;
						case 41: enterArray((byte)(-6 - getSideMoveByShit()), move0); break;
						case 42: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 43: enterArray((byte)(-4 - getSideMoveByShit()), move1); break;
						case 44: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 45: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 46: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 47: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						}
					} else if(3 == M_Type.GetValue()) {
						switch(motion) {
						case 0: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 1: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 2: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 3: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 4: enterArray((byte)(-8 - getSideMoveByShit()), attack); break;
						case 5: enterArray((byte)(-6 - getSideMoveByShit()), move1); break;
						case 6: enterArray((byte)(-4 - getSideMoveByShit()), move0); break;
						case 7: enterArray((byte)(-2 - getSideMoveByShit()), move1); break;
						case 8: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 9: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 10: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 11: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 12: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 13: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 14: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 15: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 16: enterArray((byte)(8 - getSideMoveByShit()), attack); break;
						case 17: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 18: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 19: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 20: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 21: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 22: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 23: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 24: enterArray((byte)(8 - getSideMoveByShit()), attack); break;
						case 25: enterArray((byte)(6 - getSideMoveByShit()), move1); break;
						case 26: enterArray((byte)(4 - getSideMoveByShit()), move0); break;
						case 27: enterArray((byte)(2 - getSideMoveByShit()), move1); break;
						case 28: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 29: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 30: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 31: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						case 32: enterArray((byte)(0 - getSideMoveByShit()), move0); break;
						}
					}
				} else {
					// With the light off only the dark screen is shown and motion stays at 0.
					motion = 0;
					enterArray((byte) -8, SystemPix.lightoff);
				}
			} else {
				// Sick and sleep frames need only two states, so motion is folded to 0 or 1; the
				// drawing loop's increment then alternates them.
				if(1 == motion % 2) motion = 1;
				else motion = 0;
				
				// This shift table stops at 32 for seven or more droppings.
				if((byte)M_shit.GetValue() == 0) sideMove = 0;
				else if(1 == (byte)M_shit.GetValue() || 2 == (byte)M_shit.GetValue()) sideMove = 8;
				else if(3 == (byte)M_shit.GetValue() || 4 == (byte)M_shit.GetValue()) sideMove = 16;
				else if(5 == (byte)M_shit.GetValue() || 6 == (byte)M_shit.GetValue()) sideMove = 24;
				else sideMove = 32;
	
				if(1 == motion % 2) {
					if(D_sleep) {
						if(D_light) {
							enterArray((byte)(0 - sideMove), sleep0);
							addArray((byte)(16 - sideMove), (byte) 0, SystemPix.sleep0);
						}
						else enterArray((byte) -8, SystemPix.sleeping0);
					} else {
						if(D_light) {
							enterArray((byte)(0 - sideMove), disease0);
							if(D_disease) addArray((byte)(16 - sideMove), (byte) 0, SystemPix.disease);
							else addArray((byte)(16 - sideMove), (byte) 0, SystemPix.kega);
						} else enterArray((byte) -8, SystemPix.lightoff);
					}
					
				} else {
					if(D_sleep) {
						if(D_light) {
							enterArray((byte)(0 - sideMove), sleep1);
							addArray((byte)(16 - sideMove), (byte) 0, SystemPix.sleep1);
						}
						else enterArray((byte) -8, SystemPix.sleeping1);
					} else {
						if(D_light) {
							enterArray((byte)(0 - sideMove), disease1);
							if(D_disease) addArray((byte)(16 - sideMove), (byte) 0, SystemPix.disease);
							else addArray((byte)(16 - sideMove), (byte) 0, SystemPix.kega);
						} else enterArray((byte) -8, SystemPix.lightoff);
					}
				}
			}
			
			// Droppings are drawn on top of every light-on frame, alternating their two sprites
			// with motion.
			if(D_light) {
				if(1 == motion % 2) {
					shitMotion0();
				} else {
					shitMotion1();
				}
			}
			
			// 취침중
			if(D_sleep) {
				// A sleeping pet holds the frame up to 1.5 s longer, in 100 ms steps, unless
				// threadCancel is set.
				byte seeding;
				seeding = 0;
				while(seeding < 15) {
					try {
						if(!threadCancel) Thread.sleep(100);
						if(!threadCancel) {
							seeding++;
							continue;
						} else break;
					} catch (Exception e) {break;}
				}
			}
		} else if(D_light) {
			
			byte sideMove;
			// Bands here are 0-1, 2-3, 4-5, 6-7 and above, computed before the new dropping is
			// added.
			if((byte)M_shit.GetValue() == 0 || 1 == (byte)M_shit.GetValue()) sideMove = 0;
			else if(2 == (byte)M_shit.GetValue() || 3 == (byte)M_shit.GetValue()) sideMove = 8;
			else if(4 == (byte)M_shit.GetValue() || 5 == (byte)M_shit.GetValue()) sideMove = 16;
			else if(6 == (byte)M_shit.GetValue() || 7 == (byte)M_shit.GetValue()) sideMove = 24;
			else sideMove = 32;
			
			// available is false for the whole dropping sequence, and the dropping action is
			// broadcast once.
			available = false;
			sendBroadcast(shitCall);
			
			motion = 0;
			
			// Eight frames of 250 ms alternate the offset between 0 and 1 while the existing
			// droppings flicker.
			enterArray((byte) (0 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (0 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (0 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion0();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (0 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			enterArray((byte) (1 - sideMove), bu);
			shitMotion1();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			
			// The new dropping lowers M_giga by one, but not below minGiga.
			M_shit.AddValue(1);
			if((byte)M_giga.GetValue() > minGiga) M_giga.SetValue((byte)M_giga.GetValue() - 1);
			
			enterArray((byte) (0 - sideMove), happy);
			shitMotion0();
			pause(500);
			
			enterArray((byte) (0 - sideMove), happy);
			shitMotion1();
			pause(500);
			
			enterArray((byte) (0 - sideMove), happy);
			shitMotion0();
			
			// More than seven droppings raises disease and, once life is past M_EVOTIME, sets
			// D_death.
			if (7 < ((byte) M_shit.GetValue())) {
				D_alarmDisease = true;
				if(M_EVOTIME.GetValue() < M_life.GetValue()) D_death = true;
			}
			
			available = true;
			shitting = false;
			// motion was set to 0 above; stepping it back means the drawing loop's increment
			// leaves it at 0.
			motion--;
			
		} else {
			
			// With the light off the dropping is added without animation and the dark screen is
			// held for 3 s.
			available = false;
			motion = 0;
			
			M_shit.AddValue(1);
			if((byte)M_giga.GetValue() > minGiga) M_giga.SetValue((byte)M_giga.GetValue() - 1);
			if (7 < ((byte) M_shit.GetValue())) {
				D_alarmDisease = true;
				if(M_EVOTIME.GetValue() < M_life.GetValue()) D_death = true;
			}
			enterArray((byte) -8, SystemPix.lightoff);
			
			try {
				Thread.sleep(3000);
			} catch (Exception e) {}
			
			available = true;
			shitting = false;
			motion--;
		}
	}
    
    /**
     * For a pet past stage 2, stores M_tranning0 as the form's best training value when the entry
     * is new or lower and then writes the dm file; a replaced entry gets countDown 0. A lower
     * value changes nothing.
     */
    public void judgeDigiMemory(){
    	
    	if(2<D_stage){
    		DigiMemories dm = new DigiMemories();
    		dm.countDown = 0;
    		if(digiMemories.containsKey((short)M_number.GetValue())){
    			if(digiMemories.get((short)M_number.GetValue()).tranning < M_tranning0.GetValue()){
    	    		dm.tranning = M_tranning0.GetValue(); digiMemories.put((short)M_number.GetValue(), dm);
    	    		saveDM();
    			}
    		}else{
	    		
    			dm.tranning = M_tranning0.GetValue(); digiMemories.put((short)M_number.GetValue(), dm); 
    			saveDM();
    		}
    	}
    }
    
    
	/**
	 * Resets care counters after evolution2 has loaded a new form: life continues at lifeTemp + 1,
	 * penalties and death points clear, one late-night point is forgiven and the evolution lock is
	 * lifted.
	 */
	public void setDefault(){
	    	
    		M_life.SetValue(lifeTemp + 1); process_stage = 0; D_hungryCount = 0; D_strengthCount = 0; D_penalty = 0;
	    	D_deathCount = 0;
	    	if(1 > --D_penaltySleep){ D_penaltySleep = 0;}
	    	// A jogress evolution starts with DP 0 instead of full.
	    	if(!enterJogress){ M_dp.SetValue(M_MaxDP.GetValue());}else{ M_dp.SetValue(0);} D_drool = false;
	    	D_alarmHungry2 = false; D_alarmStrength2 = false; D_cantEvo = false; D_tranningCount = 0; lifeTemp = 0;
	    // Training bonus by the new stage: 100 at stages 1-2, 1000 at 3, 1500 at 4, 1000 or 250
	    // for a jogress at 5, 2000 or 1000 at 6, 1000 at 7.
	    if(1==D_stage || 2==D_stage) M_tranning0.AddValue(100);
    	else if(3==D_stage) M_tranning0.AddValue(1000);
    	else if(4==D_stage) M_tranning0.AddValue(1500);
    	else if(5==D_stage){ if(!enterJogress) M_tranning0.AddValue(1000); else M_tranning0.AddValue(250); }
    	else if(6==D_stage){ if(!enterJogress) M_tranning0.AddValue(2000); else M_tranning0.AddValue(1000); }
    	else if(7==D_stage) M_tranning0.AddValue(1000);
    	
    	// The total is capped just below Long.MAX_VALUE.
    	if(9223372036854775800l < M_tranning0.GetValue()){ M_tranning0.SetValue(9223372036854775800l); }
    }
    
    /**
     * Changes the pet to form number with available false and evo true throughout, so the drawing
     * loop stays idle. With the light on it plays a 2 s jiggle, starts the sound thread and runs
     * four row-by-row wipe sweeps, swapping the form between the third and fourth; with the light
     * off it swaps and waits 5 s; with evoPass it swaps at once.
     */
    public void evolution2(final short number){	
    	available = false; evo = true;
    	
    	if(!evoPass){
    	    	
	    	if(D_light){
				sendBroadcast(shitCall); motion=0;  enterArray((byte) 0, bu);
	    		try {Thread.sleep(250);} catch (InterruptedException e) {}
		    	enterArray((byte) 1, bu);
	    		try {Thread.sleep(250);} catch (InterruptedException e) {}
				enterArray((byte) 0, bu);
		    	try {Thread.sleep(250);} catch (InterruptedException e) {}
		    	enterArray((byte) 1, bu);
	    		try {Thread.sleep(250);} catch (InterruptedException e) {}
				enterArray((byte) 0, bu);
		    	try {Thread.sleep(250);} catch (InterruptedException e) {}
		    	enterArray((byte) 1, bu);
	    		try {Thread.sleep(250);} catch (InterruptedException e) {}
				enterArray((byte) 0, bu);
		    	try {Thread.sleep(250);} catch (InterruptedException e) {}
		    	enterArray((byte) 1, bu);
	    		try {Thread.sleep(250);} catch (InterruptedException e) {}
	    		
	    		// The sound thread rebroadcasts every 1.25 s until available is true or it sees
	    		// noSound after a wait.
	    		noSound=false;
	    		// Repeats the evolution sound until the evolution ends or the sound is stopped
	    		Thread tmp = new Thread() {
	    			   public void run() {
	    			    while(!available) {
	    			    	sendBroadcast(evolution);
	    					try {Thread.sleep(1250);} catch (InterruptedException e) {}
	    					if(noSound) break;
	    		}  }  }; tmp.start();
				
				enterArray((byte) 0, happy); try {Thread.sleep(1000);} catch (InterruptedException e) {}
				
				byte i;
				// Each step raises superThread, waits until ActivityView.superDraw is false,
				// removes pairs whose row is at most i and adds one fixed pattern per row up to i,
				// chosen by the parity of i and of the row; the pattern grows by one row per 50 ms
				// step, 16 rows in all.
				for(i=0; i<16; i++){ superThread=true; while(ActivityView.superDraw){} 
				// Removing a pair deletes its row and its column; j steps back by 2 so the pair
				// moved into this place is checked too.
				for(short j=0; j<past.size(); j+=2){if(i >= past.get(j)){ past.remove(j); past.remove(j); j-=2;}}
				
				if (i % 2 == 0) {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0){
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						} else {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						}
					}
					// 짝수
				} else {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0) {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						} else {
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						}
					}
					// 홀수
				} superThread=false;
				try {Thread.sleep(50);} catch (InterruptedException e) {}
				}
				
				try {Thread.sleep(500);} catch (InterruptedException e) {}
				
				// Second sweep: the dark screen is redrawn each step and the pattern covers rows 0
				// to i, shrinking from 16 rows to none at i = -1.
				for(i=15; -2<i; i--){ superThread=true; while(ActivityView.superDraw){} enterArray((byte) -8, SystemPix.lightoff);
				for(short j=0; j<past.size(); j+=2){if(i >= past.get(j)){ past.remove(j); past.remove(j); j-=2;}}
				
				if (i % 2 == 0) {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0){
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						} else {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						}
					}
					// 짝수
				} else {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0) {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						} else {
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						}
					}
					// 홀수
				} superThread=false;
				try {Thread.sleep(50);} catch (InterruptedException e) {}
				}
				
				// Third sweep grows the pattern again over the dark frame left by the second.
				for(i=0; i<16; i++){ superThread=true; while(ActivityView.superDraw){} 
				for(short j=0; j<past.size(); j+=2){if(i >= past.get(j)){ past.remove(j); past.remove(j); j-=2;}}
				
				if (i % 2 == 0) {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0){
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						} else {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						}
					}
					// 짝수
				} else {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0) {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						} else {
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						}
					}
					// 홀수
				} superThread=false;
				try {Thread.sleep(50);} catch (InterruptedException e) {}
				}
				
		    	try {Thread.sleep(500);} catch (InterruptedException e) {}
		    	
		    	// The form changes while the screen is fully covered; setDefault must follow
		    	// setDigimon because it reads the new D_stage for its training bonus.
		    	setDigimon(number); setDefault();
		    	
				// Fourth sweep uncovers the new form's happy frame row by row.
				for(i=15; -2<i; i--){ superThread=true; while(ActivityView.superDraw){} enterArray((byte) 0, happy);
				for(short j=0; j<past.size(); j+=2){if(i >= past.get(j)){ past.remove(j); past.remove(j); j-=2;}}
				
				if (i % 2 == 0) {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0){
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						} else {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						}
					}
					// 짝수
				} else {
					for (byte j = 0; j < i + 1; j++) {
						if (j % 2 == 0) {
							addArray((byte) -8, (byte) 0, new byte[] { j, (byte) 0, j, (byte) 2, j,
									(byte) 4, j, (byte) 6, j, (byte) 8, j, (byte) 10, j, (byte) 12, j,
									(byte) 14, j, (byte) 16, j, (byte) 18, j, (byte) 20, j, (byte) 22, j,
									(byte) 24, j, (byte) 26, j, (byte) 28, j, (byte) 30 });
						} else {
							addArray((byte) -8, (byte) 0, j, (byte) 1, j, (byte) 3, j, (byte) 5, j,
									(byte) 7, j, (byte) 9, j, (byte) 11, j, (byte) 13, j, (byte) 15, j,
									(byte) 17, j, (byte) 19, j, (byte) 21, j, (byte) 23, j, (byte) 25, j,
									(byte) 27, j, (byte) 29, j, (byte) 31);
						}
					}
					// 홀수
				} superThread=false;
				try {Thread.sleep(50);} catch (InterruptedException e) {}
				}
				
				// noSound stays true through the celebration below, long enough for the sound
				// thread's next check to see it.
				noSound = true;
				
				try {Thread.sleep(1000);} catch (InterruptedException e) {}		
				
		    	// Four jump-and-cheer cycles of the new form, about 4.5 s.
		    	enterArray((byte) 0, move1); pause(1000); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
		    	enterArray((byte) 0, move1); pause(500); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
		    	enterArray((byte) 0, move1); pause(500); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
		    	enterArray((byte) 0, move1); pause(500); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
	    		
	    		noSound = false;
		
	    	}else{ enterArray((byte) -8, SystemPix.lightoff); setDigimon(number); setDefault(); pause(5000); }
    	}else{ setDigimon(number); setDefault(); } evo=false; evoPass=false; D_evolution=false; available = true;
    	
    	// Forms 195 and 233 receive an extra training bonus on every path; both save files are
    	// then written.
    	if(195==number) M_tranning0.AddValue(2500); if(233==number) M_tranning0.AddValue(2000); 
    	saveOrload("system", true); saveOrload("backup", true);
    }
		
    /**
     * Draws up to eight droppings on four columns (16, 8, 0, -8) and two rows (8, then 0), filling
     * each column in that row order; e.g. three droppings occupy (16,8), (16,0) and (8,8).
     * shitMotion1 uses the second dropping sprite at the same places.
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
     * Replaces the frame with a sprite shifted horizontally by pm. For a mirrored motion (listed
     * per type, and always 100) column c is drawn at 15 - (c - pm) instead of c + pm; e.g. type 0,
     * c = 5, pm = -2 gives 3 at motion 1 but 8 at motion 3. A type outside 0 to 3 leaves the frame
     * empty.
     */
    public static void enterArray(byte pm, byte... args)
    {
		past.clear();
		// args must hold whole (row, column) pairs; an odd length makes the column read go past
		// the end and throw.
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
     * Adds a sprite over the frame, shifted by x columns and y rows; the new pairs are inserted at
     * the front of past, ahead of what was there. During a battle with motion 100 the columns are
     * mirrored as 15 - (c - x).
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
    
    /**
     * Waits up to delay ms in 100 ms sleeps, rounded up: pause(401) sleeps five times, about 500
     * ms. A set threadCancel skips or ends the wait, and the flag is always cleared on return.
     */
    public void pause(long delay)
	{
		if(!threadCancel)
		{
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
		threadCancel = false; // reset so the next pause works
	}
    
    @Override
    public void onDestroy()
    {	
    	// Requests a new start of this service as it is destroyed.
    	startService(new Intent(this, DigimonService.class));
        super.onDestroy();
    }
    
    @Override 
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported.
        return null;
    }
    
    /**
     * Posts the status-bar alarm only when the main activity is not on top; its timestamp is sub
     * milliseconds in the past, so the time shown is when the need began, and id 1 replaces any
     * earlier alarm.
     */
    public void notice(long sub)
    {
		if (!am.getRunningTasks(1).get(0).topActivity.getClassName().equals("almevio.Digimon.Digifes.DigimonActivity"))
		{
			int icon = R.drawable.icon; // 아이콘 이미지
			CharSequence tickerText = getResources().getString(R.string.alarmTicker); // 상태바에 표시될 글
			Context context = getApplicationContext();
			CharSequence contentTitle = getResources().getString(R.string.app_name); // 상태바 드래그시 나오는 창 타이틀
			CharSequence contentText = getResources().getString(R.string.alarmText); // 상태바 드래그시 나오는 창 내용
			Intent notificationIntent = new Intent(this, DigimonActivity.class);
			// Tapping the notification opens the main activity.
			PendingIntent contentIntent = 	PendingIntent.getActivity(this, 0, notificationIntent, 0);	
			Notification notification = new Notification(icon, tickerText,System.currentTimeMillis()-sub); // 이부분 time setting
			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			NotificationManager mgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			mgr.notify(1, notification);
		}
    }

    /**
     * Sums the numeric save entries at fixed indexes for the checksum: stage, life, number,
     * penalty, year, year count, giga, hunger, strength, DP, eat, wins, total battles, the six
     * training values, the two care counters, droppings, sleep DP, nap count, D_digitama, training
     * count and money. Characters add their code values.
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
		// DP may be stored as a Byte, so a failed Short cast falls back to Byte.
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
    
    /**
     * Restores every field from a save list in the index order saveOrload writes, then reloads the
     * sprites of the saved form. The list is accepted only when its entry at index 55 is a
     * multiple of primeKey; otherwise the pet is wiped and both files rewritten.
     */
    public void loadObject(Object obj)
    {
	    ArrayList anylist = (ArrayList)obj;
	    // Example: a sum of 1000 is stored as 929000, and 929000 % 929 is 0, so the list is
	    // accepted.
	    if(0==(Long)anylist.get(55)%primeKey)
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
			powerSave = (Boolean) anylist.get(41);
			realps = (Boolean) anylist.get(42);
			st = (Short)anylist.get(43); M_money.SetValue(st);
			themeNumber = (Byte)anylist.get(44);
			tamerName = (String) anylist.get(45);
			pastEvo = (HashMap)anylist.get(46);
			r1 = (Integer)anylist.get(47);
			r2 = (Integer)anylist.get(48);
			g1 = (Integer)anylist.get(49);
			g2 = (Integer)anylist.get(50);
			b1 = (Integer)anylist.get(51);
			b2 = (Integer)anylist.get(52);
			themeDigivice = (Integer)anylist.get(53);
			themeSheet = (Integer)anylist.get(54);
			// A living pet saved with life 0 is given life 1, so the main loop keeps ageing it.
			if(0==M_life.GetValue() && 0<D_stage && 100>D_stage && !D_death)
				M_life.SetValue(1);
			// Sprites are not saved: an egg reloads through setEgg and a living form through
			// setDigimon, which also records it in pastEvo and sets D_maxMotion.
			if (D_stage==0)
				setEgg((short) M_number.GetValue());
			else if (100!=D_stage)
				setDigimon((short) M_number.GetValue());
		       	else if (100==D_stage)
			       	move0[0] = 0;
			// A stored themeNumber of 0 is raised to 1.
			if(themeNumber==0)
				themeNumber++;
	    }
	    else
	    {
		    // save data failed the integrity check: reset and save again
		    showSaveError();
		    // The wipe is saved at once to both files, replacing the backup as well.
		    reset();
		    M_money.SetValue(0);
			saveOrload("system",true);
			saveOrload("backup",true);
	    }   
    }

	/**
	 * Saves when bSave is true, otherwise loads. It is synchronized and re-entered on the same
	 * thread by loadObject's failure path, which Java's reentrant monitor lock allows.
	 */
	public synchronized void saveOrload(String file, boolean bSave) {
		if (bSave) {
			// An egg is not saved unless goSave asked for it; the request is consumed here.
			if (goSave) {
				goSave = false;
			} else if (DigimonService.D_stage == 0) {
				return;
			}
			try {
				// An empty move0 means no sprite is loaded, so the state is loaded from disk
				// instead of saved.
				if (DigimonService.move0.length > 0) {
					// A form number outside the playable list wipes the pet and zeroes money
					// before the write.
					if (!alPlayableList.contains((short) M_number.GetValue())) {
						reset();
						M_money.SetValue(0);
					}
					// Entries are added in the fixed order that loadObject and getTmpSum index, 0
					// for the stage through 54 for the theme sheet, with the checksum appended at
					// index 55; a new field must sit at the same index in all three methods.
					ArrayList anylist = new ArrayList();
					anylist.add(Byte.valueOf(DigimonService.D_stage));
					anylist.add(Integer.valueOf((int) M_life.GetValue()));
					anylist.add(Short.valueOf((short) M_number.GetValue()));
					anylist.add(Byte.valueOf(DigimonService.D_penalty));
					anylist.add(Byte.valueOf(DigimonService.D_penaltySleep));
					anylist.add(Byte.valueOf((byte) M_year.GetValue()));
					anylist.add(Integer.valueOf(D_yearCount));
					anylist.add(Byte.valueOf((byte) M_giga.GetValue()));
					anylist.add(Byte.valueOf((byte) M_hungry.GetValue()));
					anylist.add(Byte.valueOf((byte) M_strength.GetValue()));
					anylist.add(Short.valueOf((short) M_dp.GetValue()));
					anylist.add(Byte.valueOf(D_eat));
					anylist.add(Short.valueOf((short) M_battleWin.GetValue()));
					anylist.add(Short.valueOf((short) M_battleTotal.GetValue()));

					anylist.add(Long.valueOf(M_tranning0.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning1.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning2.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning3.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning4.GetValue()));
					anylist.add(Character.valueOf((char) M_tranning5.GetValue()));

					anylist.add(Boolean.valueOf(D_disease));
					anylist.add(Boolean.valueOf(D_kega));
					anylist.add(Boolean.valueOf(D_sleep));

					anylist.add(Boolean.valueOf(D_alarmHungry));
					anylist.add(Boolean.valueOf(D_alarmStrength));
					anylist.add(Boolean.valueOf(D_alarmSleep));
					anylist.add(Boolean.valueOf(D_evolution));

					anylist.add(Short.valueOf(D_hungryCount));
					anylist.add(Short.valueOf(D_strengthCount));

					anylist.add(Byte.valueOf((byte) M_shit.GetValue()));
					anylist.add(Boolean.valueOf(D_light));
					anylist.add(Boolean.valueOf(D_drool));
					anylist.add(Short.valueOf(D_sleepDp));
					anylist.add(Short.valueOf(D_droolCount));

					anylist.add(Byte.valueOf(D_lateSleep));
					anylist.add(Boolean.valueOf(D_death));
					anylist.add(Byte.valueOf(D_deathCount));
					anylist.add(Byte.valueOf(D_digitama));

					anylist.add(Byte.valueOf(D_tranningCount));

					anylist.add(Boolean.valueOf(D_pendulum));

					anylist.add(Boolean.valueOf(D_cantEvo));

					anylist.add(Boolean.valueOf(powerSave));

					anylist.add(Boolean.valueOf(realps));

					anylist.add(Short.valueOf((short) M_money.GetValue()));
					anylist.add(Byte.valueOf(themeNumber));
					anylist.add(tamerName);

					anylist.add(pastEvo);

					anylist.add(Integer.valueOf(r1));
					anylist.add(Integer.valueOf(r2));

					anylist.add(Integer.valueOf(g1));
					anylist.add(Integer.valueOf(g2));

					anylist.add(Integer.valueOf(b1));
					anylist.add(Integer.valueOf(b2));

					anylist.add(Integer.valueOf(themeDigivice));
					anylist.add(Integer.valueOf(themeSheet));

					// checksum over the saved values
					anylist.add(Long.valueOf(getTmpSum(anylist) * primeKey));

					// The save directory is created if missing.
					File path = new File(getSavePath());
					if (!path.exists()) {
						path.mkdir();
					}
					// The list is written to the named file in the save directory.
					Installation.encryptFile(getSavePath() + "/" + file,
							anylist, this);

					// With external storage mounted, the internal system file, whichever file was
					// named, is copied byte for byte to Android/temp there; loading uses that copy
					// as an override and as the first fallback.
					if (Environment.getExternalStorageState().equals("mounted")) {// 있는지 먼저 확인
						String sdPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath();
						File path1 = new File(sdPath + "/Android/");
						if (!path1.exists()) {
							path1.mkdir();
						}
						InputStream in = new FileInputStream(getSavePath() + "/"
								+ "system");
						OutputStream out = null;
						try {
							out = new FileOutputStream(path1
									+ "/temp");
							byte[] buf = new byte[1024]; // buffer size 설정
							while (true) {
								int cnt = in.read(buf); // buf의 크기만큼 읽음
								if (-1 == cnt) { // 더이상 읽을 파일이 없다면...
									break;
								}
								out.write(buf, 0, cnt); // buf의 0번부터 cnt길이만큼의
								// 바이트를 파일에 쓴다.
							}
						} finally {
							in.close();
							if (out != null)
								out.close();
						}
					}
					// shitTimer is written separately to the ETC file after each save.
					anylist.clear();

					anylist.add(Integer.valueOf(shitTimer));

					Installation.encryptFile(getSavePath() + "/" + "ETC",
							anylist, this);

				} else {
					saveOrload("", false);
				}
			} catch (Exception e) {
				// the save did not complete: tell the user
				showSaveError();
			}
		} else {
			// Loads the internal system file; nothing is loaded when it does not exist.
			ObjectInputStream oin = null;
			try {

				File fileCheck = new File(getSavePath() + "/" + "system");
				if (fileCheck.exists()) {
					oin = Installation.decryptFile(getSavePath() + "/"
							+ "system", this);

					// loadObject runs the checksum test and may wipe and rewrite both files.
					loadObject(oin.readObject());

					if (oin != null) {
						try {
							oin.close();
						} catch (Exception e) {
						}
					}
					// The external copy overrides the internal load when it holds the same form
					// number but a different life.
					if (Environment.getExternalStorageState().equals("mounted")) {// 있는지
																					// 먼저
																					// 확인
						String sdPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath();
						try {
							oin = Installation.decryptFile(sdPath
									+ "/Android/temp", this);

							ArrayList alTemp = (ArrayList) oin.readObject();
							if ((M_life.GetValue() != ((Integer) alTemp.get(1))
									.intValue())
									&& ((short) M_number.GetValue() == ((Short) alTemp
											.get(2)).shortValue())) {

								loadObject(alTemp);

							}
						} catch (Exception e) {
						} finally {
							if (oin != null) {
								try {
									oin.close();
								} catch (Exception e) {
								}
							}
						}
					}
					// shitTimer comes from ETC after the main file.
					oin = Installation.decryptFile(getSavePath() + "/" + "ETC",
							this);

					ArrayList alTemp = (ArrayList) oin.readObject();

					shitTimer = ((Integer) alTemp.get(0)).intValue();

				}
			} catch (Exception e1) {
				// Any exception above, including a missing ETC file, lands here: the external copy
				// is tried first and, only if that fails, the internal backup.
				boolean del = false;
				if (Environment.getExternalStorageState().equals("mounted")) {// 있는지
																				// 먼저
																				// 확인
					String sdPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath();
					try {
						oin = Installation.decryptFile(sdPath + "/Android/temp", this);
						loadObject(oin.readObject());
						del = true;
					} catch (Exception e2) {
					} finally {
						if (oin != null) {
							try {
								oin.close();
							} catch (Exception e2) {
							}
						}
					}
				}

				if (!del) {

					ObjectInputStream oin2 = null;
					try {
						oin2 = Installation
								.decryptFile(getSavePath() + "/" + "backup",
										this);

						loadObject(oin2.readObject());

						oin2.close();

					} catch (Exception e2) {
					} finally {
						if (oin2 != null) {
							try {
								oin2.close();
							} catch (Exception e2) {
							}
						}
					}
				}
			} finally {
				if (oin != null)
					try {
						oin.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * Writes digiMemories and a checksum to the dm file: the sum over all entries of key,
	 * countDown and tranning, times primeKey. Example: one entry with key 5, countDown 0 and
	 * tranning 100 sums to 105 and is stored as 97545. Failures are ignored.
	 */
	public synchronized void saveDM() {
		try {
			ArrayList anylist = new ArrayList();
			anylist.add(digiMemories);
			long tmp = 0;
			for (short i = 0; i < digiMemories.size(); i++) {
				tmp += digiMemories.keySet().toArray(
						new Short[digiMemories.size()])[i];
				tmp += digiMemories.get(digiMemories.keySet()
						.toArray(new Short[digiMemories.size()])[i]).countDown;
				tmp += digiMemories.get(digiMemories.keySet()
						.toArray(new Short[digiMemories.size()])[i]).tranning;
			}
			anylist.add(Long.valueOf(tmp * primeKey));
			File path = new File(getSavePath());
			if (!path.exists()) {
				path.mkdir();
			}
			Installation.encryptFile(getSavePath() + "/" + "dm", anylist, this);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the dm file, replaces digiMemories with its map and recomputes the sum; a stored value
	 * not divisible by primeKey, or not equal to the sum times primeKey, clears the memories
	 * through checkSumError. A file that cannot be opened or read leaves the current map.
	 */
	public synchronized void loadDM() {
		ObjectInputStream oin = null;
		try {
			oin = Installation.decryptFile(getSavePath() + "/" + "dm", this);

			ArrayList anylist = (ArrayList) oin.readObject();
			digiMemories = (HashMap<Short, DigiMemories>) anylist.get(0);

			long tmp2 = 0;
			long tmp = ((Long) anylist.get(1)).longValue();
			for (short i = 0; i < digiMemories.size(); i++) {
				tmp2 += digiMemories.keySet().toArray(
						new Short[digiMemories.size()])[i].shortValue();
				tmp2 += digiMemories.get(digiMemories
						.keySet()
						.toArray(new Short[digiMemories.size()])[i])
						.countDown;
				tmp2 += digiMemories.get(digiMemories
						.keySet()
						.toArray(new Short[digiMemories.size()])[i])
						.tranning;
			}
			if (0 != tmp % primeKey) {
				checkSumError();
			} else {
				tmp = tmp / primeKey;
				if (tmp != tmp2) {
					checkSumError();
				}
			}
		} catch (Exception e) {
		} finally {
			if (oin != null) {
				try {
					oin.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Shows the save error, empties the memories and writes the empty map back so the failing file
	 * is replaced.
	 */
	public void checkSumError() {
		showSaveError();
		digiMemories.clear();
		saveDM();
	}

	/**
	 * Synchronized setters for the load request consumed by the main loop.
	 */
	public static synchronized void setGoLoadTrue() {
		goLoad = true;
	}

	public static synchronized void setGoLoadFalse() {
		goLoad = false;
	}

	/**
	 * Returns the pet to a fresh egg (number 24, stage 0, life 0) and clears every alarm, flag and
	 * counter; it is static, yet it dereferences the MemCheck fields, so it must not run before
	 * setup has created them.
	 */
	public static void reset() {
		DigimonService.D_alarmDisease = false;
		DigimonService.D_alarmHungry = false;
		DigimonService.D_alarmHungry2 = false;
		DigimonService.D_alarmKega = false;
		DigimonService.D_alarmSleep = false;
		DigimonService.D_alarmSleep2 = false;
		DigimonService.D_alarmStrength = false;
		DigimonService.D_alarmStrength2 = false;
		DigimonService.available = true;
		DigimonService.processing = false;
		DigimonService.enter = false;
		DigimonService.eatcheck = false;
		DigimonService.shitting = false;
		DigimonService.cleaning = false;
		DigimonService.process_stage = 0;
		DigimonService.selection = 0;

		DigimonService.motion = 0;
		DigimonService.superThread = false;
		D_drool = false;
		countDown = 0;
		running2 = false;
		enter2 = false;
		enter3 = false;
		enterLight = false;
		select_menu = 0;
		D_tranningCount = 0;
		D_stage = 0;
		D_penalty = 0;
		D_penaltySleep = 0;
		M_year.SetValue(0);
		D_yearCount = 1;
		M_battleWin.SetValue(0);
		M_battleTotal.SetValue(0);
		M_tranning0.SetValue(1);
		M_tranning1.SetValue(0);
		M_tranning2.SetValue(0);
		M_tranning3.SetValue(0);
		M_tranning4.SetValue(0);
		M_tranning5.SetValue(0);
		M_hungry.SetValue(0);
		M_strength.SetValue(0);
		M_number.SetValue(24);
		D_sleep = false;
		D_light = true;
		M_shit.SetValue(0);
		D_kega = false;
		D_disease = false;
		D_evolution = false;
		D_hungryCount = 0;
		D_strengthCount = 0;
		D_sleepDp = 0;
		D_droolCount = 0;
		D_lateSleep = 0;
		D_death = false;
		D_deathCount = 0;
		M_giga.SetValue(0);
		D_pendulum = false;
		D_cantEvo = false;
		dm = false;
		pastEvo.clear();
		shitTimer = 0;
		lifeTemp = 0;
		M_life.SetValue(0);
		// D_maxMotion 1 makes the egg alternate two frames.
		D_maxMotion = 1;
		M_JogInfo.SetValue(-1);
		M_Type.SetValue(0);
		M_MaxDP.SetValue(0);
		M_BATTLE.SetValue(0);
		M_JOGRES.SetValue(0);
		M_EVOTIME.SetValue(0);
		// Deleting the external copy keeps the next load from restoring the wiped pet from it.
		File save = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/temp");
		if (save.exists()) {
			save.delete();
		}

	}

	/**
	 * Plays a jogress on the drawing thread: waits for act, shows the link animation for about 5
	 * s, then either a mismatch animation when M_JogInfo is 0 or an evolution into form M_JogInfo,
	 * and finally clears every jogress flag.
	 */
	public void jogEvo() {
		doingBattle = true;
		available = false;
		// busy-wait until act is set elsewhere
		while (!act) {

		}
		// act is consumed so the next battle or jogress waits again.
		act = false;
		// Five cycles of two images, each pause(401) rounding to about 500 ms, about 5 s in all.
		for (byte i = 0; i < 5; i++) {
			sendBroadcast(jog);
			DigimonService.motion = 0;
			enterArray((byte) -8, SystemPix2.jogress1);
			pause(401);

			DigimonService.motion = 0;
			enterArray((byte) -8, SystemPix2.jogress2);
			pause(401);
		}
		// 0 means no match; the pet turns side to side three times, motion 100 drawing it
		// mirrored.
		if (0 == M_JogInfo.GetValue()) {
			enterArray((byte) -8, SystemPix2.mismatch);
			pause(2000);
			DigimonService.motion = 0;
			enterArray((byte) 0, bu);
			pause(1000);
			DigimonService.motion = 100;
			enterArray((byte) 0, bu);
			DigimonService.motion = 0;
			pause(500);
			enterArray((byte) 0, bu);
			pause(500);
			DigimonService.motion = 100;
			enterArray((byte) 0, bu);
			DigimonService.motion = 0;
			pause(500);
			enterArray((byte) 0, bu);
			pause(500);
			DigimonService.motion = 100;
			enterArray((byte) 0, bu);
			DigimonService.motion = 0;
			pause(500);
			enterArray((byte) 0, bu);
			pause(500);
		} else {
			// enterJogress pauses the main loop and makes setDefault start DP at 0 with the
			// smaller bonus.
			enterJogress = true;
			evoPass = false;
			evolution2((short) M_JogInfo.GetValue());
			// Life restarts at 1 regardless of overshoot, after evolution2 has set it to lifeTemp
			// + 1.
			M_life.SetValue(1);
		}
		// Back to -1 so the drawing loop does not repeat the jogress.
		M_JogInfo.SetValue(-1);
		other = 0;
		enterJogress = false;
		doingBattle = false;
		available = true;
		dm = false;
		DigimonService.motion = 0;
	}

    // Resolves a battle from result, plays its animation and stores the outcome
    public void battle() {
        // Decides the battle from result before showing it, stores the outcome and saves, then
        // plays it: intro, entry, one exchange per code, then the win or loss sequence. DM battles
        // borrow the sprites of form select and update its memory countdown.
        doingBattle = true;
        available = false;
        Boolean judge = false;
        //勝敗判定
        byte myHp = 3;
        // Health starts at 3; codes 3 and 7 cost 1 and codes 4 and 8 cost 2. Example: [2, 3, 5]
        // leaves 2 and wins, [4, 7] leaves 0 and loses.
        for (byte i = 0; i < result.size(); i++) {
            if (3 == result.get(i) || 7 == result.get(i)) {
                myHp--;
            } else if (4 == result.get(i) || 8 == result.get(i)) {
                myHp -= 2;
            }
        }

        //結果保存
        if (DigimonService.dm == false) M_dp.SetValue((short) M_dp.GetValue() - 2);
        // Ordinary battles cost 2 DP and 4 giga, not below minGiga; DM battles leave both alone.
        if (DigimonService.dm == false) M_giga.SetValue((byte) M_giga.GetValue() - 4);
        if (DigimonService.dm == false && (byte) M_giga.GetValue() < minGiga)
            M_giga.SetValue(minGiga);
        // A win adds one win, one battle and 2 money; a loss adds one battle and 1 money, with a
        // one-in-ten injury that also costs a death point once life is past M_EVOTIME.
        if (myHp > 0) {
            M_battleWin.AddValue(1L);
            M_battleTotal.AddValue(1L);
            M_money.AddValue(2L);
            judge = true;
        } else {
            M_battleTotal.AddValue(1L);
            M_money.AddValue(1L);
            Random random = new Random();
            if (0 == random.nextInt(10)) {
                D_kega = true;
                if (M_life.GetValue() > M_EVOTIME.GetValue()) D_deathCount++;
            }
        }
        // Money is capped at 99999 and both battle counts at 999.
        if (99999L < M_money.GetValue()) M_money.SetValue(99999L);
        if (999 < (short) M_battleTotal.GetValue()) M_battleTotal.SetValue(999L);
        if (999 < (short) M_battleWin.GetValue()) M_battleWin.SetValue(999L);
        // The outcome is saved before any animation.
        saveOrload("system", true);

        //バトル準備
        // 他スレッドが act を立てるまで待つ
        while (act == false) {
        }
        // The empty wait loop ends only when act is set; it is consumed here.
        act = false;
        // Five intro cycles of two images, about 5 s.
        for (byte i = 0; i < 5; i++) {
            sendBroadcast(battleR);
            motion = 0;
            enterArray((byte) -8, SystemPix.battle1);
            pause(500L);
            motion = 0;
            enterArray((byte) -8, SystemPix.battle2);
            pause(500L);
        }
        sendBroadcast(battleO);

        //ステータス読み込み
        DigimonDB db = loadDigimonInfo(select);
        byte[] tempBu = null, tempAttack = null, tempWeapon = null, tempHappy = null, tempDisease = null, tempMove = null;
        // A DM battle swaps in the sprites of form select, restored after the battle; a failed
        // load throws at the first assignment and leaves the pet's own sprites.
        if (DigimonService.dm == true) {
            tempBu = bu;
            tempAttack = attack;
            tempWeapon = weapon;
            tempHappy = happy;
            tempDisease = disease1;
            tempMove = move0;
            try {
                bu = db.bu;
                attack = db.attack;
                weapon = db.weapon;
                happy = db.happy;
                disease1 = db.disease1;
                move0 = db.move0;
            } catch (Exception e) {
            }
        }
        // Opponent sprites come from form other; placeholder images stand in when it cannot be
        // loaded.
        byte[] otherDigimonBu = loadOtherDigimonBu(other), otherDigimonAttack = loadOtherDigimonAttack(other), otherDigimonWeapon = loadOtherDigimonWeapon(other);

        //登場フレーム
        for (byte i = 0; i < 2; i++) {
            motion = 100;
            enterArray((byte) -8, otherDigimonBu);
            motion = 0;
            addArray((byte) 8, (byte) 0, bu);
            pause(500L);
            motion = 100;
            enterArray((byte) -8, otherDigimonAttack);
            motion = 0;
            addArray((byte) 8, (byte) 0, attack);
            pause(500L);
        }
        // After two entry cycles a ready image is shown for 1.5 s.
        enterArray((byte) -8, SystemPix.battleOk);
        pause(1500L);
        //バトルフレーム
        myHp = 3;
        // Health counts again from 3 while the rounds are shown, so the hearts track the outcome
        // decided above.
        for (byte i = 0; i < result.size(); i++) {
            enterArray((byte) 4, bu);
            // Hearts: three when health is above 2, two when above 1, otherwise one.
            if (2 < myHp) {
                addArray((byte) 22, (byte) 1, SystemPix.hp);
                addArray((byte) 22, (byte) 6, SystemPix.hp);
            } else if (1 < myHp) {
                addArray((byte) 22, (byte) 6, SystemPix.hp);
            }
            addArray((byte) 22, (byte) 11, SystemPix.hp);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            // Codes 2, 6, 7 and 8 fire two projectiles, rows 0 and 8, others one; each travels
            // from column -4 to -17 at 90 ms a step.
            if (2 == result.get(i) || 6 == result.get(i) || 7 == result.get(i) || 8 == result.get(i)) {
                sendBroadcast(attack1);
                for (byte j = -4; j > -18; j--) {//攻撃フレーム
                    enterArray((byte) 4, attack);
                    if (2 < myHp) {
                        addArray((byte) 22, (byte) 1, SystemPix.hp);
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    } else if (1 < myHp) {
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    }
                    addArray((byte) 22, (byte) 11, SystemPix.hp);
                    addArray(j, (byte) 0, weapon);
                    addArray(j, (byte) 8, weapon);
                    try {
                        Thread.sleep(90L);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                sendBroadcast(attack0);
                for (byte j = -4; j > -18; j--) {//攻撃フレーム
                    enterArray((byte) 4, attack);
                    if (2 < myHp) {
                        addArray((byte) 22, (byte) 1, SystemPix.hp);
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    } else if (1 < myHp) {
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    }
                    addArray((byte) 22, (byte) 11, SystemPix.hp);
                    addArray(j, (byte) 0, weapon);
                    try {
                        Thread.sleep(90L);
                    } catch (InterruptedException e) {
                    }
                }
            }
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {
            }
            // Codes 4, 8, 5 and 6 draw the opponent's reply with two projectiles, others with one,
            // mirrored through motion 100 and moving from column -25 to -13.
            if (4 == result.get(i) || 8 == result.get(i) || 5 == result.get(i) || 6 == result.get(i)) {
                for (byte j = -25; j < -12; j++) {//迎撃フレーム
                    enterArray((byte) 4, bu);
                    if (2 < myHp) {
                        addArray((byte) 22, (byte) 1, SystemPix.hp);
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    } else if (1 < myHp) {
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    }
                    addArray((byte) 22, (byte) 11, SystemPix.hp);
                    motion = 100;
                    addArray(j, (byte) 0, otherDigimonWeapon);
                    addArray(j, (byte) 8, otherDigimonWeapon);
                    motion = 0;
                    try {
                        Thread.sleep(90L);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                for (byte j = -25; j < -12; j++) {//迎撃フレーム
                    enterArray((byte) 4, bu);
                    if (2 < myHp) {
                        addArray((byte) 22, (byte) 1, SystemPix.hp);
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    } else if (1 < myHp) {
                        addArray((byte) 22, (byte) 6, SystemPix.hp);
                    }
                    addArray((byte) 22, (byte) 11, SystemPix.hp);
                    motion = 100;
                    addArray(j, (byte) 0, otherDigimonWeapon);
                    motion = 0;
                    try {
                        Thread.sleep(90L);
                    } catch (InterruptedException e) {
                    }
                }
            }

            //エフェクトフレーム
            if (3 == result.get(i) || 7 == result.get(i)) {
                // A hit plays the effect three times; the hit1 sound marks health dropping to
                // exactly 1.
                myHp--;
                if (1 == myHp) sendBroadcast(hit1);
                else sendBroadcast(hit0);
                for (byte k = 0; k < 3; k++) {
                    enterArray((byte) -8, SystemPix2.battleEffect0);
                    pause(150L);
                    enterArray((byte) -8, SystemPix2.battleEffect1);
                    pause(150L);
                }
                enterArray((byte) -8, SystemPix2.battleEffect0);
                pause(150L);
            } else if (4 == result.get(i) || 8 == result.get(i)) {
                myHp -= 2;
                if (1 == myHp) sendBroadcast(hit1);
                else sendBroadcast(hit0);
                for (byte k = 0; k < 3; k++) {
                    enterArray((byte) -8, SystemPix2.battleEffect0);
                    pause(150L);
                    enterArray((byte) -8, SystemPix2.battleEffect1);
                    pause(150L);
                }
                enterArray((byte) -8, SystemPix2.battleEffect0);
                pause(150L);
            } else {
                // Without a hit the opponent is shown mirrored for one second.
                motion = 100;
                enterArray((byte) 4, bu);
                motion = 0;
                if (2 < myHp) {
                    addArray((byte) 22, (byte) 1, SystemPix.hp);
                    addArray((byte) 22, (byte) 6, SystemPix.hp);
                } else if (1 < myHp) {
                    addArray((byte) 22, (byte) 6, SystemPix.hp);
                }
                addArray((byte) 22, (byte) 11, SystemPix.hp);
                pause(1000L);
            }
        }

        //バトル後処理
        if (0 < myHp) {
            // A win plays three cheering cycles; a loss plays three angry ones followed by the
            // sliding clean-up.
            enterArray((byte) 0, move0);
            pause(1000L);
            sendBroadcast(happy0);
            enterArray((byte) 0, happy);
            addArray((byte) 16, (byte) 0, SystemPix.delight);
            addArray((byte) 16, (byte) 8, SystemPix.delight);
            addArray((byte) -8, (byte) 0, SystemPix.delight);
            addArray((byte) -8, (byte) 8, SystemPix.delight);
            pause(1000L);
            for (byte k = 0; k < 2; k++) {
                enterArray((byte) 0, happy);
                pause(500L);
                sendBroadcast(happy0);
                enterArray((byte) 0, happy);
                addArray((byte) 16, (byte) 0, SystemPix.delight);
                addArray((byte) 16, (byte) 8, SystemPix.delight);
                addArray((byte) -8, (byte) 0, SystemPix.delight);
                addArray((byte) -8, (byte) 8, SystemPix.delight);
                pause(500L);
            }
        } else {
            enterArray((byte) 0, move0);
            pause(1000L);
            sendBroadcast(angry0);
            enterArray((byte) 0, disease1);
            addArray((byte) 16, (byte) 0, SystemPix.kega);
            addArray((byte) 16, (byte) 8, SystemPix.kega);
            addArray((byte) -8, (byte) 0, SystemPix.kega);
            addArray((byte) -8, (byte) 8, SystemPix.kega);
            pause(1000L);
            for (byte k = 0; k < 2; k++) {
                enterArray((byte) 0, disease1);
                pause(500L);
                sendBroadcast(angry0);
                enterArray((byte) 0, disease1);
                addArray((byte) 16, (byte) 0, SystemPix.kega);
                addArray((byte) 16, (byte) 8, SystemPix.kega);
                addArray((byte) -8, (byte) 0, SystemPix.kega);
                addArray((byte) -8, (byte) 8, SystemPix.kega);
                pause(500L);
            }
            addArray((byte) 25, (byte) 0, SystemPix.cleaning);
            for (byte j = 0; j < 31; j++) {
                superThread = true;
                for (short i = 1; i < past.size(); i += 2) {
                    past.set(i, (byte) (past.get(i) - 1));
                }
                superThread = false;
                try {
                    Thread.sleep(40L);
                } catch (Exception e) {
                }
            }

            // One specific ordinary loss (more than 99 battles, own form 333, opponent 214) sets
            // deathXmon and sets life to M_EVOTIME, so the evolution check fires once life grows
            // past it.
            if (DigimonService.dm == false && 99 < (short) M_battleTotal.GetValue() && 333 == (short) M_number.GetValue() && 214 == other) {
                deathXmon = true;
                M_life.SetValue(M_EVOTIME.GetValue());
            }
        }

        //DMバトル後処理
        if (DigimonService.dm == true) {
            // The pet's own sprites are restored after a DM battle.
            bu = tempBu;
            attack = tempAttack;
            weapon = tempWeapon;
            happy = tempHappy;
            disease1 = tempDisease;
            move0 = tempMove;
            DigiMemories dm = new DigiMemories();
            // The form's memory countdown becomes now if it has passed; otherwise 4,320,000 ms (72
            // minutes) is added to it. The training record is kept.
            if (Calendar.getInstance().getTimeInMillis() > digiMemories.get(select).countDown) {
                dm.countDown = Calendar.getInstance().getTimeInMillis();
            } else {
                dm.countDown = digiMemories.get(select).countDown + 4320000L;
            }
            dm.tranning = digiMemories.get(select).tranning;
            digiMemories.put(select, dm);
            saveDM();
        }

        //エヴォ調整
        if (lucemon == true && judge == true && 2 == D_stage) {
            // With lucemon or impmon set, a won battle at stage 2 moves life to M_EVOTIME for an
            // early evolution; any other outcome clears both flags.
            M_life.SetValue(M_EVOTIME.GetValue());
        } else if (impmon == true && judge == true && 2 == D_stage) {
            M_life.SetValue(M_EVOTIME.GetValue());
        } else {
            lucemon = false;
            impmon = false;
        }
        judge = false;
        // Clearing result keeps the drawing loop from starting the battle again.
        result.clear();
        other = 0;
        doingBattle = false;
        available = true;
        DigimonService.dm = false;
        motion = 0;
    }
	
	/**
	 * Chooses the next form for the current one and runs evolution2, directly or through a helper.
	 * Eggs go to a fixed first form with care reset; first forms branch on training count; later
	 * forms branch on penalties, training or battles and on the forms stored in pastEvo, and from
	 * the perfect stage on they also need advanceEvo's roll.
	 */
	public void evolution(short digimon) {
		// 진입 중이면 서비스가 실행될 때까지 대기
		while(enter) {
			try {
				// The wait ends at once while running is true, which holds throughout the main
				// loop.
				if(running) break;
				Thread.sleep(1);
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
		}

		// 알: 첫 형태로 바꾸고 돌봄 상태 초기화
		if(24 == digimon) {
			// Eggs 24 and 736 both lead to form 705. Hunger counts from 0, so the first hunger
			// call comes on the next tick, while strength waits a full callCycle; minGiga becomes
			// the current giga.
			setDigimon(705);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(25 == digimon) {
			setDigimon(110);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(227 == digimon) {
			setDigimon(321);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(228 == digimon) {
			setDigimon(218);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(736 == digimon){
			setDigimon(705);
			M_life.SetValue(1 + lifeTemp);
			D_maxMotion = 32;
			process_stage = 0;
			D_hungryCount = 0;
			D_strengthCount = callCycle;
			D_penalty = 0;
			D_deathCount = 0;
			D_penaltySleep--;
			minGiga = (byte) M_giga.GetValue();
			M_dp.SetValue(M_MaxDP.GetValue());
			D_drool = false;
			D_alarmHungry2 = false;
			D_alarmStrength2 = false;
			lifeTemp = 0;
		} else if(705 == digimon){
			// Example: 6 training sessions give form 133, 3 to 5 give 90, fewer give 726.
			if(5 < D_tranningCount) {
				evolution2((short) 133);
			} else if(2 < D_tranningCount) {
				evolution2((short) 90);
			} else {
				evolution2((short) 726);
			}
		} else if(110 == digimon){
			if(5 < D_tranningCount) {
				evolution2((short) 111);
			} else if(2 < D_tranningCount) {
				evolution2((short) 251);
			} else {
				evolution2((short) 710);
			}
		} else if(321 == digimon){
			if(5 < D_tranningCount) {
				evolution2((short) 322);
			} else if(2 < D_tranningCount) {
				evolution2((short) 704);
			} else {
				evolution2((short) 347);
			}
		} else if(218 == digimon){
			if(5 < D_tranningCount) {
				evolution2((short) 219);
			} else if(2 < D_tranningCount) {
				evolution2((short) 393);
			} else {
				evolution2((short) 728);
			}
		} else if(133 == digimon){
			// pastEvo에 저장된 이전 단계 형태에 따라 진화 경로 결정
			String temp = 736 == pastEvo.get((byte) 0) ? "본1"
					: 24 == pastEvo.get((byte) 0) ? "본2" : "";
			// Form 133 branches on the egg stored at pastEvo index 0: egg 736 leads to 721 or 77
			// by training, egg 24 to rookieEvo, any other egg to nothing. pastEvo.get returns a
			// boxed Short, so a stage with no entry throws NullPointerException in these
			// comparisons.
			if("본1".equals(temp)) {
				if(5 < D_tranningCount) {
					evolution2((short) 721);
				} else {
					evolution2((short) 77);
				}
			} else if("본2".equals(temp)) {
				rookieEvo(77, 134, 309);
			}
		} else if(90 == digimon) {
			rookieEvo(91, 92, 305);
		} else if(726 == digimon) {
			rookieEvo(242, 716, 293);
		} else if(111 == digimon) {
			rookieEvo(112, 719, 114);
		} else if(251 == digimon) {
			rookieEvo(252, 113, 164);
		} else if(710 == digimon) {
			rookieEvo(256, 93, 731);
		} else if(322 == digimon) {
			rookieEvo(323, 335, 339);
		} else if(704 == digimon) {
			rookieEvo(353, 709, 730);
		} else if(347 == digimon) {
			rookieEvo(204, 348, 732);
		} else if(219 == digimon) {
			rookieEvo(220, 382, 654);
		} else if(393 == digimon){
			rookieEvo(394, 399, 5);
		} else if(728 == digimon){
			rookieEvo(386, 163, 729);
		} else if(77 == digimon){
			String temp = 736 == pastEvo.get((byte) 0) ? "본1"
					: 24 == pastEvo.get((byte) 0) ? "본2" : "";
			if("본1".equals(temp)) {
				evolution2((short) 720);
			} else if("본2".equals(temp)) {
				// champEvo takes the high-training forms for few and many penalties, then the
				// normal-training forms for few and many penalties.
				champEvo(56, 34, 135, 137);
			}
		} else if(134 == digimon) {
			champEvo(117, 136, 168, 137);
		} else if(309 == digimon) {
			champEvo(310, 153, 97, 137);
		} else if(91 == digimon){
			champEvo(94, 98, 95, 137);
		} else if(92 == digimon) {
			champEvo(236, 708, 96, 137);
		} else if(305 == digimon) {
			champEvo(306, 74, 675, 137);
		} else if(242 == digimon){
			champEvo(243, 7, 679, 137);
		} else if(716 == digimon) {
			champEvo(313, 302, 159, 137);
		} else if(293 == digimon) {
			champEvo(294, 80, 150, 137);
		} else if(112 == digimon){
			champEvo(115, 116, 142, 175);
		} else if(719 == digimon) {
			champEvo(118, 117, 58, 175);
		} else if(114 == digimon){
			champEvo(121, 120, 152, 175);
		} else if(252 == digimon) {
			champEvo(253, 95, 97, 175);
		} else if(113 == digimon){
			champEvo(152, 119, 116, 175);
		} else if(164 == digimon){
			champEvo(119, 166, 167, 175);
		} else if(256 == digimon) {
			champEvo(257, 83, 142, 175);
		} else if(93 == digimon) {
			champEvo(99, 98, 253, 175);
		} else if(731 == digimon) {
			champEvo(684, 6, 95, 175);
		} else if(323 == digimon){
			champEvo(324, 328, 331, 371);
		} else if(335 == digimon) {
			champEvo(336, 282, 374, 371);
		} else if(339 == digimon){
			champEvo(340, 343, 136, 371);
		} else if(353 == digimon) {
			champEvo(354, 135, 286, 371);
		} else if(709 == digimon) {
			champEvo(682, 166, 167, 371);
		} else if(730 == digimon) {
			champEvo(464, 8, 377, 371);
		} else if(204 == digimon) {
			champEvo(205, 34, 340, 371);
		} else if(348 == digimon){
			champEvo(349, 56, 343, 371);
		} else if(732 == digimon) {
			champEvo(706, 150, 683, 371);
		} else if(220 == digimon) {
			champEvo(221, 403, 11, 410);
		} else if(382 == digimon){
			champEvo(383, 469, 302, 410);
		} else if(654 == digimon) {
			champEvo(655, 82, 10, 410);
		} else if(394 == digimon){
			champEvo(395, 170, 120, 410);
		} else if(399 == digimon) {
			champEvo(400, 390, 472, 410);
		} else if(5 == digimon){
			champEvo(10, 167, 12, 410);
		} else if(386 == digimon) {
			champEvo(387, 390, 683, 410);
		} else if(163 == digimon){
			champEvo(165, 725, 243, 410);
		} else if(729 == digimon){
			champEvo(154, 151, 137, 410);
		} else if(56 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				// The stage-3 form in pastEvo selects a row of results; the fallback label has no
				// branch, so any other history starts no evolution.
				if("본1".equals(temp)){
				// perfectEvo runs only after advanceEvo's single roll succeeds.
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(350, 62, 344, 372);
			}
		} else if(34 == digimon) {
			String temp = 204 == pastEvo.get((byte) 3) ? "본1"
					: 77 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(41, 41, 341, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			}
		} else if(135 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 353 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(355, 380, 287, 372);
			}
		} else if(117 == digimon){
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(124, 67, 144, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(123, 124, 173, 176);
			}
		} else if(136 == digimon) {
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 339 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(124, 67, 144, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			}
		} else if(168 == digimon) {
			if(advanceEvo()) perfectEvo(124, 67, 144, 139);
		} else if(310 == digimon) {
			if(advanceEvo()) perfectEvo(370, 155, 179, 139);
		} else if(153 == digimon) {
			if(advanceEvo()) perfectEvo(370, 155, 179, 139);
		} else if(97 == digimon) {
			String temp = 309 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(370, 155, 179, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			}
		} else if(94 == digimon){
			if(advanceEvo()) perfectEvo(100, 104, 101, 139);
		} else if(98 == digimon) {
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(100, 104, 101, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(105, 104, 254, 176);
			}
		} else if(95 == digimon){
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3"
							: 731 == pastEvo.get((byte) 3) ? "본4" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(100, 104, 101, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(685, 13, 101, 176);
			}
		} else if(236 == digimon) {
			if(advanceEvo()) perfectEvo(237, 66, 102, 139);
		} else if(708 == digimon){
			if(advanceEvo()) perfectEvo(237, 66, 102, 139);
		} else if(96 == digimon) {
			if(advanceEvo()) perfectEvo(237, 66, 102, 139);
		} else if(306 == digimon) {
			if(advanceEvo()) perfectEvo(307, 64, 676, 139);
		} else if(74 == digimon) {
			if(advanceEvo()) perfectEvo(307, 64, 676, 139);
		} else if(675 == digimon){
			if(advanceEvo()) perfectEvo(307, 64, 676, 139);
		} else if(243 == digimon) {
			String temp = 242 == pastEvo.get((byte) 3) ? "본1"
					: 163 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(244, 14, 680, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(172, 717, 244, 411);
			}
		} else if(7 == digimon) {
			if(advanceEvo()) perfectEvo(244, 14, 680, 139);
		} else if(679 == digimon){
			if(advanceEvo()) perfectEvo(244, 14, 680, 139);
		} else if(313 == digimon){
			if(advanceEvo()) perfectEvo(201, 303, 735, 139);
		} else if(302 == digimon) {
			String temp = 716 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(201, 303, 735, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(384, 470, 303, 411);
			}
		} else if(159 == digimon) {
			if(advanceEvo()) perfectEvo(201, 303, 735, 139);
		} else if(294 == digimon) {
			if(advanceEvo()) perfectEvo(295, 369, 65, 139);
		} else if(80 == digimon) {
			if(advanceEvo()) perfectEvo(295, 369, 65, 139);
		} else if(150 == digimon) {
			String temp = 293 == pastEvo.get((byte) 3) ? "본1"
					: 732 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(295, 369, 65, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(733, 65, 84, 372);
			}
		} else if(137 == digimon){
			String temp = "";
			if(advanceEvo()) temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 134 == pastEvo.get((byte) 3) ? "본2"
							: 309 == pastEvo.get((byte) 3) ? "본3"
									: 91 == pastEvo.get((byte) 3) ? "본4" :
										92 == pastEvo.get((byte) 3) ? "본5"
												: 305 == pastEvo.get((byte) 3) ? "본6"
														: 242 == pastEvo.get((byte) 3) ? "본7"
																: 716 == pastEvo.get((byte) 3) ? "본8"
																		: 293 == pastEvo.get((byte) 3) ? "본9"
																				: 729 == pastEvo.get((byte) 3) ? "본10" : "";
				if("본1".equals(temp)) {
				if(advanceEvo()) perfectEvo(62, 41, 172, 139);
			} else if("본2".equals(temp)) {
				if(advanceEvo()) perfectEvo(124, 67, 144, 139);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(370, 155, 179, 139);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(100, 104, 101, 139);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(237, 66, 102, 139);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(307, 64, 676, 139);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(244, 14, 680, 139);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(201, 303, 735, 139);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(295, 369, 65, 139);
			} else if("본10".equals(temp)){
				if(advanceEvo()) perfectEvo(156, 161, 68, 411);
			}
		} else if(115 == digimon) {
			if(advanceEvo()) perfectEvo(122, 123, 103, 176);
		} else if(116 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 113 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(122, 123, 103, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			}
		} else if(142 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 256 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(122, 123, 103, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(258, 87, 103, 176);
			}
		} else if(118 == digimon) {
			if(advanceEvo()) perfectEvo(123, 124, 173, 176);
		} else if(58 == digimon) {
			if(advanceEvo()) perfectEvo(123, 124, 173, 176);
		} else if(121 == digimon) {
			if(advanceEvo()) perfectEvo(128, 127, 125, 176);
		} else if(120 == digimon) {
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 394 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(128, 127, 125, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(396, 197, 127, 411);
			}
		} else if(152 == digimon){
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 113 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(128, 127, 125, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			}
		} else if(253 == digimon) {
			String temp = 252 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(105, 104, 254, 176);
			}
		} else if(119 == digimon) {
			String temp = 113 == pastEvo.get((byte) 3) ? "본1"
					: 164 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			}
		} else if(166 == digimon) {
			String temp = 164 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(64, 467, 658, 372);
			}
		} else if(167 == digimon) {
			String temp = 709 == pastEvo.get((byte) 3) ? "본1"
					: 164 == pastEvo.get((byte) 3) ? "본3"
							: 5 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(64, 467, 658, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(17, 658, 419, 411);
			}
		} else if(257 == digimon) {
			if(advanceEvo()) perfectEvo(258, 87, 103, 176);
		} else if(83 == digimon) {
			if(advanceEvo()) perfectEvo(258, 87, 103, 176);
		} else if(99 == digimon) {
			if(advanceEvo()) perfectEvo(105, 104, 254, 176);
		} else if(684 == digimon){
			if(advanceEvo()) perfectEvo(685, 13, 101, 176);
		} else if(6 == digimon) {
			if(advanceEvo()) perfectEvo(685, 13, 101, 176);
		} else if(175 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본2"
							: 114 == pastEvo.get((byte) 3) ? "본3"
									: 252 == pastEvo.get((byte) 3) ? "본4"
											: 113 == pastEvo.get((byte) 3) ? "본5"
													: 164 == pastEvo.get((byte) 3) ? "본6"
															: 256 == pastEvo.get((byte) 3) ? "본7"
																	: 93 == pastEvo.get((byte) 3) ? "본8"
																			: 731 == pastEvo.get((byte) 3) ? "본9" : "본10";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(122, 123, 103, 176);
			} else if("본2".equals(temp)){
				if(advanceEvo()) perfectEvo(123, 124, 173, 176);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(128, 127, 125, 176);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(254, 101, 179, 176);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(125, 126, 123, 176);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(126, 467, 658, 176);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(258, 87, 103, 176);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(105, 104, 254, 176);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(685, 13, 101, 176);
			}
		} else if(324 == digimon) {
			if(advanceEvo()) perfectEvo(325, 329, 332, 372);
		} else if(328 == digimon) {
			if(advanceEvo()) perfectEvo(325, 329, 332, 372);
		} else if(331 == digimon){
			if(advanceEvo()) perfectEvo(325, 329, 332, 372);
		} else if(336 == digimon){
			if(advanceEvo()) perfectEvo(337, 283, 375, 372);
		} else if(282 == digimon) {
			if(advanceEvo()) perfectEvo(337, 283, 375, 372);
		} else if(374 == digimon){
			if(advanceEvo()) perfectEvo(337, 283, 375, 372);
		} else if(340 == digimon) {
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 204 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(41, 41, 341, 372);
			}
		} else if(343 == digimon) {
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(350, 62, 344, 372);
			}
		} else if(354 == digimon){
			if(advanceEvo()) perfectEvo(355, 380, 287, 372);
		} else if(286 == digimon){
			if(advanceEvo()) perfectEvo(355, 380, 287, 372);
		} else if(682 == digimon){
			if(advanceEvo()) perfectEvo(64, 467, 658, 372);
		} else if(464 == digimon){
			if(advanceEvo()) perfectEvo(465, 15, 378, 372);
		} else if(8 == digimon){
			if(advanceEvo()) perfectEvo(465, 15, 378, 372);
		} else if(377 == digimon){
			if(advanceEvo()) perfectEvo(465, 15, 378, 372);
		} else if(205 == digimon) {
			if(advanceEvo()) perfectEvo(41, 41, 341, 372);
		} else if(349 == digimon) {
			if(advanceEvo()) perfectEvo(350, 62, 344, 372);
		} else if(706 == digimon) {
			if(advanceEvo()) perfectEvo(733, 65, 84, 372);
		} else if(683 == digimon){
			String temp = 732 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(733, 65, 84, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(388, 391, 84, 411);
			}
		} else if(371 == digimon) {
			String temp = 323 == pastEvo.get((byte) 3) ? "본1"
					: 335 == pastEvo.get((byte) 3) ? "본3"
							: 339 == pastEvo.get((byte) 3) ? "본4"
									: 353 == pastEvo.get((byte) 3) ? "본5"
											: 709 == pastEvo.get((byte) 3) ? "본6"
													: 730 == pastEvo.get((byte) 3) ? "본7"
															: 204 == pastEvo.get((byte) 3) ? "본8"
																	: 348 == pastEvo.get((byte) 3) ? "본9"
																			: 732 == pastEvo.get((byte) 3) ? "본10" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(325, 329, 332, 372);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(337, 283, 375, 372);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(341, 344, 67, 372);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(355, 380, 287, 372);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(64, 467, 658, 372);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(465, 15, 378, 372);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(41, 41, 341, 372);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(350, 62, 344, 372);
			} else if("본10".equals(temp)){
				if(advanceEvo()) perfectEvo(733, 65, 84, 372);
			}
		} else if(221 == digimon) {
			if(advanceEvo()) perfectEvo(222, 404, 18, 411);
		} else if(403 == digimon){
			if(advanceEvo()) perfectEvo(222, 404, 18, 411);
		} else if(11 == digimon) {
			if(advanceEvo()) perfectEvo(222, 404, 18, 411);
		} else if(383 == digimon){
			if(advanceEvo()) perfectEvo(384, 470, 303, 411);
		} else if(469 == digimon){
			if(advanceEvo()) perfectEvo(384, 470, 303, 411);
		} else if(655 == digimon){
			if(advanceEvo()) perfectEvo(86, 86, 17, 411);
		} else if(82 == digimon) {
			if(advanceEvo()) perfectEvo(86, 86, 17, 411);
		} else if(10 == digimon){
			String temp = 654 == pastEvo.get((byte) 3) ? "본1"
					: 5 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(86, 86, 17, 411);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(17, 658, 419, 411);
			}
		} else if(395 == digimon) {
			if(advanceEvo()) perfectEvo(396, 197, 127, 411);
		} else if(170 == digimon){
			if(advanceEvo()) perfectEvo(396, 197, 127, 411);
		} else if(400 == digimon) {
			if(advanceEvo()) perfectEvo(401, 391, 417, 411);
		} else if(390 == digimon) {
			String temp = 399 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(401, 391, 417, 411);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(388, 391, 84, 411);
			}
		} else if(472 == digimon){
			if(advanceEvo()) perfectEvo(401, 391, 417, 411);
		} else if(12 == digimon) {
			if(advanceEvo()) perfectEvo(17, 658, 419, 411);
		} else if(387 == digimon){
			if(advanceEvo()) perfectEvo(388, 391, 84, 411);
		} else if(165 == digimon){
			if(advanceEvo()) perfectEvo(172, 717, 244, 411);
		} else if(725 == digimon){
			if(advanceEvo()) perfectEvo(172, 717, 244, 411);
		} else if(154 == digimon){
			if(advanceEvo()) perfectEvo(156, 161, 68, 411);
		} else if(151 == digimon){
			if(advanceEvo()) perfectEvo(156, 161, 68, 411);
		} else if(410 == digimon) {
			String temp = 220 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3"
							: 654 == pastEvo.get((byte) 3) ? "본4"
									: 394 == pastEvo.get((byte) 3) ? "본5"
											: 399 == pastEvo.get((byte) 3) ? "본6"
													: 5 == pastEvo.get((byte) 3) ? "본7"
															: 386 == pastEvo.get((byte) 3) ? "본8"
																	: 163 == pastEvo.get((byte) 3) ? "본9"
																			: 729 == pastEvo.get((byte) 3) ? "본10" :  "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) perfectEvo(222, 404, 18, 411);
			} else if("본3".equals(temp)){
				if(advanceEvo()) perfectEvo(384, 470, 303, 411);
			} else if("본4".equals(temp)){
				if(advanceEvo()) perfectEvo(86, 86, 17, 411);
			} else if("본5".equals(temp)){
				if(advanceEvo()) perfectEvo(396, 197, 127, 411);
			} else if("본6".equals(temp)){
				if(advanceEvo()) perfectEvo(401, 391, 417, 411);
			} else if("본7".equals(temp)){
				if(advanceEvo()) perfectEvo(17, 658, 419, 411);
			} else if("본8".equals(temp)){
				if(advanceEvo()) perfectEvo(388, 391, 84, 411);
			} else if("본9".equals(temp)){
				if(advanceEvo()) perfectEvo(172, 717, 244, 411);
			} else if("본10".equals(temp)){
				if(advanceEvo()) perfectEvo(156, 161, 68, 411);
			}
		} else if(62 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				// ultiEvo chooses among four results by battle total and penalties.
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(351, 69, 345, 373);
			}
		} else if(41 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 204 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(183, 183, 342, 373);
			}
		} else if(172 == digimon) {
			// Form 172 is the one rule here that reads pastEvo index 4.
			String temp = 135 == pastEvo.get((byte) 4) ? "본1"
					: 165 == pastEvo.get((byte) 4) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(71, 702, 245, 412);
			}
		} else if(124 == digimon) {
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(130, 71, 713, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(202, 130, 186, 177);
			}
		} else if(67 == digimon) {
			String temp = 134 == pastEvo.get((byte) 3) ? "본1"
					: 339 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(130, 71, 713, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			}
		} else if(144 == digimon) {
			if(advanceEvo()) ultiEvo(130, 71, 713, 189);
		} else if(370 == digimon) {
			if(advanceEvo()) ultiEvo(701, 692, 178, 189);
		} else if(155 == digimon) {
			if(advanceEvo()) ultiEvo(701, 692, 178, 189);
		} else if(179 == digimon) {
			String temp = 309 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 692, 178, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			}
		} else if(100 == digimon) {
			if(advanceEvo()) ultiEvo(106, 212, 364, 189);
		} else if(104 == digimon){
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(106, 212, 364, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 212, 255, 177);
			}
		} else if(101 == digimon) {
			String temp = 91 == pastEvo.get((byte) 3) ? "본1"
					: 252 == pastEvo.get((byte) 3) ? "본3"
							: 731 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(106, 212, 364, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 20, 364, 177);
			}
		} else if(237 == digimon) {
			if(advanceEvo()) ultiEvo(238, 714, 707, 189);
		} else if(66 == digimon) {
			if(advanceEvo()) ultiEvo(238, 714, 707, 189);
		} else if(102 == digimon){
			if(advanceEvo()) ultiEvo(238, 714, 707, 189);
		} else if(307 == digimon){
			if(advanceEvo()) ultiEvo(308, 703, 699, 189);
		} else if(64 == digimon) {
			String temp = 305 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(308, 703, 699, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			}
		} else if(676 == digimon) {
			if(advanceEvo()) ultiEvo(308, 703, 699, 189);
		} else if(244 == digimon) {
			String temp = 242 == pastEvo.get((byte) 3) ? "본1"
					: 163 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(245, 70, 681, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(71, 702, 245, 412);
			}
		} else if(14 == digimon) {
			if(advanceEvo()) ultiEvo(245, 70, 681, 189);
		} else if(680 == digimon) {
			if(advanceEvo()) ultiEvo(245, 70, 681, 189);
		} else if(201 == digimon) {
			if(advanceEvo()) ultiEvo(314, 304, 722, 189);
		} else if(303 == digimon) {
			String temp = 716 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3" : "본2";
			if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(314, 304, 722, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(385, 471, 304, 412);
			}
		} else if(735 == digimon){
			if(advanceEvo()) ultiEvo(314, 304, 722, 189);
		} else if(295 == digimon) {
			if(advanceEvo()) ultiEvo(296, 108, 190, 189);
		} else if(369 == digimon) {
			if(advanceEvo()) ultiEvo(296, 108, 190, 189);
		} else if(65 == digimon) {
			String temp = 293 == pastEvo.get((byte) 3) ? "본1"
					: 732 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(296, 108, 190, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(406, 190, 420, 373);
			}
		} else if(139 == digimon) {
			String temp = 77 == pastEvo.get((byte) 3) ? "본1"
					: 134 == pastEvo.get((byte) 3) ? "본3"
							: 309 == pastEvo.get((byte) 3) ? "본4"
									: 91 == pastEvo.get((byte) 3) ? "본5"
											: 92 == pastEvo.get((byte) 3) ? "본6"
													: 305 == pastEvo.get((byte) 3) ? "본7"
															: 242 == pastEvo.get((byte) 3) ? "본8"
																	: 716 == pastEvo.get((byte) 3) ? "본9"
																			: 293 == pastEvo.get((byte) 3) ? "본10" :  "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(69, 183, 691, 189);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(130, 71, 713, 189);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 692, 178, 189);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(106, 212, 364, 189);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(238, 714, 707, 189);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(308, 703, 699, 189);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(245, 70, 681, 189);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(314, 304, 722, 189);
			} else if("본10".equals(temp)){
				if(advanceEvo()) ultiEvo(296, 108, 190, 189);
			}
		} else if(122 == digimon) {
			if(advanceEvo()) ultiEvo(180, 131, 129, 177);
		} else if(123 == digimon) {
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본3"
							: 113 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(180, 131, 129, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(202, 130, 186, 177);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			}
		} else if(103 == digimon) {
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 256 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(180, 131, 129, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(259, 107, 129, 177);
			}
		} else if(173 == digimon) {
			if(advanceEvo()) ultiEvo(202, 130, 186, 177);
		} else if(128 == digimon) {
			if(advanceEvo()) ultiEvo(132, 203, 718, 177);
		} else if(127 == digimon) {
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 394 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 203, 718, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(397, 193, 203, 412);
			}
		} else if(125 == digimon){
			String temp = 114 == pastEvo.get((byte) 3) ? "본1"
					: 113 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 203, 718, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			}
		} else if(254 == digimon){
			String temp = 252 == pastEvo.get((byte) 3) ? "본1"
					: 93 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 212, 255, 177);
			}
		} else if(126 == digimon){
			String temp = 113 == pastEvo.get((byte) 3) ? "본1"
					: 164 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			}
		} else if(467 == digimon){
			String temp = 164 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			}
		} else if(258 == digimon) {
			if(advanceEvo()) ultiEvo(259, 107, 129, 177);
		} else if(87 == digimon) {
			if(advanceEvo()) ultiEvo(259, 107, 129, 177);
		} else if(105 == digimon){
			if(advanceEvo()) ultiEvo(132, 212, 255, 177);
		} else if(685 == digimon){
			if(advanceEvo()) ultiEvo(701, 20, 364, 177);
		} else if(13 == digimon) {
			if(advanceEvo()) ultiEvo(701, 20, 364, 177);
		} else if(176 == digimon){
			String temp = 112 == pastEvo.get((byte) 3) ? "본1"
					: 719 == pastEvo.get((byte) 3) ? "본2"
							: 114 == pastEvo.get((byte) 3) ? "본3"
									: 252 == pastEvo.get((byte) 3) ? "본4"
											: 113 == pastEvo.get((byte) 3) ? "본5"
													: 164 == pastEvo.get((byte) 3) ? "본6"
															: 256 == pastEvo.get((byte) 3) ? "본7"
																	: 93 == pastEvo.get((byte) 3) ? "본8"
																			: 731 == pastEvo.get((byte) 3) ? "본9" : "본10";

				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(180, 131, 129, 177);
			} else if("본2".equals(temp)){
				if(advanceEvo()) ultiEvo(202, 130, 186, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 203, 718, 177);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(255, 364, 178, 177);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(718, 711, 131, 177);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(259, 107, 129, 177);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(132, 212, 255, 177);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(701, 20, 364, 177);
			}
		} else if(325 == digimon) {
			if(advanceEvo()) ultiEvo(326, 330, 333, 373);
		} else if(329 == digimon) {
			if(advanceEvo()) ultiEvo(326, 330, 333, 373);
		} else if(332 == digimon) {
			if(advanceEvo()) ultiEvo(326, 330, 333, 373);
		} else if(337 == digimon) {
			if(advanceEvo()) ultiEvo(338, 284, 376, 373);
		} else if(283 == digimon) {
			if(advanceEvo()) ultiEvo(338, 284, 376, 373);
		} else if(375 == digimon){
			if(advanceEvo()) ultiEvo(338, 284, 376, 373);
		} else if(341 == digimon) {
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 204 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(183, 183, 342, 373);
			}
		} else if(344 == digimon){
			String temp = 339 == pastEvo.get((byte) 3) ? "본1"
					: 348 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(351, 69, 345, 373);
			}
		} else if(355 == digimon){
			if(advanceEvo()) ultiEvo(356, 381, 288, 373);
		} else if(380 == digimon){
			if(advanceEvo()) ultiEvo(356, 381, 288, 373);
		} else if(287 == digimon) {
			if(advanceEvo()) ultiEvo(356, 381, 288, 373);
		} else if(658 == digimon){
			String temp = 164 == pastEvo.get((byte) 3) ? "본1"
					: 709 == pastEvo.get((byte) 3) ? "본3"
							: 5 == pastEvo.get((byte) 3) ? "본4" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(711, 468, 192, 177);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(72, 192, 734, 412);
			}
		} else if(465 == digimon){
			if(advanceEvo()) ultiEvo(466, 21, 379, 373);
		} else if(15 == digimon) {
			if(advanceEvo()) ultiEvo(466, 21, 379, 373);
		} else if(378 == digimon) {
			if(advanceEvo()) ultiEvo(466, 21, 379, 373);
		} else if(350 == digimon) {
			if(advanceEvo()) ultiEvo(351, 69, 345, 373);
		} else if(733 == digimon) {
			if(advanceEvo()) ultiEvo(406, 190, 420, 373);
		} else if(84 == digimon) {
			String temp = 732 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(406, 190, 420, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(389, 392, 420, 412);
			}
		} else if(372 == digimon){
			String temp = 323 == pastEvo.get((byte) 3) ? "본1"
					: 335 == pastEvo.get((byte) 3) ? "본3"
							: 339 == pastEvo.get((byte) 3) ? "본4"
									: 353 == pastEvo.get((byte) 3) ? "본5"
											: 709 == pastEvo.get((byte) 3) ? "본6"
													: 730 == pastEvo.get((byte) 3) ? "본7"
															: 204 == pastEvo.get((byte) 3) ? "본8"
																	: 348 == pastEvo.get((byte) 3) ? "본9"
																			: 732 == pastEvo.get((byte) 3) ? "본10" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(326, 330, 333, 373);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(338, 284, 376, 373);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(342, 345, 71, 373);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(356, 381, 288, 373);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(188, 468, 192, 373);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(466, 21, 379, 373);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(183, 183, 342, 373);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(351, 69, 345, 373);
			} else if("본10".equals(temp)){
				if(advanceEvo()) ultiEvo(406, 190, 420, 373);
			}
		} else if(222 == digimon) {
			if(advanceEvo()) ultiEvo(223, 405, 22, 412);
		} else if(404 == digimon){
			if(advanceEvo()) ultiEvo(223, 405, 22, 412);
		} else if(18 == digimon) {
			if(advanceEvo()) ultiEvo(223, 405, 22, 412);
		} else if(384 == digimon){
			if(advanceEvo()) ultiEvo(385, 471, 304, 412);
		} else if(470 == digimon){
			if(advanceEvo()) ultiEvo(385, 471, 304, 412);
		} else if(86 == digimon) {
			if(advanceEvo()) ultiEvo(23, 181, 72, 412);
		} else if(17 == digimon){
			String temp = 654 == pastEvo.get((byte) 3) ? "본1"
					: 5 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(23, 181, 72, 412);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(72, 192, 734, 412);
			}
		} else if(396 == digimon){
			if(advanceEvo()) ultiEvo(397, 193, 203, 412);
		} else if(197 == digimon){
			if(advanceEvo()) ultiEvo(397, 193, 203, 412);
		} else if(401 == digimon) {
			if(advanceEvo()) ultiEvo(402, 392, 418, 412);
		} else if(391 == digimon) {
			String temp = 399 == pastEvo.get((byte) 3) ? "본1"
					: 386 == pastEvo.get((byte) 3) ? "본3" : "본2";
				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(402, 392, 418, 412);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(389, 392, 420, 412);
			}
		} else if(417 == digimon){
			if(advanceEvo()) ultiEvo(402, 392, 418, 412);
		} else if(419 == digimon){
			if(advanceEvo()) ultiEvo(72, 192, 734, 412);
		} else if(388 == digimon) {
			if(advanceEvo()) ultiEvo(389, 392, 420, 412);
		} else if(717 == digimon){
			if(advanceEvo()) ultiEvo(71, 702, 245, 412);
		} else if(156 == digimon){
			if(advanceEvo()) ultiEvo(109, 689, 185, 412);
		} else if(161 == digimon){
			if(advanceEvo()) ultiEvo(109, 689, 185, 412);
		} else if(68 == digimon) {
			if(advanceEvo()) ultiEvo(109, 689, 185, 412);
		} else if(411 == digimon) {
			String temp = 220 == pastEvo.get((byte) 3) ? "본1"
					: 382 == pastEvo.get((byte) 3) ? "본3"
							: 654 == pastEvo.get((byte) 3) ? "본4"
									: 394 == pastEvo.get((byte) 3) ? "본5"
											: 399 == pastEvo.get((byte) 3) ? "본6"
													: 5 == pastEvo.get((byte) 3) ? "본7"
															: 386 == pastEvo.get((byte) 3) ? "본8"
																	: 163 == pastEvo.get((byte) 3) ? "본9"
																			: 729 == pastEvo.get((byte) 3) ? "본10" : "본2";

				if("본1".equals(temp)){
				if(advanceEvo()) ultiEvo(223, 405, 22, 412);
			} else if("본3".equals(temp)){
				if(advanceEvo()) ultiEvo(385, 471, 304, 412);
			} else if("본4".equals(temp)){
				if(advanceEvo()) ultiEvo(23, 181, 72, 412);
			} else if("본5".equals(temp)){
				if(advanceEvo()) ultiEvo(397, 193, 203, 412);
			} else if("본6".equals(temp)){
				if(advanceEvo()) ultiEvo(402, 392, 418, 412);
			} else if("본7".equals(temp)){
				if(advanceEvo()) ultiEvo(72, 192, 734, 412);
			} else if("본8".equals(temp)){
				if(advanceEvo()) ultiEvo(389, 392, 420, 412);
			} else if("본9".equals(temp)){
				if(advanceEvo()) ultiEvo(71, 702, 245, 412);
			} else if("본10".equals(temp)){
				if(advanceEvo()) ultiEvo(109, 689, 185, 412);
			}
		} else if(206 == digimon) {
			// These forms evolve along fixed single lines, each step still gated by advanceEvo.
			if(advanceEvo()) evolution2((short) 207);
		} else if(476 == digimon) {
			if(advanceEvo()) evolution2((short) 661);
		} else if(311 == digimon){
			if(advanceEvo()) evolution2((short) 312);
		} else if(267 == digimon){
			if(advanceEvo()) evolution2((short) 268);
		} else if(198 == digimon) {
			if(advanceEvo()) evolution2((short) 199);
		} else if(199 == digimon) {
			// 199 and 195 need ultEvo and fewer than 2 penalties.
			if(ultEvo() && 2 > D_penalty) evolution2((short) 200);
		} else if(233 == digimon) {
			// A failed roll on 233 sends it to 414 instead.
			if(advanceEvo()) evolution2((short) 234);
			else evolution2((short) 414);
		} else if(234 == digimon){
			if(advanceEvo()) evolution2((short) 235);
		} else if(414 == digimon){
			if(advanceEvo()) evolution2((short) 415);
		} else if(415 == digimon){
			if(advanceEvo()) evolution2((short) 416);
		} else if(194 == digimon){
			if(advanceEvo()) evolution2((short) 195);
		} else if(300 == digimon) {
			if(advanceEvo()) evolution2((short) 301);
		} else if(195 == digimon) {
			if(ultEvo() && 2 > D_penalty) evolution2((short) 215);
		} else if(143 == digimon) {
			if(advanceEvo()) evolution2((short) 184);
		} else if(721 == digimon){
			// 721 always moves on to 712, without a roll.
			evolution2((short) 712);
		} else if(712 == digimon){
			if(advanceEvo()) evolution2((short) 715);
		} else if(715 == digimon){
			if(advanceEvo()) evolution2((short) 727);
		}
	}	
	
	/**
	 * Picks a rookie: lucemon or impmon override everything and are cleared; otherwise fewer than
	 * 3 penalties gives noPenalty, 3 to 5 mediumPenalty and 6 or more highPenalty.
	 */
	public void rookieEvo(int noPenalty,int mediumPenalty,int highPenalty){
		if(lucemon){
			lucemon = false;
			evolution2((short) 233);
		}else if(impmon){
			impmon = false;
			evolution2((short) 194);
		}else if(3 > D_penalty)
			evolution2((short) noPenalty);
		else if(6 > D_penalty)
			evolution2((short) mediumPenalty);
		else
			evolution2((short) highPenalty);
	}

	/**
	 * More than 24 training sessions selects the high pair; within a pair, fewer than 4 penalties
	 * gives the first result.
	 */
	public void champEvo(int hi_noPenalty,int hi_highPenalty,int normal_noPenalty,int normal_highPenalty){
		if(24 < D_tranningCount){
			if(4 > D_penalty)evolution2((short) hi_noPenalty);
			else evolution2((short) hi_highPenalty);
		}else{
			if(4 > D_penalty)evolution2((short) normal_noPenalty);
			else evolution2((short) normal_highPenalty);
		}
	}
	/**
	 * At least 40 battles select the high pair; within a pair, fewer than 4 penalties gives the
	 * first result.
	 */
	public void perfectEvo(int hi_noPenalty,int hi_highPenalty,int normal_noPenalty,int normal_highPenalty){
		if(39 < M_battleTotal.GetValue()){
			if(4 > D_penalty)evolution2((short) hi_noPenalty);
			else evolution2((short) hi_highPenalty);
		}else{
			if(4 > D_penalty)evolution2((short) normal_noPenalty);
			else evolution2((short) normal_highPenalty);
		}
	}
	/**
	 * At least 80 battles select the high pair; within a pair, fewer than 3 penalties gives the
	 * first result.
	 */
	public void ultiEvo(int hi_noPenalty,int hi_highPenalty,int normal_noPenalty,int normal_highPenalty){
		if(79 < M_battleTotal.GetValue()){
			if(3 > D_penalty)evolution2((short) hi_noPenalty);
			else evolution2((short) hi_highPenalty);
		}else{
			if(3 > D_penalty)evolution2((short) normal_noPenalty);
			else evolution2((short) normal_highPenalty);
		}
	}
	
	/**
	 * Loads form num and copies its stage, number, sprites, stats and limits into the static
	 * state; if the load fails, access to the null result throws and every field keeps its
	 * previous value. The form is then recorded in pastEvo under the current stage and D_maxMotion
	 * set by type.
	 */
	public void setDigimon(int num){
		DigimonDB info = loadDigimonInfo(num);
		try{
			callCycle = info.callCycle;
			D_stage = info.stage;
			M_number.SetValue(info.number);
			move0 = info.move0;
			move1 = info.move1;
			cry = info.cry;
			bu = info.bu;
			happy = info.happy;
			angry = info.angry;
			weapon = info.weapon;
			attack = info.attack;
			disease0 = info.disease0;
			disease1 = info.disease1;
			sleep0 = info.sleep0;
			sleep1 = info.sleep1;
			megahit = info.megahit;
			int tempBoolean = 0;
			if(info.battle)tempBoolean = 1;
			M_BATTLE.SetValue(tempBoolean);
			tempBoolean = 0;
			if(info.jogress)tempBoolean = 1;
			M_JOGRES.SetValue(tempBoolean);
			M_MaxDP.SetValue(info.maxDp);
			M_Type.SetValue(info.type);
			minGiga = info.minGiga;
			maxGiga = info.maxGiga;
			D_sleepTime = info.sleeptime;
			M_EVOTIME.SetValue(info.life);
			// Giga is raised to the new form's floor.
			if((byte)M_giga.GetValue() < minGiga)M_giga.SetValue(minGiga);				
		}catch (Exception e) {
			// 로드 실패
		}
		// Runs even after a failed load, recording the old form again under its stage.
		pastEvo.put(D_stage, (short)M_number.GetValue());
		if(0 == M_Type.GetValue() || 1 == M_Type.GetValue() || 3 == M_Type.GetValue())
			D_maxMotion = 32;
		else if(2 == M_Type.GetValue())D_maxMotion = 47;
	}

	// 디지몬 정보를 얻는 부분은 따로
	public byte[] loadOtherDigimonBu(short number){
		// A null result makes the field access throw, which is caught and answered with a
		// placeholder sprite; the other two lookups work the same way.
		DigimonDB info = loadDigimonInfo(number);
		try{
			return info.bu;
		}catch(Exception e){
			return SystemPix2.nullMon;
		}
	}
	public byte[] loadOtherDigimonAttack(short number){
		DigimonDB info = loadDigimonInfo(number);
		try{
			return info.attack;
		}catch(Exception e){
			return SystemPix2.nullMon;
		}
	}
	public byte[] loadOtherDigimonWeapon(short number){
		DigimonDB info = loadDigimonInfo(number);
		try{
			return info.weapon;
		}catch(Exception e){
			return SystemPix2.nullAtk;
		}
	}
	
	
	/**
	 * Loads an egg's number and its three sprites; a failed load makes info null and this throws
	 * NullPointerException.
	 */
	public static void setEgg(int num){
		DigimonDB info = loadDigimonInfo(num);
		M_number.SetValue(info.number);
		move0 = info.move0;
		move1 = info.move1;
		move2 = info.move2;
	}

	/**
	 * Win rate in whole percent mapped to a chance bonus: 100 gives 60, 80-99 gives 50, 70-79
	 * gives 40, 40-69 gives 20, below 40 nothing. Example: 33 wins of 40 is 82 percent, giving 50.
	 * With no battles, 0/0 is NaN and casts to 0.
	 */
	public byte battleRate(){
		byte temp = (byte) Math.floor(((short)M_battleWin.GetValue() / (float)(short)M_battleTotal.GetValue())*100);
		if( 99 < temp )
			return 60;
		else if( 79 < temp )
			return 50;		
		else if( 69 < temp )
			return 40;
		else if( 39 < temp )
			return 20;
		return 0;
	}
	/**
	 * D_digitama bonus: above 9 gives 30, 5 to 9 gives 20, 1 to 4 gives 10.
	 */
	public byte digitamaRate(){
		if(9 < D_digitama)return 30;
		if(4 < D_digitama)return 20;
		if(0 < D_digitama)return 10;
		return 0;
	}	

	/**
	 * One chance roll per form: needs at least 30 battles and no earlier roll. It sets D_cantEvo
	 * so later calls return false, sets death points to 15, saves both files, then succeeds when a
	 * 0-99 draw is below the rate. Example: pendulum 10 + 50 from wins + 20 from D_digitama 6
	 * gives 80, an 80 percent chance.
	 */
	public boolean advanceEvo(){
		byte evoRate = 0;
		if(30 <= (short)M_battleTotal.GetValue() && !D_cantEvo){
			D_deathCount = 15;
			if(D_pendulum)evoRate += 10;
			evoRate += battleRate();
			evoRate += digitamaRate();
			if(isAndroGochi())evoRate += 10;
			Random r = new Random();
			D_cantEvo = true;
			saveOrload("system",true);
			saveOrload("backup",true);
			if( r.nextInt(100) < evoRate ){
				return true;
			}else
				return false;
		}
		return false;
	}
	
	/**
	 * True when any installed package name contains the searched substring; advanceEvo then adds
	 * 10 to the chance.
	 */
	public boolean isAndroGochi(){
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();
		for (int i = 0; i < nSize; i++) {
			ApplicationInfo ai = appList.get(i);
			if (-1 != ai.packageName.indexOf("almevio.AndroGochi"))
				return true;
		}
		return false;
	}	
	
	/**
	 * One-time test for the 199 and 195 lines: locks further attempts, sets death points to 15,
	 * saves both files and succeeds only with at least 100 battles and at most one penalty.
	 */
	public boolean ultEvo(){
		if(!D_cantEvo){
			D_cantEvo = true;
			D_deathCount = 15;
			saveOrload("system",true);
			saveOrload("backup",true);
			if(100 <= (short)M_battleTotal.GetValue() && 1 >= D_penalty){
				return true;
			}else
				return false;
		}else
			return false;
	}
		
	/**
	 * Shows the save error toast on the main thread through handler, so it can be called from
	 * worker threads.
	 */
	public void showSaveError(){
		handler.post(new Runnable(){
			public void run(){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorSave), Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Decrypts form digimonNumber from assets, first reading a checksum list once from the index
	 * file. Returns null when the form's checksum differs from the listed one or is not a multiple
	 * of primeKey; a failed read leaves the newly created DigimonDB, which then goes through the
	 * same checks.
	 */
	public static DigimonDB loadDigimonInfo(int digimonNumber) {
		DigimonDB loadedData = new DigimonDB();
		ObjectInputStream oin = null;
		// The 16 key bytes are computed from primeKey and the index, keeping only the low byte of
		// each product, so every asset uses the same key.
		byte[] originalKey = new byte[16];
		for (int i = 0; i < 16; i++) {
			// 키는 255가 넘는 값으로 해도 됨
			originalKey[i] = (byte) (i * primeKey);
		}
		SecretKeySpec ks = new SecretKeySpec(originalKey, "AES");
		try {
			// The checksum list is read only on the first call and kept in allCheck.
			if(null == allCheck){
				allCheck = new ArrayList<Long>();
				InputStream instream = asset.open("Digimon.DB");
				oin = Installation.decryptFile(instream,ks);
				allCheck = (ArrayList<Long>)oin.readObject();
				if(null != oin)
					try{
						oin.close();
					}catch(Exception e){
						// 어차피 마지막
					}
			}
			// Each form is a separate asset named by its number.
			InputStream instream = asset.open("Digimon" + digimonNumber + ".DB");
			oin = Installation.decryptFile(instream,ks);
			loadedData = (DigimonDB)oin.readObject();
		} catch (Exception e) {
			// 로드 실패
		} finally {
			if (oin != null)
				try{
					oin.close();
				}catch(Exception e){
					// 이것도 어차피 마지막
				}
		}
		try{
			// 초기에 로드한 체크섬과 불러온 Digimon 정보의 체크섬 비교
			if(allCheck.get(digimonNumber).longValue()!=loadedData.checkSum) return null;
		}catch(Exception e){
		}
		// A checksum not divisible by primeKey also yields null.
		if(0!=loadedData.checkSum%primeKey) loadedData = null;
		return loadedData;
	}

}
