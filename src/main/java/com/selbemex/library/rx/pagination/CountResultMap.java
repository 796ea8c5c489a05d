/*
 * Serializable holder for one integer count, stylePv, with a plain getter and setter.
 */
package com.selbemex.library.rx.pagination;

import java.io.Serializable;

public class CountResultMap implements Serializable{
    private int stylePv;

    public int getStylePv() {
        return stylePv;
    }

    public void setStylePv(int stylePv) {
        this.stylePv = stylePv;
    }
}
