/*
 * Holds this app's custom permission names as public string constants in the nested permission
 * class.
 */
package com.dallerio.xiamen;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义权限，尽量避免第三方推送应用接收到广播
     */
    public static final String JPUSH_MESSAGE = "com.lqty.zhty.permission.JPUSH_MESSAGE";
    public static final String NoAuth = "com.lqty.zhty.AUTH_PERMISSION.permission.NoAuth";
  }
}
