package app.chat.listener;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.Observer;

import java.io.Serializable;

public final class DismissProgressObserver implements Observer<Void>, Serializable {
    public static final DismissProgressObserver instance = new DismissProgressObserver();

    @Override
    public final void onEvent(Void unused) {
        // The event value is ignored. Every event closes the progress dialog.
        DialogMaker.dismissProgressDialog();
    }
}
