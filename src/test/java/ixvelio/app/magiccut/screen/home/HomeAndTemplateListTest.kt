/*
 * Follows the home screen into a template list and on to the editor, checking each step through
 * Robolectric's record of started activities. openCategory clicks a category button on
 * HomeTemplateActivity and builds TemplateListActivity from the intent that click started.
 * clickFirstTemplate lays out the list, clicks its first row and reads the Template back from the
 * editor intent's JSON extra. The shared analytics event list is emptied before each test, so each
 * assertion sees only that test's events.
 */
package ixvelio.app.magiccut.screen.home

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.EditorActivity
import ixvelio.app.magiccut.screen.home.list.TemplateListActivity
import ixvelio.app.magiccut.screen.home.main.HomeTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeAndTemplateListTest {
    private val events = FirebaseAnalytics.instance.a.events

    @Before
    fun reset() = events.clear()

    /** Opens the launcher, clicks the category named [name] and opens the list it asks for. */
    private fun openCategory(name: String): TemplateListActivity {
        val home = Robolectric.buildActivity(HomeTemplateActivity::class.java).setup().get()
        val buttons = home.findViewById<LinearLayout>(R.id.layout_categories)
        // Children from index 1 onward are the category buttons; child 0 is skipped.
        val categories = (1 until buttons.childCount).map { buttons.getChildAt(it) as Button }
        assertEquals(listOf("Basic", "Colour"), categories.map { it.text.toString() })
        categories.first { it.text == name }.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TemplateListActivity::class.java.name, started.component!!.className)
        // The list is built from the exact intent the home screen started, and made visible before
        // the looper is drained.
        val list = Robolectric.buildActivity(TemplateListActivity::class.java, started).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun clickFirstTemplate(list: TemplateListActivity): Template {
        val recycler = list.findViewById<RecyclerView>(R.id.rv_templates)
        // Measure and layout are called by hand so the RecyclerView creates its rows before the
        // first one is clicked.
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        recycler.getChildAt(0).performClick()
        val started: Intent = shadowOf(list).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        // The editor receives the template as JSON under EXTRA_TEMPLATE, decoded here with Gson.
        return Gson().fromJson(started.getStringExtra(EditorActivity.EXTRA_TEMPLATE), Template::class.java)
    }

    @Test
    fun sizedListLogsTheTemplateAndOpensTheEditor() {
        val list = openCategory("Basic")
        // Basic holds three templates. Clicking the first logs exactly one
        // TEMPLATE_LIST_CLICK_TEMPLATE event carrying its id.
        assertEquals(3, list.getCategory().items!!.size)
        assertEquals("basic_white", clickFirstTemplate(list).id)
        assertEquals("TEMPLATE_LIST_CLICK_TEMPLATE", events.single().first)
        assertEquals("basic_white", events.single().second.getString("template_id"))
    }

    @Test
    fun plainListOpensTheEditorWithoutAnEvent() {
        // The Colour list opens the editor with no event at all, unlike the Basic list.
        assertEquals("colour_yellow", clickFirstTemplate(openCategory("Colour")).id)
        assertTrue(events.isEmpty())
    }

    @Test
    fun closeLogsAndFinishes() {
        val list = openCategory("Colour")
        list.findViewById<Button>(R.id.btn_close).performClick()
        assertEquals("TEMPLATE_LIST_CLICK_CLOSE", events.single().first)
        // The close button logs a single event and finishes the list.
        assertTrue(list.isFinishing)
    }
}
