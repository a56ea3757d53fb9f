/*
 * Runs a validator's check off the main thread and reports the outcome to a callback.
 * doInBackground returns the result of validate(), and onPostExecute, on the main thread, calls
 * onSuccess for true or onFailure for false.
 */
package app.task;

import android.os.AsyncTask;

import app.validation.Validator;
import o20.PrintCallback;

public class ValidateTask extends AsyncTask<Void, Void, Boolean> {

    PrintCallback listener;
    Validator validator;


    public ValidateTask(PrintCallback listener, Validator validator) {
        this.listener = listener;
        this.validator = validator;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return validator.validate();
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            listener.onSuccess();
            cancel(true);
        }else {
            listener.onFailure();
            cancel(true);
        }
    }
}
