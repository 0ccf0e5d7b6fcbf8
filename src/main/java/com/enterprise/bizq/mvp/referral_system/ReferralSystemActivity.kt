/*
 * A screen that only inflates the referral layout; it creates no presenter and wires up no views.
 */
package com.enterprise.bizq.mvp.referral_system

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.enterprise.bizq.R

class ReferralSystemActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_system)
    }
}
