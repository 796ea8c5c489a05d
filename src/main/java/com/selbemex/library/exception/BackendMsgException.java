package com.selbemex.library.exception;

/**
 * 后台服务器返回提示信息的异常
 */
public class BackendMsgException extends BackendException {
    private static final long serialVersionUID = 1L;

    public BackendMsgException(String message) {
        super(message);
    }

    public BackendMsgException(String message, int errorCode) {
        super(errorCode);
        this.message = message;
    }

    private String message;

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
