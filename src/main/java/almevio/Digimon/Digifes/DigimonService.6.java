package almevio.Digimon.Digifes;
import android.app.Service;
import android.content.Intent;
import java.util.ArrayList;
import java.util.HashMap;

public class DigimonService extends Service {
    public static boolean D_cantEvo;
    public static boolean D_evolution;
    public static boolean dm;
    public static HashMap<Short, DigiMemories> digiMemories;
    public static boolean enterJogress;
    public static boolean evo;
    public static boolean evoPass;
    public static long lifeTemp;
    public static boolean noSound;
    public static ArrayList<Byte> past;
    
    static boolean available;
    static byte process_stage;
    static boolean start;
    public static byte[] bu;
    public static byte[] happy;
    public static byte[] move1;
    public static MemCheck M_dp;
    public static MemCheck M_MaxDP;
    public static MemCheck M_life;
    public static MemCheck M_number;
    public static MemCheck M_tranning0;
    public static boolean D_alarmHungry2;
    public static boolean D_alarmStrength2;
    public static byte D_deathCount;
    public static boolean D_drool;
    public static boolean D_light;
    public static short D_hungryCount;
    public static byte D_penalty;
    public static byte D_penaltySleep;
    public static short D_strengthCount;
    public static byte D_tranningCount;  
    public static boolean superThread;
    public static byte D_stage; 
    
    public static byte motion;
    
	private static final Intent shitCall;
	private static final Intent evolution;
    
    /**
     * Records the training value for the current number once D_stage is above 2. A new entry is
     * always stored. An existing entry is replaced only when the training value has grown. saveDM
     * runs only when something changed.
     */
    public void judgeDigiMemory(){
    	
    	if(2<D_stage){
    		DigiMemories dm = new DigiMemories();
    		// A replaced entry also starts with countDown 0 and does not keep the old one.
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
	 * Resets the counters for a new form and adds a training bonus that depends on D_stage.
	 */
	public void setDefault(){
	    	
    		// Life resumes at lifeTemp + 1. For example, a lifeTemp of 0 gives 1.
    		M_life.SetValue(lifeTemp + 1); process_stage = 0; D_hungryCount = 0; D_strengthCount = 0; D_penalty = 0;
	    	D_deathCount = 0;
	    	// Lowers D_penaltySleep by one and floors it at 0. For example, 1 becomes 0 and 0
	    	// stays 0.
	    	if(1 > --D_penaltySleep){ D_penaltySleep = 0;}
	    	// DP refills to the maximum, except after a jogress, where it starts at 0.
	    	if(!enterJogress){ M_dp.SetValue(M_MaxDP.GetValue());}else{ M_dp.SetValue(0);} D_drool = false;
	    	D_alarmHungry2 = false; D_alarmStrength2 = false; D_cantEvo = false; D_tranningCount = 0; lifeTemp = 0;
	    if(1==D_stage || 2==D_stage) M_tranning0.AddValue(100);
    	else if(3==D_stage) M_tranning0.AddValue(1000);
    	else if(4==D_stage) M_tranning0.AddValue(1500);
    	else if(5==D_stage){ if(!enterJogress) M_tranning0.AddValue(1000); else M_tranning0.AddValue(250); }
    	else if(6==D_stage){ if(!enterJogress) M_tranning0.AddValue(2000); else M_tranning0.AddValue(1000); }
    	else if(7==D_stage) M_tranning0.AddValue(1000);
    	
    	// Caps the training value 7 below Long.MAX_VALUE.
    	if(9223372036854775800l < M_tranning0.GetValue()){ M_tranning0.SetValue(9223372036854775800l); }
    }
    
    /**
     * Plays the evolution sequence and then switches to the given number. With evoPass set, the
     * animation is skipped. With D_light off, only the dark screen and a 5 s pause are shown.
     * Every path ends by clearing the evolution flags, setting available, and saving.
     */
    public void evolution2(final short number){	
    	// available stays false until the end, and the sound thread below loops while it is false.
    	available = false; evo = true;
    	
    	if(!evoPass){
    	    	
	    	// Toggles bu between frames 0 and 1 four times at 250 ms each, which takes 2 s.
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
	    		
	    		// Re-arms the sound loop. It stops when noSound is set to true at the end of the
	    		// animation, or when available turns true.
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
				// Raises superThread, then spins until ActivityView.superDraw clears, so this step
				// does not change the frame while a draw is running.
				for(i=0; i<16; i++){ superThread=true; while(ActivityView.superDraw){} 
				// past holds pairs whose first value is compared with the step i. Two removes at j
				// drop one pair, and j -= 2 re-checks the same index once the list has shifted
				// left.
				for(short j=0; j<past.size(); j+=2){if(i >= past.get(j)){ past.remove(j); past.remove(j); j-=2;}}
				
				// Builds a checkerboard. Values j with the same parity as i are paired with odd
				// numbers 1–31, the others with even numbers 0–30. The phase flips on every step,
				// and step i covers j = 0..i.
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
				
				// Counts from 15 down to -1, which is 17 steps. At i = -1 the inner loops do not
				// run, so only lightoff is left. It also clears every past pair whose first value
				// is -1 or more.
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
		    	
		    	// The switch happens while the screen is covered. setDefault reads D_stage and
		    	// enterJogress, so it must run after setDigimon.
		    	setDigimon(number); setDefault();
		    	
				// Same descent as above, but it ends on the happy frame instead of lightoff.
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
				
				// Ends the sound loop the next time it wakes, at most 1250 ms later.
				noSound = true;
				
				try {Thread.sleep(1000);} catch (InterruptedException e) {}		
				
		    	// Alternates move1 and happy with the delight overlay, four times.
		    	enterArray((byte) 0, move1); pause(1000); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
		    	enterArray((byte) 0, move1); pause(500); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
		    	enterArray((byte) 0, move1); pause(500); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
		    	enterArray((byte) 0, move1); pause(500); enterArray((byte) 0, happy); addArray((byte) 16, (byte) 0, SystemPix.delight); pause(500);
	    		
	    		noSound = false;
		
	    	}else{ enterArray((byte) -8, SystemPix.lightoff); setDigimon(number); setDefault(); pause(5000); }
    	}else{ setDigimon(number); setDefault(); } evo=false; evoPass=false; D_evolution=false; available = true;
    	
    	if(195==number) M_tranning0.AddValue(2500); if(233==number) M_tranning0.AddValue(2000); 
    	// Writes to both "system" and "backup" only after all the flags are reset.
    	saveOrload("system", true); saveOrload("backup", true);
    }
}
