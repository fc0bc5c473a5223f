/*
 * Defines the Dagger component tree Hilt uses to inject the app's Android classes, with one nested
 * class per lifetime. SingletonC is the root and installs builder modules that make
 * ActivityRetainedC and ServiceC its children. ActivityRetainedC in turn parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and ViewWithFragmentC sits under FragmentC.
 * Each child is reached only through its Builder, which a small module binds to the matching Hilt
 * builder type so Hilt's component managers can fetch it through the entry-point interfaces its
 * parent implements. A child sees every binding of its ancestors, but a parent sees none of its
 * children's.
 */
package com.belravex.android;

import com.belravex.android.services.BelraVexFirebaseMessagingService_GeneratedInjector;
import com.belravex.android.v1.activities.MainActivity_GeneratedInjector;
import com.belravex.android.v1.activities.viewModel.M1ViewModel_HiltModules;
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoActivity_GeneratedInjector;
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel_HiltModules;
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesActivity_GeneratedInjector;
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel_HiltModules;
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel_HiltModules;
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity_GeneratedInjector;
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartActivity_GeneratedInjector;
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel_HiltModules;
import com.belravex.android.v2.features.currency.SelectCurrencyActivity_GeneratedInjector;
import com.belravex.android.v2.features.currency.SelectCurrencyViewModel_HiltModules;
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity_GeneratedInjector;
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel_HiltModules;
import com.belravex.android.v2.features.facebook.FacebookLoginActivity_GeneratedInjector;
import com.belravex.android.v2.features.facebook.FacebookLoginViewModel_HiltModules;
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel_HiltModules;
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity_GeneratedInjector;
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel_HiltModules;
import com.belravex.android.v2.features.home.presentation.HomeActivity_GeneratedInjector;
import com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel_HiltModules;
import com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragment_GeneratedInjector;
import com.belravex.android.v2.features.home.presentation.fragments.cart.CartFragment_GeneratedInjector;
import com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragmentViewModel_HiltModules;
import com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragment_GeneratedInjector;
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeFragment_GeneratedInjector;
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeViewModel_HiltModules;
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel_HiltModules;
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragment_GeneratedInjector;
import com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel_HiltModules;
import com.belravex.android.v2.features.landing.presentation.LandingActivity_GeneratedInjector;
import com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel_HiltModules;
import com.belravex.android.v2.features.logout.presentation.LogoutActivity_GeneratedInjector;
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel_HiltModules;
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity_GeneratedInjector;
import com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel_HiltModules;
import com.belravex.android.v2.features.splash.presentation.SplashActivity_GeneratedInjector;
import com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel_HiltModules;
import com.belravex.android.v2.features.transition.presentation.TransitionActivity_GeneratedInjector;
import com.belravex.android.v2.modules.DIModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Pure holder for the nested component and module types, with no state of its own.
 */
