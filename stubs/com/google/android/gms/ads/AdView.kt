// Stand-in for the ad library's banner view, which no registry here serves and which is not
// rebuilt: an empty view that takes a request and shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun loadAd(adRequest: AdRequest) {
    }
}
