/*
 * Any task given this token runs to completion, because nothing can ever mark it cancelled.
 */
package coop.nddb.npdd.MainFormActivity

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

// A token that never reports cancellation
class NeverCancelledToken : CancellationToken() {
    override fun isCancellationRequested(): Boolean {
        return false
    }

    /**
     * The listener is never registered or called, and an unrelated fresh token is returned.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }


}
