// Stand-in for update-app's ExceptionHandler (com.vector.update_app.listener): receives errors the dialog cannot handle.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
