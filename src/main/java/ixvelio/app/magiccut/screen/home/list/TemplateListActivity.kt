/*
 * Shows the templates of one home category and opens the editor on a chosen one. onCreate parses
 * the category from Gson JSON and wires the close button to one TemplateListController. It hands
 * the list's model building to another controller, chosen by how many ratios the templates use,
 * and getCategory exposes the parsed category.
 */
package ixvelio.app.magiccut.screen.home.list

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import app.analytics.EventTracker
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.gson.Gson
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.HomeTemplate
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.EditorActivity
import templatelist.TemplateListController

/** The templates of one home category, opened with the category as JSON in [EXTRA_CATEGORY]. */
class TemplateListActivity : ComponentActivity() {
    @JvmField
    val analytics = EventTracker()

    private lateinit var category: HomeTemplate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = Gson().fromJson(intent.getStringExtra(EXTRA_CATEGORY), HomeTemplate::class.java)
        setContentView(R.layout.activity_template_list)
        val close = TemplateListController(this, 2)
        findViewById<View>(R.id.btn_close).setOnClickListener { close.invoke(it) }
        // A category whose templates share one ratio is a plain list; mixed ratios get the sized list.
        val mode = if (category.items.orEmpty().map { it.ratio }.distinct().size <= 1) 0 else 1
        // Example: ratios 1:1 and 1:1 give one distinct value and mode 0; 1:1 and 4:5 give two and
        // mode 1; a null or empty items list gives zero and mode 0.
        val controller = TemplateListController(this, mode)
        findViewById<EpoxyRecyclerView>(R.id.rv_templates).withModels { controller.invoke(this) }
    }

    /**
     * Throws if called before onCreate parses the category, since the field is lateinit.
     */
    fun getCategory(): HomeTemplate = category

    fun openTemplate(template: Template) {
        startActivity(EditorActivity.intent(this, template))
    }

    companion object {
        const val EXTRA_CATEGORY = "category"
    }
}
