/*
 * Start screen: one button opens the image picker, and one button per category from
 * RemoteConfigManager.getTemplates opens TemplateListActivity with that category as Gson JSON. The
 * category buttons reflect what getTemplates returned when onCreate ran, and nothing here adds
 * buttons later. HomeViewModel opens the editor on the first template of the first category with a
 * picked photo.
 */
package ixvelio.app.magiccut.screen.home.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import app.billing.RemoteConfigManager
import app.main.flow.ActivityResultHandler
import com.google.gson.Gson
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.HomeTemplate
import ixvelio.app.magiccut.screen.editor.main.EditorActivity
import ixvelio.app.magiccut.screen.home.list.TemplateListActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import kotlinx.coroutines.launch

/** The launcher: a photo pick that opens the editor, and one button a template category, each opening its list. */
class HomeTemplateActivity : ComponentActivity() {
    val viewModel = HomeViewModel()

    private val picker = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 5)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_template)
        findViewById<Button>(R.id.btn_pick_photo).setOnClickListener {
            picker.launch(Intent(this, ImagePickerActivity::class.java))
        }
        val container = findViewById<LinearLayout>(R.id.layout_categories)
        // Each entry is cast to HomeTemplate, so an entry of another type throws
        // ClassCastException.
        RemoteConfigManager.getTemplates().forEach { category ->
            category as HomeTemplate
            container.addView(Button(this).apply {
                text = category.name
                setOnClickListener {
                    startActivity(
                        Intent(this@HomeTemplateActivity, TemplateListActivity::class.java)
                            .putExtra(TemplateListActivity.EXTRA_CATEGORY, Gson().toJson(category))
                    )
                }
            })
        }
        // Only on a fresh start, so a recreation does not launch it again; the coroutine is
        // cancelled if the activity is destroyed first.
        if (savedInstanceState == null) lifecycleScope.launch { RemoteConfigManager.setupFirebase() }
    }

    inner class HomeViewModel {
        /** Opens the editor on the first template with the picked photo. */
        fun onImagePicked(uri: Uri) {
            // first() throws when there are no categories or the first one's items are empty, and
            // !! throws when its items list is null.
            val template = (RemoteConfigManager.getTemplates().first() as HomeTemplate).items!!.first()
            startActivity(EditorActivity.intent(this@HomeTemplateActivity, template, uri))
        }
    }
}
