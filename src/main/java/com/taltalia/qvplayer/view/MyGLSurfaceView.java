package com.taltalia.qvplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface a play cell draws its video on.
 */
public class MyGLSurfaceView extends GLSurfaceView {

	public MyGLSurfaceView(Context context) {
		super(context);
	}
}
