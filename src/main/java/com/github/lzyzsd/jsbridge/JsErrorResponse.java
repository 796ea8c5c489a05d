/*
 * Holds an error code and message returned over the JS bridge, and keeps one fixed error instance
 * per known code in a nested enum. getJsErrorResponse finds the instance by using the code minus
 * one as an index into the enum's declaration order.
 */
package com.github.lzyzsd.jsbridge;

/**
 * <p/>
 * 与js交互时的错误信息实体
 */
public class JsErrorResponse implements JsResponse {
    private int error;//错误code
    private String errorMessage;//错误信息

    //=============错误的Code和对应的Msg,新增自定义错误，只需在此处新增即可==========
    public enum ErrorMsg {
        /**
         * Declaration order is the lookup key: the constant for code n must sit at index n - 1
         * (code 3 gives values()[2], ErrorMsg_3), so a new error must be added at the end with the
         * next code.
         */
        ErrorMsg_1(1, new JsErrorResponse(1, "接口不存在")),
        ErrorMsg_2(2, new JsErrorResponse(2, "参数无效")),
        ErrorMsg_3(3, new JsErrorResponse(3, "发生未知错误")),
        ErrorMsg_4(4, new JsErrorResponse(4, "接口无权限"));

        private int errorCode;
        private JsErrorResponse errorResponse;

        ErrorMsg(int errorCode, JsErrorResponse errorResponse) {
            this.errorCode = errorCode;
            this.errorResponse = errorResponse;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public JsErrorResponse getErrorResponse() {
            return errorResponse;
        }

        public void setErrorResponse(JsErrorResponse errorResponse) {
            this.errorResponse = errorResponse;
        }
    }

    public JsErrorResponse() {

    }

    public JsErrorResponse(int error, String errorMessage) {
        this.error = error;
        this.errorMessage = errorMessage;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * 获取错误的实体对象
     *
     * @param error
     * @return
     */
    public static JsErrorResponse getJsErrorResponse(int error) {
        // Codes of 0 or below fall back to 1. A code above the number of constants (4 here) runs
        // past the array and throws ArrayIndexOutOfBoundsException. Each call returns the same
        // shared instance, so its setters change what later callers get.
        if (error - 1 < 0) {
            error = 1;
        }
        return ErrorMsg.values()[error - 1].getErrorResponse();
    }
}
