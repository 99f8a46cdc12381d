package com.taltalia.eye.play.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.publico.entity.PlayWindow;
import com.taltalia.eye.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.playwindow.PlayCellLayout;

/**
 * Index/position maths and view look-ups for a PlayWindow. A window's position is
 * current page * window count + its index on the page; the grid's child at a position is
 * that window's container.
 */
public class PlayWindowHelper {
	private static final String RECORD_ICON = "recordIcon";

	public static int getPosition(int index, PlayWindow playWindow) {
		return playWindow.getCurrentPage() * playWindow.getWindowNum() + index;
	}

	public static int getIndex(int position, PlayWindow playWindow) {
		return position % playWindow.getWindowNum();
	}

	/**
	 * The add and refresh buttons carry their window's position as tag.
	 */
	public static void updateAddAndRefreshBtnTag(int position, RelativeLayout container) {
		if (container == null) return;
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof ImageButton) child.setTag(position);
		}
	}

	public static RelativeLayout getPlayContainer(int position, PlayWindow playWindow) {
		PagedDragDropGrid grid = playWindow.getPagedDragDropGrid();
		View child = grid == null ? null : grid.getChildAt(position);
		return child instanceof RelativeLayout ? (RelativeLayout) child : null;
	}

	public static ImageView getIvPlayView(RelativeLayout container) {
		if (container == null) return null;
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof ImageView && !(child instanceof ImageButton)) return (ImageView) child;
		}
		return null;
	}

	public static PlayCellLayout getPlayCell(RelativeLayout container) {
		return container instanceof PlayCellLayout ? (PlayCellLayout) container : null;
	}

	/**
	 * Fits the picture view of the window at this position to its cell and shows it.
	 */
	public static void setIvPlayView(int windowIndex, PlayWindow playWindow) {
		ImageView iv = getIvPlayView(playWindow.getPlayContainer(windowIndex));
		if (iv == null) return;
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the picture of the window at this position.
	 */
	public static void cleanIvPlayView(int windowIndex, PlayWindow playWindow) {
		ImageView iv = getIvPlayView(playWindow.getPlayContainer(windowIndex));
		if (iv != null) iv.setImageDrawable(null);
	}

	/**
	 * Shows the recording icon in the container (added on first use).
	 */
	public static void updateDevRecordIcon(Context context, int index, RelativeLayout container) {
		if (container == null) return;
		View icon = container.findViewWithTag(RECORD_ICON);
		if (icon == null) {
			ImageView iv = new ImageView(context);
			iv.setImageResource(android.R.drawable.presence_video_online);
			iv.setTag(RECORD_ICON);
			container.addView(iv);
			icon = iv;
		}
		icon.setVisibility(View.VISIBLE);
	}
}
