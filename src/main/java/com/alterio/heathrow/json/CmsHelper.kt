package com.alterio.heathrow.json

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.alterio.heathrow.db.CmsDao
import com.alterio.heathrow.application.HeathrowApplication

/**
 * Reads the stored CMS pages by their index id (the CmsRepository keeps them in the database).
 */
class CmsHelper private constructor(private val context: Context) {
    private val cmsDao = CmsDao((context as HeathrowApplication).databaseHelper)

    fun getCmsByIndexId(index: Int): Cms? = cmsDao.getByIndex(index.toLong())

    fun getCmsUrl(index: Int): String? = getCmsByIndexId(index)?.url

    fun getCmsTitle(index: Int): String? = getCmsByIndexId(index)?.title

    fun isCmsWebView(index: Int): Boolean = getCmsByIndexId(index)?.webview == true

    /**
     * The drawable named ic_cms_<index>, or null when the app has none for this page.
     */
    fun getCmsIcon(index: Int): Drawable? {
        val id = context.resources.getIdentifier("ic_cms_$index", "drawable", context.packageName)
        return if (id == 0) null else AppCompatResources.getDrawable(context, id)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = CmsHelper(context.applicationContext)
    }
}
