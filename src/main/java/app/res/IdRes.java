/*
 * Republishes seventeen view ids from R.id as public static final int fields with the same names.
 * Each field holds exactly the value of its R.id counterpart and can be read from this package.
 */
package app.res;

import kz.soldanor.trinity.R;

/**
 * View ids of the movement form, looked up by MovementFormBinding.
 */
public final class IdRes {

    public static final int inputLayout = R.id.inputLayout;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int tertiaryButton = R.id.tertiaryButton;
    public static final int divider = R.id.divider;
    public static final int startGuideline = R.id.startGuideline;
    public static final int detailsGroup = R.id.detailsGroup;
    public static final int endGuideline = R.id.endGuideline;
    public static final int progressView = R.id.progressView;
    public static final int nameInput = R.id.nameInput;
    public static final int addressInput = R.id.addressInput;
    public static final int phoneInput = R.id.phoneInput;
    public static final int noteInput = R.id.noteInput;
    public static final int nameLayout = R.id.nameLayout;
    public static final int addressLayout = R.id.addressLayout;
    public static final int phoneLayout = R.id.phoneLayout;
    public static final int toolbar = R.id.toolbar;

    /**
     * The private, empty constructor keeps the class from being instantiated. It only holds
     * constants.
     */
    private IdRes() {
    }
}
