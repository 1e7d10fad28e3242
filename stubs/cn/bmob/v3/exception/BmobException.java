package cn.bmob.v3.exception;

/**
 * Stand-in for the Bmob SDK's error (not served): the error code and message the backend
 * replacement answered, or a network failure.
 */
public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BmobException{code=" + errorCode + ", message=" + getMessage() + "}";
    }
}
