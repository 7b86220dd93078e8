/*
 * Two LruCache subclasses: the first weighs entries by their stored size and passes every removed
 * entry's bitmap, extras and size to the owning cache's weak cache; the second builds missing
 * string-keyed entries on demand, holding up to 20.
 */
package coil.memory

import android.text.TextUtils
import androidx.collection.LruCache
import coil.memory.MemoryCache.Key
import coil.memory.RealStrongMemoryCache.InternalValue
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.internal.measurement.zzb
import com.google.android.gms.measurement.internal.zzhg

internal class RealStrongMemoryCacheCache(
  size: Int,
  private val cache: RealStrongMemoryCache
) : LruCache<Key, InternalValue>(size) {
  // Entries leaving the strong cache are handed over to the weak cache.
  override fun entryRemoved(
    evicted: Boolean,
    key: Key,
    oldValue: InternalValue,
    newValue: InternalValue?
  ) {
    // LruCache calls this for evictions, removals and replacements alike, so the old value always
    // reaches the weak cache.
    cache.weakMemoryCache.set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
  }

  /**
   * Capacity is counted in these units, so an entry of size 100 uses 100 of it.
   */
  override fun sizeOf(key: Key, value: InternalValue) = value.size
}

class MeasurementCache(private val measurement: zzhg): LruCache<String, zzb>(20) {
    /**
     * LruCache calls this on a get miss; returning null caches nothing.
     */
    override fun create(key: String): zzb? {
        zzah.checkNotEmpty(key)
        measurement.zzal()
        zzah.checkNotEmpty(key)
        if(!TextUtils.isEmpty(key)) {
            val entry = measurement.zzh.get(key)
            return if (entry == null || entry.zza() == 0) {
                null
            }else{
                if (measurement.zzh.containsKey(key) && measurement.zzh.get(key) != null) {
                    measurement.zza(key, measurement.zzh.get(key)!!)
                } else {
                    measurement.zzv(key)
                }
                // The value comes from a snapshot of zza_5, not from this cache.
                measurement.zza_5.snapshot().get(key)
            }
        }else {
            return null
        }
    }


}
