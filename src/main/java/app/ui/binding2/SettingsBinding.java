/*
 * Gathers references to the views of a settings screen under a NestedScrollView root. These are
 * text labels, two RecyclerViews, six SwitchView toggles, printer icons and containers, dividers,
 * and ConstraintLayout guides. bind looks up each child by id in a fixed order and throws on the
 * first one absent, so a returned object has no null fields. The root is used twice: getRoot
 * returns it, and scrollView holds the same instance, cast separately inside bind. Callers then
 * read the public final fields directly.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.settings.ui.widget.SwitchView;

/**
 * The class has no inflate method, so the caller inflates the layout and passes its root to bind.
 * The constructor is private.
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * Same object as scrollView, because both are set from the rootView given to bind.
     */
    private final NestedScrollView rootView;

    public final TextView anotherSettingsText;

    public final ImageButton addCashlessPaymentButton;

    /**
     * Barrier and Guideline fields only position other views. bind still fails if either is
     * absent, so deleting one from the layout breaks the whole screen's binding.
     */
    public final Barrier cashlessTitleBarrier;

    public final TextView cashlessSettingsText;

    public final Guideline endGuideline;

    /**
     * A ConstraintLayout found by id below the scroll view. It is distinct from the
     * NestedScrollView root.
     */
    public final ConstraintLayout fragmentContainer;

    public final ImageView receiptPrinterLabelIcon;

    public final ImageView receiptPrinterIcon;

    public final LinearLayout anotherContainer;

    public final NestedScrollView scrollView;

    public final TextView outletsText;

    public final TextView printersSettingsText;

    /**
     * bindDevicesList and cashlessList are only located here. This class sets no adapter or layout
     * manager on either list.
     */
    public final RecyclerView bindDevicesList;

    public final RecyclerView cashlessList;

    public final Guideline startGuideline;

    /**
     * The six SwitchView fields come from sv_ ids and are as mandatory as any other child. A
     * layout that drops one toggle makes bind throw.
     */
    public final SwitchView autoCalcTotalSwitch;

    public final SwitchView autoWithdrawSwitch;

    public final SwitchView blockTmzSwitch;

    public final SwitchView combinedPaymentSwitch;

    public final SwitchView exciseInAcceptanceSwitch;

    public final SwitchView showDebtorSwitch;

    public final TextView receiptLabelDescriptionText;

    public final TextView receiptLabelTitleText;

    public final TextView languageText;

    public final TextView languageLabelText;

    public final TextView receiptPrinterDescriptionText;

    public final TextView receiptTitleText;

    public final TextView scaleText;

    public final TextView weightLabelText;

    /**
     * These four fields are typed only as View, so any view class under their ids is accepted.
     * Using methods beyond View needs a cast by the caller.
     */
    public final View dividerView;

    public final View dividerExciseView;

    public final View labelPrinterContainer;

    public final View receiptPrinterContainer;

    /**
     * Only stores references. Many parameters share TextView, SwitchView or View types, so
     * changing the order without matching the call in bind compiles but wires the wrong views.
     */
    private SettingsBinding(NestedScrollView rootView, TextView anotherSettingsText,
            ImageButton addCashlessPaymentButton, Barrier cashlessTitleBarrier,
            TextView cashlessSettingsText, Guideline endGuideline, ConstraintLayout fragmentContainer,
            ImageView receiptPrinterLabelIcon, ImageView receiptPrinterIcon,
            LinearLayout anotherContainer, NestedScrollView scrollView, TextView outletsText,
            TextView printersSettingsText, RecyclerView bindDevicesList,
            RecyclerView cashlessList, Guideline startGuideline, SwitchView autoCalcTotalSwitch,
            SwitchView autoWithdrawSwitch, SwitchView blockTmzSwitch,
            SwitchView combinedPaymentSwitch, SwitchView exciseInAcceptanceSwitch,
            SwitchView showDebtorSwitch, TextView receiptLabelDescriptionText,
            TextView receiptLabelTitleText, TextView languageText, TextView languageLabelText,
            TextView receiptPrinterDescriptionText, TextView receiptTitleText, TextView scaleText,
            TextView weightLabelText, View dividerView, View dividerExciseView,
            View labelPrinterContainer, View receiptPrinterContainer) {
        this.rootView = rootView;
        this.anotherSettingsText = anotherSettingsText;
        this.addCashlessPaymentButton = addCashlessPaymentButton;
        this.cashlessTitleBarrier = cashlessTitleBarrier;
        this.cashlessSettingsText = cashlessSettingsText;
        this.endGuideline = endGuideline;
        this.fragmentContainer = fragmentContainer;
        this.receiptPrinterLabelIcon = receiptPrinterLabelIcon;
        this.receiptPrinterIcon = receiptPrinterIcon;
        this.anotherContainer = anotherContainer;
        this.scrollView = scrollView;
        this.outletsText = outletsText;
        this.printersSettingsText = printersSettingsText;
        this.bindDevicesList = bindDevicesList;
        this.cashlessList = cashlessList;
        this.startGuideline = startGuideline;
        this.autoCalcTotalSwitch = autoCalcTotalSwitch;
        this.autoWithdrawSwitch = autoWithdrawSwitch;
        this.blockTmzSwitch = blockTmzSwitch;
        this.combinedPaymentSwitch = combinedPaymentSwitch;
        this.exciseInAcceptanceSwitch = exciseInAcceptanceSwitch;
        this.showDebtorSwitch = showDebtorSwitch;
        this.receiptLabelDescriptionText = receiptLabelDescriptionText;
        this.receiptLabelTitleText = receiptLabelTitleText;
        this.languageText = languageText;
        this.languageLabelText = languageLabelText;
        this.receiptPrinterDescriptionText = receiptPrinterDescriptionText;
        this.receiptTitleText = receiptTitleText;
        this.scaleText = scaleText;
        this.weightLabelText = weightLabelText;
        this.dividerView = dividerView;
        this.dividerExciseView = dividerExciseView;
        this.labelPrinterContainer = labelPrinterContainer;
        this.receiptPrinterContainer = receiptPrinterContainer;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a NestedScrollView containing every looked-up id. Example: a
     * FrameLayout root missing anotherSettingsTextView fails with the missing-view message. The
     * same root holding the first nine ids gets past them and fails at the scrollView cast with
     * ClassCastException instead.
     */
    public static SettingsBinding bind(View rootView) {
        // id holds the last view looked up; it is reported if that view is missing.
        int id;
        missingId: {
            // Ids mix camelCase names such as anotherSettingsTextView with prefixed names such as
            // b_add_cashless_payment. Field names differ from both, so map them by the id constant
            // when editing the layout.
            id = R.id.anotherSettingsTextView;
            TextView anotherSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (anotherSettingsText == null) {
                break missingId;
            }

            id = R.id.b_add_cashless_payment;
            // findChildViewById is generic, so the view class comes from the assignment. A view of
            // another class under this id throws ClassCastException here rather than the
            // missing-view exception.
            ImageButton addCashlessPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (addCashlessPaymentButton == null) {
                break missingId;
            }

            id = R.id.b_cashless_title;
            Barrier cashlessTitleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (cashlessTitleBarrier == null) {
                break missingId;
            }

            id = R.id.cashlessSettingsTextView;
            TextView cashlessSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (cashlessSettingsText == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_label_receipt_printer;
            ImageView receiptPrinterLabelIcon = ViewBindings.findChildViewById(rootView, id);
            if (receiptPrinterLabelIcon == null) {
                break missingId;
            }

            id = R.id.iv_receipt_printer;
            ImageView receiptPrinterIcon = ViewBindings.findChildViewById(rootView, id);
            if (receiptPrinterIcon == null) {
                break missingId;
            }

            id = R.id.ll_another_container;
            LinearLayout anotherContainer = ViewBindings.findChildViewById(rootView, id);
            if (anotherContainer == null) {
                break missingId;
            }

            // No lookup is made for scrollView. The root itself is cast, and id keeps the previous
            // value, which is harmless because no break follows this line.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // Lookups resume after the cast. Each break is preceded by its own id assignment, so
            // the reported id matches the view that was not found.
            id = R.id.outletsTextView;
            TextView outletsText = ViewBindings.findChildViewById(rootView, id);
            if (outletsText == null) {
                break missingId;
            }

            id = R.id.printersSettingsTextView;
            TextView printersSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (printersSettingsText == null) {
                break missingId;
            }

            id = R.id.rv_bind_devices;
            RecyclerView bindDevicesList = ViewBindings.findChildViewById(rootView, id);
            if (bindDevicesList == null) {
                break missingId;
            }

            id = R.id.rv_cashless;
            RecyclerView cashlessList = ViewBindings.findChildViewById(rootView, id);
            if (cashlessList == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            // Each SwitchView lookup follows the same fail-fast rule, and their order decides
            // which missing toggle gets reported first.
            id = R.id.sv_auto_calc_total;
            SwitchView autoCalcTotalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoCalcTotalSwitch == null) {
                break missingId;
            }

            id = R.id.sv_auto_withdraw;
            SwitchView autoWithdrawSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoWithdrawSwitch == null) {
                break missingId;
            }

            id = R.id.sv_block_tmz;
            SwitchView blockTmzSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blockTmzSwitch == null) {
                break missingId;
            }

            id = R.id.sv_combined_payment;
            SwitchView combinedPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (combinedPaymentSwitch == null) {
                break missingId;
            }

            id = R.id.sv_excise_in_acceptance;
            SwitchView exciseInAcceptanceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (exciseInAcceptanceSwitch == null) {
                break missingId;
            }

            id = R.id.sv_show_debtor;
            SwitchView showDebtorSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showDebtorSwitch == null) {
                break missingId;
            }

            id = R.id.tv_label_receipt_description;
            TextView receiptLabelDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (receiptLabelDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_label_receipt_title;
            TextView receiptLabelTitleText = ViewBindings.findChildViewById(rootView, id);
            if (receiptLabelTitleText == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.tv_language_label;
            TextView languageLabelText = ViewBindings.findChildViewById(rootView, id);
            if (languageLabelText == null) {
                break missingId;
            }

            id = R.id.tv_receipt_printer_description;
            TextView receiptPrinterDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (receiptPrinterDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_receipt_title;
            TextView receiptTitleText = ViewBindings.findChildViewById(rootView, id);
            if (receiptTitleText == null) {
                break missingId;
            }

            id = R.id.tv_scale;
            TextView scaleText = ViewBindings.findChildViewById(rootView, id);
            if (scaleText == null) {
                break missingId;
            }

            id = R.id.tv_weight_label;
            TextView weightLabelText = ViewBindings.findChildViewById(rootView, id);
            if (weightLabelText == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // The variable is typed View, so this lookup fails only when the id is absent and
            // never because of the view's class.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.v_divider_excise_in_acceptance;
            View dividerExciseView = ViewBindings.findChildViewById(rootView, id);
            if (dividerExciseView == null) {
                break missingId;
            }

            id = R.id.v_label_printer_container;
            View labelPrinterContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelPrinterContainer == null) {
                break missingId;
            }

            id = R.id.v_receipt_printer_container;
            View receiptPrinterContainer = ViewBindings.findChildViewById(rootView, id);
            if (receiptPrinterContainer == null) {
                break missingId;
            }

            // Runs only after all lookups succeed. Both the root argument and scrollView refer to
            // one object, and this cast repeats the one made earlier, so it cannot fail here.
            return new SettingsBinding((NestedScrollView) rootView, anotherSettingsText,
                    addCashlessPaymentButton, cashlessTitleBarrier, cashlessSettingsText, endGuideline,
                    fragmentContainer, receiptPrinterLabelIcon, receiptPrinterIcon, anotherContainer,
                    scrollView, outletsText, printersSettingsText, bindDevicesList, cashlessList,
                    startGuideline, autoCalcTotalSwitch, autoWithdrawSwitch, blockTmzSwitch,
                    combinedPaymentSwitch, exciseInAcceptanceSwitch, showDebtorSwitch,
                    receiptLabelDescriptionText, receiptLabelTitleText, languageText, languageLabelText,
                    receiptPrinterDescriptionText, receiptTitleText, scaleText, weightLabelText,
                    dividerView, dividerExciseView, labelPrinterContainer, receiptPrinterContainer);
        }
        // id holds the failed lookup's id. getResourceName renders it as package:type/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
