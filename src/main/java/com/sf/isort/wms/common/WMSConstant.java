/*
 * Shared WMS constants: a manufacturer code and the success and error state codes.
 */
package com.sf.isort.wms.common;

public class WMSConstant {

    public static String MANUFACTURER = "IH01";

    public static final int STATE_SUCCESS = 0;
    public static final int STATE_ERROR = 1;
}
