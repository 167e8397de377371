/*
 * Serializable record of one monster's stats and its sprite byte arrays for each pose. Most sprite
 * arrays start empty, while move0, bu, weapon and attack start as SystemPix2 arrays.
 */
package almevio.Digimon.Digifes;

import java.io.Serializable;

public class DigimonDB implements Serializable{
	/**
	 * Fixed so that stored records stay readable after the class changes.
	 */
	private static final long serialVersionUID = -8512206309188536786L;
	public short number;
	public short callCycle;
	public byte type;
    public byte stage;
    public String img="";
    public int life;
    public byte megahit;
    public byte sleeptime;
    public short maxDp;
    public byte minGiga;
    public byte maxGiga;
    public boolean battle;
    public boolean jogress;
    public long checkSum;
    
    /**
     * These defaults are references to the SystemPix2 arrays, so writing into them changes the
     * shared data.
     */
    public byte[] move0=SystemPix2.nullMon2;
    public byte[] move1=new byte[0];
    public byte[] move2=new byte[0];
    public byte[] cry=new byte[0];
    public byte[] bu=SystemPix2.nullMon;
    public byte[] happy=new byte[0];
    public byte[] angry=new byte[0];
    public byte[] weapon=SystemPix2.nullAtk;
    public byte[] attack=SystemPix2.nullMon;
    public byte[] disease0=new byte[0];
    public byte[] disease1=new byte[0];
    public byte[] sleep0=new byte[0];
    public byte[] sleep1=new byte[0];
}
