/*
 * Callbacks that pass a PlayerCore and/or a DecodeDisplay for starting audio decoding, talk or
 * video decoding.
 */
package com.Player.Source;

import com.Player.Core.PlayerCore;
import com.video.h264.DecodeDisplay;

public interface AudioDecodeListener {

	//开始解码音频数据
	public void StartAudioDecode(PlayerCore Player,DecodeDisplay decode); 

	public void StartTalk(PlayerCore Player);
	
	public void startVideoDecode(DecodeDisplay decode);
}
