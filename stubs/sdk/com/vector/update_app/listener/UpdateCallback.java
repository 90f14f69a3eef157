// Stand-in for update-app's UpdateCallback (com.vector.update_app.listener): told when the user closes the dialog.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface UpdateCallback {
    void onClose(UpdateAppBean updateApp);
}
