// Stand-in for Huawei Scan Kit's code-writing error (com.huawei.hms), which no registry serves.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
