/*
 * Scope marker: a per-user binding tagged with it gets one instance per component carrying
 * UserScope.
 */
package com.lab.education.bll.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
