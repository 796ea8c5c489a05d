package com.github.lzyzsd.jsbridge;

/**
 * <p/>
 *   与js交互时的返回实体基类
 * <p>
 */
public interface JsResponse {

}
