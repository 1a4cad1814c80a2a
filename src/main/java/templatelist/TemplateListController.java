/*
 * Acts as a one-argument callback bound to TemplateListActivity, with behaviour chosen by mode. In
 * modes 0 and 1, invoke fills an EpoxyController with one model per template in the activity's
 * category, and each model gets a TemplateClickListener of the matching mode. In any other mode
 * the argument is taken as the clicked close View: the close event is logged and the activity
 * finishes. invoke is the entry point, and buildModels does the list work.
 */
package templatelist;

import android.view.View;

import app.analytics.EventTracker;

import com.airbnb.epoxy.EpoxyController;

import da.c_2;

import dh.n_2;

import java.util.BitSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.magiccut.data.template.Template;
import ixvelio.app.magiccut.screen.home.list.TemplateListActivity;
import ixvelio.app.magiccut.screen.home.view.TemplateItemModel;
import ixvelio.app.magiccut.screen.home.view.TemplateItemModelWithSize;

public final class TemplateListController extends Lambda implements qh.c_2 {

    public final int mode;
    public final TemplateListActivity activity;

    /**
     * super(1) gives the Kotlin Lambda an arity of one, matching invoke's single argument; i
     * becomes mode and selects the behaviour in both methods.
     */
    public TemplateListController(TemplateListActivity templateListActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = templateListActivity;
    }

    /**
     * Mode 0 builds plain template items, and every other mode builds items with a fixed size of
     * 32. If the category's item list is null, the initial empty list stays in place.
     */
    public final void buildModels(EpoxyController epoxyController) {
        int mode = this.mode;

        List<Template> list = CollectionsKt.emptyList();

        TemplateListActivity templateListActivity = activity;

        switch (mode) {
            case 0: {
                c_2.g(
                        epoxyController,
                        "$this$withModels"
                );
                List<Template> items = templateListActivity.getCategory().getItems();
                if (items != null) {
                    list = items;
                }
                for (Template template : list) {
                    TemplateItemModel templateItemModel = new TemplateItemModel();
                    // Each model is keyed by its template's id. Bits 0 and 1 of assignedAttributes
                    // are set next to the template and label fields, and o() is called before each
                    // field write; the sized branch repeats that sequence.
                    templateItemModel.id(template.getId());
                    BitSet bitSet = templateItemModel.assignedAttributes;
                    bitSet.set(0);
                    templateItemModel.o();
                    templateItemModel.template = template;
                    bitSet.set(1);
                    templateItemModel.o();
                    templateItemModel.label = "";
                    // Mode 0 listeners open the template without logging any analytics event.
                    TemplateClickListener templateClickListener2 = new TemplateClickListener(templateListActivity, template, 0);

                    templateItemModel.o();
                    templateItemModel.onClickListener = templateClickListener2;

                    // Every item spans exactly one column, whatever the total span count, position
                    // or item count.
                    templateItemModel.spanSizeOverride((totalSpanCount, position, itemCount) -> 1);
                    templateItemModel.addTo(
                            epoxyController
                    );
                }
                return;
            }
            default: {
                c_2.g(
                        epoxyController,
                        "$this$withModels"
                );
                List<Template> items = templateListActivity.getCategory().getItems();
                if (items != null) {
                    list = items;
                }
                int index = 0;
                for (Object next : list) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Template template2 = (Template) next;
                    TemplateItemModelWithSize templateItemModelWithSize = new TemplateItemModelWithSize();
                    templateItemModelWithSize.id(template2.getId());
                    BitSet bitSet2 = templateItemModelWithSize.assignedAttributes;
                    bitSet2.set(0);
                    templateItemModelWithSize.o();
                    templateItemModelWithSize.template = template2;
                    bitSet2.set(1);
                    templateItemModelWithSize.o();
                    templateItemModelWithSize.label = "";
                    templateItemModelWithSize.o();
                    // Sized items get a size of 32.0F and a mode 1 listener, which logs the click
                    // before opening the template.
                    templateItemModelWithSize.size = 32.0F;
                    TemplateClickListener templateClickListener = new TemplateClickListener(templateListActivity, template2, 1);

                    templateItemModelWithSize.o();
                    templateItemModelWithSize.onClickListener = templateClickListener;

                    templateItemModelWithSize.spanSizeOverride((totalSpanCount, position, itemCount) -> 1);
                    templateItemModelWithSize.addTo(
                            epoxyController
                    );
                    index = nextIndex;
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {

        n_2 unit = n_2.a;

        int mode = this.mode;

        TemplateListActivity templateListActivity = activity;

        switch (mode) {
            case 0: {
                // Modes 0 and 1 both expect an EpoxyController and differ only inside buildModels;
                // unit is returned as the function's result.
                EpoxyController epoxyController = (EpoxyController) obj;
                buildModels(epoxyController);
                return unit;
            }
            case 1: {
                EpoxyController epoxyController2 = (EpoxyController) obj;
                buildModels(epoxyController2);
                return unit;
            }
            default: {
                // Any mode from 2 up expects the clicked View, so any other argument fails at this
                // cast; the close is logged before finish() is called.
                View view = (View) obj;
                c_2.g(
                        view,
                        "it"
                );
                EventTracker analytics = templateListActivity.analytics;
                analytics.templateListClickClose().log();
                templateListActivity.finish();
                return unit;
            }
        }
    }
}
