/*
 * Each getClient call builds a new Retrofit instance and reads the property at that moment.
 * Setting the property before a screen starts, as LoginBindingTest does, points that screen's
 * calls at another server; without it a local default address is used.
 */
package api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client. The server address is the system property "npdd.server". Callbacks
 * run on the main thread, as Retrofit's own Android default has them.
 */
object ServiceLocator {
    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so a value set in the
     * property must end with one.
     */
    fun baseUrl(): String = System.getProperty("npdd.server", "http://127.0.0.1:8080/")

    fun getClient(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }
}
