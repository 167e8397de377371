package almevio.Digimon.Digifes;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;

import io.netty.channel.EventLoopGroup;
import java.util.ArrayList;
import java.util.HashMap;

public class DigimonService extends Service {
	
	/**
	 * Listeners match on these exact strings, so senders and receivers must use the same constant.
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
	 * These static final Intents have no initializer here, so Java requires each one to be
	 * assigned exactly once in a static initializer.
	 */
	private static final Intent reset, alarm0, alarm1;
	private static final Intent shitCall, shitClean;
	private static final Intent born, evolution,
			dying, death;
	private static final Intent battleR, battleO;
	private static final Intent attack0, attack1;
	private static final Intent hit0, hit1;
	private static final Intent happy0, angry0;
	private static final Intent jog;
	static final long DELAY_TIME = 500L;
	static EventLoopGroup group;
	public static boolean reRun;

	public static int b1;
	public static int b2;
	public static int r1;
	public static int r2;
	public static int g1;
	public static int g2;
	public static byte select_menu;	
	private Handler handler;
	static AssetManager asset;
	public static boolean running2;

	public static boolean net;
	public static String set2;
	public static byte set1;

	public static int themeSheet;
	public static int themeDigivice;
	
	/**
	 * Starts as null, so it must be assigned before any element is added or read.
	 */
	public static ArrayList<Byte> result;


	public static MemCheck M_click, M_battleTotal, M_battleWin, M_year,
			M_Type, M_number, M_life,
			M_shit, M_money, M_strength, M_tranning0, M_tranning1,
			M_tranning2, M_tranning3, M_tranning4, M_tranning5,
			M_JOGRES, M_JogInfo, M_EVOTIME, M_dp, M_hungry,
			M_MaxDP, M_BATTLE, M_giga;
	
	public static byte D_stage, D_digitama;
	public static short D_hungryCount, D_strengthCount, D_sleepDp;
	public static byte D_eat;
	public static int D_yearCount;
	public static byte D_tranningCount;
	public static byte D_lateSleep, D_sleepTime, D_penalty, D_penaltySleep, D_maxMotion;
	public static short D_droolCount;
	public static boolean D_evolution, D_death, D_disease, D_alarmDisease, D_alarmKega, D_sleep, D_kega;
	public static boolean D_alarmSleep, D_alarmSleep2, D_pendulum, D_alarmHungry, D_alarmHungry2, D_drool;
	public static boolean D_alarmStrength, D_alarmStrength2, D_light, D_cantEvo;
	public static byte D_deathCount;
	
	
	/**
	 * Holds 62 characters: A to Z, a to z, then 0 to 9. Valid indices therefore run from 0 to 61.
	 */
	public static final String words = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	static boolean processing;
	static boolean start, goSave, goLoad, enter, shitting, cleaning, eatcheck;
	static byte process_stage;
	static byte maxGiga, minGiga, megahit;
	static short callCycle;
	static final short MAX_DIGIMON = 751;
	public static boolean act, dm, running, tranning, bar, enter3, doingBattle, superThread, cancel;
	public static boolean enterLight, evoPass, noSound, deathXmon;
	public static boolean enter2;
	public static boolean evo;
	public static boolean ps, impmon, lucemon;
	public static boolean enterJogress;
	public static boolean realps;
	public static boolean shitCancel;
	
	public static byte move0[];
	public static byte move1[];
	public static byte move2[];
	public static byte happy[];
	public static byte angry[];
	public static byte attack[];
	public static byte bu[];
	public static byte sleep0[];
	public static byte sleep1[];
	public static byte weapon[];
	public static byte disease0[];
	public static byte disease1[];
	public static byte[] cry;
	public static byte imsi;
	
	public static long lifeTemp;
	public static short sleepTemp, hungryTemp, other, strengthTemp, sleepTemp2, diseaseTemp;
	public static int shitTimer;
	public static byte motion;
	public static boolean checkReg;
	
	public static int countDown;

	 protected ActivityManager am;

	private long currentTime;

	public static short select;
	
	/**
	 * Keys are boxed Short values. Passing an int, such as an unqualified literal, boxes to
	 * Integer and never matches a key.
	 */
	public static HashMap<Short, DigiMemories> digiMemories;

	public static boolean threadCancel;

	static ArrayList<Short> alPlayableList;
	
	static boolean available;

	/**
	 * Unlike most state here, this is an instance field. It starts at zero whenever the system
	 * creates a new service object.
	 */
	private short saveCount;

	/**
	 * A static final field with no initializer must be assigned exactly once during class
	 * initialization, or the class does not compile.
	 */
	static final boolean SSL;

	private short backUpCount;

	short countDownH;
	short countDownS;
	short countDownSl;

	private Thread startThread;

	static final int port = 27266;

	static final int primeKey = 929;

	/**
	 * Keys are boxed Byte values, so a lookup must pass a byte. An int argument boxes to Integer,
	 * which never equals a Byte key, so the lookup returns null.
	 */
	public static HashMap<Byte, Short> pastEvo;

	public static ArrayList<Byte> past;

	static ArrayList<Long> allCheck;

}
