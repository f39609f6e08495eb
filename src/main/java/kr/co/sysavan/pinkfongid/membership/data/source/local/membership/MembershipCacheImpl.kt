/*
 * Keeps the membership cache in one private preferences file, under separate keys for the account
 * token, the owned items as Gson JSON, the list version and the receipt hash. Every write goes
 * through apply(), so it lands on disk asynchronously. A null item list, hash or token removes its
 * key.
 */
package kr.co.sysavan.pinkfongid.membership.data.source.local.membership

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem

/** MembershipCache kept in the app's shared preferences, so it outlives the process. */
class MembershipCacheImpl(context: Context) : MembershipCache {
    private val prefs = context.getSharedPreferences("pfm_membership_cache", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Gives an empty string, not null, when no token is stored, including right after clear().
     */
    override fun getCacheKey(): String = prefs.getString("token", null) ?: ""

    /**
     * Null when no items are stored; stored text that is not valid JSON makes fromJson throw.
     */
    override fun getItems(): List<OwnedItem>? =
        prefs.getString("items", null)?.let { gson.fromJson<List<OwnedItem>>(it, object : TypeToken<List<OwnedItem>>() {}.type) }

    override fun setItems(items: List<OwnedItem>?) {
        prefs.edit().putString("items", items?.let { gson.toJson(it) }).apply()
    }

    override fun setVersion(version: Long?) {
        if (version == null) prefs.edit().remove("version").apply() else prefs.edit().putLong("version", version).apply()
    }

    override fun getHash(): String? = prefs.getString("hash", null)

    override fun setHash(hash: String?) {
        prefs.edit().putString("hash", hash).apply()
    }

    override fun setToken(token: String?) {
        prefs.edit().putString("token", token).apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
