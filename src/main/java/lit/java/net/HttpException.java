/*
 * Carries the HTTP status in code and the response body as the message; toString drops the
 * class-name prefix.
 */
package lit.java.net;

/**
 * HTTP 400 及以上的响应: code 为状态码, toString 为服务器返回的内容
 */
public class HttpException extends Exception {
    public final int code;

    public HttpException(int code, String body) {
        super(body);
        this.code = code;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
