/*
 * Binds one template into item_template: a colour swatch, a label and the row's click listener.
 * label must be set before binding; an empty label shows the template's name instead.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.g0_2;

import java.util.BitSet;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.data.template.Template;

/**
 * A template in the list: its preview (the background colour; grey for an image background) and
 * its label.
 */
public class TemplateItemModel extends g0_2 {
    public final BitSet assignedAttributes = new BitSet(4);
    public Template template;
    public String label;
    public View.OnClickListener onClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_template;
    }

    @Override
    public void bind(View view) {
        String background = template.getBackground();
        // Example: "#FF8800" fills the swatch with that colour, while an image Uri or a null
        // background gives light grey. parseColor throws IllegalArgumentException for a "#" value
        // it cannot read.
        int colour = background != null && background.startsWith("#") ? Color.parseColor(background) : Color.LTGRAY;
        view.findViewById(R.id.template_preview).setBackgroundColor(colour);
        ((TextView) view.findViewById(R.id.template_label)).setText(label.isEmpty() ? template.getName() : label);
        view.setOnClickListener(onClickListener);
    }
}
