package com.brinovio.dao;

/**
 * A point of the panorama for a point on the double-ball view; built by the native renderer.
 */
public class BrinovioPanoramaCoordinate {
}
