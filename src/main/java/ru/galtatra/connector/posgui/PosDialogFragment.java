/*
 * Shows a DialogData request as an AlertDialog and reports the outcome to a ResultListener as a
 * second DialogData. The result copies the request's type, holds a code in params (0 for no
 * choice, 1/2/4/8 for buttons, 16 for timeout, 32 for cancel) and holds the selection bitmask or
 * typed input in text. setDialogData must precede onCreateDialog; a null or unknown request
 * produces an error dialog instead. Every exit path goes through dismissDialog, which closes the
 * dialog, stops the timeout Timer and notifies the listener.
 */
package ru.galtatra.connector.posgui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.logging.DebugLogger;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class PosDialogFragment extends DialogFragment {
    private DialogData dialogData;
    private ResultListener resultListener = null;
    /**
     * The constructor sets params to "0" so the result carries a code even if no button is ever
     * pressed.
     */
    private DialogData result = new DialogData();
    private AlertDialog dialog;
    private Timer timer;
    private EditText inputField;


    public interface ResultListener { void onResult(DialogData resultData); }

    public PosDialogFragment() { result.setParams("0"); }

    public void setResultListener(ResultListener resultListener) { this.resultListener = resultListener; }

    public void setDialogData(DialogData dialogData) { this.dialogData = dialogData; }

    /**
     * Puts title and message together in one bold centred view; the builder uses this custom view
     * in place of the setTitle text for select and input dialogs.
     */
    private void addTitle(AlertDialog.Builder builder){
        TextView titleView = new TextView(getActivity());
        titleView.setText(dialogData.getParams().getTitle() + "\n" + dialogData.getParams().getMessage());
        titleView.setTextSize(18);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(titleView);
    }

    /**
     * Adds a countdown label and schedules expiry after the request's timeout. The label starts at
     * the current wall-clock minutes and seconds until the CountDownTimer's first tick overwrites
     * it.
     */
    private AlertDialog createTimedDialog(AlertDialog.Builder builder, LinearLayout l) {

        final TextView tt = new TextView(getActivity());
        final Calendar c = Calendar.getInstance();

        tt.setSingleLine(true);
        tt.setPadding(60, 20, 20, 0);
        tt.setText(String.format("%02d:%02d",
                c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));


        // For input dialogs the label goes under the EditText in the same layout. Otherwise it
        // becomes the dialog's only custom view.
        if (l != null) {
            l.addView(tt);
            builder.setView(l);
        } else
            builder.setView(tt);

        builder.setCancelable(true);

        dialog = builder.create();
        timer = new Timer();
        // The Timer alone decides expiry. On the main thread, unless a button or cancel has closed
        // the dialog first, it sets code 16 and dismisses. The CountDownTimer below only refreshes
        // the label, which is why its onFinish is empty.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the work is posted to the
                // main looper, where dialog and view calls belong.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // A null timer means dismissDialog has already run from a button or
                        // cancel. The late expiry then does nothing, so the result code is not
                        // overwritten with 16.
                        if (timer == null) return;
                        result.setParams("16");
                        dismissDialog();
                    }
                });
            }
        }, dialogData.getTimeout() * 1000);

        // The timeout is in seconds; 30 becomes 30000 ms.
        int time = dialogData.getTimeout() * 1000;
        new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are read through Calendar's minute and second fields. For
                // example, 90000 ms shows "01:30" when the time zone offset is a whole number of
                // hours.
                c.setTimeInMillis(millisUntilFinished);
                tt.setText(String.format("%02d:%02d",
                        c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
            }
            @Override
            public void onFinish() { }
        }.start();

        return dialog;
    }

    private void buildErrorDialog(AlertDialog.Builder builder) {
        builder.setTitle("Ошибка диалога");
        builder.setMessage("Диалог не задан");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { dismissDialog(); }
        });
    }

    /**
     * The request text acts as a template. Its length caps the input, so "0000" allows 4
     * characters. If it counts as numeric, a second filter rejects an entire insertion containing
     * anything but a letter or digit: returning "" drops the whole chunk, so pasting "12-3"
     * inserts nothing, while null accepts it.
     */
    private void applyInputFilters(EditText inputField) {
        if (dialogData.getText() != null) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(dialogData.getText().length());
            InputFilter charsFilter = null;
            if (DebugLogger.isNumeric(dialogData.getText())) {
                charsFilter = new InputFilter() {
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i))) {
                                return "";
                            }
                        }
                        return null;
                    }
                };
            }
            if(charsFilter!=null)
                inputField.setFilters(new InputFilter[]{charsFilter, lengthFilter});
            else
                inputField.setFilters(new InputFilter[]{lengthFilter});
        }
    }

    /**
     * inputField exists only for input dialogs, so for other types the result text keeps the
     * selection bitmask or stays unset.
     */
    private void saveInput() {
        if (inputField != null) {
            result.setText(inputField.getText().toString());
        }
    }

    /**
     * Buttons is a bitmask. Bits 1 and 2 share the positive slot and bits 4 and 8 share the
     * negative slot, so when both are set the later call wins. For example, 3 shows only "Да"
     * (code 2), and 6 shows "Да" (2) with "Отмена" (4). A value of 0 adds no buttons, leaving
     * cancel or timeout as the ways out.
     */
    private void addButtons(AlertDialog.Builder builder){
        DialogData.DialogParams params = dialogData.getParams();
        if (params.getButtons() != 0) {
            if ((params.getButtons() & 1) > 0) {
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        result.setParams("1");
                        saveInput();
                        dismissDialog();
                    }
                });
            }
            if ((params.getButtons() & 2) > 0) {
                builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        result.setParams("2");
                        saveInput();
                        dismissDialog();
                    }
                });
            }
            if ((params.getButtons() & 4) > 0) {
                builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        result.setParams("4");
                        saveInput();
                        dismissDialog();
                    }
                });
            }
            if ((params.getButtons() & 8) > 0) {
                builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        result.setParams("8");
                        saveInput();
                        dismissDialog();
                    }
                });
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        DialogData.DialogParams params;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The error dialog's OK still calls dismissDialog, so the listener hears back even for a
        // bad request.
        if (dialogData == null || DialogData.DialogType.DIALOG_TYPE_UNKNOWN == dialogData.getType()) {
            buildErrorDialog(builder);
            return builder.create();
        }

        DialogData.DialogType type = dialogData.getType();

        params = dialogData.getParams();
        String title = params != null && params.getTitle() != null ? params.getTitle() : "Внимание!";

        builder.setTitle(title);

        addButtons(builder);

        switch ((dialogData.getParams()).getIcon()) {
            case DIALOG_ICON_TYPE_CONFORM:
                builder.setIcon(android.R.drawable.ic_menu_help); break;
            case DIALOG_ICON_TYPE_INFO:
                builder.setIcon(android.R.drawable.ic_dialog_info); break;
            case DIALOG_ICON_TYPE_WARNING:
                builder.setIcon(android.R.drawable.ic_dialog_alert); break;
            case DIALOG_ICON_TYPE_ERROR:
                builder.setIcon(android.R.drawable.ic_delete); break;
            default: break;
        }
        // The result echoes the request type, and params is reset to "0" because no choice has
        // been made yet.
        result.setType(dialogData.getResultCode());
        result.setParams("0");

        LinearLayout l = null;
        if (type == DialogData.DialogType.DIALOG_TYPE_SELECT && dialogData.getItems() != null) {

            addTitle(builder);

            String[] items = dialogData.getItems();
            // Item 0 is pre-checked, so bit 1 is stored up front. Tapping item index i stores 1 <<
            // i; for example, the third item stores "4". Only one bit is ever set.
            result.setSelectedItems(1);
            builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int selected) {
                    result.setSelectedItems(1 << selected);
                } });
        } else if (type == DialogData.DialogType.DIALOG_TYPE_INPUT) {

            addTitle(builder);

            inputField = new EditText(getActivity());
            inputField.setSingleLine(true);
            applyInputFilters(inputField);

            l = new LinearLayout(getActivity());
            l.setOrientation(LinearLayout.VERTICAL);
            l.setPadding(20, 20, 20, 20);
            l.addView(inputField);
            builder.setView(l);

        } else {
            // Info, confirm, print, and select dialogs with no text use the plain message area.
            builder.setMessage(dialogData.getParams().getMessage());
        }
        // A timeout of 0 or less, including an unparsable one, builds the dialog without a
        // countdown.
        return dialogData.getTimeout() > 0 ? createTimedDialog(builder, l) : builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.setParams("32");
        dismissDialog();
        super.onCancel(dialog);
    }

    /**
     * Nulling timer after cancelling it is what makes an already-posted expiry runnable return
     * early. The listener receives the fragment's single shared result object.
     */
    public void dismissDialog() {
        if(dialog != null)
            dialog.dismiss();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (resultListener != null)
            resultListener.onResult(result);
    }
}
