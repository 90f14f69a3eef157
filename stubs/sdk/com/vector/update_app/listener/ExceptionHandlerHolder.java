// Stand-in for update-app's exception handler holder (com.vector.update_app.listener): one global handler, null by default.
package com.vector.update_app.listener;

public final class ExceptionHandlerHolder {
    private static ExceptionHandler handler;

    private ExceptionHandlerHolder() {
    }

    public static ExceptionHandler getExceptionHandler() {
        return handler;
    }

    public static void setExceptionHandler(ExceptionHandler exceptionHandler) {
        handler = exceptionHandler;
    }
}
