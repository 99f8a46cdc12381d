package com.brinovio.dao;

/**
 * One motion-detection box to overlay; read by the native renderer.
 */
public class BrinovioDynamicDetectio {
}
