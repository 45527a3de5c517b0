// Stand-in for the prompt dialog of cn.yhq android-dialog (DialogBuilder, flat form) as the app uses it:
// type 3 is a choice list (choiceMode 1 = single choice), type 4 an edit-text dialog, each with
// OK and cancel buttons.
package ui.widget.dialog.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import java.util.List;

public class PromptDialog {
    public static final int DIALOG_LIST = 3;
    public static final int DIALOG_EDIT_TEXT = 4;

    public OnEditTextListener editTextListener;
    public List<Object> items;
    public int choiceMode;
    public OnChoiceItemListener choiceItemListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;

    private final Context context;
    private final int type;

    public PromptDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText editText = type == DIALOG_EDIT_TEXT ? new EditText(context) : null;
        if (editText != null) {
            editText.setSingleLine(true);
            builder.setView(editText);
            if (editTextListener != null) {
                editTextListener.onEditTextCreated(editText);
            }
        } else if (type == DIALOG_LIST && items != null) {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            DialogInterface.OnClickListener onItem = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (choiceItemListener != null) {
                        choiceItemListener.onChoiceItem(which, items.get(which));
                    }
                    if (choiceMode != 1) {
                        dialog.dismiss();
                    }
                }
            };
            if (choiceMode == 1) {
                builder.setSingleChoiceItems(labels, -1, onItem);
            } else {
                builder.setItems(labels, onItem);
            }
        }
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, negativeListener);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean keepOpen = editText != null && editTextListener != null
                        && editTextListener.onEditTextSelected(editText, editText.getText().toString());
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
    }

    public interface OnEditTextListener {
        void onEditTextCreated(EditText editText);

        boolean onEditTextSelected(EditText editText, String content);
    }

    public interface OnChoiceItemListener {
        void onChoiceItem(int position, Object itemObject);
    }
}
