package com.wangjie.rapidorm.constants;

/**
 * Describe: 配置类
 */
public class RapidORMConfig {
    /**
     * 指示是否为开发模式
     */
    public static boolean DEBUG = true;

    /**
     * 是否要基于反射机制来绑定字段与列名
     */
    @Deprecated
    public static boolean BIND_FIELD_COLUMN_WITH_REFLECTION = false;

}
