// Stand-in for anko-sdk25-coroutines 0.10.8 (org.jetbrains.anko): View.onClick sets a click listener
// that runs the handler with the clicked view. The handler runs directly on the main thread, which is
// all the callers' handlers need (none of them suspends).
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
