package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * <p>文件描述：json数据基类</p>
 */
public class BaseTypeInfo implements Serializable {
}
