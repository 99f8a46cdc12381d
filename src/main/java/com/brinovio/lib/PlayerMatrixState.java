package com.brinovio.lib;

/**
 * A render's view matrix state for a preview size; the native renderer reads and fills it.
 */
public class PlayerMatrixState {
}