public final class BelraVexApp_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private BelraVexApp_HiltComponents() {
  }

  /**
   * Leaf component for views created with a fragment context. It installs no modules, so such
   * views get only what FragmentC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extending ViewWithFragmentComponentBuilder lets code typed against Hilt's builder build this
     * component without naming it; ViewWithFragmentCBuilderModule supplies that binding.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component per fragment. Its five injector interfaces supply the inject methods for the
   * account, cart, favs, home and more fragments, so another fragment can only be injected once
   * its injector is listed here. FragmentEntryPoint hands out the default ViewModel factory for
   * these fragments, and installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its
   * child.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements AccountFragment_GeneratedInjector, CartFragment_GeneratedInjector, FavsFragment_GeneratedInjector, HomeFragment_GeneratedInjector, MoreFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // FragmentCBuilderModule, installed by ActivityC, binds this builder, so each fragment
    // component is built from inside its activity's component and inherits that component's
    // bindings.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity. Like ViewWithFragmentC it adds no
   * modules and relies on ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule, installed by ActivityC, binds this builder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component created per ViewModel. Each BindsModule listed here contributes one ViewModel to the
   * lookup HiltViewModelFactory performs, and HiltWrapper_HiltViewModelFactory_ViewModelModule
   * supplies the factory's own bindings. The 19 ViewModels listed match, name for name, the 19
   * KeyModule entries in ActivityRetainedC, so adding a ViewModel means adding it to both lists.
   */
  @Subcomponent(
      modules = {
          AccountFragmentViewModel_HiltModules.BindsModule.class,
          AccountInfoViewModel_HiltModules.BindsModule.class,
          ChangeCountryActivityViewModel_HiltModules.BindsModule.class,
          CheckoutCartViewModel_HiltModules.BindsModule.class,
          EmbeddedBrowserViewModel_HiltModules.BindsModule.class,
          FacebookLoginViewModel_HiltModules.BindsModule.class,
          FavsFragmentViewModel_HiltModules.BindsModule.class,
          ForceUpdateActivityViewModel_HiltModules.BindsModule.class,
          HomeActivityViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LandingActivityViewModel_HiltModules.BindsModule.class,
          LogoutActivityViewModel_HiltModules.BindsModule.class,
          M1ViewModel_HiltModules.BindsModule.class,
          MoreFragmentViewModel_HiltModules.BindsModule.class,
          NotificationsActivityViewModel_HiltModules.BindsModule.class,
          SelectCurrencyViewModel_HiltModules.BindsModule.class,
          SplashActivityViewModel_HiltModules.BindsModule.class,
          TransitionActivityViewModel_HiltModules.BindsModule.class,
          UpdateUserNamesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this builder and is installed in ActivityRetainedC. A
    // ViewModel's dependencies can therefore come from the retained and singleton scopes but not
    // from ActivityC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component per activity instance. Its fifteen injector interfaces let each listed activity be
   * injected, and installing FragmentCBuilderModule and ViewCBuilderModule makes the fragment and
   * view components its children. The entry-point interfaces let Hilt pull those child builders
   * and the default ViewModel factory out of a live activity component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, AccountInfoActivity_GeneratedInjector, UpdateUserNamesActivity_GeneratedInjector, ChangeCountryActivity_GeneratedInjector, CheckoutCartActivity_GeneratedInjector, SelectCurrencyActivity_GeneratedInjector, EmbeddedBrowserActivity_GeneratedInjector, FacebookLoginActivity_GeneratedInjector, ForceUpdateActivity_GeneratedInjector, HomeActivity_GeneratedInjector, LandingActivity_GeneratedInjector, LogoutActivity_GeneratedInjector, NotificationsActivity_GeneratedInjector, SplashActivity_GeneratedInjector, TransitionActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule, installed in ActivityRetainedC, binds this builder, so each
    // ActivityC is built from the retained component and shares its bindings.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that survives an activity's configuration changes. The KeyModules register which
   * ViewModel classes Hilt creates, and ActivityCBuilderModule and ViewModelCBuilderModule make
   * ActivityC and ViewModelC its children. The lifecycle and SavedStateHandle wrapper modules
   * provide the retained lifecycle and saved state that those children can request.
   */
  @Subcomponent(
      modules = {
          AccountFragmentViewModel_HiltModules.KeyModule.class,
          AccountInfoViewModel_HiltModules.KeyModule.class,
          ChangeCountryActivityViewModel_HiltModules.KeyModule.class,
          CheckoutCartViewModel_HiltModules.KeyModule.class,
          EmbeddedBrowserViewModel_HiltModules.KeyModule.class,
          FacebookLoginViewModel_HiltModules.KeyModule.class,
          FavsFragmentViewModel_HiltModules.KeyModule.class,
          ForceUpdateActivityViewModel_HiltModules.KeyModule.class,
          HomeActivityViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LandingActivityViewModel_HiltModules.KeyModule.class,
          LogoutActivityViewModel_HiltModules.KeyModule.class,
          M1ViewModel_HiltModules.KeyModule.class,
          MoreFragmentViewModel_HiltModules.KeyModule.class,
          NotificationsActivityViewModel_HiltModules.KeyModule.class,
          SelectCurrencyViewModel_HiltModules.KeyModule.class,
          SplashActivityViewModel_HiltModules.KeyModule.class,
          TransitionActivityViewModel_HiltModules.KeyModule.class,
          UpdateUserNamesViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule, installed in SingletonC, binds this builder. It is reached
    // through the ActivityRetainedComponentBuilderEntryPoint that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component per service. It carries one injector, for the messaging service class, and adds no
   * modules, so that service draws all its dependencies from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements BelraVexFirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager obtains this builder through the ServiceComponentBuilderEntryPoint
     * that SingletonC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DIModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BelraVexApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, which places fragment components under activity components.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager build fragment components through Hilt's builder type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC installs this alongside FragmentCBuilderModule, so views and fragments are sibling
   * children of an activity.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module rather than ActivityC, which keeps activity-scoped
   * bindings out of a ViewModel's reach.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory start a ViewModelC for each ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so every activity component hangs off a retained
   * component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager build activity components through Hilt's builder type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, which makes the retained component the first link below the
   * root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module, which puts service components directly under the root with no
   * activity in between.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentManager build service components through Hilt's builder type.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
