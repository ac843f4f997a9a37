/*
 * Host callback that returns a value for the given type code.
 */
package com.mellavan.js.library.interf;

/**
 * 宿主提供给页面的数据
 */
public interface IGetDataListener {
    Object getData(int type);
}
