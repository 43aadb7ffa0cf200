// Stand-in for the lifecycle-livedata-ktx 2.5.x extensions (not served here; 2.6 moved them into a
// Kotlin Transformations that Kotlin code can't name): map and distinctUntilChanged on LiveData.
package androidx.lifecycle

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }

fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> = Transformations.distinctUntilChanged(this)
