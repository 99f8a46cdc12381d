/*
 * Holds one curriculum entry: a week number and three texts, preset to 0 and "" so none reads as
 * null until a caller assigns one.
 */
package com.Player.Source;

public class TCurriculumInfo {
	
	public int out_pWeek = 0;
	public String out_pCtName = "";
	public String out_pCurriName = "";
	public String out_pCurriContent = "";
	public TCurriculumInfo(){
		
	};
	
	@Override
	public String toString() {
		return "TCurriculumInfo [out_pWeek=" + out_pWeek + ", out_pCtName="
				+ out_pCtName + ", out_pCurriName=" + out_pCurriName
				+ ", out_pCurriContent=" + out_pCurriContent + "]";
	}
	
	
}
