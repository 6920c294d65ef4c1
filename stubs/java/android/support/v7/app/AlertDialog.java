// Stands in for appcompat-v7's android.support.v7.app.AlertDialog: its Builder is the
// framework's android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.view.View;

public class AlertDialog {
    private AlertDialog() {
    }

    /**
     * create gives the framework dialog, unlike appcompat's own.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setView(View view) {
            super.setView(view);
            return this;
        }
    }
}
