/*
 * Builds the app's object graph as a tree of nested Hilt components. A root singleton component is
 * made once from an ApplicationContextModule; below it sit an activity-retained component, then
 * activity, fragment and view components, plus separate view-model and service components. Each
 * child comes from a small builder that null-checks its required input and passes on references to
 * all its ancestors, so any provider can read the root's memoized fields. Singleton objects are
 * created lazily on first get() by an id-switched provider wrapped in DoubleCheck. View models are
 * created anew on each request, through a per-component map keyed by class name.
 */
package com.belravex.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.belravex.android.services.BelraVexFirebaseMessagingService;
import com.belravex.android.services.BelraVexFirebaseMessagingService_MembersInjector;
import com.belravex.android.v1.activities.MainActivity;
import com.belravex.android.v1.activities.viewModel.M1ViewModel;
import com.belravex.android.v1.activities.viewModel.M1ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoActivity;
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel;
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesActivity;
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel;
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity;
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel;
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartActivity;
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel;
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.currency.SelectCurrencyActivity;
import com.belravex.android.v2.features.currency.SelectCurrencyViewModel;
import com.belravex.android.v2.features.currency.SelectCurrencyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity;
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel;
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.facebook.FacebookLoginActivity;
import com.belravex.android.v2.features.facebook.FacebookLoginViewModel;
import com.belravex.android.v2.features.facebook.FacebookLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity;
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel;
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.home.presentation.HomeActivity;
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel;
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragment;
import com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel;
import com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.home.presentation.fragments.cart.CartFragment;
import com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragment;
import com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragmentViewModel;
import com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeFragment;
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeViewModel;
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragment;
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel;
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.landing.presentation.LandingActivity;
import com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel;
import com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.logout.presentation.LogoutActivity;
import com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel;
import com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity;
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel;
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.splash.presentation.SplashActivity;
import com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel;
import com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.features.transition.presentation.TransitionActivity;
import com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel;
import com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belravex.android.v2.modules.DIModule;
import com.belravex.android.v2.modules.DIModule_ProvidesBasicCustomerInfoUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesClearSelectedCountryUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesClearSessionUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesCurrencyLocalProviderFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesCustomerInfoUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesCustomerWishlistUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesDeleteNotificationsUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetConfigurationUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetCurrencyConfigurationUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetCustomerCartUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetCustomerEmarsysIDUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetHelpCenterURLUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetNotificationsUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetSelectedCountryUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGetSessionUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesGraphQLClientFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesMoveProductsFromWishlistToCartUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesNotificationsProviderContractFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesRegisterNotificationsTokenUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesRegisterUserWithSSOUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesRemoveProductsFromWishlistUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesSecurityProviderContractFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesSetCurrencyConfigurationUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesSetSelectedCountryUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesSetSessionUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesStoreNotificationUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesUpdateBasicCustomerInfoUseCaseFactory;
import com.belravex.android.v2.modules.DIModule_ProvidesUpdateNotificationsUseCaseFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Callers must start from builder(), because the constructor is private. Every component
 * implementation and every child builder is a private nested class, reached only through the chain
 * that begins with the root Builder's build() and then the builder methods of each component.
 */
