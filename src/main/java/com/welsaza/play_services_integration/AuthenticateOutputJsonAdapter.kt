/*
 * Serializes AuthenticateOutput to and from a JSON object with eleven keys, using three delegate
 * adapters: nullable strings, string lists and the primitive boolean. Reading fills one nullable
 * local per key and then checks that requestedScopes, grantedScopes and isExpired were seen before
 * calling the constructor. The eight string fields may be absent or null. Writing emits all eleven
 * keys in declaration order.
 */
package com.welsaza.play_services_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AuthenticateOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticateOutput>() {
    /**
     * The when branches below depend on this exact order, because selectName returns the position
     * in this list; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "idToken", "email", "displayName", "familyName", "givenName", "photoUrl",
            "requestedScopes", "grantedScopes", "isExpired", "serverAuthCode")

    /**
     * One adapter serves all eight string fields; the "id" argument does not limit it to the id
     * property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "requestedScopes")

    /**
     * javaPrimitiveType gives the primitive boolean class, which matches the non-null isExpired
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isExpired")

    override fun fromJson(reader: JsonReader): AuthenticateOutput {
        var id: String? = null
        var idToken: String? = null
        var email: String? = null
        var displayName: String? = null
        var familyName: String? = null
        var givenName: String? = null
        var photoUrl: String? = null
        var requestedScopes: List<String>? = null
        var grantedScopes: List<String>? = null
        // This is a nullable Boolean so that null can mean the key was never read, which the
        // constructor call checks.
        var isExpired: Boolean? = null
        var serverAuthCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> idToken = stringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader)
                3 -> displayName = stringAdapter.fromJson(reader)
                4 -> familyName = stringAdapter.fromJson(reader)
                5 -> givenName = stringAdapter.fromJson(reader)
                6 -> photoUrl = stringAdapter.fromJson(reader)
                7 -> {
                    // A JSON null for a required list fails at once, but an empty array [] is
                    // accepted as an empty list.
                    requestedScopes = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedScopes",
                            "requestedScopes", reader)
                }
                8 -> {
                    grantedScopes = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantedScopes",
                            "grantedScopes", reader)
                }
                9 -> {
                    isExpired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpired",
                            "isExpired", reader)
                }
                10 -> serverAuthCode = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: the input {"isExpired":false} passes the loop but fails here on
        // requestedScopes, the first required check in argument order, while the missing string
        // keys become null.
        return AuthenticateOutput(
            id = id,
            idToken = idToken,
            email = email,
            displayName = displayName,
            familyName = familyName,
            givenName = givenName,
            photoUrl = photoUrl,
            requestedScopes = requestedScopes ?: throw Util.missingProperty("requestedScopes", "requestedScopes",
                    reader),
            grantedScopes = grantedScopes ?: throw Util.missingProperty("grantedScopes", "grantedScopes", reader),
            isExpired = isExpired ?: throw Util.missingProperty("isExpired", "isExpired", reader),
            serverAuthCode = serverAuthCode
        )
    }

    /**
     * Every string key is written even when its value is null, so the output always has eleven
     * names; stringAdapter decides how a null string is written.
     */
    override fun toJson(writer: JsonWriter, value_: AuthenticateOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("familyName")
        stringAdapter.toJson(writer, value_.familyName)
        writer.name("givenName")
        stringAdapter.toJson(writer, value_.givenName)
        writer.name("photoUrl")
        stringAdapter.toJson(writer, value_.photoUrl)
        writer.name("requestedScopes")
        listAdapter.toJson(writer, value_.requestedScopes)
        writer.name("grantedScopes")
        listAdapter.toJson(writer, value_.grantedScopes)
        writer.name("isExpired")
        booleanAdapter.toJson(writer, value_.isExpired)
        writer.name("serverAuthCode")
        stringAdapter.toJson(writer, value_.serverAuthCode)
        writer.endObject()
    }

    /**
     * The capacity of 40 is 21 prefix characters, plus 18 for the type name, plus 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AuthenticateOutput").append(')') }
}
