package com.brinovio.lib;

/**
 * Reply of the licence check: code 0 with the key's deadline ("yyyy-MM-dd HH:mm:ss"), or an error
 * code.
 */
public class BrinovioAuthResultDao {
    public int code;
    public String deadline;

    public int getCode() {
        return code;
    }

    public String getDeadline() {
        return deadline;
    }
}
