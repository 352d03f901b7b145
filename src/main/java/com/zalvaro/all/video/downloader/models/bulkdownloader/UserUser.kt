/*
 * Gson maps each key onto the field of the same name, except full_name, which goes to fullName.
 * @JvmField lets Java code read them as plain fields.
 */
package com.zalvaro.all.video.downloader.models.bulkdownloader

import com.google.gson.annotations.SerializedName

/** One user of an Instagram user search, as ProfileAdapter lists it. */
class UserUser {
    @JvmField var username: String? = null
    @JvmField var pk: String? = null
    @JvmField @SerializedName("full_name") var fullName: String? = null
    @JvmField var profile_pic_url: String? = null
    @JvmField var is_verified: Boolean = false
    @JvmField var is_private: Boolean = false
}
