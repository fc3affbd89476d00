package com.wangjie.rapidorm.api.constant;

/**
 * Describe: 常量类
 */
public class Constants {
    /**
     * Empty strings mark an annotation attribute the caller left unset, so code reading it can
     * fall back to a default.
     */
    public static class AnnotationNotSetValue {
        /**
         * 默认 表名
         */
        public static final String TABLE_NAME = "";

        /**
         * 默认 索引值
         */
        public static final String INDEX_VALUE = "";

        /**
         * 默认 字段默认值
         */
        public static final String DEFAULT_VALUE = "";

        /**
         * 默认 列名
         */
        public static final String COLUMN_NAME = "";

        /**
         * 默认 索引名
         */
        public static final String INDEX_NAME = "";
    }
}
