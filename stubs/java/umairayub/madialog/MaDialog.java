/*
 * Stand-in for umairayub's MaDialog library, which no registry serves: the builder shows a real
 * dialog with the title, the message and the two buttons, each calling its listener. The buttons
 * are laid out by the platform's AlertDialog, which takes no orientation.
 */
package umairayub.madialog;

import android.app.AlertDialog;
import android.content.Context;

public class MaDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private MaDialogListener positiveButtonListener;
        private MaDialogListener negativeButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public Builder setButtonOrientation(int orientation) {
            return this;
        }

        public Builder setPositiveButtonListener(MaDialogListener listener) {
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButtonListener(MaDialogListener listener) {
            this.negativeButtonListener = listener;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonText, (dialog, which) -> positiveButtonListener.onClick())
                    .setNegativeButton(negativeButtonText, (dialog, which) -> negativeButtonListener.onClick())
                    .show();
        }
    }
}
