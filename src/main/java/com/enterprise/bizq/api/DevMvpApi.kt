/*
 * Holds one Retrofit for the whole process: the lazy delegate builds it on the first createApi
 * call, synchronized by default, and every later call returns that same instance.
 */
package com.enterprise.bizq.api

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the backend API at Url.BASE_URL: Gson bodies, RxJava2 Observables.
 */
object DevMvpApi {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Url.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun createApi(): Retrofit = retrofit
}
