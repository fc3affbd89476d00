package com.lab.education.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 用于Viewer的
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewerScope {
}
