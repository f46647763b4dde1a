package com.valrovex.codec;

/**
 * A codec, camera or render failure with its error code. CodecInstance returns the code from its
 * lifecycle methods.
 */
public class CodecException extends Exception {
    private final int errorCode;

    public CodecException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CodecException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
