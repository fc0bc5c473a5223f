/*
 * Configures Glide's caches at startup: a fixed-size in-memory LRU cache, a size-capped disk cache
 * inside the app's internal cache directory, and a bitmap pool sized from the device's screen.
 */
package com.belravex.android.v2.modules

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(
        context: Context, builder: GlideBuilder
    ) {
        // Multiplied as Int: 1024*1024*350 = 367,001,600 bytes, below Int.MAX_VALUE, so the
        // product does not overflow before toLong().
        val memoryCacheSizeBytes = 1024 * 1024 * 350  // 350 MB
        val diskCacheSizeBytes = 1024 * 1024 * 500    // 500 MB
        val cacheFolderName = "images-cache"

        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context, cacheFolderName, diskCacheSizeBytes.toLong()
            )
        )

        // The calculator sizes the pool to hold five screen-sized bitmaps for this device.
        val calculator = MemorySizeCalculator.Builder(context).setBitmapPoolScreens(5f)
            .build()

        builder.setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))
    }
}
