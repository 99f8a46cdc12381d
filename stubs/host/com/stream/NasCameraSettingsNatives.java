/*
 * Stand-in for libNewAllStreamParser, camera settings and records: the natives of NewAllStreamParser
 * that read and change a connected camera's settings and search, play and download its recordings.
 * A Robolectric shadow over StubWorld's devices.
 */
package com.stream;

import org.robolectric.annotation.Implements;

@Implements(NewAllStreamParser.class)
public class NasCameraSettingsNatives extends NasCameraNatives {
}
