/*
 * Stand-in for libNewAllStreamParser, which can't be had: the shadow registered for NewAllStreamParser.
 * Its natives are implemented by the classes it extends (client, camera, camera settings).
 */
package com.stream;

import org.robolectric.annotation.Implements;

@Implements(NewAllStreamParser.class)
public class ShadowNewAllStreamParser extends NasCameraSettingsNatives {
}
