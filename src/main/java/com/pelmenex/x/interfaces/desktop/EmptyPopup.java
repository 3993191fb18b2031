/*
 * Logs a confirm dialog's fields and answers at once with its defaultChoice, with no user
 * involved.
 */
package com.pelmenex.x.interfaces.desktop;

import com.pelmenex.x.debug.Log;
import com.pelmenex.x.interfaces.ConfirmDialog;
import com.pelmenex.x.interfaces.PopupInterface;

public final class EmptyPopup implements PopupInterface {
    @Override
    public void confirm (ConfirmDialog data, ConfirmDialog.ConfirmListener listener) {
        Log.trace(this, "CONFIRM DIALOG");
        Log.trace(this, "Title:", data.title);
        Log.trace(this, "Description:", data.description);
        Log.trace(this, "Negative:", data.negativeButton);
        Log.trace(this, "Positive:", data.positiveButton);
        Log.trace(this, "Confirmed:", data.defaultChoice);
        if (listener != null) {
            // A null listener only skips the reply; the fields are still logged.
            listener.onConfirmResult(data, data.defaultChoice);
        }
    }
}
