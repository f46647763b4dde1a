// Stand-in for LoggingInterceptor's log level (com.ihsanbal.logging), which no registry serves.
package com.ihsanbal.logging;

public enum Level {
    /** One line per request and per response: method, URL, code, time and size. */
    BASIC
}
