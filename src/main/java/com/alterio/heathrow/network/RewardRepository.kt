/*
 * Wraps the reward endpoints of ApiService as Singles that run on the I/O scheduler and keep the
 * session in SessionStore. authenticateAccount passes the raw login response to
 * handleAuthenticationResponse, which on success builds a cookie and saves it with the customer.
 * fetchRewardTransactions sends that stored cookie, so it needs a prior successful sign-in. A
 * failed sign-in comes back as an AccountSummary holding a CommonError, while a failed postForm
 * becomes a Single error.
 */
package com.alterio.heathrow.network

import com.alterio.heathrow.EncryptedSharedPreference
import com.alterio.heathrow.json.AccountSummary
import com.alterio.heathrow.json.BasicAccount
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.json.JoinHR
import com.alterio.heathrow.json.RewardAuthenticity
import com.alterio.heathrow.json.RewardTransactionResponse
import com.alterio.heathrow.network.retrofit.ApiService
import com.alterio.heathrow.util.CodedException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import app.storage.SessionStore
import java.util.HashMap

class RewardRepository(
        private val mApiMethods: ApiService,
        private val mRewardPreferences: SessionStore
) {
    /**
     * Holds the last cookie built by a successful sign-in; it is written only there and is also
     * saved through setLoginCookies.
     */
    private var cookie: String? = null

    private fun handleAuthenticationResponse(authenticity: RewardAuthenticity,
                                             customer: Customer,
                                             accountResponse: Response<BasicAccount>
    ): Single<AccountSummary> {
        // On success this empty summary is returned, so callers learn of a failure only through
        // its commonError.
        val summary = AccountSummary()
        if (accountResponse.isSuccessful) {
            // The response must carry at least two Set-Cookie headers, and only the first two are
            // joined: "a=1" and "b=2" give "a=1; b=2". With fewer, the index throws inside flatMap
            // and the Single fails.
            val headers = accountResponse.headers().values("Set-Cookie")
            cookie = headers[0] + "; " + headers[1]
            accountResponse.body()?.cookie = cookie
            // A sign-in by account number carries no card number: the account's own is kept.
            accountResponse.body()?.let { it.cardNo = authenticity.cardNo ?: it.cardNo }
            customer.account = accountResponse.body()
            // The customer is saved to both stores before the cookie, each time with the account
            // and cookie just set.
            EncryptedSharedPreference.saveCustomer(customer)
            mRewardPreferences.saveCustomer(customer)
            mRewardPreferences.setLoginCookies(cookie)
            return Single.just(summary)
        }
        val commonError = CommonError()
        // A missing error body becomes the text "null". That text, like any other non-JSON body,
        // is read as an empty object.
        val jErrorBody = try {
            JSONObject(accountResponse.errorBody()?.string().toString())
        } catch (e: JSONException) {
            JSONObject()
        }
        // The HTTP status always goes into errCode, and a JSON errCode goes to the conditional
        // code instead. For example, a 401 with {"errDesc":"Bad PIN"} gives errCode 401, errTitle
        // null and errDesc "Bad PIN".
        if (jErrorBody.has("errTitle") || jErrorBody.has("errDesc")) {
            val errTitle: String? = if (jErrorBody.has("errTitle")) jErrorBody.getString("errTitle") else null
            val errDesc: String? = if (jErrorBody.has("errDesc")) jErrorBody.getString("errDesc") else null
            val errCode: String? = if (jErrorBody.has("errCode")) jErrorBody.getString("errCode") else null
            commonError.errCode = accountResponse.code()
            commonError.errTitle = errTitle
            commonError.errDesc = errDesc
            commonError.setmConditionalErrorCode(errCode)
        } else {
            // When neither key is present, the HTTP status text stands in as the description.
            commonError.errCode = accountResponse.code()
            commonError.errDesc = accountResponse.message()
        }
        summary.commonError = commonError
        return Single.just(summary)
    }

    private fun checkResponse(response: Response<ResponseBody>): Single<String> =
            if (response.isSuccessful) {
                Single.just("")
            } else {
                // This is thrown inside flatMap, so it reaches subscribers as the Single's error
                // rather than escaping the caller; success emits an empty string.
                throw CodedException(response.code(), response.message())
            }

    fun fetchAccountSummary(accountId: String?): Single<AccountSummary> =
            mApiMethods.getAccountSummary(accountId)
                    .doOnSuccess { it ->
                        // Update the stored customer with the account summary details
                        val customer = mRewardPreferences.customer
                        customer?.firstName = it.firstName
                        customer?.lastName = it.lastName
                        // Premium membership maps to userType 1 and anything else to 0; with no
                        // stored customer these writes are skipped.
                        if (it.isPremiumMembership) {
                            customer?.userType = 1
                        } else {
                            customer?.userType = 0
                        }
                        // Update AccountSummary
                        mRewardPreferences.saveAccountSummary(it)
                        customer?.let { customer ->
                            mRewardPreferences.saveCustomer(customer)
                        }
                    }
                    .subscribeOn(Schedulers.io())

    fun fetchRewardTransactions(): Single<RewardTransactionResponse> =
            mApiMethods.getRewardTransactions(mRewardPreferences.loginCookies)
                    .subscribeOn(Schedulers.io())

    fun authenticateAccount(accountId: String?,
                            accountSecret: String?,
                            customer: Customer,
                            authenticity: RewardAuthenticity)
            : Single<AccountSummary> =
            mApiMethods.authenticateAccount(accountId, accountSecret, authenticity)
                    .flatMap { accountResponse ->
                        handleAuthenticationResponse(
                                authenticity, customer, accountResponse)
                    }
                    .subscribeOn(Schedulers.io())

    fun postForm(map: HashMap<String, String>?): Single<String> =
            mApiMethods.submitForm(map)
                    .flatMap { response ->
                        checkResponse(response)
                    }
                    .subscribeOn(Schedulers.io())

    fun joinRewards(joinHR: JoinHR?): Single<Response<ResponseBody>> =
            mApiMethods.joinRewards(joinHR)
                    .subscribeOn(Schedulers.io())
}
