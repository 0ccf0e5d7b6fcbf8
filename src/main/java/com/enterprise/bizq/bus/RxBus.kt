/*
 * Global event bus: setEvents pushes and logs an event, and each new subscriber first gets the
 * latest event, optionally filtered by type.
 */
package com.enterprise.bizq.bus

import android.util.Log
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object RxBus {
    private val bus = BehaviorSubject.create<Any>()

    fun setEvents(event: Any) {
        bus.onNext(event)
        Log.d("RxBus", event.toString())
    }

    val events = bus as Observable<Any>

    fun <T> listen(eventType: Class<T>): Observable<T> =
        bus.ofType(eventType)
}
