// Stand-in for Anko (org.jetbrains.anko:anko-sdk27 / anko-commons), which no registry serves: the view
// property setters and the service getter that the app's Kotlin code uses, doing the same work.
@file:JvmName("Sdk27PropertiesKt")

package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundColor: Int
    get() = noGetter()
    set(value) = setBackgroundColor(value)

var TextView.textColor: Int
    get() = noGetter()
    set(value) = setTextColor(value)

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

var TextView.textColorResource: Int
    get() = noGetter()
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var ImageView.imageResource: Int
    get() = noGetter()
    set(value) = setImageResource(value)
