package drawablecallback

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawableCallbackWrapperTest {
    @Test
    fun forwardsTheInnerDrawablesCallsToItsOwner() {
        val inner = ColorDrawable()
        val owner = m4.d_2(inner)
        val seen = mutableListOf<String>()
        owner.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { seen += "invalidate:${who === owner}" }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) { seen += "schedule:${who === owner}:$`when`" }
            override fun unscheduleDrawable(who: Drawable, what: Runnable) { seen += "unschedule:${who === owner}" }
        }
        val task = Runnable {}
        inner.invalidateSelf()
        inner.scheduleSelf(task, 42L)
        inner.unscheduleSelf(task)
        assertEquals(listOf("invalidate:true", "schedule:true:42", "unschedule:true"), seen)
    }
}
