/*
 * Runnable with two public slots, data and e, for run to read.
 */
package lit.java.net;

/**
 * 请求结束后运行: 成功时 data 为结果, 失败时 e 为异常
 */
public abstract class HttpRunnable implements Runnable {
    public Object data;
    public Exception e;
}
