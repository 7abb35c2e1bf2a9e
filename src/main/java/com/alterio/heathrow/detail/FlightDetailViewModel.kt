/*
 * Holds an airline logo bitmap for a detail screen. loadLogo asks the Wearable data client for a
 * file descriptor on the given asset, decodes its stream in a background task, and posts the
 * bitmap into the lazily created LiveData that getBitmap returns to observers.
 */
package com.alterio.heathrow.detail

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.Wearable
import java.io.InputStream

class FlightDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val logo by lazy {
        MutableLiveData<Bitmap>()
    }

    fun getBitmap(): MutableLiveData<Bitmap> {
        return logo
    }

    fun loadLogo(asset: Asset) {
        val task = Wearable.getDataClient(getApplication<Application>().applicationContext)
                .getFdForAsset(asset)
                .onSuccessTask { response ->
                    createBitmap(response?.inputStream!!)
                }
        // With no executor given, this listener runs on the main thread, so setting value directly
        // is allowed; a failed fetch or decode leaves the current logo unchanged.
        task.addOnSuccessListener { bitmap ->
            logo.value = bitmap
        }
    }

    // Decodes the asset stream on a background thread
    private fun createBitmap(input: InputStream): Task<Bitmap> {
        return Tasks.call { input.use { BitmapFactory.decodeStream(it) } }
    }
}
