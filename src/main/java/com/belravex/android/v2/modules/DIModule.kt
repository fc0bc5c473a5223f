package com.belravex.android.v2.modules

import android.content.Context
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProvider
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationLocalProvider
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationRemoteProvider
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsLocalProvider
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract
import com.belravex.android.v2.commons.data.providers.security.DefaultSecurityProvider
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationLocalProvider
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSODefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.GetSessionDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.SetSessionDefaultUseCase
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract
import com.belravex.android.v2.commons.http.GraphQLClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/**
 * Entry point principal para la inyección de dependencias, usando Hilt
 */
@Module
@InstallIn(SingletonComponent::class)
object DIModule {

    /**
     * Provee una instancia de [GetConfigurationDefaultUseCase]
     *
     * @param context Contexto de la app, que se requiere para obtener la instancia de [LandingConfigurationLocalProvider]
     */
    @Singleton
    @Provides
    @Named("GetConfigurationUseCase")
    fun providesGetConfigurationUseCase(@ApplicationContext context: Context): GetConfigurationUseCaseContract =
        GetConfigurationDefaultUseCase(
            LandingConfigurationRemoteProvider(), LandingConfigurationLocalProvider(context)
        )

    /**
     * Provee una instancia de [GetSelectedCountryDefaultUseCase]
     *
     * @param context Contexto de la app, que se requiere para obtener la instancia de [CountryConfigurationLocalProvider]
     */
    @Singleton
    @Provides
    @Named("GetSelectedCountryUseCase")
    fun providesGetSelectedCountryUseCase(@ApplicationContext context: Context): GetSelectedCountryUseCaseContract =
        GetSelectedCountryDefaultUseCase(CountryConfigurationLocalProvider(context))

    /**
     * Provee una instancia de [SetSelectedCountryDefaultUseCase]
     *
     * @param context Contexto de la app, que se requiere para obtener la instancia de [CountryConfigurationLocalProvider]
     */
    @Singleton
    @Provides
    @Named("SetSelectedCountryUseCase")
    fun providesSetSelectedCountryUseCase(@ApplicationContext context: Context): SetSelectedCountryUseCaseContract =
        SetSelectedCountryDefaultUseCase(CountryConfigurationLocalProvider(context))

    /**
     * Provee una instancia de [ClearSelectedCountryDefaultUseCase]
     *
     * @param context Contexto de la app, que se requiere para obtener la instancia de [CountryConfigurationLocalProvider]
     */
    @Singleton
    @Provides
    @Named("ClearSelectedCountryUseCase")
    fun providesClearSelectedCountryUseCase(@ApplicationContext context: Context): ClearSelectedCountryUseCaseContract =
        ClearSelectedCountryDefaultUseCase(CountryConfigurationLocalProvider(context))

    /**
     * Provee una instancia del contrato para acceder a las notificaciones, [NotificationsProviderContract]
     *
     * @param context Contexto de la app, que se requiere para obtener la instancia de [NotificationsLocalProvider]
     */
    @Singleton
    @Provides
    @Named("NotificationsProvider")
    fun providesNotificationsProviderContract(@ApplicationContext context: Context): NotificationsProviderContract =
        NotificationsLocalProvider(context)

    /**
     * Provee una instancia del contrato para acceder al SecurityProvider, [SecurityProviderContract]
     *
     * @param context Contexto de la app, que se requiere para obtener la instancia de [DefaultSecurityProvider]
     */
    @Singleton
    @Provides
    @Named("SecurityProvider")
    fun providesSecurityProviderContract(@ApplicationContext context: Context): SecurityProviderContract =
        DefaultSecurityProvider(context)

