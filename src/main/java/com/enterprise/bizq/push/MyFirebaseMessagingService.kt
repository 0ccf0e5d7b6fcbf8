/*
 * Turns Firebase Cloud Messaging pushes that carry a notification payload into a high-priority
 * system notification that opens MainActivity when tapped. onMessageReceived takes the title and
 * body, plus an optional "avatar" URL from the data map, and hands them to showNotification.
 * showNotification builds the notification, creates the channel on Android O and later, and posts
 * it either at once or after Glide has loaded the avatar as the large icon. onCreate opens the
 * signed-in account's database and keeps its DAO, and onNewToken only logs the new token.
 */
package com.enterprise.bizq.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.enterprise.bizq.R
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.utils.AccountUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set only in onCreate, and only when a user is logged in and an account id exists; otherwise
     * it stays null.
     */
    private var chatDao: ChatDAO? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "From ${remoteMessage.from}")

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            // Calling toString() on a null sender, title or body gives the text "null", so those
            // fields are never null.
            val bizqNotification =
                BizqNotification(remoteMessage.from.toString(), it.title.toString(), it.body.toString())
            // A missing or empty avatar leaves url as "", so showNotification posts the
            // notification without loading an image.
            val avatar = remoteMessage.data["avatar"]
            var url = ""
            if (!avatar.isNullOrEmpty())
                url = avatar
            showNotification(bizqNotification, url)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Without a login no database is opened and chatDao stays null.
        if (!AccountUtil.isLogin())
            return
        AccountUtil.getAccountId()?.let {
            val appDataBase: ApplicationDataBase? = ApplicationDataBase.getAppDataBase(this, it)
            chatDao = appDataBase?.getDAO()
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "TokenRefresh: $token")
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun showNotification(messageBody: BizqNotification, icon: String) {
        val intent = Intent(this, MainActivity::class.java)
        // These flags start MainActivity in a fresh task, which is the behaviour the full-screen
        // intent set below uses.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE)

        val manager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The second setContentIntent call replaces the first, so a tap uses clickNotify(), while
        // pendingIntent is used only as the full-screen intent.
        val builder =
                NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher_logo_main)

                        .setContentTitle(messageBody.title)
                        .setContentText(messageBody.description)
                        .setPriority(NotificationCompat.PRIORITY_MAX)

                        .setSound(defaultSoundUri)
                        .setLights(Color.WHITE, 1000, 1000)
                        .setVibrate(longArrayOf(1000L, 1000L, 1000L))

                        .setContentIntent(pendingIntent)
                        .setContentIntent(clickNotify())
        // Channels exist only from API 26. Creating a channel again with the same id does not
        // reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Bizq Chat", NotificationManager.IMPORTANCE_HIGH)
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }
        builder.setFullScreenIntent(pendingIntent, true)
        // Every notification uses id 0, so a new message replaces the one already shown.
        val NOTIFICATION_ID = 0
        // The literal "image" is handled like a missing avatar and is not loaded as a URL.
        if (TextUtils.isEmpty(icon) || icon == "image") {
            manager.notify(NOTIFICATION_ID, builder.build())
        } else {
            // Show the notification once the avatar has been loaded as its large icon
            Glide.with(this).asBitmap()
                    .load(icon)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // The notification is posted only from here. CustomTarget does nothing by
                        // default when loading fails, so in that case nothing is shown.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            builder.setLargeIcon(resource)
                            manager.notify(NOTIFICATION_ID, builder.build())
                        }
                    })
        }
    }

    /**
     * CLEAR_TOP brings an existing MainActivity to the front and removes the activities above it,
     * instead of clearing the whole task.
     */
    private fun clickNotify(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
