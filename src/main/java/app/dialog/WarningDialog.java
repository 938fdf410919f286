/*
 * Builds a dialog from the public fields the caller sets, then shows it with show. The dialog is
 * built fresh on every show call, and dismiss closes the one built last.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvivo.truth_or_dare_indonesia.R;

import app.listener.ActivityClickListener;

/**
 * A small dialog of type "warning" or "success" with a title, a message and one button. The button
 * runs onButtonClick, or closes the dialog when none is set.
 */
public final class WarningDialog {
    public String type = "warning";
    public String title;
    public String message;
    public String buttonText;
    public View.OnClickListener onButtonClick;
    public Dialog dialog;

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_warning);
        TextView titleView = dialog.findViewById(R.id.dialogTitle);
        TextView messageView = dialog.findViewById(R.id.dialogMessage);
        TextView button = dialog.findViewById(R.id.dialogButton);
        titleView.setText(title);
        // A null title hides the title view, so the dialog shows no empty gap above the message.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        button.setText(buttonText);
        // Any type other than "success", including null, gets the warning colour. Calling equals
        // on the literal keeps a null type from throwing.
        button.setBackgroundColor(ContextCompat.getColor(activity,
                "success".equals(type) ? R.color.success : R.color.warning));
        // Without a handler, the button goes to an ActivityClickListener given this dialog, which
        // is what closes it.
        button.setOnClickListener(onButtonClick != null ? onButtonClick : new ActivityClickListener(this));
        dialog.show();
    }

    public void dismiss() {
        // dialog is only assigned in show, so calling dismiss before show does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
