package com.taltalia.eye.publico.widget.playwindow;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * One play window: the GL surface, the picture view, the add and refresh buttons and a
 * progress bar shown until the first frame.
 */
public class PlayCellLayout extends RelativeLayout {
	private final MyGLSurfaceView surfaceView;
	private final ProgressBar progressBar;

	public PlayCellLayout(Context context) {
		super(context);
		surfaceView = new MyGLSurfaceView(context);
		progressBar = new ProgressBar(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new ImageView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new ImageButton(context)); // add
		addView(new ImageButton(context)); // refresh
		addView(progressBar);
	}

	public MyGLSurfaceView getSurfaceView() {
		return surfaceView;
	}

	public void removeProgressBar() {
		removeView(progressBar);
	}
}
