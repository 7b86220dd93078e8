// Stand-in for Firebase Realtime Database (not served here): values kept in memory per database
// URL, as a tree of paths; listeners are called on the main thread with a snapshot (value listeners
// again after every write at, above or below their path).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {
    internal val values = HashMap<String, Any?>()
    internal val main = Handler(Looper.getMainLooper())
    internal val listeners = HashMap<ValueEventListener, String>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, normalize(path))

    /** The value at [path]: a leaf value, or a map built from the values under it. */
    @Synchronized
    internal fun read(path: String): Any? {
        values[path]?.let { return it }
        val prefix = if (path.isEmpty()) "" else "$path/"
        val children = values.filterKeys { it.startsWith(prefix) && it != path }
        if (children.isEmpty()) return null
        val map = LinkedHashMap<String, Any?>()
        for (key in children.keys.map { it.removePrefix(prefix).substringBefore('/') }.distinct()) {
            map[key] = read(prefix + key)
        }
        return map
    }

    @Synchronized
    internal fun write(path: String, value: Any?) {
        val prefix = if (path.isEmpty()) "" else "$path/"
        values.keys.removeAll { it == path || it.startsWith(prefix) }
        // A Map value is kept here as one leaf, so reads and listeners at paths below it see
        // nothing, unlike Firebase, which stores a map's entries as child nodes.
        if (value != null) values[path] = value
        for ((listener, listened) in listeners) {
            if (listened == path || listened.startsWith(prefix) || path.startsWith("$listened/") || listened.isEmpty()) {
                val snapshot = DataSnapshot(listened.substringAfterLast('/').ifEmpty { null }, read(listened))
                main.post { listener.onDataChange(snapshot) }
            }
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        @Synchronized
        fun getInstance(url: String): FirebaseDatabase = instances.getOrPut(url) { FirebaseDatabase() }

        internal fun normalize(path: String): String = path.split('/').filter { it.isNotEmpty() }.joinToString("/")
    }
}

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: String) {
    val key: String? get() = if (path.isEmpty()) null else path.substringAfterLast('/')

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(db, FirebaseDatabase.normalize("$path/$pathString"))

    fun setValue(value: Any?): Task<Void?> {
        db.write(path, value)
        // The task is already complete and never fails, unlike Firebase, whose task completes once
        // the server accepts or rejects the write.
        return Tasks.forResult(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(db) { db.listeners[listener] = path }
        addListenerForSingleValueEvent(listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(db) { db.listeners.remove(listener) }
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = DataSnapshot(key, db.read(path))
        db.main.post { listener.onDataChange(snapshot) }
    }
}

class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    fun exists(): Boolean = value != null
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val code: Int, val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)
