/*
 * Maps a numeric rating to a satisfaction label from string resources. The bands are: up to 1,
 * above 1 to 2, above 2 to 3, above 3 to 4, and above 4 to 5. changeRatingName writes the label
 * into a TextView, and getRatingName returns it and gives an empty string for null. For example,
 * 2.5 gives rating_OK and 0 gives rating_very_dissatisfied.
 */
package com.enterprise.bizq.mvp.review

import android.content.Context
import android.widget.TextView
import com.enterprise.bizq.R

object ReviewHelper {
    fun changeRatingName(
        mContext: Context,
        rating: Float,
        tvRatingName: TextView
    ) {
        tvRatingName.text = when {
            // Any value at or below 1, negatives included, falls into the lowest band.
            rating <= 1 -> {
                mContext.getString(R.string.rating_very_dissatisfied)
            }
            rating > 1 && rating <= 2 -> {
                mContext.getString(R.string.rating_dissatisfied)
            }
            rating > 2 && rating <= 3 -> {
                mContext.getString(R.string.rating_OK)
            }
            rating > 3 && rating <= 4 -> {
                mContext.getString(R.string.rating_satisfied)
            }
            rating > 4 && rating <= 5 -> {
                mContext.getString(R.string.rating_very_satisfied)
            }
            else -> {
                ""
            }
        }
    }

    fun getRatingName(mContext: Context, rating: Float?): String {
        // A null rating yields an empty label instead of a band.
        if(rating == null) return ""

        return when {
            rating <= 1 -> {
                mContext.getString(R.string.rating_very_dissatisfied)
            }
            rating > 1 && rating <= 2 -> {
                mContext.getString(R.string.rating_dissatisfied)
            }
            rating > 2 && rating <= 3 -> {
                mContext.getString(R.string.rating_OK)
            }
            rating > 3 && rating <= 4 -> {
                mContext.getString(R.string.rating_satisfied)
            }
            rating > 4 && rating <= 5 -> {
                mContext.getString(R.string.rating_very_satisfied)
            }
            else -> {
                ""
            }
        }
    }
}
