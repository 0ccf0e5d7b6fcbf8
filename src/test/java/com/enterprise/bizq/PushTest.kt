/*
 * Feeds a Firebase messaging intent that carries notification extras straight to
 * MyFirebaseMessagingService. It then checks the title and text of the single notification posted,
 * and that tapping it starts MainActivity on the home feed.
 */
package com.enterprise.bizq

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.push.MyFirebaseMessagingService
import com.enterprise.bizq.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push message as the host delivers it becomes a notification that opens the app. */
class PushTest : AppTest() {

    @Test
    fun aPushShowsANotificationThatOpensMainActivity() {
        loginAsUser()
        // The Firebase SDK reads a notification's title and body from extras named
        // gcm.notification.*.
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("from", "bizq-sender")
            .putExtra("gcm.notification.title", "Ana")
            .putExtra("gcm.notification.body", "Your order has been sent")
        // startCommand hands the intent to the service as the system would, so the Firebase
        // service base class parses it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ana", posted.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Your order has been sent", posted.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())

        // Sending the PendingIntent records the launch on the application shadow, which is read
        // back next.
        posted.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        // MainActivity, opened by the notification, must land on the feed.
        assertTrue(main.currentFragment is VHomePublicationFragment)
    }
}