    /**
     * Provee una instancia de [GetNotificationsDefaultUseCase]
     *
     * @param provider Contrato para acceder a las notificaciones, que se requiere para obtener la instancia de [GetNotificationsDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetNotificationsUseCase")
    fun providesGetNotificationsUseCase(@Named("NotificationsProvider") provider: NotificationsProviderContract): GetNotificationsUseCaseContract =
        GetNotificationsDefaultUseCase(provider)

    /**
     * Provee una instancia de [UpdateNotificationsDefaultUseCase]
     *
     * @param provider Contrato para acceder a las notificaciones, que se requiere para obtener la instancia de [UpdateNotificationsDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("UpdateNotificationsUseCase")
    fun providesUpdateNotificationsUseCase(@Named("NotificationsProvider") provider: NotificationsProviderContract): UpdateNotificationsUseCaseContract =
        UpdateNotificationsDefaultUseCase(provider)

    /**
     * Provee una instancia de [DeleteNotificationsDefaultUseCase]
     *
     * @param provider Contrato para acceder a las notificaciones, que se requiere para obtener la instancia de [DeleteNotificationsDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("DeleteNotificationsUseCase")
    fun providesDeleteNotificationsUseCase(@Named("NotificationsProvider") provider: NotificationsProviderContract): DeleteNotificationsUseCaseContract =
        DeleteNotificationsDefaultUseCase(provider)

    /**
     * Provee una instancia de [StoreNotificationDefaultUseCase]
     *
     * @param provider Contrato para acceder a las notificaciones, que se requiere para obtener la instancia de [StoreNotificationDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("StoreNotificationUseCase")
    fun providesStoreNotificationUseCase(@Named("NotificationsProvider") provider: NotificationsProviderContract): StoreNotificationUseCaseContract =
        StoreNotificationDefaultUseCase(provider)

    /**
     * Provee una instancia de [ClearSessionDefaultUseCase]
     *
     * @param provider Contrato para acceder a SecurityProvider, que se requiere para obtener la instancia de [ClearSessionDefaultUseCase]
     * @param notificationsProvider Contrato para acceder a la lista de notificaciones locales, que se requiere para obtener la instancia de [ClearSessionDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("ClearSessionUseCase")
    fun providesClearSessionUseCase(
        @Named("SecurityProvider") provider: SecurityProviderContract,
        @Named("NotificationsProvider") notificationsProvider: NotificationsProviderContract,
        @Named("GraphQLClient") graphQLClient: GraphQLClient,
        @Named("CurrencyLocalProvider") currencyLocalProvider: CurrencyLocalProviderContract
    ): ClearSessionUseCaseContract =
        ClearSessionDefaultUseCase(
            provider,
            notificationsProvider,
            graphQLClient,
            currencyLocalProvider
        )

    /**
     * Provee una instancia de [GetSessionDefaultUseCase]
     *
     * @param provider Contrato para acceder a SecurityProvider, que se requiere para obtener la instancia de [GetSessionDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetSessionUseCase")
    fun providesGetSessionUseCase(@Named("SecurityProvider") provider: SecurityProviderContract): GetSessionUseCaseContract =
        GetSessionDefaultUseCase(provider)

    /**
     * Provee una instancia de [SetSessionDefaultUseCase]
     *
     * @param provider Contrato para acceder a SecurityProvider, que se requiere para obtener la instancia de [SetSessionDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("SetSessionUseCase")
    fun providesSetSessionUseCase(@Named("SecurityProvider") provider: SecurityProviderContract): SetSessionUseCaseContract =
        SetSessionDefaultUseCase(provider)

    /**
     * Provee una instancia de GraphQLClient
     * @param getConfigurationUseCase Caso de uso para obtener la configuración remota,
     * necesario para obtener la instancia de [GraphQLClient]
     */
    @Singleton
    @Provides
    @Named("GraphQLClient")
    fun providesGraphQLClient(
        @Named("GetConfigurationUseCase") getConfigurationUseCase: GetConfigurationUseCaseContract,
        @Named("CurrencyLocalProvider") currencyLocalProvider: CurrencyLocalProviderContract
    ): GraphQLClient =
        GraphQLClient(getConfigurationUseCase, currencyLocalProvider)

