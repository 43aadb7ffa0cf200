/*
 * Wraps one image URL as a serializable value whose equality and hash depend only on imageUrl, so
 * two Image objects with the same URL, or both null, compare equal.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Image(val imageUrl: String?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Image) return false

        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return imageUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Image(imageUrl=$imageUrl)"
    }
}
