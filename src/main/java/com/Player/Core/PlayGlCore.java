package com.Player.Core;

/**
 * The OpenGL twin of PlayerCore; the play sources take it in their InitParam overloads.
 */
public class PlayGlCore {
}
