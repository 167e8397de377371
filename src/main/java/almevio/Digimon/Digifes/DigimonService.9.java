package almevio.Digimon.Digifes;
import android.app.Service;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class DigimonService extends Service {
    public static MemCheck M_number;
    public static MemCheck M_EVOTIME;
    public static MemCheck M_life;
    public static MemCheck M_battleTotal;
    public static MemCheck M_battleWin;
    public static MemCheck M_giga;
    public static MemCheck M_dp;
    public static MemCheck M_money;
    static boolean cleaning;
    public static boolean superThread;
    public static ArrayList<Byte> past;
    public static byte D_stage;
    public static byte D_deathCount;
    public static boolean D_kega;
    public static boolean impmon;
    public static boolean lucemon;
    public static boolean tranning;
    public static boolean act;
    public static boolean deathXmon;
    public static byte motion;
    public static byte[] bu, attack, weapon, happy, disease1, move0;
    public static short select;
    public static short other;
    public static boolean dm;
    static boolean available;
    public static boolean doingBattle;
    static byte minGiga;
    public static ArrayList<Byte> result;
    public static HashMap<Short, DigiMemories> digiMemories;
    private static final Intent battleR;
    private static final Intent battleO;
    private static final Intent attack0;
    private static final Intent attack1;
    private static final Intent hit0;
    private static final Intent hit1;
    private static final Intent happy0;
    private static final Intent angry0;
    public static int countDown;

    // Resolves a battle from result, plays its animation and stores the outcome
    public void battle() {
        // These two flags stay set for the whole method and are reversed only at the end.
        doingBattle = true;
        available = false;
        Boolean judge = false;
        //勝敗判定
        byte myHp = 3;
        // The outcome is settled here, before any animation. Each round starts from 3 HP; codes 3
        // and 7 cost 1 and codes 4 and 8 cost 2. For example, [3, 4] gives 3 - 1 - 2 = 0, which is
        // a loss. Any result above 0 is a win.
        for (byte i = 0; i < result.size(); i++) {
            if (3 == result.get(i) || 7 == result.get(i)) {
                myHp--;
            } else if (4 == result.get(i) || 8 == result.get(i)) {
                myHp -= 2;
            }
        }

        //結果保存
        if (DigimonService.dm == false) M_dp.SetValue((short) M_dp.GetValue() - 2);
        if (DigimonService.dm == false) M_giga.SetValue((byte) M_giga.GetValue() - 4);
        if (DigimonService.dm == false && (byte) M_giga.GetValue() < minGiga)
            M_giga.SetValue(minGiga);
        if (myHp > 0) {
            M_battleWin.AddValue(1L);
            M_battleTotal.AddValue(1L);
            M_money.AddValue(2L);
            judge = true;
        } else {
            M_battleTotal.AddValue(1L);
            M_money.AddValue(1L);
            // A loss has a 1-in-10 chance of injury. The death count grows only if M_life is above
            // M_EVOTIME.
            Random random = new Random();
            if (0 == random.nextInt(10)) {
                D_kega = true;
                if (M_life.GetValue() > M_EVOTIME.GetValue()) D_deathCount++;
            }
        }
        // Money is capped at 99999 and both battle counters at 999.
        if (99999L < M_money.GetValue()) M_money.SetValue(99999L);
        if (999 < (short) M_battleTotal.GetValue()) M_battleTotal.SetValue(999L);
        if (999 < (short) M_battleWin.GetValue()) M_battleWin.SetValue(999L);
        // The result is saved before the animation starts.
        saveOrload("system", true);

        //バトル準備
        // 他スレッドが act を立てるまで待つ
        while (act == false) {
        }
        // Clearing the flag makes the next battle wait for a new signal.
        act = false;
        // The intro is 5 cycles of two 500 ms frames, about 5 s.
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
        // In a DM battle the sprite arrays are replaced by those of the digimon in select. The
        // originals are kept and put back after the battle.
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
        byte[] otherDigimonBu = loadOtherDigimonBu(other), otherDigimonAttack = loadOtherDigimonAttack(other), otherDigimonWeapon = loadOtherDigimonWeapon(other);

        //登場フレーム
        for (byte i = 0; i < 2; i++) {
            // motion is 100 only while the opponent's sprites are drawn, and is reset to 0 right
            // after.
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
        enterArray((byte) -8, SystemPix.battleOk);
        pause(1500L);
        //バトルフレーム
        myHp = 3;
        for (byte i = 0; i < result.size(); i++) {
            enterArray((byte) 4, bu);
            // At 3 HP hearts are drawn at rows 1, 6 and 11, and at 2 HP at rows 6 and 11. The
            // row-11 heart is always drawn.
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
            // Codes 2, 6, 7 and 8 fire two weapons, at rows 0 and 8, with the attack1 sound. All
            // other codes fire one weapon with attack0.
            if (2 == result.get(i) || 6 == result.get(i) || 7 == result.get(i) || 8 == result.get(i)) {
                sendBroadcast(attack1);
                // j runs from -4 to -17: 14 frames of 90 ms, about 1.26 s.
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
            // Codes 4, 8, 5 and 6 get a double counter shot from the opponent. All others get a
            // single shot.
            if (4 == result.get(i) || 8 == result.get(i) || 5 == result.get(i) || 6 == result.get(i)) {
                // j runs from -25 to -13: 13 frames of 90 ms.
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
                // This round does no damage, so the current frame is held for 1 s.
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
            // After a loss, past is stepped 31 times at 40 ms each. Each step lowers every
            // odd-index entry by 1.
            addArray((byte) 25, (byte) 0, SystemPix.cleaning);
            for (byte j = 0; j < 31; j++) {
                // superThread is true only while past is being changed.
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

            // The battle total checked here has already been increased and capped above.
            if (DigimonService.dm == false && 99 < (short) M_battleTotal.GetValue() && 333 == (short) M_number.GetValue() && 214 == other) {
                deathXmon = true;
                M_life.SetValue(M_EVOTIME.GetValue());
            }
        }

        //DMバトル後処理
        if (DigimonService.dm == true) {
            bu = tempBu;
            attack = tempAttack;
            weapon = tempWeapon;
            happy = tempHappy;
            disease1 = tempDisease;
            move0 = tempMove;
            // Inside this block the local dm hides the static flag, so the flag is read as
            // DigimonService.dm.
            DigiMemories dm = new DigiMemories();
            // If the cooldown has ended it restarts from now. Otherwise it is extended by 4320000
            // ms, which is 72 minutes.
            if (Calendar.getInstance().getTimeInMillis() > digiMemories.get(select).countDown) {
                dm.countDown = Calendar.getInstance().getTimeInMillis();
            } else {
                dm.countDown = digiMemories.get(select).countDown + 4320000L;
            }
            // The new entry carries over only countDown and tranning.
            dm.tranning = digiMemories.get(select).tranning;
            digiMemories.put(select, dm);
            saveDM();
        }

        //エヴォ調整
        if (lucemon == true && judge == true && 2 == D_stage) {
            M_life.SetValue(M_EVOTIME.GetValue());
        } else if (impmon == true && judge == true && 2 == D_stage) {
            M_life.SetValue(M_EVOTIME.GetValue());
        } else {
            lucemon = false;
            impmon = false;
        }
        judge = false;
        result.clear();
        other = 0;
        doingBattle = false;
        available = true;
        // The next battle is normal unless dm is set again.
        DigimonService.dm = false;
        motion = 0;
    }
}
