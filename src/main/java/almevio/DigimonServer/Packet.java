/*
 * Serializable message carrying an integer protocol code and a positional list of arbitrary
 * values.
 */
package almevio.DigimonServer;

import java.io.Serializable;
import java.util.ArrayList;

public class Packet implements Serializable{
	private static final long serialVersionUID = 2657233771555497254L;

	private int protocol = 0;
	private ArrayList<Object> anylist = new ArrayList<Object>();

	public Packet(){}

	public void setProtocol(int protocol){
		this.protocol = protocol;
	}

	public int getProtocol(){
		return this.protocol;
	}

	public Object getList(int index){
		return anylist.get(index);
	}

	/**
	 * Only replaces an existing slot: an index at or beyond getSize throws, so addList must grow
	 * the list first.
	 */
	public void setList(int index, Object any){
		anylist.set(index, any);
	}
	
	public void addList(Object any){
		anylist.add(any);
	}
	
	public int getSize(){
		return anylist.size();
	}
}