public final class DaggerBelraVexApp_HiltComponents_SingletonC {
  private DaggerBelraVexApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call, so settings made on one builder never carry over to a
   * component built from another.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The one required input. It stays null until applicationContextModule() is called, and
     * build() refuses to go on while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Stores the module that later supplies the Application to every view model constructor and
     * the Context to the Context-based singleton providers. A null argument throws
     * NullPointerException here rather than at build time. Calling this again replaces the earlier
     * module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder dIModule(DIModule dIModule) {
      // A null argument still throws NullPointerException, even though a non-null one is dropped
      // at once and the builder comes back unchanged.
      Preconditions.checkNotNull(dIModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Same pattern as dIModule: null throws, and any non-null value is ignored.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Creates the root component. Calling build() twice yields two separate SingletonCImpl graphs
     * that share the same module instance. Each graph would then lazily create its own copy of
     * every singleton, because memoization lives in each component's DoubleCheck providers.
     */
    public BelraVexApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule() was never called, before any
      // provider object is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for a component tied to one view inside a fragment. It keeps the full ancestor chain
   * handed over by the fragment component that created it, plus the view given to view().
   */
  private static final class ViewWithFragmentCBuilder implements BelraVexApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * Its only caller in this class is FragmentCImpl.viewWithFragmentComponentBuilder, which
     * passes in itself and its own ancestors.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once. If view() is called more than once, the last non-null view wins.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called, so this component cannot exist
      // without its view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view component whose parent is an activity rather than a fragment.
   * ActivityCImpl.viewComponentBuilder creates it, so it carries no fragment reference.
   */
  private static final class ViewCBuilder implements BelraVexApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.ViewC build() {
      // The same required-view check as in the fragment-scoped builder. Without a prior view()
      // call it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for per-activity components. ActivityRetainedCImpl.activityComponentBuilder creates
   * it, so every activity component built here shares that retained parent and the singleton root.
   */
  private static final class ActivityCBuilder implements BelraVexApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null throws NullPointerException. The stored activity is checked again in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.ActivityC build() {
      // An activity component cannot be built without its activity; a missing one throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for fragment components. It carries the activity component, so the fragment's
   * view-model factory and its view builders reach that activity component's parents.
   */
  private static final class FragmentCBuilder implements BelraVexApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null throws at once. Calling it again keeps the last fragment set.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException unless fragment() was called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view-model component. ActivityCImpl creates a new one for each factory or
   * builder request. So every ViewModelCImpl built from it gets its own SavedStateHandle and
   * lifecycle, while sharing the retained and singleton parents with the others.
   */
  private static final class ViewModelCBuilder implements BelraVexApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle set here becomes the one passed to every view-model constructor in the
      // resulting component that takes a SavedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Required by build() but not kept as a field by ViewModelCImpl.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.ViewModelC build() {
      // Both values are required and checked in this order. A builder missing both reports the
      // SavedStateHandle first; one missing only the lifecycle fails on the second check.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for service components, created by SingletonCImpl.serviceComponentBuilder. It needs
   * only the singleton root, because a service has no activity parent in this tree.
   */
  private static final class ServiceCBuilder implements BelraVexApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null throws NullPointerException immediately.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view under a fragment. It declares no methods of its own and only keeps
   * references to its four ancestors.
   */
  private static final class ViewWithFragmentCImpl extends BelraVexApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a view under an activity. Like the fragment variant, it declares no methods of
   * its own and only keeps its ancestors.
   */
  private static final class ViewCImpl extends BelraVexApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component. Its inject methods have empty bodies, so it sets no activity fields.
   * Its working methods supply the view-model factory, the view-model key set, and builders for
   * view-model, fragment and view children. It passes the singleton and retained parents on to all
   * of them.
   */
  private static final class ActivityCImpl extends BelraVexApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to the fragment and view builders, so their components can reach this
     * activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * This and every inject method down to injectUpdateUserNamesActivity has an empty body.
     * Calling one leaves the given activity's fields untouched.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectAccountInfoActivity(AccountInfoActivity accountInfoActivity) {
    }

    @Override
    public void injectChangeCountryActivity(ChangeCountryActivity changeCountryActivity) {
    }

    @Override
    public void injectCheckoutCartActivity(CheckoutCartActivity checkoutCartActivity) {
    }

    @Override
    public void injectEmbeddedBrowserActivity(EmbeddedBrowserActivity embeddedBrowserActivity) {
    }

    @Override
    public void injectFacebookLoginActivity(FacebookLoginActivity facebookLoginActivity) {
    }

    @Override
    public void injectForceUpdateActivity(ForceUpdateActivity forceUpdateActivity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void injectLandingActivity(LandingActivity landingActivity) {
    }

    @Override
    public void injectLogoutActivity(LogoutActivity logoutActivity) {
    }

    @Override
    public void injectNotificationsActivity(NotificationsActivity notificationsActivity) {
    }

    @Override
    public void injectSelectCurrencyActivity(SelectCurrencyActivity selectCurrencyActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectTransitionActivity(TransitionActivity transitionActivity) {
    }

    @Override
    public void injectUpdateUserNamesActivity(
        UpdateUserNamesActivity updateUserNamesActivity) {
    }

    /**
     * Returns a new factory on each call. It bundles the view-model key set with a new
     * ViewModelCBuilder that carries the singleton and retained parents. Hilt's default view-model
     * factory uses that builder to make a ViewModelC and takes the requested instance from that
     * component's map.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // getViewModelKeys() is recomputed here, so each factory gets its own freshly built set and
      // its own builder. Nothing is cached between calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Collects one key per view-model class, 19 provide() calls in all. ImmutableSet.of rejects a
     * null element with NullPointerException and keeps only one copy of equal strings. So two
     * identical keys would leave the set with fewer than 19 entries.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AccountFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangeCountryActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckoutCartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EmbeddedBrowserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FacebookLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForceUpdateActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LogoutActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), M1ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectCurrencyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TransitionActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpdateUserNamesViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Exposes a new, empty view-model builder on each call, with the same parents the factory's
     * builder gets. A caller can then build a ViewModelC directly.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Every fragment component built through this builder has this activity component as its
     * parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * View components built here hang directly off this activity, not off a fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Per-fragment component. Its inject methods do nothing, its view-model factory is the activity
   * component's, and it can create view components tied to the fragment.
   */
  private static final class FragmentCImpl extends BelraVexApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed to the view builder, so a view component keeps a link to its fragment
     * component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * This method and the four inject methods after it have empty bodies, so no fragment fields
     * are set through this component.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectCartFragment(CartFragment cartFragment) {
    }

    @Override
    public void injectFavsFragment(FavsFragment favsFragment) {
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
    }

    /**
     * Delegates to the parent activity component. A fragment's view models are therefore resolved
     * with the same key set and the same singleton and retained parents. Each call still yields a
     * new factory, because the activity method creates one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along with the whole ancestor chain to the new builder.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View-model component. initialize() sets up one SwitchingProvider for each view-model id from 0
   * to 18. getHiltViewModelMap() exposes those providers by fully qualified class name. Each get()
   * builds a new view model from singleton use cases, the Application and this component's
   * SavedStateHandle.
   */
  private static final class ViewModelCImpl extends BelraVexApp_HiltComponents.ViewModelC {
    /**
     * Shared by every view model that this component builds with a handle argument. It is assigned
     * in the constructor before initialize() runs and is read only later, inside
     * SwitchingProvider.get().
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference given to every SwitchingProvider so each one can read savedStateHandle at
     * get() time.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck, unlike the singleton ones. Each get()
     * therefore constructs a new view-model instance, and this component does no caching of its
     * own.
     */
    private Provider<AccountFragmentViewModel> accountFragmentViewModelProvider;

    private Provider<AccountInfoViewModel> accountInfoViewModelProvider;

    private Provider<ChangeCountryActivityViewModel> changeCountryActivityViewModelProvider;

    private Provider<CheckoutCartViewModel> checkoutCartViewModelProvider;

    private Provider<EmbeddedBrowserViewModel> embeddedBrowserViewModelProvider;

    private Provider<FacebookLoginViewModel> facebookLoginViewModelProvider;

    private Provider<FavsFragmentViewModel> favsFragmentViewModelProvider;

    private Provider<ForceUpdateActivityViewModel> forceUpdateActivityViewModelProvider;

    private Provider<HomeActivityViewModel> homeActivityViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LandingActivityViewModel> landingActivityViewModelProvider;

    private Provider<LogoutActivityViewModel> logoutActivityViewModelProvider;

    private Provider<M1ViewModel> m1ViewModelProvider;

    private Provider<MoreFragmentViewModel> moreFragmentViewModelProvider;

    private Provider<NotificationsActivityViewModel> notificationsActivityViewModelProvider;

    private Provider<SelectCurrencyViewModel> selectCurrencyViewModelProvider;

    private Provider<SplashActivityViewModel> splashActivityViewModelProvider;

    private Provider<TransitionActivityViewModel> transitionActivityViewModelProvider;

    private Provider<UpdateUserNamesViewModel> updateUserNamesViewModelProvider;

    /**
     * viewModelCImpl already refers to this object when initialize() runs, because field
     * initializers execute before the constructor body.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The providers are created here but build nothing yet. Construction waits until a map
      // value's get() is called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must match a case label in SwitchingProvider.get(). For example, id 8 builds
      // HomeActivityViewModel. Swapping two ids would hand a field the wrong class behind an
      // unchecked cast, and that would only fail where the result is later used as the expected
      // type.
      this.accountFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.changeCountryActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.checkoutCartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.embeddedBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.facebookLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.favsFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.forceUpdateActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.landingActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.logoutActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.m1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.moreFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.notificationsActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.selectCurrencyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.splashActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.transitionActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      // Id 18 is the last case. Any id outside 0 to 18 would throw AssertionError on get().
      this.updateUserNamesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    /**
     * Builds a new 19-entry map on every call. The keys are fully qualified class names. The
     * values are the unscoped providers, raw-cast to Provider<ViewModel> so they fit one map type.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // ImmutableMap's builder throws IllegalArgumentException on a duplicate key, so each class
      // name can appear only once. builderWithExpectedSize(19) only presizes the builder and does
      // not cap the number of entries.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(19).put("com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel", ((Provider) accountFragmentViewModelProvider)).put("com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel", ((Provider) accountInfoViewModelProvider)).put("com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel", ((Provider) changeCountryActivityViewModelProvider)).put("com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel", ((Provider) checkoutCartViewModelProvider)).put("com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel", ((Provider) embeddedBrowserViewModelProvider)).put("com.belravex.android.v2.features.facebook.FacebookLoginViewModel", ((Provider) facebookLoginViewModelProvider)).put("com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragmentViewModel", ((Provider) favsFragmentViewModelProvider)).put("com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel", ((Provider) forceUpdateActivityViewModelProvider)).put("com.belravex.android.v2.features.home.presentation.HomeActivityViewModel", ((Provider) homeActivityViewModelProvider)).put("com.belravex.android.v2.features.home.presentation.fragments.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel", ((Provider) landingActivityViewModelProvider)).put("com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel", ((Provider) logoutActivityViewModelProvider)).put("com.belravex.android.v1.activities.viewModel.M1ViewModel", ((Provider) m1ViewModelProvider)).put("com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel", ((Provider) moreFragmentViewModelProvider)).put("com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel", ((Provider) notificationsActivityViewModelProvider)).put("com.belravex.android.v2.features.currency.SelectCurrencyViewModel", ((Provider) selectCurrencyViewModelProvider)).put("com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel", ((Provider) splashActivityViewModelProvider)).put("com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel", ((Provider) transitionActivityViewModelProvider)).put("com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel", ((Provider) updateUserNamesViewModelProvider)).build();
    }

    /**
     * No assisted view models are bound here, so this map is empty on every call.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One provider class serves all 19 view-model fields. The fixed id passed at construction
     * picks which constructor get() calls.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Index into the switch in get(). Valid values are 0 to 18, matching what initialize()
       * passes.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads singleton providers at call time, not at construction. For id 0,
        // AccountFragmentViewModel receives the Application, this component's handle, and the
        // memoized SetSession and GetCustomerInfo use cases. The first such call can therefore
        // also build the security provider and the GraphQL client chain.
        switch (id) {
          case 0: // com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel 
          return (T) new AccountFragmentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesSetSessionUseCaseProvider.get(), singletonCImpl.providesCustomerInfoUseCaseProvider.get());

          case 1: // com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel 
          // Receives a single use case, the same GetCustomerInfo instance that cases 0 and 13
          // receive, because all three read one memoized singleton field.
          return (T) new AccountInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesCustomerInfoUseCaseProvider.get());

          case 2: // com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel 
          // Takes no SavedStateHandle, unlike most cases. ClearSession is the same instance that
          // LogoutActivityViewModel (case 11) and HomeActivityViewModel (case 8) receive.
          return (T) new ChangeCountryActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesClearSelectedCountryUseCaseProvider.get(), singletonCImpl.providesClearSessionUseCaseProvider.get());

          case 3: // com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel 
          // Same five arguments in the same order as EmbeddedBrowserViewModel in case 4:
          // Application, handle, GetSession, GetSelectedCountry and GetHelpCenterURL.
          return (T) new CheckoutCartViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetSessionUseCaseProvider.get(), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetHelpCenterURLUseCaseProvider.get());

          case 4: // com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel 
          return (T) new EmbeddedBrowserViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetSessionUseCaseProvider.get(), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetHelpCenterURLUseCaseProvider.get());

          case 5: // com.belravex.android.v2.features.facebook.FacebookLoginViewModel 
          // Only the Application and the handle. No singleton provider is touched, so this case
          // never starts lazy singleton construction.
          return (T) new FacebookLoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 6: // com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragmentViewModel 
          // The three wishlist use cases (singleton ids 12, 13 and 14) all depend on the GraphQL
          // client. Whichever is resolved first builds the client, and the other two reuse it.
          return (T) new FavsFragmentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesCustomerWishlistUseCaseProvider.get(), singletonCImpl.providesRemoveProductsFromWishlistUseCaseProvider.get(), singletonCImpl.providesMoveProductsFromWishlistToCartUseCaseProvider.get());

          case 7: // com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel 
          // Uses the configuration use case, which cases 10, 16 and 17 also read.
          return (T) new ForceUpdateActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetConfigurationUseCaseProvider.get());

          case 8: // com.belravex.android.v2.features.home.presentation.HomeActivityViewModel 
          // The widest constructor, with fifteen arguments, and their order must match the
          // constructor exactly. The singletons it pulls in span session, notification, customer,
          // currency and cart use cases. The first HomeActivityViewModel built can therefore bring
          // most of the singleton graph into existence at once.
          return (T) new HomeActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesClearSessionUseCaseProvider.get(), singletonCImpl.providesSetSessionUseCaseProvider.get(), singletonCImpl.providesGetSessionUseCaseProvider.get(), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetNotificationsUseCaseProvider.get(), singletonCImpl.providesBasicCustomerInfoUseCaseProvider.get(), singletonCImpl.providesRegisterNotificationsTokenUseCaseProvider.get(), singletonCImpl.providesRegisterUserWithSSOUseCaseProvider.get(), singletonCImpl.providesGetHelpCenterURLUseCaseProvider.get(), singletonCImpl.providesGetCurrencyConfigurationUseCaseProvider.get(), singletonCImpl.providesCurrencyLocalProvider.get(), singletonCImpl.providesGetCustomerCartUseCaseProvider.get(), singletonCImpl.providesGetCustomerEmarsysIDUseCaseProvider.get());

          case 9: // com.belravex.android.v2.features.home.presentation.fragments.home.HomeViewModel 
          // Like case 5, it gets only the Application and the handle.
          return (T) new HomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 10: // com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel 
          // Landing here and splash in case 16 receive the same three singletons:
          // SetSelectedCountry, GetSelectedCountry and GetConfiguration. Splash also takes
          // StoreNotification.
          return (T) new LandingActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesSetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetConfigurationUseCaseProvider.get());

          case 11: // com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel 
          // No SavedStateHandle, like case 2. Both arguments after the Application are singletons
          // shared with other view models.
          return (T) new LogoutActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesClearSessionUseCaseProvider.get());

          case 12: // com.belravex.android.v1.activities.viewModel.M1ViewModel 
          // Receives GetNotifications, the same memoized instance that HomeActivityViewModel and
          // NotificationsActivityViewModel are given.
          return (T) new M1ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetNotificationsUseCaseProvider.get());

          case 13: // com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel 
          // Same argument list as AccountFragmentViewModel in case 0: Application, handle,
          // SetSession and GetCustomerInfo.
          return (T) new MoreFragmentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesSetSessionUseCaseProvider.get(), singletonCImpl.providesCustomerInfoUseCaseProvider.get());

          case 14: // com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel 
          // The get, update and delete use cases are all built from the one
          // NotificationsProviderContract singleton (id 9), so they share one provider instance.
          return (T) new NotificationsActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetNotificationsUseCaseProvider.get(), singletonCImpl.providesUpdateNotificationsUseCaseProvider.get(), singletonCImpl.providesDeleteNotificationsUseCaseProvider.get());

          case 15: // com.belravex.android.v2.features.currency.SelectCurrencyViewModel 
          // Eight arguments. CurrencyLocalProviderContract is passed in directly and is also
          // inside the Get and Set currency configuration use cases. Both paths reach the same
          // memoized instance.
          return (T) new SelectCurrencyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetSessionUseCaseProvider.get(), singletonCImpl.providesGetCurrencyConfigurationUseCaseProvider.get(), singletonCImpl.providesSetCurrencyConfigurationUseCaseProvider.get(), singletonCImpl.providesCurrencyLocalProvider.get(), singletonCImpl.providesGetHelpCenterURLUseCaseProvider.get());

          case 16: // com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel 
          // The only view model here that receives StoreNotification. That is the same instance
          // ServiceCImpl sets on the messaging service.
          return (T) new SplashActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesSetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetSelectedCountryUseCaseProvider.get(), singletonCImpl.providesGetConfigurationUseCaseProvider.get(), singletonCImpl.providesStoreNotificationUseCaseProvider.get());

          case 17: // com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel 
          // Only GetConfiguration besides the Application and the handle.
          return (T) new TransitionActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesGetConfigurationUseCaseProvider.get());

          case 18: // com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel 
          // The read and write use cases for basic customer info both wrap the shared GraphQL
          // client.
          return (T) new UpdateUserNamesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesBasicCustomerInfoUseCaseProvider.get(), singletonCImpl.providesUpdateBasicCustomerInfoUseCaseProvider.get());

          // Guards against an id that has no case. initialize() only passes 0 to 18, so this line
          // is never reached.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for an activity's retained scope. It holds one memoized lifecycle object and creates
   * activity components beneath itself.
   */
  private static final class ActivityRetainedCImpl extends BelraVexApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to activity builders and to the lifecycle provider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Memoized by DoubleCheck, so getActivityRetainedLifecycle() returns the same object for the
     * life of this component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only case in this SwitchingProvider. DoubleCheck makes sure the lifecycle
      // factory runs at most once per retained component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component and the singleton root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle, and later calls return that same instance.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the root's provider, but with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Returns whatever the library's lifecycle factory yields. DoubleCheck above keeps that
          // first result for all later calls.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws, and initialize() passes only 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. Its only work is field injection into BelraVexFirebaseMessagingService.
   */
  private static final class ServiceCImpl extends BelraVexApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectBelraVexFirebaseMessagingService(
        BelraVexFirebaseMessagingService belraVexFirebaseMessagingService) {
      // Delegates to the private helper. The helper returns the instance, but that return value is
      // discarded here.
      injectBelraVexFirebaseMessagingService2(belraVexFirebaseMessagingService);
    }

    private BelraVexFirebaseMessagingService injectBelraVexFirebaseMessagingService2(
        BelraVexFirebaseMessagingService instance) {
      // Sets the service's StoreNotification use case from the singleton provider, so the service
      // and SplashActivityViewModel (case 16) share one instance. The first call may also build
      // the NotificationsProviderContract that this use case depends on.
      BelraVexFirebaseMessagingService_MembersInjector.injectStoreNotificationUseCase(instance, singletonCImpl.providesStoreNotificationUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns the ApplicationContextModule and 28 memoized providers, ids 0 to 27,
   * covering platform-backed providers, the GraphQL client and the use cases. Child components
   * read these fields directly through their singletonCImpl reference.
   */
  private static final class SingletonCImpl extends BelraVexApp_HiltComponents.SingletonC {
    /**
     * The module supplies the Context to Context-based singleton providers and the Application to
     * every view model.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to SwitchingProviders and to the service and retained builders.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<GetBasicCustomerInfoUseCaseContract> providesBasicCustomerInfoUseCaseProvider;

    private Provider<ClearSelectedCountryUseCaseContract> providesClearSelectedCountryUseCaseProvider;

    private Provider<ClearSessionUseCaseContract> providesClearSessionUseCaseProvider;

    private Provider<CurrencyLocalProviderContract> providesCurrencyLocalProvider;

    private Provider<GetCustomerInfoUseCaseContract> providesCustomerInfoUseCaseProvider;

    private Provider<GetCustomerWishlistUseCaseContract> providesCustomerWishlistUseCaseProvider;

    private Provider<DeleteNotificationsUseCaseContract> providesDeleteNotificationsUseCaseProvider;

    private Provider<GetConfigurationUseCaseContract> providesGetConfigurationUseCaseProvider;

    private Provider<GetCurrencyConfigurationUseCaseContract> providesGetCurrencyConfigurationUseCaseProvider;

    private Provider<GetCustomerCartUseCaseContract> providesGetCustomerCartUseCaseProvider;

    private Provider<GetCustomerEmarsysIDUseCaseContract> providesGetCustomerEmarsysIDUseCaseProvider;

    private Provider<GetHelpCenterURLUseCaseContract> providesGetHelpCenterURLUseCaseProvider;

    private Provider<GetNotificationsUseCaseContract> providesGetNotificationsUseCaseProvider;

    private Provider<GetSelectedCountryUseCaseContract> providesGetSelectedCountryUseCaseProvider;

    private Provider<GetSessionUseCaseContract> providesGetSessionUseCaseProvider;

    /**
     * One client shared by every GraphQL-based use case: ids 2, 8, 11 to 14, 16 to 21, 25 and 27.
     */
    private Provider<GraphQLClient> providesGraphQLClientProvider;

    private Provider<MoveProductsFromWishlistToCartUseCaseContract> providesMoveProductsFromWishlistToCartUseCaseProvider;

    private Provider<NotificationsProviderContract> providesNotificationsProviderContractProvider;

    private Provider<RegisterNotificationsTokenUseCaseContract> providesRegisterNotificationsTokenUseCaseProvider;

    private Provider<RegisterUserWithSSOUseCaseContract> providesRegisterUserWithSSOUseCaseProvider;

    private Provider<RemoveProductsFromWishlistUseCaseContract> providesRemoveProductsFromWishlistUseCaseProvider;

    /**
     * Read by SetSession (id 0), ClearSession (id 8) and GetSession (id 10), so all three share
     * the same security provider instance.
     */
    private Provider<SecurityProviderContract> providesSecurityProviderContractProvider;

    private Provider<SetCurrencyConfigurationUseCaseContract> providesSetCurrencyConfigurationUseCaseProvider;

    private Provider<SetSelectedCountryUseCaseContract> providesSetSelectedCountryUseCaseProvider;

    private Provider<SetSessionUseCaseContract> providesSetSessionUseCaseProvider;

    private Provider<StoreNotificationUseCaseContract> providesStoreNotificationUseCaseProvider;

    private Provider<UpdateBasicCustomerInfoUseCaseContract> providesUpdateBasicCustomerInfoUseCaseProvider;

    private Provider<UpdateNotificationsUseCaseContract> providesUpdateNotificationsUseCaseProvider;

    /**
     * The module is stored before initialize() runs. The providers only read it lazily, when get()
     * is first called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order here does not follow the ids and does not matter: each SwitchingProvider
      // reads other fields only inside get(), and all 28 fields are set before the constructor
      // returns. What must hold is that each field's id matches its case; id 3 must stay on the
      // GraphQL client field, for example.
      this.providesSecurityProviderContractProvider = DoubleCheck.provider(new SwitchingProvider<SecurityProviderContract>(singletonCImpl, 1));
      this.providesSetSessionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetSessionUseCaseContract>(singletonCImpl, 0));
      this.providesGetConfigurationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetConfigurationUseCaseContract>(singletonCImpl, 4));
      this.providesCurrencyLocalProvider = DoubleCheck.provider(new SwitchingProvider<CurrencyLocalProviderContract>(singletonCImpl, 5));
      this.providesGraphQLClientProvider = DoubleCheck.provider(new SwitchingProvider<GraphQLClient>(singletonCImpl, 3));
      // Worked chain: the first get() on this field runs case 2, which calls the client provider
      // (case 3). That in turn builds GetConfiguration (case 4) and CurrencyLocal (case 5). Later
      // gets of any of these return the memoized objects.
      this.providesCustomerInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCustomerInfoUseCaseContract>(singletonCImpl, 2));
      this.providesGetSelectedCountryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetSelectedCountryUseCaseContract>(singletonCImpl, 6));
      this.providesClearSelectedCountryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ClearSelectedCountryUseCaseContract>(singletonCImpl, 7));
      this.providesNotificationsProviderContractProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsProviderContract>(singletonCImpl, 9));
      // ClearSession has four singleton dependencies. Its first resolution can create the security
      // provider, the notifications provider, the GraphQL client and, through the client, the
      // configuration and currency providers.
      this.providesClearSessionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ClearSessionUseCaseContract>(singletonCImpl, 8));
      this.providesGetSessionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetSessionUseCaseContract>(singletonCImpl, 10));
      this.providesGetHelpCenterURLUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetHelpCenterURLUseCaseContract>(singletonCImpl, 11));
      this.providesCustomerWishlistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCustomerWishlistUseCaseContract>(singletonCImpl, 12));
      this.providesRemoveProductsFromWishlistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RemoveProductsFromWishlistUseCaseContract>(singletonCImpl, 13));
      this.providesMoveProductsFromWishlistToCartUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<MoveProductsFromWishlistToCartUseCaseContract>(singletonCImpl, 14));
      this.providesGetNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetNotificationsUseCaseContract>(singletonCImpl, 15));
      this.providesBasicCustomerInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetBasicCustomerInfoUseCaseContract>(singletonCImpl, 16));
      this.providesRegisterNotificationsTokenUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RegisterNotificationsTokenUseCaseContract>(singletonCImpl, 17));
      this.providesRegisterUserWithSSOUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RegisterUserWithSSOUseCaseContract>(singletonCImpl, 18));
      this.providesGetCurrencyConfigurationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCurrencyConfigurationUseCaseContract>(singletonCImpl, 19));
      this.providesGetCustomerCartUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCustomerCartUseCaseContract>(singletonCImpl, 20));
      this.providesGetCustomerEmarsysIDUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCustomerEmarsysIDUseCaseContract>(singletonCImpl, 21));
      this.providesSetSelectedCountryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetSelectedCountryUseCaseContract>(singletonCImpl, 22));
      this.providesUpdateNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateNotificationsUseCaseContract>(singletonCImpl, 23));
      this.providesDeleteNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeleteNotificationsUseCaseContract>(singletonCImpl, 24));
      this.providesSetCurrencyConfigurationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetCurrencyConfigurationUseCaseContract>(singletonCImpl, 25));
      this.providesStoreNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<StoreNotificationUseCaseContract>(singletonCImpl, 26));
      this.providesUpdateBasicCustomerInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateBasicCustomerInfoUseCaseContract>(singletonCImpl, 27));
    }

    /**
     * Empty body: the application object gets no fields set here.
     */
    @Override
    public void injectBelraVexApp(BelraVexApp belraVexApp) {
    }

    /**
     * No values are contributed to this set, so it is empty on every call.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call starts a new builder for a retained component, while the singleton root stays
     * shared among all of them.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new service builder tied to this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Id-switched provider for the root. initialize() wraps each one in DoubleCheck, so each case
     * runs at most once per root component, even with concurrent get() calls.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases reach their dependencies only through the memoized fields, never by calling each
        // other directly. So a shared dependency such as the GraphQL client is built once, however
        // many use cases need it.
        switch (id) {
          case 0: // com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract 
          // Depends only on the security provider from case 1.
          return (T) DIModule_ProvidesSetSessionUseCaseFactory.providesSetSessionUseCase(singletonCImpl.providesSecurityProviderContractProvider.get());

          case 1: // com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract 
          // One of the Context-based providers. It takes the application Context from the module.
          return (T) DIModule_ProvidesSecurityProviderContractFactory.providesSecurityProviderContract(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract 
          return (T) DIModule_ProvidesCustomerInfoUseCaseFactory.providesCustomerInfoUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 3: // com.belravex.android.v2.commons.http.GraphQLClient 
          // Both arguments come from providers that take only the Context (cases 4 and 5).
          // Building the client therefore never leads back into the client provider.
          return (T) DIModule_ProvidesGraphQLClientFactory.providesGraphQLClient(singletonCImpl.providesGetConfigurationUseCaseProvider.get(), singletonCImpl.providesCurrencyLocalProvider.get());

          case 4: // com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract 
          return (T) DIModule_ProvidesGetConfigurationUseCaseFactory.providesGetConfigurationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract 
          return (T) DIModule_ProvidesCurrencyLocalProviderFactory.providesCurrencyLocalProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract 
          return (T) DIModule_ProvidesGetSelectedCountryUseCaseFactory.providesGetSelectedCountryUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryUseCaseContract 
          return (T) DIModule_ProvidesClearSelectedCountryUseCaseFactory.providesClearSelectedCountryUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract 
          // Resolving this for the first time can create the security provider, the notifications
          // provider, the GraphQL client and, through the client, the configuration and currency
          // providers.
          return (T) DIModule_ProvidesClearSessionUseCaseFactory.providesClearSessionUseCase(singletonCImpl.providesSecurityProviderContractProvider.get(), singletonCImpl.providesNotificationsProviderContractProvider.get(), singletonCImpl.providesGraphQLClientProvider.get(), singletonCImpl.providesCurrencyLocalProvider.get());

          case 9: // com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract 
          return (T) DIModule_ProvidesNotificationsProviderContractFactory.providesNotificationsProviderContract(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract 
          // Shares the security provider with cases 0 and 8.
          return (T) DIModule_ProvidesGetSessionUseCaseFactory.providesGetSessionUseCase(singletonCImpl.providesSecurityProviderContractProvider.get());

          case 11: // com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract 
          return (T) DIModule_ProvidesGetHelpCenterURLUseCaseFactory.providesGetHelpCenterURLUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 12: // com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistUseCaseContract 
          return (T) DIModule_ProvidesCustomerWishlistUseCaseFactory.providesCustomerWishlistUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 13: // com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistUseCaseContract 
          return (T) DIModule_ProvidesRemoveProductsFromWishlistUseCaseFactory.providesRemoveProductsFromWishlistUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 14: // com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartUseCaseContract 
          return (T) DIModule_ProvidesMoveProductsFromWishlistToCartUseCaseFactory.providesMoveProductsFromWishlistToCartUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 15: // com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract 
          // Notification use cases 15, 23, 24 and 26 are all built from the notifications provider
          // in case 9.
          return (T) DIModule_ProvidesGetNotificationsUseCaseFactory.providesGetNotificationsUseCase(singletonCImpl.providesNotificationsProviderContractProvider.get());

          case 16: // com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract 
          return (T) DIModule_ProvidesBasicCustomerInfoUseCaseFactory.providesBasicCustomerInfoUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 17: // com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenUseCaseContract 
          return (T) DIModule_ProvidesRegisterNotificationsTokenUseCaseFactory.providesRegisterNotificationsTokenUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 18: // com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOUseCaseContract 
          // Needs both the client and SetSession. Its first get() can therefore also build the
          // security provider, through case 0.
          return (T) DIModule_ProvidesRegisterUserWithSSOUseCaseFactory.providesRegisterUserWithSSOUseCase(singletonCImpl.providesGraphQLClientProvider.get(), singletonCImpl.providesSetSessionUseCaseProvider.get());

          case 19: // com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract 
          // Takes the client and the local currency provider in the same order as
          // SetCurrencyConfiguration in case 25.
          return (T) DIModule_ProvidesGetCurrencyConfigurationUseCaseFactory.providesGetCurrencyConfigurationUseCase(singletonCImpl.providesGraphQLClientProvider.get(), singletonCImpl.providesCurrencyLocalProvider.get());

          case 20: // com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartUseCaseContract 
          return (T) DIModule_ProvidesGetCustomerCartUseCaseFactory.providesGetCustomerCartUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 21: // com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDUseCaseContract 
          return (T) DIModule_ProvidesGetCustomerEmarsysIDUseCaseFactory.providesGetCustomerEmarsysIDUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          case 22: // com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract 
          // Takes only the Context, like the other selected-country use cases in cases 6 and 7.
          return (T) DIModule_ProvidesSetSelectedCountryUseCaseFactory.providesSetSelectedCountryUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsUseCaseContract 
          return (T) DIModule_ProvidesUpdateNotificationsUseCaseFactory.providesUpdateNotificationsUseCase(singletonCImpl.providesNotificationsProviderContractProvider.get());

          case 24: // com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsUseCaseContract 
          return (T) DIModule_ProvidesDeleteNotificationsUseCaseFactory.providesDeleteNotificationsUseCase(singletonCImpl.providesNotificationsProviderContractProvider.get());

          case 25: // com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationUseCaseContract 
          return (T) DIModule_ProvidesSetCurrencyConfigurationUseCaseFactory.providesSetCurrencyConfigurationUseCase(singletonCImpl.providesGraphQLClientProvider.get(), singletonCImpl.providesCurrencyLocalProvider.get());

          case 26: // com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract 
          // This is the instance injected into the messaging service and passed to
          // SplashActivityViewModel.
          return (T) DIModule_ProvidesStoreNotificationUseCaseFactory.providesStoreNotificationUseCase(singletonCImpl.providesNotificationsProviderContractProvider.get());

          case 27: // com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoUseCaseContract 
          return (T) DIModule_ProvidesUpdateBasicCustomerInfoUseCaseFactory.providesUpdateBasicCustomerInfoUseCase(singletonCImpl.providesGraphQLClientProvider.get());

          // Reached only for an id outside 0 to 27, and initialize() never passes one.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the activity-retained component, created by
   * SingletonCImpl.retainedComponentBuilder. It requires a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements BelraVexApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null throws NullPointerException at once.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public BelraVexApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Creates a new retained component under the shared singleton root on each successful build.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
