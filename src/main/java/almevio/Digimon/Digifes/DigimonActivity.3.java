package almevio.Digimon.Digifes;

import android.app.Activity;

/**
 * Each page begins with enterArray at x = -8 and only then adds its overlays with addArray. A new
 * page should keep that order.
 */
public class DigimonActivity extends Activity {

    // Draws the status screen for the selected menu entry by filling the display array with icons and digits.
    public void callMenu1(){

        //기능 진입 초기화
        DigimonService.processing = false;
        DigimonService.process_stage = 1;
        DigimonService.motion = 0;

        // Index 8 is folded back to 0 and written back to imsi, so the status page is drawn and
        // later reads of imsi see 0. Only 0 through 7 have pages here; any other value draws
        // nothing after the reset above.
        if(8 == DigimonService.imsi)
        {
            DigimonService.imsi = 0;
        }

        if(DigimonService.imsi == 0){
            // 상태표시줄을 보여줌
            viewStatus();
        }
        else if(1 == DigimonService.imsi)
        {
            //배고픔
            DigimonService.enterArray((byte) -8,SystemPix.hungry);

            // The value is cast to byte before comparing. Anything above 3 shows four full hearts,
            // and values from 3 down to 0 show that many full hearts followed by empty ones. A
            // negative result, including a large value wrapped by the cast, matches no branch, so
            // only the page image is drawn.
            if ((byte)(DigimonService.M_hungry.GetValue())>3){
                // The four heart slots sit 8 pixels apart at x = -8, 0, 8 and 16 on row 9. Both
                // the hunger and strength pages use the same slots.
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
        else if(2 == DigimonService.imsi)
        {
            //힘
            DigimonService.enterArray((byte) -8,SystemPix.strength);

            // Strength follows the same rule as hunger: above 3 shows four full hearts, and 0 to 3
            // shows that many full hearts.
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
        else if(3 == DigimonService.imsi)
        {
            //체력
            DigimonService.enterArray((byte) -8,SystemPix.dpStatus);

            short tmp_dp,tmp_maxDp;
            // DP is shown halved and rounded up. For example, an M_dp of 21 gives 10.5, which
            // becomes 11, and an M_MaxDP of 40 gives 20. Both the digits and the bar below use
            // these halved values, not the raw ones.
            tmp_dp = (short)Math.ceil((short)(DigimonService.M_dp.GetValue())/2.0f);
            // Unlike the line above, no short cast is applied before halving the max. Both results
            // are still truncated to short after rounding up.
            tmp_maxDp = (short)Math.ceil((DigimonService.M_MaxDP.GetValue())/2.0f);

            // tmp_dp - tmp_dp % 10 keeps only the tens, so 37 becomes 30 and draws a 3 at x = 4.
            // Below 10 it is 0 and matches no branch, which leaves the tens slot empty instead of
            // drawing a leading zero. At 100 or more it also matches nothing, so no tens digit is
            // drawn.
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
            // The units digit is always drawn at x = 8, even for 0. A value of 5 therefore shows a
            // blank tens slot followed by 5, and a value of 0 shows a single 0.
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


            // Max DP follows the same tens and units rules as current DP, drawn at x = 16 and 20
            // on the same row.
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
            // As with current DP, the max's units digit is always drawn, including 0.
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

            // The bar count is tmp_dp * 14 / tmp_maxDp with integer division, so 14 bars means
            // full. For example, 11 of 20 gives 154 / 20 = 7 bars. Bars step 2 pixels from x = -5,
            // so the seventh sits at x = 7 and the fourteenth at x = 21.
            for(byte i=0;i<tmp_dp*14/tmp_maxDp;i++)
            {
                DigimonService.addArray((byte)( i*2 - 5),(byte)12,SystemPix.bar);
            }

        }
        else if(4 == DigimonService.imsi)
        {
            // temp is assigned only in the non-champ branch and is read only there.
            byte temp;
            //전투승률
            if(999 == (short)DigimonService.M_battleWin.GetValue())
            {
                // The champ page comes from SystemPix2, while the normal ratio page below comes
                // from SystemPix.
                DigimonService.enterArray((byte) -8,SystemPix2.champ);

                DigimonService.addArray((byte) -8, (byte) 9,SystemPix.bigNumber1);
                DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber0);
                DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber0);
            }
            else
            {
                DigimonService.enterArray((byte) -8,SystemPix.battleRatio);
                // The ratio is floor(wins / total * 100) using float division. For example, 7 wins
                // of 9 gives 77.78, which becomes 77. With a total of 0, 0 wins gives NaN, which
                // casts to a temp of 0, so "0" is shown. A nonzero win count over a total of 0
                // gives Infinity, which casts to a temp of -1. That matches no digit branch below,
                // so only the counts and the percent sign appear.
                temp = (byte)Math.floor((((float)(short)DigimonService.M_battleWin.GetValue() / (short)DigimonService.M_battleTotal.GetValue())*100f));

                // Wins are drawn as three small digits at x = -4, 0 and 4, with hundreds first. A
                // hundreds digit of 0 is still drawn, so 7 wins shows as 007. From 1000 upward,
                // the quotient exceeds 9 and the hundreds slot stays empty.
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
                // The tens digit is taken by multiplying by 0.1, truncating through the byte cast,
                // and then taking the remainder by 10. For example, 254 * 0.1 = 25.4, which
                // becomes 25, so the digit is 5. The byte cast runs before the % 10, so the count
                // must stay small enough for its tenth to fit in a byte.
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
                // The units digit of the wins is plain remainder by 10, with no float step. It is
                // always drawn at x = 4.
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

                // The total uses the same three-digit layout as the wins, shifted to x = 12, 16
                // and 20.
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
                // The tens digit of the total uses the same 0.1 multiply and byte cast as the
                // wins, so the same size limit applies.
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
                // The units digit of the total is drawn at x = 20, the same x as the max DP units
                // digit on the DP page.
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
                // The percentage uses a different layout by size. 100 uses three big digits at x =
                // -8, 0 and 8. Values from 10 to 99 use two digits at x = 0 and 8. Values from 0
                // to 9 use one digit at x = 8, so the last digit always lands at x = 8.
                if(100 == temp){
                    DigimonService.addArray((byte) -8, (byte) 9,SystemPix.bigNumber1);
                    DigimonService.addArray((byte) 0, (byte) 9,SystemPix.bigNumber0);
                    DigimonService.addArray((byte) 8, (byte) 9,SystemPix.bigNumber0);
                }
                else if(9 < temp)
                {
                    // temp is at most 99 in this branch, so temp * 0.1 truncated is the tens
                    // digit. For example, 77 * 0.1 = 7.7, which becomes 7.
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
                    // The units digit of a two-digit percentage is always drawn at x = 8,
                    // including 0, so 50 shows as 5 followed by 0.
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
                    // A single-digit percentage takes the units slot at x = 8 and leaves x = 0
                    // empty.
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
            // The percent sign is added after either branch, so it also appears on the champ page
            // next to its "100".
            DigimonService.addArray((byte) -8, (byte) 0,SystemPix.percent);
        }
        else if(5 == DigimonService.imsi)
        {
            //기타
            DigimonService.enterArray((byte) -8,SystemPix.etc);

            // Only a value of exactly 1 shows okay. Any other value, not just 0, shows no.
            if(DigimonService.M_BATTLE.GetValue() == 1){
                DigimonService.addArray((byte)1, (byte)9,SystemPix.okay);
            }
            else{
                DigimonService.addArray((byte)1, (byte)9,SystemPix.no);
            }
            // Same rule as the battle flag, drawn 16 pixels further right at x = 17.
            if(DigimonService.M_JOGRES.GetValue() == 1){
                DigimonService.addArray((byte)17, (byte)9,SystemPix.okay);
            }
            else{
                DigimonService.addArray((byte)17, (byte)9,SystemPix.no);
            }
            // Types 1 to 3 come from SystemPix. Every other value, including 0, falls through to
            // type4 from SystemPix2.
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
        else if(6 == DigimonService.imsi)
        {
            DigimonService.enterArray((byte)-8,SystemPix2.evo);

            // These locals shadow nothing outside this branch; they are separate from the short
            // pair declared in the DP page.
            int tmp_dp,tmp_maxDp;
            tmp_dp = (int)DigimonService.M_life.GetValue();
            tmp_maxDp = (int)DigimonService.M_EVOTIME.GetValue();

            // A gauge is drawn only while M_life does not exceed M_EVOTIME. Past that point the
            // cantEvo image replaces it, which also keeps the bar count at 14 or below.
            if((int)DigimonService.M_life.GetValue() > (int)DigimonService.M_EVOTIME.GetValue())
            {
                DigimonService.addArray((byte)-8,(byte)0,SystemPix2.cantEvo);
            }
            else
            {
                // The gauge image is placed at the same origin as the cantEvo image, so exactly
                // one of the two is shown.
                DigimonService.addArray((byte)-8,(byte)0,SystemPix2.dpGage);
                // Here tmp_dp and tmp_maxDp hold M_life and M_EVOTIME, not DP. For example, 30 of
                // 60 gives 420 / 60 = 7 bars, and equal values give the full 14.
                for(byte i=0;i<tmp_dp*14/tmp_maxDp;i++)
                {
                    DigimonService.addArray((byte)( i*2 - 5),(byte)12,SystemPix.bar);
                }
            }
        }
        else if(7 == DigimonService.imsi)
        {
            DigimonService.enterArray((byte)-8,SystemPix2.moneyInfo);

            // The ones digit is always drawn, so a balance of 0 still shows a single 0.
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

            // Money digits are drawn right to left, 4 pixels apart on row 11: ones at x = 9, then
            // 5, 1, -3 and -7. Each higher digit is drawn only once the value passes 9, 99, 999 or
            // 9999, so there are no leading zeros. For example, 1234 draws 4, 3, 2 and 1 at x = 9,
            // 5, 1 and -3.
            if(9 < DigimonService.M_money.GetValue()){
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
            // The hundreds digit comes from value * 0.01 truncated, then % 10. For example, 1234 *
            // 0.01 = 12.34, which becomes 12, so the digit is 2.
            if(99 < DigimonService.M_money.GetValue()){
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
            // This is the highest digit drawn. From 100000 upward, only the low five digits are
            // shown.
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
}
