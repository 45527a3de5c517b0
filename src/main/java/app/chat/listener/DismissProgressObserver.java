package app.chat.listener;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.Observer;
import com.nordevia.tiantian.boomnan.ui.MainActivity;

import java.io.Serializable;

public final class DismissProgressObserver implements Observer<Void>, Serializable {
    public static final DismissProgressObserver instance = new DismissProgressObserver();

    @Override
    public final void onEvent(Void unused) {
        int requestCode = MainActivity.CONTACT_PERMISSION_REQUEST_CODE;
        // The event value is ignored. Every event closes the progress dialog.
        DialogMaker.dismissProgressDialog();
    }
}
