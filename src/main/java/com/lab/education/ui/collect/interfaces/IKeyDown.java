/*
 * Passes a key code to an implementer, which answers with a boolean.
 */
package com.lab.education.ui.collect.interfaces;

/**
 * 按键接口
 *
 */
public interface IKeyDown {
    boolean onKeyDown(int keyCode);
}
