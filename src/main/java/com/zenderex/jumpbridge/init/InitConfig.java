/*
 * Holds read-only start-up values: a key, two extra arguments and a debug flag. Subclasses fill
 * the protected fields, and InitDefaultConfig does so from its builder.
 */
package com.zenderex.jumpbridge.init;

/**
 * 初始化类
 */
public class InitConfig {

    protected String key;
    protected String arg1;
    protected String arg2;
    protected boolean isDebug;


    public boolean isDebug(){
        return isDebug;
    }

    public String getKey() {
        return key;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }

}
