/*
 * Handles a click on one template in TemplateListActivity. Both modes open the template through
 * openTemplate, and any nonzero mode first logs a templateListClickTemplate event carrying the
 * template's id.
 */
package templatelist;

import android.view.View;

import app.analytics.EventTracker;

import da.c_2;

import ixvelio.app.magiccut.data.template.Template;
import ixvelio.app.magiccut.screen.home.list.TemplateListActivity;

public final class TemplateClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Template item;
    public final TemplateListActivity activity;

    /**
     * mode, activity and item are fixed at construction. TemplateListController creates one
     * listener per template: mode 0 for plain items, mode 1 for sized items.
     */
    public TemplateClickListener(TemplateListActivity templateListActivity, Template template, int mode) {
        this.mode = mode;
        this.activity = templateListActivity;
        this.item = template;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Template item = this.item;
        TemplateListActivity activity = this.activity;
        switch (mode) {
            case 0: {
                c_2.g(activity, "this$0");
                c_2.g(item, "$item");
                activity.openTemplate(item);
                return;
            }
            default: {
                c_2.g(activity, "this$0");
                c_2.g(item, "$item");
                String id = item.getId();

                EventTracker analytics = activity.analytics;
                // The event is logged before the template is opened, so it is sent even if opening
                // leaves the screen.
                analytics.templateListClickTemplate(id).log();

                activity.openTemplate(item);

                return;
            }
        }
    }
}
