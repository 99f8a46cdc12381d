package com.brinovio.dao;

/**
 * Centre and range of one ball; the native renderer builds an array of them.
 */
public class BrinovioCenterRange {
}
