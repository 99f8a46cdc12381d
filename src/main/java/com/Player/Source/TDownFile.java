/*
 * Pairs the name of a file to download with a download id and a file size.
 */
package com.Player.Source;

public final class TDownFile {

	public String 	in_pDownFileName;
	public int out_pFileDownId;
	public int out_pFileSize;

}
