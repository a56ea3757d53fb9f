package app.validation;

/**
 * A check run off the main thread by ValidateTask; true means it passed.
 */
public interface Validator {

    boolean validate();
}
