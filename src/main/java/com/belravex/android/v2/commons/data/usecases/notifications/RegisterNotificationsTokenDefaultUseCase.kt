package com.belravex.android.v2.commons.data.usecases.notifications

import android.util.Log
import com.belravex.android.v2.commons.http.GraphQLClient
import javax.inject.Inject
import javax.inject.Named

class RegisterNotificationsTokenDefaultUseCase @Inject constructor(
    @Named("GraphQLClient")
    val graphQLClient: GraphQLClient
) : RegisterNotificationsTokenUseCaseContract {

    companion object {
        const val TAG = "RegisterNotificationsTokenDefaultUseCase"
    }

    /**
     * Registra el Firebase token para notificaciones.
     *
     * @return `Success(true)` si el registro fue exitoso,
     *         `Success(false)` si el backend no devolvió valor o falló.
     */
    override suspend fun execute(param: RegisterNotificationsInputParam): Result<Boolean> {
        // Any failure from the client collapses to false via getOrDefault, so execute never
        // returns a failure Result; callers must check the boolean, not isFailure.
        val result = graphQLClient.registerFirebaseToken(
            param.countryCode,
            param.session,
            param.firebaseToken
        ).getOrDefault(false)

        Log.d(TAG, "Token registered in Firebase: $result")

        return Result.success(result)
    }
}
