/*
 * Serializable record of a name, level, type, attribute and two attack names, plus helpers that
 * turn text into numbers.
 */
package almevio.DigimonServer;

import java.io.Serializable;

public class DigimonInfo implements Serializable{
	private static final long serialVersionUID = -7947746782300998348L;
	
	String name;
	int level;
	String type;
	int attribute;
	String atk1;
	String atk2;

	/**
	 * Maps the four fixed type names to codes 0 to 3 and any other text to -1; null throws.
	 */
	public int getType(String type){
		return	type.equals("프리")? 0:
				type.equals("백신")? 1:
				type.equals("데이터")? 2:
				type.equals("바이러스")? 3:
				-1;
	}
	/**
	 * Empty text gives 0; other non-numeric text throws NumberFormatException.
	 */
	public int getLevel(String level){
		return level.equals("")? 0: Integer.parseInt(level);
	}
	public String	getName()	{return	name;}
	public int		getLevel()	{return	level;}
	public String	getType()	{return	type;}
	public int		getAttribute()	{return	attribute;}
	public String	getAtk1()	{return	atk1;}
	public String	getAtk2()	{return	atk2;}
	

	
}
