package com.obrano.trip.base.exception;

/**
 * 应用自定义异常
 * <p>
 * Unchecked, so it can be thrown from anywhere. When one reaches the uncaught exception handler,
 * CrashHandler handles it apart from other crashes.
 */
public class TripException extends RuntimeException {

    public TripException() {
        super();
    }

    public TripException(String message) {
        super(message);
    }

    public TripException(String message, Throwable cause) {
        super(message, cause);
    }

    public TripException(Throwable cause) {
        super(cause);
    }
}
