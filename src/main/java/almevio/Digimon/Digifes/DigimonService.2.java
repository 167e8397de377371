package almevio.Digimon.Digifes;

import android.app.ActivityManager;
import android.app.Service;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Game state lives in static fields, so every instance of this service and every other class in
 * the process shares one copy. That copy outlives a single service instance while the process is
 * alive.
 */
public class DigimonService extends Service {
    /**
     * D_stage stays 0 until something sets it. Setup reads it to decide whether to enter the logo.
     */
    public static byte D_stage = 0;

    private Handler handler;

    public static int countDown;

    /**
     * startThread is replaced with a new Thread object each time refresher runs on a non-"eng"
     * build.
     */
    private Thread startThread;
    /**
     * running is set true at the start of setup and never cleared here.
     */
    public static boolean running;
    /**
     * available is false until setup has created all MemCheck fields and loadAll() has returned.
     */
    static boolean available;
    static boolean start;
    
    /**
     * imsi is set to -1 only when setup enters the logo.
     */
    public static byte imsi;
    /**
     * processing must be false for setup to enter the logo.
     */
    static boolean processing = false;

    // Starts the background thread that sets up the game data and then enters the main loop;
    // on "eng" builds only a warning toast is shown.
    private final Runnable refresher = new Runnable() {
        public void run() {

            // On builds whose Build.TYPE is "eng", only the warning toast is shown. No game thread
            // is started and none of the static state below is set up.
            if (Build.TYPE.equals("eng")) {
                // The toast goes through handler so it is shown on the thread that handler is
                // bound to, because a Toast needs a thread with a Looper.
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
                        // The running flag is checked inside the new thread, so a second post of
                        // refresher still creates and starts a thread. That thread sees running
                        // already true and returns at once. running is never set back to false in
                        // this class, so the setup below happens at most once per process while
                        // the static state lives.
                        if(!running) {
                            running = true;
                            // asset is static and is filled only once. A later setup in the same
                            // process keeps the AssetManager fetched first.
                            if (asset == null) asset = getAssets();
                            // am is an instance field, so unlike the static state it is fetched
                            // again on each setup that gets past the running check.
                            am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                            countDown();
                            // Every MemCheck is created here, before loadAll() and before
                            // M_JogInfo and M_life are read below, so those reads never meet a
                            // null field. All start at 0 except M_JogInfo, which starts at -1.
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
                            M_JogInfo = new MemCheck(-1);
                            M_Type = new MemCheck(0);
                            M_MaxDP = new MemCheck(0);
                            M_BATTLE = new MemCheck(0);
                            M_JOGRES = new MemCheck(0);
                            M_EVOTIME = new MemCheck(0);

                            // A new list replaces any earlier one each time setup runs, so entries
                            // are never added twice across runs. The ids below are in ascending
                            // order with gaps and no duplicates, and the largest, 736, fits easily
                            // in a short.
                            alPlayableList = new ArrayList<>();
                            // The (short) cast is needed for every entry: an int literal would box
                            // to Integer, which ArrayList<Short>.add does not accept.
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

                            loadAll();
                            // M_JogInfo starts at -1 above and is forced back to -1 after
                            // loadAll(). Whatever loadAll() leaves in it, mainRun() always begins
                            // with -1 there.
                            M_JogInfo.SetValue(-1);
                            // available turns true only after every MemCheck exists and loadAll()
                            // has returned. If loadAll() throws, this thread ends with running
                            // already true and available still false, and later posts of refresher
                            // start no new setup.
                            available = true;
                            // The logo is entered only when nothing is processing, M_life reads 0
                            // and D_stage is 0. When any of these holds a loaded value, the state
                            // is left as loaded and imsi is not touched.
                            if (!processing && M_life.GetValue() == 0 && D_stage == 0) {
                                enterArray((byte) 0, SystemPix2.logo);
                                imsi = -1;
                            }
                            // mainRun() runs on startThread itself, so this thread stays busy for
                            // as long as mainRun() does not return. running stays true afterwards.
                            mainRun();
                        }
                    }
                };
                // startThread was assigned a new, unstarted Thread just above, so isAlive() is
                // false here and start() is called every time this branch runs. What keeps the
                // setup and main loop from running twice is the running check inside run(), not
                // this test.
                if(!startThread.isAlive()) startThread.start();
            }
        }
    };

    /**
     * am stays null until setup runs on a non-"eng" build.
     */
    protected ActivityManager am;

    public static MemCheck M_year;
    public static MemCheck M_giga;
    public static MemCheck M_hungry;
    public static MemCheck M_strength;
    public static MemCheck M_dp;
    public static MemCheck M_battleWin;
    public static MemCheck M_battleTotal;
    public static MemCheck M_tranning0;
    public static MemCheck M_tranning1;
    public static MemCheck M_tranning2;
    public static MemCheck M_tranning3;
    public static MemCheck M_tranning4;
    public static MemCheck M_tranning5;
    public static MemCheck M_shit;
    public static MemCheck M_money;
    public static MemCheck M_number;
    public static MemCheck M_life;
    public static MemCheck M_click;

    /**
     * M_JogInfo holds -1 after setup, whatever loadAll() read.
     */
    public static MemCheck M_JogInfo; //주인공 정보
    public static MemCheck M_BATTLE; //전투비트
    public static MemCheck M_JOGRES; //주인공 진화할수 있는 앞으로의 결과
    public static MemCheck M_EVOTIME; //진화중 시간 remain
    public static MemCheck M_Type;
    public static MemCheck M_MaxDP; //최대디지포스

    /**
     * alPlayableList is null until setup builds it on startThread.
     */
    static ArrayList<Short> alPlayableList; //플레이 가능한 케릭터 리스트
    /**
     * asset is static and set once by setup, then reused by later setups in the same process.
     */
    static AssetManager asset;
}
