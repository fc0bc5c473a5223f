/*
 * Builds a typed holder for the account screen's views out of one inflated layout, so callers
 * reach each view through a field rather than looking it up by id. Control always ends in bind:
 * the inflate overloads inflate the layout, attach it to a parent if asked, and hand the root to
 * bind. bind checks each required id in a fixed order and fails fast, naming the first id it
 * cannot find. The fields are set once in the private constructor and never change, so a binding
 * stays tied to the root it was built from.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belravex.android.R;

public final class ActivityHomeFragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is a FrameLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView accountHome;

  @NonNull
  public final AppCompatButton changeCountryButton;

  @NonNull
  public final AppCompatImageView currentCountryFlag;

  /**
   * Nested binding for the included error layout, not a raw view; bind builds it from the view
   * found under error_container.
   */
  @NonNull
  public final ErrorContainerBinding errorContainer;

  @NonNull
  public final AppCompatButton exitButton;

  @NonNull
  public final TextView helloUser;

  @NonNull
  public final AppCompatButton inviteAndWinButton;

  @NonNull
  public final AppCompatButton myAccountInfoButton;

  @NonNull
  public final AppCompatButton myAddressButtons;

  @NonNull
  public final AppCompatButton myFavsButtons;

  @NonNull
  public final AppCompatButton myOrdersButton;

  @NonNull
  public final AppCompatButton myWalletButton;

  /**
   * The view with id progress_bar must be a ConstraintLayout: the generic lookup in bind casts to
   * this field's type on assignment, so a different widget in the layout throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final AppCompatButton returnOrdersButton;

  @NonNull
  public final AppCompatButton subscriptionsButtons;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private ActivityHomeFragmentAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView accountHome, @NonNull AppCompatButton changeCountryButton,
      @NonNull AppCompatImageView currentCountryFlag, @NonNull ErrorContainerBinding errorContainer,
      @NonNull AppCompatButton exitButton, @NonNull TextView helloUser,
      @NonNull AppCompatButton inviteAndWinButton, @NonNull AppCompatButton myAccountInfoButton,
      @NonNull AppCompatButton myAddressButtons, @NonNull AppCompatButton myFavsButtons,
      @NonNull AppCompatButton myOrdersButton, @NonNull AppCompatButton myWalletButton,
      @NonNull ConstraintLayout progressBar, @NonNull AppCompatButton returnOrdersButton,
      @NonNull AppCompatButton subscriptionsButtons,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.accountHome = accountHome;
    this.changeCountryButton = changeCountryButton;
    this.currentCountryFlag = currentCountryFlag;
    this.errorContainer = errorContainer;
    this.exitButton = exitButton;
    this.helloUser = helloUser;
    this.inviteAndWinButton = inviteAndWinButton;
    this.myAccountInfoButton = myAccountInfoButton;
    this.myAddressButtons = myAddressButtons;
    this.myFavsButtons = myFavsButtons;
    this.myOrdersButton = myOrdersButton;
    this.myWalletButton = myWalletButton;
    this.progressBar = progressBar;
    this.returnOrdersButton = returnOrdersButton;
    this.subscriptionsButtons = subscriptionsButtons;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so its layout_
   * attributes take effect only once a container adds the view with params of its own.
   */
  @NonNull
  public static ActivityHomeFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so root is the layout's own root; the
    // inflater would return parent instead if asked to attach.
    View root = inflater.inflate(R.layout.activity_home_fragment_account, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required id is found; when several are missing, the order of
   * the checks decides which one is reported. For example, with both account_home and web_view
   * absent, the message names account_home, because that id is checked first.
   */
  @NonNull
  public static ActivityHomeFragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_home;
      ScrollView accountHome = ViewBindings.findChildViewById(rootView, id);
      if (accountHome == null) {
        break missingId;
      }

      id = R.id.change_country_button;
      AppCompatButton changeCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCountryButton == null) {
        break missingId;
      }

      id = R.id.current_country_flag;
      AppCompatImageView currentCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryFlag == null) {
        break missingId;
      }

      // The included error layout is found as a plain View, then wrapped in its own binding type
      // before the next lookup.
      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorContainerBinding binding_errorContainer = ErrorContainerBinding.bind(errorContainer);

      id = R.id.exit_button;
      AppCompatButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.hello_user;
      TextView helloUser = ViewBindings.findChildViewById(rootView, id);
      if (helloUser == null) {
        break missingId;
      }

      id = R.id.invite_and_win_button;
      AppCompatButton inviteAndWinButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteAndWinButton == null) {
        break missingId;
      }

      id = R.id.my_account_info_button;
      AppCompatButton myAccountInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (myAccountInfoButton == null) {
        break missingId;
      }

      id = R.id.my_address_buttons;
      AppCompatButton myAddressButtons = ViewBindings.findChildViewById(rootView, id);
      if (myAddressButtons == null) {
        break missingId;
      }

      id = R.id.my_favs_buttons;
      AppCompatButton myFavsButtons = ViewBindings.findChildViewById(rootView, id);
      if (myFavsButtons == null) {
        break missingId;
      }

      id = R.id.my_orders_button;
      AppCompatButton myOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersButton == null) {
        break missingId;
      }

      id = R.id.my_wallet_button;
      AppCompatButton myWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (myWalletButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.return_orders_button;
      AppCompatButton returnOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (returnOrdersButton == null) {
        break missingId;
      }

      id = R.id.subscriptions_buttons;
      AppCompatButton subscriptionsButtons = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsButtons == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout, even when every
      // child was found.
      return new ActivityHomeFragmentAccountBinding((FrameLayout) rootView, accountHome,
          changeCountryButton, currentCountryFlag, binding_errorContainer, exitButton, helloUser,
          inviteAndWinButton, myAccountInfoButton, myAddressButtons, myFavsButtons, myOrdersButton,
          myWalletButton, progressBar, returnOrdersButton, subscriptionsButtons, swipeContainer,
          toolbar, toolbarTitle, webView);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into a full name such as package:id/web_view for the message, and throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
