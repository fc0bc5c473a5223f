/*
 * Binds activity_home_fragment_more, a FrameLayout root, to typed fields for its sixteen required
 * children. One of those children is the included header, which is wrapped in
 * ActivityHomeFragmentMoreHeaderBinding. inflate builds the tree and calls bind, which checks each
 * id in a fixed order and builds the binding only when all are present. The header is bound
 * through that class's own bind, so its four children must exist too. A gap there is reported with
 * the header child's id, not with header.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of activity_home_fragment_more: the menu buttons, the
 * country and currency rows and the included header.
 */
public final class ActivityHomeFragmentMoreBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ScrollView base;

  @NonNull
  public final MaterialButton changeCountryButton;

  @NonNull
  public final MaterialButton changeCurrencyButton;

  /**
   * Typed as AppCompatImageView, so the view in the layout must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView currentCountryFlag;

  @NonNull
  public final TextView currentCurrencyText;

  /**
   * A nested binding, not a view: the header's buttons are reached as header.helloUser,
   * header.register and so on, and header.getRoot() is the included LinearLayout.
   */
  @NonNull
  public final ActivityHomeFragmentMoreHeaderBinding header;

  @NonNull
  public final MaterialButton helpCenterButton;

  @NonNull
  public final MaterialButton inviteAndWinButton;

  @NonNull
  public final MaterialButton myFavsButtons;

  @NonNull
  public final MaterialButton myOrdersButton;

  @NonNull
  public final MaterialButton myWalletButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton returnOrdersButton;

  @NonNull
  public final MaterialButton termsAndConditionsButton;

  @NonNull
  public final MaterialButton visitCategories;

  /**
   * Private; bind is the only caller, passing sixteen checked views in field order.
   */
  private ActivityHomeFragmentMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appVersion, @NonNull ScrollView base,
      @NonNull MaterialButton changeCountryButton, @NonNull MaterialButton changeCurrencyButton,
      @NonNull AppCompatImageView currentCountryFlag, @NonNull TextView currentCurrencyText,
      @NonNull ActivityHomeFragmentMoreHeaderBinding header,
      @NonNull MaterialButton helpCenterButton, @NonNull MaterialButton inviteAndWinButton,
      @NonNull MaterialButton myFavsButtons, @NonNull MaterialButton myOrdersButton,
      @NonNull MaterialButton myWalletButton, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton returnOrdersButton, @NonNull MaterialButton termsAndConditionsButton,
      @NonNull MaterialButton visitCategories) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.base = base;
    this.changeCountryButton = changeCountryButton;
    this.changeCurrencyButton = changeCurrencyButton;
    this.currentCountryFlag = currentCountryFlag;
    this.currentCurrencyText = currentCurrencyText;
    this.header = header;
    this.helpCenterButton = helpCenterButton;
    this.inviteAndWinButton = inviteAndWinButton;
    this.myFavsButtons = myFavsButtons;
    this.myOrdersButton = myOrdersButton;
    this.myWalletButton = myWalletButton;
    this.progressBar = progressBar;
    this.returnOrdersButton = returnOrdersButton;
    this.termsAndConditionsButton = termsAndConditionsButton;
    this.visitCategories = visitCategories;
  }

  /**
   * Returns the FrameLayout root, not base; the ScrollView in base is one of the children found
   * below it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's container-dependent layout attributes give no layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false regardless, so adding to parent happens at most once,
    // below, and only on request.
    View root = inflater.inflate(R.layout.activity_home_fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Sixteen lookups in this fixed order; if both app_version and visit_categories are missing,
    // only app_version is reported since its check comes first.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.base;
      ScrollView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.change_country_button;
      MaterialButton changeCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCountryButton == null) {
        break missingId;
      }

      id = R.id.change_currency_button;
      MaterialButton changeCurrencyButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCurrencyButton == null) {
        break missingId;
      }

      id = R.id.current_country_flag;
      AppCompatImageView currentCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryFlag == null) {
        break missingId;
      }

      id = R.id.current_currency_text;
      TextView currentCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (currentCurrencyText == null) {
        break missingId;
      }

      id = R.id.header;
      // The include is found like any other child by its id; only then is it handed to the
      // header's own bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Delegates to the header binding's bind, which throws its own NullPointerException for any
      // of its four required children; with hello_user absent the message ends in id/hello_user,
      // and help_center_button and later ids are never checked.
      ActivityHomeFragmentMoreHeaderBinding binding_header =
          ActivityHomeFragmentMoreHeaderBinding.bind(header);

      id = R.id.help_center_button;
      MaterialButton helpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterButton == null) {
        break missingId;
      }

      id = R.id.invite_and_win_button;
      MaterialButton inviteAndWinButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteAndWinButton == null) {
        break missingId;
      }

      id = R.id.my_favs_buttons;
      MaterialButton myFavsButtons = ViewBindings.findChildViewById(rootView, id);
      if (myFavsButtons == null) {
        break missingId;
      }

      id = R.id.my_orders_button;
      MaterialButton myOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersButton == null) {
        break missingId;
      }

      id = R.id.my_wallet_button;
      MaterialButton myWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (myWalletButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.return_orders_button;
      MaterialButton returnOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (returnOrdersButton == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsButton;
      MaterialButton termsAndConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      id = R.id.visit_categories;
      MaterialButton visitCategories = ViewBindings.findChildViewById(rootView, id);
      if (visitCategories == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the FrameLayout cast can still throw
      // ClassCastException if the root is some other type.
      return new ActivityHomeFragmentMoreBinding((FrameLayout) rootView, appVersion, base,
          changeCountryButton, changeCurrencyButton, currentCountryFlag, currentCurrencyText,
          binding_header, helpCenterButton, inviteAndWinButton, myFavsButtons, myOrdersButton,
          myWalletButton, progressBar, returnOrdersButton, termsAndConditionsButton,
          visitCategories);
    }
    // Example: a layout lacking my_wallet_button produces a message ending in id/my_wallet_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
