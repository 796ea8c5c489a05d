/*
 * Plain holder with a single errmsg field.
 */
package lit.java.net;

/**
 * 服务器返回的错误内容
 */
public class HttpExceptionBean {
    public String errmsg;
}
