/*
 * Runs PlayWindow over a real PagedDragDropGrid whose children are PlayCellLayout cells added by
 * each test. The tests check how window count and page map a window index to a grid position. They
 * also cover the count-change listener, swapping two containers with their tags, the null lookup
 * during a window change, and when a selection counts as changed.
 */
package com.taltalia.eye.publico.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.playwindow.PlayCellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayWindowTest {
	private final PagedDragDropGrid grid = new PagedDragDropGrid(RuntimeEnvironment.getApplication());
	/**
	 * JUnit builds a new test instance per test, so each test gets its own grid and window.
	 */
	private final PlayWindow window = new PlayWindow(grid);

	private PlayCellLayout cell(int position) {
		return (PlayCellLayout) grid.getChildAt(position);
	}

	@Test
	public void windowsOfTheCurrentPageMapToTheirGridCells() {
		// Eight cells cover page 1 of a four-window layout, positions 4 to 7.
		for (int i = 0; i < 8; i++) grid.addView(new PlayCellLayout(grid.getContext()));
		int[] change = new int[3];
		window.setOnWindowNumChangeListener((prev, n, page, isAdapter, isNeedSwap, delay) -> {
			change[0] = prev; change[1] = n; change[2] = page;
		});
		window.setWindowNum(PlayWindow.NUM_NINE, 0, false, false, 0);
		// Going from nine windows to four on page 1 reports previous 9, new 4 and page 1 to the
		// listener.
		window.setWindowNum(PlayWindow.NUM_FOUR, 1, false, false, 0);
		window.setCurrentPage(1);
		window.setPlayMode(PlayWindow.PTZ_MODE);
		assertArrayEquals(new int[]{9, 4, 1}, change);
		// With four windows a page on page 1, window 2 sits at position 1*4+2 = 6, and getIndex
		// maps 6 back to 2.
		assertEquals(6, window.getPosition(2));
		assertEquals(2, window.getIndex(6));
		assertSame(cell(6), window.getPlayContainer(6));
		assertSame(cell(6).getSurfaceView(), window.getSvPlayView(6));
		assertTrue(window.isPtzMode() && !window.isNormalMode());
	}

	@Test
	public void firstCountChangeReportsTheDefaultFourAsPrevious() {
		int[] prev = new int[1];
		window.setOnWindowNumChangeListener((p, n, page, isAdapter, isNeedSwap, delay) -> prev[0] = p);
		window.setWindowNum(PlayWindow.NUM_NINE, 0, true, false, 0);
		// Before any count is set, the previous count reported is 4, and getLastWindowNum gives
		// that same 4 after the change to nine.
		assertEquals(4, prev[0]);
		assertEquals(4, window.getLastWindowNum());
	}

	@Test
	public void swapMovesContainersAndTheirButtonTags() {
		grid.addView(new PlayCellLayout(grid.getContext()));
		grid.addView(new PlayCellLayout(grid.getContext()));
		// Cells added after the window was built are seen only after this refresh.
		window.refreshPlayContainerArray();
		window.swapLayout(0, 1);
		assertSame(cell(1), window.getPlayContainer(0));
		// The tags on the cells' child views follow each container to its new index: the cell now
		// at index 0 carries 0, the other carries 1.
		assertEquals(0, cell(1).getChildAt(2).getTag());
		assertEquals(1, cell(0).getChildAt(3).getTag());
	}

	@Test
	public void containerMissDuringWindowSwitchIsNotLookedUp() {
		grid.addView(new PlayCellLayout(grid.getContext()));
		// While a window change is under way, getPlayContainer gives null instead of looking the
		// cell up.
		window.setChangeWindow(true);
		assertNull(window.getPlayContainer(0));
		window.setChangeWindow(false);
		int before = cell(0).getChildCount();
		// removeProgressBar takes exactly one child off the cell.
		window.removeProgressBar(0);
		assertEquals(before - 1, cell(0).getChildCount());
	}

	@Test
	public void selectionChangesOnlyWhenAValueDiffers() {
		// A fresh window treats any selection, even 0, 0, 0, as a change.
		assertTrue(window.isChangeSelectWindow(0, 0, 0));
		window.setLastItemPosition(1, 2, 6);
		assertFalse(window.isChangeSelectWindow(1, 2, 6));
		// Only an exact repeat of all three stored values is no change; altering one, 2 to 3, is a
		// change.
		assertTrue(window.isChangeSelectWindow(1, 3, 6));
	}
}
