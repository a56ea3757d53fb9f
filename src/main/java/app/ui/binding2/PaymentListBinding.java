/*
 * Binds the views of a list screen under a ConstraintLayout root: a RecyclerView, empty-state and
 * progress-state views, label and value TextViews for acceptance amount, amount and paid, two
 * Groups, a floating action button, a search container and layout helpers. bind requires most
 * children and throws a NullPointerException naming the first missing required ID, but four
 * lookups are allowed to return null. Those four fields can therefore be null on a successfully
 * created binding, while every other field is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike the other bindings here, not every public field is guaranteed to be non-null. Check
 * acceptanceAmountBarrier, endGuideline, startGuideline and saveFloatingActionButton before use.
 */
public final class PaymentListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * May be null, because bind stores whatever the lookup returns without checking it.
     */
    public final Barrier acceptanceAmountBarrier;

    public final TextView acceptanceAmountLabel;

    public final TextView acceptanceAmountValue;

    public final Group amountGroup;

    public final TextView amountLabel;

    public final TextView amountValue;

    public final EmptyStateView emptyStateView;

    /**
     * endGuideline and startGuideline may be null for the same reason; footerGuideline is
     * required.
     */
    public final Guideline endGuideline;

    public final Guideline footerGuideline;

    public final Group paidGroup;

    public final TextView paidLabel;

    public final TextView paidValue;

    public final ProgressStateView progressStateView;

    public final RecyclerView recyclerView;

    /**
     * May be null. Its ID is R.id.saveFloatActionButton, which differs from the field name.
     */
    public final FloatingActionButton saveFloatingActionButton;

    /**
     * Typed as a plain View, so callers that need a specific container type must cast it.
     */
    public final View searchGoodsFrameLayout;

    public final Guideline startGuideline;

    /**
     * Receives the four optional references as they are, null included; the rest have already
     * passed bind's checks.
     */
    private PaymentListBinding(ConstraintLayout rootView, Barrier acceptanceAmountBarrier,
            TextView acceptanceAmountLabel, TextView acceptanceAmountValue, Group amountGroup,
            TextView amountLabel, TextView amountValue, EmptyStateView emptyStateView,
            Guideline endGuideline, Guideline footerGuideline, Group paidGroup, TextView paidLabel,
            TextView paidValue, ProgressStateView progressStateView, RecyclerView recyclerView,
            FloatingActionButton saveFloatingActionButton, View searchGoodsFrameLayout,
            Guideline startGuideline) {
        this.rootView = rootView;
        this.acceptanceAmountBarrier = acceptanceAmountBarrier;
        this.acceptanceAmountLabel = acceptanceAmountLabel;
        this.acceptanceAmountValue = acceptanceAmountValue;
        this.amountGroup = amountGroup;
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.emptyStateView = emptyStateView;
        this.endGuideline = endGuideline;
        this.footerGuideline = footerGuideline;
        this.paidGroup = paidGroup;
        this.paidLabel = paidLabel;
        this.paidValue = paidValue;
        this.progressStateView = progressStateView;
        this.recyclerView = recyclerView;
        this.saveFloatingActionButton = saveFloatingActionButton;
        this.searchGoodsFrameLayout = searchGoodsFrameLayout;
        this.startGuideline = startGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Mixes required and optional lookups. An optional lookup passes its ID directly and leaves id
     * untouched, so id always names the last required lookup. For example, when
     * R.id.saveFloatActionButton is absent, saveFloatingActionButton becomes null,
     * searchGoodsFrameLayout is still looked up, and the binding is created normally.
     */
    public static PaymentListBinding bind(View rootView) {
        // Views present only in some layout variants are looked up without a null check.
        int id;
        missingId: {
          // Has no null check and no id update, so a missing barrier neither stops binding nor
          // appears in any error message.
          Barrier acceptanceAmountBarrier = ViewBindings.findChildViewById(rootView, R.id.acceptanceAmountBarrier);
          id = R.id.acceptanceAmountTextView;
          // Field names differ from IDs here; for example, acceptanceAmountLabel comes from
          // R.id.acceptanceAmountTextView, and the exception message names the ID.
          TextView acceptanceAmountLabel = ViewBindings.findChildViewById(rootView, id);
          if (acceptanceAmountLabel == null) {
            break missingId;
          }

          id = R.id.acceptanceAmountValueTextView;
          TextView acceptanceAmountValue = ViewBindings.findChildViewById(rootView, id);
          if (acceptanceAmountValue == null) {
            break missingId;
          }

          id = R.id.amountGroup;
          Group amountGroup = ViewBindings.findChildViewById(rootView, id);
          if (amountGroup == null) {
            break missingId;
          }

          id = R.id.amountTextView;
          TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
          if (amountLabel == null) {
            break missingId;
          }

          id = R.id.amountValueTextView;
          TextView amountValue = ViewBindings.findChildViewById(rootView, id);
          if (amountValue == null) {
            break missingId;
          }

          id = R.id.emptyStateView;
          EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
          if (emptyStateView == null) {
            break missingId;
          }

          Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
          id = R.id.footerGuideline;
          Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
          if (footerGuideline == null) {
            break missingId;
          }

          id = R.id.paidGroup;
          Group paidGroup = ViewBindings.findChildViewById(rootView, id);
          if (paidGroup == null) {
            break missingId;
          }

          id = R.id.paidTextView;
          TextView paidLabel = ViewBindings.findChildViewById(rootView, id);
          if (paidLabel == null) {
            break missingId;
          }

          id = R.id.paidValueTextView;
          TextView paidValue = ViewBindings.findChildViewById(rootView, id);
          if (paidValue == null) {
            break missingId;
          }

          id = R.id.progressStateView;
          ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
          if (progressStateView == null) {
            break missingId;
          }

          id = R.id.recyclerView;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView == null) {
            break missingId;
          }

          FloatingActionButton saveFloatingActionButton = ViewBindings.findChildViewById(rootView, R.id.saveFloatActionButton);
          id = R.id.searchGoodsFrameLayout;
          View searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
          if (searchGoodsFrameLayout == null) {
            break missingId;
          }

          // Optional like endGuideline. The constructor call follows immediately, so reaching this
          // line means all required views exist.
          Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
          // Throws ClassCastException if the root is not a ConstraintLayout.
          return new PaymentListBinding((ConstraintLayout) rootView, acceptanceAmountBarrier,
              acceptanceAmountLabel, acceptanceAmountValue, amountGroup, amountLabel, amountValue,
              emptyStateView, endGuideline, footerGuideline, paidGroup, paidLabel, paidValue,
              progressStateView, recyclerView, saveFloatingActionButton, searchGoodsFrameLayout,
              startGuideline);
        }
        // Reached only through a break after a required lookup, so the message never names one of
        // the four optional IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
