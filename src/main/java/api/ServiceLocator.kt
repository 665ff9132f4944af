package api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client. The server address is the system property "npdd.server".
 */
object ServiceLocator {
    fun baseUrl(): String = System.getProperty("npdd.server", "http://127.0.0.1:8080/")

    fun getClient(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
