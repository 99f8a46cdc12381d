package com.brinovio.lib;

/**
 * Phone models (Build.MODEL) that get adaptation type 0 without asking the server. The maker's
 * list is not part of this source, so it is empty and the server decides for every model.
 */
class BrinovioLocalDeviceType {
    static String[] localDeviceType = {};
}
