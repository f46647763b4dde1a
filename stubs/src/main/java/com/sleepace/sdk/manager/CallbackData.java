// Stand-in for the Sleepace SDK's callback result (com.sleepace.sdk), which no registry serves:
// which request answered, whether it succeeded, and its result.
package com.sleepace.sdk.manager;

public class CallbackData<T> {
    private final String callbackType;
    private final boolean success;
    private final T result;

    public CallbackData(String callbackType, boolean success, T result) {
        this.callbackType = callbackType;
        this.success = success;
        this.result = result;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CallbackData{callbackType=" + callbackType + ", success=" + success + ", result=" + result + "}";
    }
}
