/*
 * Holds the state of a paged grid of play windows. It tracks how many windows are shown and the
 * previous count, the current page and index, and a cache of each position's container view. It
 * also keeps per-position record flags, background states and status descriptions, the play mode
 * and the last selected item position. Index/position mapping and container lookup are handed to
 * PlayWindowHelper, which receives this object and reads its state. Container lookups fill the
 * cache on a miss, except while isChangeWindow is true. The five-argument setWindowNum notifies
 * the registered listener.
 */
package com.taltalia.eye.publico.entity;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;

/**
 * PlayWindow
 * Desc  : Play window state, associated with the current playing window
 */
public class PlayWindow {
	/**
	 * Window-count values; getWindowNum and getLastWindowNum treat anything below NUM_ONE as unset
	 * and fall back to NUM_FOUR.
	 */
	public static final int NUM_ONE = 1;
	public static final int NUM_FOUR = 4;
	public static final int NUM_NINE = 9;
	public static final int NUM_SIXTEEN = 16;
	public static final int NUM_SIXTY_FOUR = 64;

	/**
	 * Values held in playMode and tested by isDigitalZoomMode, isPtzMode and isNormalMode; a new
	 * object starts in NORMAL_MODE.
	 */
	public static final int DIGITAL_ZOOM_MODE = 0;
	public static final int PTZ_MODE = 1;
	public static final int NORMAL_MODE = 2;

    /**
     * Per-position values kept in windowBgStateArray; getWindowBgState returns
     * WINDOW_BG_STATE_NO_SET for a position that has never been given one.
     */
    public static final int WINDOW_BG_STATE_BLACK = 0;
    public static final int WINDOW_BG_STATE_LOGO = 1;
    public static final int WINDOW_BG_STATE_LOGO_IDLE = 2;
    public static final int WINDOW_BG_STATE_NO_SET = -1; // 未设置

    /**
     * Fired only by the five-argument setWindowNum, which passes the count before the change and
     * forwards its own page, flags and delay unchanged; alwaysSave arrives as isAdapter.
     */
    public interface OnWindowNumChangeListener {
		void onWindowNumChange(int prevWindowNum, int newWindowNum, int newPage, boolean isAdapter, boolean isNeedSwap, int delay);
	}

	// Play View Container
    private SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();
    // Recording state of each window
    private SparseBooleanArray isRecordList = new SparseBooleanArray();

    // Record the background status of the last time the window was exited, such as black screen, logo screen ...
    private SparseIntArray windowBgStateArray = new SparseIntArray();

    // top status bar description
    // LinkedHashMap to keep the elements in the insertion order
    private LinkedHashMap<Integer, String> lastStateDesList = new LinkedHashMap<>();

    private PlayViewMode playViewMode = PlayViewMode.TILE_MODE;

    private PagedDragDropGrid pagedDragDropGrid;
    private OnWindowNumChangeListener windowNumChangeListener;

	/**
	 * currentIndex is a window index, not a grid position; getCurrentPosition converts it through
	 * PlayWindowHelper.
	 */
	private int currentPage = 0;
	private int currentIndex = 0;
	/**
	 * Both counts start unset (0 and -1); their getters write back NUM_FOUR on first read.
	 */
	private int windowNum;
	private int lastWindowNum = -1;

	/**
	 * Updated in place by the setLastItemPosition overloads and setLastSlidePage/setLastGlobalPos,
	 * which copy values into it rather than replace it.
	 */
	private ItemPosition lastItemPosition = new ItemPosition();

    private int playViewWidth = -1;
    private int zoomPosition = -1;
    private int playMode = NORMAL_MODE;

    private boolean isAttachPtzView = false;
    private boolean isAllStop = false;

    // Windows in the window switch process
    // if this value is true, now is window switch
	private volatile boolean isChangeWindow = false;

	private boolean isDoubleTapPlayWindow = false;

    public PlayWindow() {
	}