    /**
     * Provee una instancia de caso de uso para obtener la lista de deseos del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetCustomerWishlistDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetCustomerWishlistUseCase")
    fun providesCustomerWishlistUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): GetCustomerWishlistUseCaseContract =
        GetCustomerWishlistDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para borrar productos de la lista de deseos del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [RemoveProductsFromWishlistDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("RemoveProductsFromWishlistUseCase")
    fun providesRemoveProductsFromWishlistUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): RemoveProductsFromWishlistUseCaseContract =
        RemoveProductsFromWishlistDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para pasar productos al carro desde la lista de deseos del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [MoveProductsFromWishlistToCartDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("MoveProductsFromWishlistToCartUseCase")
    fun providesMoveProductsFromWishlistToCartUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): MoveProductsFromWishlistToCartUseCaseContract =
        MoveProductsFromWishlistToCartDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para obtener la información del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetCustomerInfoDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetCustomerInfoUseCase")
    fun providesCustomerInfoUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): GetCustomerInfoUseCaseContract =
        GetCustomerInfoDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para obtener la información básica del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetBasicCustomerInfoDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetBasicCustomerInfoUseCase")
    fun providesBasicCustomerInfoUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): GetBasicCustomerInfoUseCaseContract =
        GetBasicCustomerInfoDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para actualizar la información básica del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [UpdateBasicCustomerInfoDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("UpdateBasicCustomerInfoUseCase")
    fun providesUpdateBasicCustomerInfoUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): UpdateBasicCustomerInfoUseCaseContract =
        UpdateBasicCustomerInfoDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para registrar el token de notificaciones del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [RegisterNotificationsTokenDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("RegisterNotificationsTokenUseCase")
    fun providesRegisterNotificationsTokenUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): RegisterNotificationsTokenUseCaseContract =
        RegisterNotificationsTokenDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para el registro de un usuario por medio de un SSO
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [RegisterUserWithSSODefaultUseCase]
     * @param setSessionUseCase Caso de uso para mantener la sesión de un usuario almacenada de forma local, necesario para obtener la instancia de [RegisterUserWithSSODefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("RegisterUserWithSSOUseCase")
    fun providesRegisterUserWithSSOUseCase(
        @Named("GraphQLClient") graphQLClient: GraphQLClient,
        @Named("SetSessionUseCase") setSessionUseCase: SetSessionUseCaseContract
    ): RegisterUserWithSSOUseCaseContract =
        RegisterUserWithSSODefaultUseCase(graphQLClient, setSessionUseCase)

    /**
     * Provee una instancia de caso de uso para obtener el URL del centro de ayuda
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetHelpCenterURLDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetHelpCenterURLUseCase")
    fun providesGetHelpCenterURLUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): GetHelpCenterURLUseCaseContract =
        GetHelpCenterURLDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia del contrato para acceder a las monedas, [CurrencyLocalProviderContract]
     */
    @Singleton
    @Provides
    @Named("CurrencyLocalProvider")
    fun providesCurrencyLocalProvider(@ApplicationContext context: Context): CurrencyLocalProviderContract =
        CurrencyLocalProvider(context)

    /**
     * Provee una instancia del caso de uso para obtener la configuración de las monedas
     *
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetCurrencyConfigurationDefaultUseCase]
     * @param currencyLocalProvider Provider para persistir la configuración de las monedas, necesario para obtener la instancia de [GetCurrencyConfigurationDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetCurrencyConfigurationUseCase")
    fun providesGetCurrencyConfigurationUseCase(
        @Named("GraphQLClient") graphQLClient: GraphQLClient,
        @Named("CurrencyLocalProvider") currencyLocalProvider: CurrencyLocalProviderContract
    ): GetCurrencyConfigurationUseCaseContract =
        GetCurrencyConfigurationDefaultUseCase(
            graphQLClient,
            currencyLocalProvider
        )

    /**
     * Provee una instancia del caso de uso para almacenar la configuración de las monedas
     *
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [SetCurrencyConfigurationDefaultUseCase]
     * @param currencyLocalProvider Provider para persistir la configuración de las monedas, necesario para obtener la instancia de [SetCurrencyConfigurationDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("SetCurrencyConfigurationUseCase")
    fun providesSetCurrencyConfigurationUseCase(
        @Named("GraphQLClient") graphQLClient: GraphQLClient,
        @Named("CurrencyLocalProvider") currencyLocalProvider: CurrencyLocalProviderContract
    ): SetCurrencyConfigurationUseCaseContract =
        SetCurrencyConfigurationDefaultUseCase(
            graphQLClient,
            currencyLocalProvider
        )

    /**
     * Provee una instancia de caso de uso para obtener el carro de compras del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetCustomerCartDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetCustomerCartUseCase")
    fun providesGetCustomerCartUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): GetCustomerCartUseCaseContract =
        GetCustomerCartDefaultUseCase(graphQLClient)

    /**
     * Provee una instancia de caso de uso para obtener el ID de Emarsys del usuario
     * @param graphQLClient Cliente de GraphQL, necesario para obtener la instancia de [GetCustomerEmarsysIDDefaultUseCase]
     */
    @Singleton
    @Provides
    @Named("GetCustomerEmarsysIDUseCase")
    fun providesGetCustomerEmarsysIDUseCase(@Named("GraphQLClient") graphQLClient: GraphQLClient): GetCustomerEmarsysIDUseCaseContract =
        GetCustomerEmarsysIDDefaultUseCase(graphQLClient)
}
