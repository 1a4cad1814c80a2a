package ixvelio.app.magiccut.screen.home.main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.billing.RemoteConfigManager
import com.google.gson.Gson
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.HomeTemplate
import ixvelio.app.magiccut.screen.home.list.TemplateListActivity
import kotlinx.coroutines.launch

/** The launcher: one button a home template category, each opening its template list. */
class HomeTemplateActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_template)
        val container = findViewById<LinearLayout>(R.id.layout_categories)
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
        if (savedInstanceState == null) lifecycleScope.launch { RemoteConfigManager.setupFirebase() }
    }
}