	/**
	 * refreshPlayContainerArray reads this grid's child count, so the grid must be given here or
	 * through setPagedDragDropGrid before that call.
	 */
	public PlayWindow(PagedDragDropGrid pagedDragDropGrid) {
		this.pagedDragDropGrid = pagedDragDropGrid;
	}

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        // A setter may store null; the getter then swaps in a new empty array so callers can
        // always index it.
        if (playContainerArray == null) playContainerArray = new SparseArray<>();
        return playContainerArray;
    }

    public void setPlayContainerArray(SparseArray<RelativeLayout> playContainerArray) {
        this.playContainerArray = playContainerArray;
    }

    public SparseBooleanArray getIsRecordList() {
        if (isRecordList == null) isRecordList = new SparseBooleanArray();
        return isRecordList;
    }

    public void setIsRecordList(SparseBooleanArray isRecordList) {
        this.isRecordList = isRecordList;
    }

    public SparseIntArray getWindowBgStateArray() {
        return windowBgStateArray;
    }

    public void setWindowBgStateArray(SparseIntArray windowBgStateArray) {
        this.windowBgStateArray = windowBgStateArray;
    }

    public LinkedHashMap<Integer, String> getLastStateDesList() {
        return lastStateDesList;
    }

    public void setLastStateDesList(LinkedHashMap<Integer, String> lastStateDesList) {
        this.lastStateDesList = lastStateDesList;
    }

    public PlayViewMode getPlayViewMode() {
        return playViewMode;
    }

    public void setPlayViewMode(PlayViewMode playViewMode) {
        this.playViewMode = playViewMode;
    }

    public PagedDragDropGrid getPagedDragDropGrid() {
        return pagedDragDropGrid;
    }

    public void setPagedDragDropGrid(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    public int getWindowNum() {
		// Example: on a fresh object windowNum is 0, so this stores and returns 4; a later
		// setWindowNum(4) then sees no change.
		if (windowNum < NUM_ONE) windowNum = NUM_FOUR;
		return windowNum;
	}

	public void setWindowNum(int windowNum) {
		// lastWindowNum changes only on a real change. Example: at 4, setWindowNum(9) gives last
		// 4, current 9; repeating setWindowNum(9) leaves last at 4.
		if (this.windowNum != windowNum) {
			lastWindowNum = this.windowNum;
			this.windowNum = windowNum;
		}
	}

	public int getLastWindowNum() {
        // The initial -1 reads as 4, as does a 0 copied in from an unset windowNum.
        if (lastWindowNum < NUM_ONE) lastWindowNum = NUM_FOUR;
        return lastWindowNum;
    }

    public void setLastWindowNum(int lastWindowNum) {
        this.lastWindowNum = lastWindowNum;
    }

    public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

    public int getPlayViewWidth() {
        return playViewWidth;
    }

    public void setPlayViewWidth(int playViewWidth) {
        this.playViewWidth = playViewWidth;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isAttachPtzView() {
        return isAttachPtzView;
    }

    public void setAttachPtzView(boolean attachPtzView) {
        isAttachPtzView = attachPtzView;
    }

    public boolean isAllStop() {
	    return isAllStop;
    }

    public void setAllStop(boolean allStop) {
	    isAllStop = allStop;
    }

    public boolean isChangeWindow() {
        return isChangeWindow;
    }

    public void setChangeWindow(boolean windowChange) {
        isChangeWindow = windowChange;
    }

    public boolean isDoubleTapPlayWindow() {
        return isDoubleTapPlayWindow;
    }

    public void setDoubleTapPlayWindow(boolean doubleTapPlayWindow) {
        isDoubleTapPlayWindow = doubleTapPlayWindow;
    }

    public ItemPosition getLastItemPosition() {
		// The field is never nulled by the shown setters; if it were null, writes made through the
		// returned fresh object would not be kept.
		return lastItemPosition == null ? new ItemPosition() : lastItemPosition;
	}

	/**
	 * Window number dispatch function, notifies the listener with the previous and new window number
	 */
    public void setWindowNum(int n, int page, boolean alwaysSave, boolean isNeedSwap, int durationMillis) {
	    // first save last windowNum
        int prevWindowNum = getWindowNum();
        // prevWindowNum goes through getWindowNum, so an unset count reads as 4. Example: at 4,
        // setWindowNum(9, 1, ...) sets last 4 and current 9, then calls the listener with (4, 9,
        // 1, ...).
        if (prevWindowNum != n) {
            lastWindowNum = prevWindowNum;
        }

        // Unlike the one-argument setter, this path stores n with no check and calls the listener
        // even when n equals the current count.
        windowNum = n;

        if (windowNumChangeListener != null) {
            windowNumChangeListener.onWindowNumChange(prevWindowNum, windowNum, page, alwaysSave, isNeedSwap, durationMillis);
        }
	}

	public void setOnWindowNumChangeListener(OnWindowNumChangeListener windowNumChangeListener) {
		this.windowNumChangeListener = windowNumChangeListener;
	}

	/*
	 * window index -> window position
	 */
	public int getPosition(int index) {
		// The helper gets this object so it can read the count, page and grid it needs for the
		// mapping.
		return PlayWindowHelper.getPosition(index, this);
	}

	public int getCurrentPosition() {
		return PlayWindowHelper.getPosition(currentIndex, this);
	}

	/*
	 * window position -> window index
	 */
	public int getIndex(int position) {
		return PlayWindowHelper.getIndex(position, this);
	}

    // case 1 digital zoom mode
    public boolean isDigitalZoomMode() {
        return playMode == DIGITAL_ZOOM_MODE;
    }
    // case 2 ptz mode
    public boolean isPtzMode() {
        return playMode == PTZ_MODE;
    }
    // case 3 no zoom mode
    public boolean isNormalMode() {
        return playMode == NORMAL_MODE;
    }

    /**
     * swap RelativeLayout refs and update the addBtn/refreshBtn tags for the 2 positions
     */
    public void swapLayout(int src, int dest) {
        // src is read before being overwritten. A position with no entry yields null, and that
        // null is stored in the other slot.
        RelativeLayout srcRL = playContainerArray.get(src);
        playContainerArray.put(src, playContainerArray.get(dest));
        playContainerArray.put(dest, srcRL);

		// Tags are updated after the swap so each button's tag matches the slot its layout now
		// occupies.
		PlayWindowHelper.updateAddAndRefreshBtnTag(src, playContainerArray.get(src));
		PlayWindowHelper.updateAddAndRefreshBtnTag(dest, playContainerArray.get(dest));
    }

    /**
     * clean all the RelativeLayout refs in playView Container
     */
    public void clearAllLayout() {
        // After clearing, each getPlayContainer call rebuilds its entry through the helper, unless
        // a window switch is under way.
        playContainerArray.clear();
    }

    public int getLastSlidePage() {
        return getLastItemPosition().pageIndex;
    }

	public void setLastSlidePage(int lastSlidePage) {
		this.getLastItemPosition().pageIndex = lastSlidePage;
	}

    public int getLastGlobalPos() {
        return getLastItemPosition().position;
    }

	public void setLastGlobalPos(int globalPos) {
		this.getLastItemPosition().position = globalPos;
	}

	/**
	 * Writes all three fields into the shared lastItemPosition; isChangeSelectWindow compares
	 * against these values.
	 */
	public void setLastItemPosition(int page, int currentItemIndex, int newPosition) {
		getLastItemPosition().set(page, currentItemIndex, newPosition);
	}

	public void setLastItemPosition(ItemPosition lastItemPosition) {
    	// A null argument is ignored. The fields are copied, so the caller's object is not kept.
    	if (lastItemPosition == null) return;
		getLastItemPosition().set(lastItemPosition.pageIndex, lastItemPosition.itemIndex, lastItemPosition.position);
	}

	public boolean isChangeSelectWindow(int page, int currentItemIndex, int lastPosition) {
		// True when the stored page, item index or position differs from the arguments, as judged
		// by ItemPosition.equals.
		return !getLastItemPosition().equals(page, currentItemIndex, lastPosition);
	}

	public int getWindowBgState(int position) {
        return getWindowBgStateArray().get(position, WINDOW_BG_STATE_NO_SET);
	}

	public void putWindowBgState(int position, int state) {
        getWindowBgStateArray().put(position, state);
	}

    /*****  container *****/

	public RelativeLayout getPlayContainer(int position) {
        // Cache first; the helper is consulted only on a miss.
        RelativeLayout container = getPlayContainerArray().get(position);
        // While a window switch is in progress a miss returns null instead of querying the grid.
        if (container == null && !isChangeWindow()) {
            container = PlayWindowHelper.getPlayContainer(position, this);
            // Only a found container is cached, so a later call retries the lookup.
            if (container != null) setPlayContainer(position, container);
        }
        return container;
    }

    public void setPlayContainer(int position, RelativeLayout container) {
        getPlayContainerArray().put(position, container);
    }

    public ImageView getIvPlayView(int position) {
        // The container may be null here, for example during a window switch; the helper receives
        // it as is.
        return PlayWindowHelper.getIvPlayView(getPlayContainer(position));
    }

    public MyGLSurfaceView getSvPlayView(int position) {
        PlayCellLayout playCellLayout = getPlayCellLayout(position);
        // Null when no cell layout exists for the position.
        return playCellLayout != null ? playCellLayout.getSurfaceView() : null;
    }

    public void removeProgressBar(int position) {
        PlayCellLayout playCellLayout = getPlayCellLayout(position);
        if (playCellLayout != null) playCellLayout.removeProgressBar();
    }

    public PlayCellLayout getPlayCellLayout(int position) {
	    return PlayWindowHelper.getPlayCell(getPlayContainer(position));
    }

    /**
     * 刷新当前PlayViewContainerArray
     */
    public void refreshPlayContainerArray() {
        // Positions 0 to childCount-1 are refreshed in order. Each entry is overwritten with the
        // helper's result, even null, and isChangeWindow is not checked.
        int childCount = getPagedDragDropGrid().getChildCount();
        for (int k = 0; k < childCount; k++) {
            refreshPlayContainer(k);
        }
    }

	public void refreshPlayContainer(int position) {
		setPlayContainer(position, PlayWindowHelper.getPlayContainer(position, this));
	}

    public void refreshAndAdapterIvPlayView(int windowIndex) {
        PlayWindowHelper.setIvPlayView(windowIndex, this);
    }

	public void cleanIvPlayView(int windowIndex) {
		// The cached container is refreshed after cleaning so the cache holds the helper's current
		// container for that index.
		PlayWindowHelper.cleanIvPlayView(windowIndex, this);
		refreshPlayContainer(windowIndex);
	}

	public void updateDevRecordIcon(Context context, int position, int index) {
		// During a window switch only the raw cache is read, so no helper lookup runs; otherwise a
		// miss is resolved and cached.
		PlayWindowHelper.updateDevRecordIcon(context, index, isChangeWindow() ?
                getPlayContainerArray().get(position) : getPlayContainer(position));
	}

    /**
     * Source-only annotations with no members, so they have no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WindowBgState {
    }
}
