/*
 * A customer record that converts to and from JSON through Gson and travels between Android
 * components as a Parcelable. In JSON the username is not stored under its own field name but
 * nested as address.email, and serialize and deserialize move it between the two places. Each of
 * them runs a fresh default Gson instance that does not have this adapter registered, so the plain
 * field mapping is done first and only the address part is adjusted by hand. Parceling writes and
 * reads the fields in one fixed order.
 */
package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class Customer : Authenticity, JsonSerializer<Customer>, JsonDeserializer<Customer>, Parcelable {
    @JvmField
    var firstName: String? = null

    @JvmField
    var lastName: String? = null
    @JvmField
    var username: String? = null
    /**
     * Holds a CustomerType constant; the annotation is kept only in source, so nothing at runtime
     * checks the value.
     */
    @CustomerType
    var userType = 0
    @JvmField
    var account: BasicAccount? = null

    @JvmField
    var extAttributes: ArrayList<Attribute?>? = null

    constructor() : super()
    /**
     * Reads the fields in exactly the order writeToParcel writes them; any change to one side must
     * be made to the other.
     */
    protected constructor(`in`: Parcel) : super() {
        firstName = `in`.readString()
        lastName = `in`.readString()
        username = `in`.readString()
        userType = `in`.readInt()
        account = `in`.readParcelable<BasicAccount>(BasicAccount::class.java.getClassLoader())
        // readList adds items to an existing list, so an empty list is created first.
        extAttributes = ArrayList<Attribute?>()
        `in`.readList(
            extAttributes!!,
            Attribute::class.java.getClassLoader()
        )
    }

    fun getUsername(): String? {
        return username
    }

    fun setUsername(email: String?) {
        username = email
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Customer {
        val gson = GsonBuilder().create()
        val result = gson.fromJson(jsonElement, Customer::class.java)
        // Copies address.email into username; the call throws if the address object or its email
        // is missing.
        result.username = jsonElement.getAsJsonObject().get("address").getAsJsonObject().get("email").asString
        return result
    }

    override fun serialize(
        customer: Customer,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        val gson = GsonBuilder().create()
        val element: JsonElement = gson.toJsonTree(customer)
        val jsonObject = element.getAsJsonObject()
        val address = JsonObject()
        address.addProperty("email", customer.username)
        jsonObject.add("address", address)
        // Every serialized customer gets the fixed enrollment code MOBILEAPP.
        jsonObject.addProperty("enrollmentCode", "MOBILEAPP")
        return jsonObject
    }

    /**
     * Creates the list the first time an attribute is added, so it may stay null on a customer
     * that never gets any.
     */
    fun addExtAttributes(attribute: Attribute?) {
        if (extAttributes == null) {
            extAttributes = ArrayList<Attribute?>()
        }
        extAttributes!!.add(attribute)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when userType is 1; any other value, including an unchecked one, counts as not
     * premium.
     */
    val isPremium: Boolean
        get() = this.userType == CustomerType.TYPE_PREMIUM

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(username)
        dest.writeInt(userType)
        dest.writeParcelable(account, flags)
        dest.writeList(extAttributes)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class CustomerType {
        companion object {
            const val TYPE_STANDARD: Int = 0
            const val TYPE_PREMIUM: Int = 1
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(source: Parcel): Customer? {
                return Customer(source)
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls<Customer>(size)
            }
        }
    }
}
