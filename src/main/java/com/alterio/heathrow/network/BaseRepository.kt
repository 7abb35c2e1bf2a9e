/*
 * Base for repositories: keeps the application context and gives subclasses the intercepted
 * ApiService and the app's database helper.
 */
package com.alterio.heathrow.network

import android.content.Context
import androidx.annotation.StringRes
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.HeathrowDatabaseHelper
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.network.retrofit.ApiService
import com.alterio.heathrow.util.CodedException
import com.alterio.heathrow.util.ErrorException

open class BaseRepository(context: Context?) {
    /**
     * Requires a non-null context and keeps only its application context. It must be assigned
     * before the properties below, which read it in declaration order.
     */
    private val context: Context = context!!.applicationContext

    protected val apiService: ApiService = ApiProvider.provide(this.context).interceptedApi
    /**
     * The cast fails unless the application object is a HeathrowApplication.
     */
    protected val database: HeathrowDatabaseHelper = (this.context as HeathrowApplication).databaseHelper
    protected val appContext: Context
        get() = this.context

    protected fun createResourceError(code: Int, @StringRes messageResId: Int): CodedException {
        return CodedException(code, context.getString(messageResId))
    }

    protected fun createServerError(code: Int, message: String?, title: String?): ErrorException {
        return ErrorException(code, message, title)
    }
}
