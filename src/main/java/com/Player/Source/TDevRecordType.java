/*
 * Pairs a record type number with its name; copy returns a new instance holding the two fields of
 * src and fails on a null src.
 */
package com.Player.Source;

public class TDevRecordType {
	public int type;
	public String name;
	public static TDevRecordType copy(TDevRecordType src){
		TDevRecordType recordType = new TDevRecordType();
		recordType.type = src.type;
		recordType.name = src.name;
		return recordType;
	}
	@Override
	public String toString() {
		return "TDevRecordType [type=" + type + ", nameString="
				+ name + "]";
	}
	
}
