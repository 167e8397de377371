package almevio.Digimon.Digifes;

import android.app.Activity;

public class DigimonActivity extends Activity {

	byte imsi2=0;

	/**
	 * Draws the status screen as two 2-digit numbers, M_year on row y=1 and M_giga on row y=9,
	 * with the ones digit at x=11 and the tens digit at x=6.
	 */
	public void viewStatus(){
		DigimonService.enterArray((byte) -8,SystemPix.status);

		// The byte cast keeps only the low 8 bits of the value. A value that ends up negative
		// gives a negative remainder, so no branch matches and no ones digit is drawn.
		if(0 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber0);
		else if(1 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber1);
		else if(2 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber2);
		else if(3 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber3);
		else if(4 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber4);
		else if(5 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber5);
		else if(6 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber6);
		else if(7 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber7);
		else if(8 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber8);
		else if(9 == (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)11,(byte)1, SystemPix.bigNumber9);

		// A tens digit is drawn only for 10..99, so single digits show with no leading zero. At
		// 100..127 the difference below is 100 or more, matches nothing, and only the ones digit
		// shows.
		if(9 < (byte)(int)DigimonService.M_year.GetValue()){
			// The value minus its ones digit is the rounded-down tens, e.g. 37 - 7 = 30, which
			// selects bigNumber3 at x=6.
			if(10 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber1);
			else if(20 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber2);
			else if(30 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber3);
			else if(40 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber4);
			else if(50 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber5);
			else if(60 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber6);
			else if(70 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber7);
			else if(80 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber8);
			else if(90 == (byte)(int)DigimonService.M_year.GetValue() - (byte)(int)DigimonService.M_year.GetValue() % 10)DigimonService.addArray((byte)6,(byte)1, SystemPix.bigNumber9);
		}

		// Same digit layout as M_year, one row band lower at y=9.
		if(0 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber0);
		else if(1 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber1);
		else if(2 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber2);
		else if(3 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber3);
		else if(4 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber4);
		else if(5 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber5);
		else if(6 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber6);
		else if(7 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber7);
		else if(8 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber8);
		else if(9 == (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)11,(byte)9, SystemPix.bigNumber9);

		if(9 < (byte)(int)DigimonService.M_giga.GetValue()){
			if(10 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber1);
			else if(20 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber2);
			else if(30 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber3);
			else if(40 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber4);
			else if(50 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber5);
			else if(60 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber6);
			else if(70 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber7);
			else if(80 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber8);
			else if(90 == (byte)(int)DigimonService.M_giga.GetValue() - (byte)(int)DigimonService.M_giga.GetValue() % 10)DigimonService.addArray((byte)6,(byte)9, SystemPix.bigNumber9);
		}
	}
	/**
	 * Resets the service state and redraws the 2x2 menu with the cursor on the item chosen by
	 * imsi2. The method never advances imsi2 itself.
	 */
	public void callMenu2(){

		// These fields are set before any drawing, so they hold even when imsi2 is out of range
		// and nothing is drawn.
		DigimonService.processing = false;
		DigimonService.process_stage = 2;
		DigimonService.motion = 0;
		DigimonService.countDown = 10;
		// The cursor wraps after the fourth item, 3 -> 4 -> 0. Values below 0 or above 4 match no
		// branch and leave the screen undrawn.
		if(4 == imsi2){
			imsi2 =0;
		}
		// Every branch rebuilds the same four icons: meat at (0,0), capsule1 at (0,8), diseaseMenu
		// at (16,0), kega at (16,8). Only the arrow moves, always 8 pixels left of the chosen
		// icon: 0 at (-8,0), 1 at (-8,8), 2 at (8,0), 3 at (8,8).
		if(imsi2 == 0){

			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)-8,(byte)0, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}else if(1 == imsi2){
			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)-8,(byte)8, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}else if(2 == imsi2){
			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)8,(byte)0, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}else if(3 == imsi2){
			DigimonService.enterArray((byte)0);
			DigimonService.addArray((byte)8,(byte)8, SystemPix.arrow);
			DigimonService.addArray((byte)0,(byte)0, SystemPix.meat);
			DigimonService.addArray((byte)0,(byte)8, SystemPix.capsule1);
			DigimonService.addArray((byte)16,(byte)0, SystemPix.diseaseMenu);
			DigimonService.addArray((byte)16,(byte)8,SystemPix.kega);
		}
	}

}
