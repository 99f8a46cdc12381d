package com.taltalia.eye.publico.enumerate;

/**
 * How the play windows are shown: TILE_MODE lays them out side by side in the grid.
 */
public enum PlayViewMode {
	TILE_MODE
}
